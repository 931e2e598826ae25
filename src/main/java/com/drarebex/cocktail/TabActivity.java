/*
 * Main screen with a navigation drawer whose six buttons each swap the content area to one tab
 * fragment, adjust the toolbar actions through setMenuSelection and set the title. Fragments live
 * in fields and under fixed tags, are created on first selection and are afterwards only hidden
 * and shown, all within one transaction per switch. currentTab is the shared index that menu
 * building, tab switching and connection broadcasts all read, so the visible actions follow both
 * the tab and the BLE state kept in MyApplication. A receiver registered for the activity's whole
 * life records connect and disconnect, refreshes the actions and restarts scanning after a drop.
 * The toolbar actions open device screens, a naming dialog, feedback sending and a search box
 * whose text is broadcast.
 */
package com.drarebex.cocktail;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarebex.cocktail.activity.DeviceInfoActivity;
import com.drarebex.cocktail.activity.DeviceScanActivity;
import com.drarebex.cocktail.activity.DiyStartMakingActivity;
import com.drarebex.cocktail.application.MyApplication;
import com.drarebex.cocktail.base.BaseActivity;
import com.drarebex.cocktail.dao.CocktailsDAO;
import com.drarebex.cocktail.dao.DAOFactory;
import com.drarebex.cocktail.fragment.AboutMeFragment;
import com.drarebex.cocktail.fragment.DiyLiquorFragment;
import com.drarebex.cocktail.fragment.FeedbackFragment;
import com.drarebex.cocktail.fragment.LiquorDbFragment;
import com.drarebex.cocktail.fragment.UnitSettingFragment;
import com.drarebex.cocktail.fragment.WeighFragment;
import com.drarebex.cocktail.permission.BleCheckUtil;
import com.drarebex.cocktail.service.BluetoothLeService;
import com.drarebex.cocktail.service.BroadCast;
import com.util.Page.PageViews;

public class TabActivity extends BaseActivity {

private static final String TAG = TabActivity.class.getSimpleName();

  
    //通信
    private int  selindex = 0;
    /**
     * Index 0 to 5 of the fragment on screen, written only by setTabSelection; the menu code reads
     * it so the actions match the visible tab when the menu is built or the connection changes.
     */
    private int currentTab=0;// 状态码
    @Bind(R.id.toolbar)
    Toolbar toolBar;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer;

	/**
	 * Bundle key under which selindex is saved and read back.
	 */
	private static final String PRV_SELINDEX = "PREV_SELINDEX";
	private FragmentManager fragmentManager;
	/**
	 * Tags in tab order, index 0 to 5 matching the cases in setTabSelection; init uses them to
	 * find fragments the framework restored.
	 */
	private static final String[] FRAGMENT_TAG = new String[] { "liquorDbfrag", "diyLiquorfrag", "weighfrag", "unitSettingfrag", "aboutMefrag", "feedbackfrag" };
	private static CocktailsDAO cocktailsDAO = DAOFactory.getCocktailsDAOInstance();
	
	/**
	 * One field per tab; null means the fragment has not been added since the last init, and
	 * setTabSelection creates it on first use.
	 */
	private LiquorDbFragment liquorDbFragment;
	private DiyLiquorFragment diyLiquorFragment;
	private WeighFragment weighFragment;
	private UnitSettingFragment unitSettingFragment;
	private AboutMeFragment aboutMeFragment;
	private FeedbackFragment feedbackFragment;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt(PRV_SELINDEX, selindex);
		super.onSaveInstanceState(outState);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        // Binding has to come before init, which sets toolBar's title, and before the drawer setup
        // below, which needs toolBar and drawer.
        ButterKnife.bind(this);
        init(savedInstanceState);
      

        setSupportActionBar(toolBar);
        // The toggle ties the toolbar's navigation button to the drawer; syncState sets the icon
        // to match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolBar, R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // Registered once for the screen's life, so the device state stays current while another
        // screen is in front.
        registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
    }
    
    /**
     * Gets the fragment manager once, clears any fragments restored by the framework, then shows
     * tab 0.
     */
    private void init(Bundle savedInstanceState) {
		if (fragmentManager == null) {
			fragmentManager = getFragmentManager();
		}
		
		// After a restart the framework may have re-added the tagged fragments. They are looked
		// up, hidden and removed in one transaction and the fields are nulled, so the
		// setTabSelection call below adds fresh ones instead of stacking copies in R.id.content.
		if (savedInstanceState != null) {
			selindex = savedInstanceState.getInt(PRV_SELINDEX, selindex);
			
			liquorDbFragment = (LiquorDbFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[0]);
			diyLiquorFragment = (DiyLiquorFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[1]);
			weighFragment = (WeighFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[2]);
			unitSettingFragment = (UnitSettingFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[3]);
			aboutMeFragment = (AboutMeFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[4]);
			feedbackFragment = (FeedbackFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[5]);
			
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			hideFragments(transaction);
			if (liquorDbFragment != null) {
				transaction.remove(liquorDbFragment);
			}
			if (diyLiquorFragment != null) {
				transaction.remove(diyLiquorFragment);
			}
			if (weighFragment != null) {
				transaction.remove(weighFragment);
			}
			if (unitSettingFragment != null) {
				transaction.remove(unitSettingFragment);
			}
			if (aboutMeFragment != null) {
				transaction.remove(aboutMeFragment);
			}
			if (feedbackFragment != null) {
				transaction.remove(feedbackFragment);
			}
			transaction.commit();
			liquorDbFragment = null;
			diyLiquorFragment = null;
			weighFragment = null;
			unitSettingFragment = null;
			aboutMeFragment = null;
			feedbackFragment = null;
	    }		
		// setMenuSelection is not called here because mMenu is still null at this point;
		// onCreateOptionsMenu later applies currentTab, which this call sets to 0.
		setTabSelection(0);
		toolBar.setTitle(getString(R.string.liquorDb));
	}
    
    /**
     * Each drawer handler keeps the same order: swap the fragment, update the toolbar actions for
     * the same index, set the title, then close the drawer.
     */
    @OnClick(R.id.liquorDb_rb)
    void seletedLiquorDb(){
    	setTabSelection(0);
    	setMenuSelection(0);
    	toolBar.setTitle(getString(R.string.liquorDb));
    	drawer.closeDrawers();
    }
    
    @OnClick(R.id.diyLiquor_rb)
    void seletedDiyLiquor(){
    	setTabSelection(1);
    	setMenuSelection(1);
    	toolBar.setTitle(getString(R.string.diyLiquor));
    	drawer.closeDrawers();
    }
    
    @OnClick(R.id.weigh_rb)
    void seletedWeigh(){
    	setTabSelection(2);
    	setMenuSelection(2);
    	toolBar.setTitle(getString(R.string.weigh));
    	drawer.closeDrawers();
    }
    
    @OnClick(R.id.unitSetting_rb)
    void seletedUnitSetting(){
    	setTabSelection(3);
    	setMenuSelection(3);
    	toolBar.setTitle(getString(R.string.unitSetting));
    	drawer.closeDrawers();
    }
    
    @OnClick(R.id.aboutMe_rb)
    void seletedAboutMe(){
    	setTabSelection(4);
    	setMenuSelection(4);
    	toolBar.setTitle(getString(R.string.aboutMe));
    	drawer.closeDrawers();
    }
    
    @OnClick(R.id.feedback_rb)
    void seletedFeedback(){
    	setTabSelection(5);
    	setMenuSelection(5);
    	toolBar.setTitle(getString(R.string.feedback));
    	drawer.closeDrawers();
    }
    /**
     * Queues a hide for each tab fragment that exists, leaving the commit to the caller; null
     * fields are skipped, so it also works before any fragment has been created.
     */
    private void hideFragments(FragmentTransaction transaction) {
		if (liquorDbFragment != null) {
			transaction.hide(liquorDbFragment);
		}
		if (diyLiquorFragment != null) {
			transaction.hide(diyLiquorFragment);
		}
		if (weighFragment != null) {
			transaction.hide(weighFragment);
		}
		if (unitSettingFragment != null) {
			transaction.hide(unitSettingFragment);
		}
		if (aboutMeFragment != null) {
			transaction.hide(aboutMeFragment);
		}
		if (feedbackFragment != null) {
			transaction.hide(feedbackFragment);
		}
	}
	
	/**
	 * Sets which toolbar actions are visible for tab index; any value outside 1 to 5 falls into
	 * the tab 0 case. Before onCreateOptionsMenu has set mMenu it does nothing, and that method
	 * sets the items for currentTab.
	 */
	public void setMenuSelection(int index){
		if (mMenu == null) {
			return;
		}
		switch (index) {
		case 0: // 配方库
		default:

			mMenu.findItem(R.id.action_find).setVisible(true);
			// When MyApplication reports the device state as true, connect shows and disconnect
			// hides, and the reverse when false; tabs 0 and 2 always show exactly one of the two.
			if (MyApplication.isDeviceState()) {
				mMenu.findItem(R.id.action_device_connect).setVisible(true);
				mMenu.findItem(R.id.action_device_disconnect)
						.setVisible(false);
			} else {
				mMenu.findItem(R.id.action_device_connect)
						.setVisible(false);
				mMenu.findItem(R.id.action_device_disconnect)
						.setVisible(true);
			}

			mMenu.findItem(R.id.action_startmaking).setVisible(false);
			mMenu.findItem(R.id.action_add).setVisible(false);
			mMenu.findItem(R.id.action_send).setVisible(false);

			break;
		// Tab 1 shows only the add action, which opens the naming dialog in showDialog.
		case 1:
			mMenu.findItem(R.id.action_find).setVisible(false);
			mMenu.findItem(R.id.action_device_connect).setVisible(false);
			mMenu.findItem(R.id.action_device_disconnect).setVisible(false);

			mMenu.findItem(R.id.action_startmaking).setVisible(false);
			mMenu.findItem(R.id.action_add).setVisible(true);
			mMenu.findItem(R.id.action_send).setVisible(false);

			break;
		case 2:
			mMenu.findItem(R.id.action_find).setVisible(false);
			if (MyApplication.isDeviceState()) {
				mMenu.findItem(R.id.action_device_connect).setVisible(true);
				mMenu.findItem(R.id.action_device_disconnect)
						.setVisible(false);

			} else {
				mMenu.findItem(R.id.action_device_connect)
						.setVisible(false);
				mMenu.findItem(R.id.action_device_disconnect)
						.setVisible(true);
			}

			mMenu.findItem(R.id.action_startmaking).setVisible(false);
			mMenu.findItem(R.id.action_add).setVisible(false);
			mMenu.findItem(R.id.action_send).setVisible(false);

			break;
		// Tabs 3 and 4 show no actions at all.
		case 3:
			mMenu.findItem(R.id.action_find).setVisible(false);
			mMenu.findItem(R.id.action_device_connect).setVisible(false);
			mMenu.findItem(R.id.action_device_disconnect).setVisible(false);

			mMenu.findItem(R.id.action_startmaking).setVisible(false);
			mMenu.findItem(R.id.action_add).setVisible(false);
			mMenu.findItem(R.id.action_send).setVisible(false);
			break;

		case 4:
			mMenu.findItem(R.id.action_find).setVisible(false);
			mMenu.findItem(R.id.action_device_connect).setVisible(false);
			mMenu.findItem(R.id.action_device_disconnect).setVisible(false);

			mMenu.findItem(R.id.action_startmaking).setVisible(false);
			mMenu.findItem(R.id.action_add).setVisible(false);
			mMenu.findItem(R.id.action_send).setVisible(false);

			break;
		// Tab 5 shows only send, which onOptionsItemSelected passes to
		// feedbackFragment.sendContent.
		case 5:

			mMenu.findItem(R.id.action_find).setVisible(false);
			mMenu.findItem(R.id.action_device_connect).setVisible(false);
			mMenu.findItem(R.id.action_device_disconnect).setVisible(false);

			mMenu.findItem(R.id.action_startmaking).setVisible(false);
			mMenu.findItem(R.id.action_add).setVisible(false);
			mMenu.findItem(R.id.action_send).setVisible(true);

			break;

		}
	}
	
	/**
	 * Hides the soft keyboard, then in one transaction hides every existing tab fragment and shows
	 * the chosen one, adding it under its tag into R.id.content the first time. Any index outside
	 * 1 to 5 selects tab 0, and currentTab records the resolved index. Example: calling with 2 on
	 * a fresh screen hides liquorDbFragment, creates weighFragment and adds it; calling with 2
	 * again later only shows it.
	 */
	public void setTabSelection(int index) {
		//隐藏键盘
		if(getCurrentFocus() != null) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		
		hideFragments(transaction);
		switch (index) {
		
		case 0:
		default:
			currentTab=0;
			if (liquorDbFragment == null) {
				liquorDbFragment = new LiquorDbFragment();
				transaction.add(R.id.content, liquorDbFragment, FRAGMENT_TAG[0]);
			} else {
				transaction.show(liquorDbFragment);
			}
			break;
		case 1:
			currentTab=1;
			if (diyLiquorFragment == null) {
				diyLiquorFragment = new DiyLiquorFragment();
				transaction.add(R.id.content, diyLiquorFragment, FRAGMENT_TAG[1]);
			} else {
				transaction.show(diyLiquorFragment);
			}
			break;
		case 2:
			currentTab=2;
			if (weighFragment == null) {
				weighFragment = new WeighFragment();
				transaction.add(R.id.content, weighFragment, FRAGMENT_TAG[2]);
			} else {
				transaction.show(weighFragment);
			}
			break;
		case 3:
			currentTab=3;
			if (unitSettingFragment == null) {
				unitSettingFragment = new UnitSettingFragment();
				transaction.add(R.id.content, unitSettingFragment, FRAGMENT_TAG[3]);
			} else {
				transaction.show(unitSettingFragment);
			}
			break;
		case 4:
			currentTab=4;
			if (aboutMeFragment == null) {
				aboutMeFragment = new AboutMeFragment();
				transaction.add(R.id.content, aboutMeFragment, FRAGMENT_TAG[4]);
			} else {
				transaction.show(aboutMeFragment);
			}
			break;
		case 5:
			currentTab=5;
			if (feedbackFragment == null) {
				feedbackFragment = new FeedbackFragment();
				transaction.add(R.id.content, feedbackFragment, FRAGMENT_TAG[5]);
			} else {
				transaction.show(feedbackFragment);
			}
			break;
		}
		// The hides and the single show or add are applied together when this commit runs, so the
		// switch never leaves two tabs shown at once.
		transaction.commit();
	}
	
	//---------------蓝牙连接---------------------------------------------------
	
	// 蓝牙广播
		private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver(){
			// Runs on the main thread for each broadcast that matches makeGattUpdateIntentFilter,
			// so it may call the menu and fragment code directly.
			@Override
			public void onReceive(Context context, Intent intent){
				
				final String action = intent.getAction();
				// 连接断开--------------------------------
				if(BroadCast.ACTION_GATT_DISCONNECTED.equals(action)){
					Log.i("连接问题", " ACTION_GATT_DISCONNECTED");
					// The shared state is updated before setMenuSelection so that the connect and
					// disconnect actions reflect the drop at once.
					MyApplication.setDeviceState(false);
					setMenuSelection(currentTab);
					// 连接失败继续搜索
					if (MyApplication.mBluetoothLeService != null && MyApplication.mBluetoothLeService.mConnectionState == BluetoothLeService.STATE_DISCONNECTED) {
						// Scanning restarts only when the service exists, reports
						// STATE_DISCONNECTED and onScanBefore returns true.
						Log.i("连接问题", " DISCONNECTED---->scanLeDevice(true)");
						if (BleCheckUtil.getInstance(TabActivity.this).onScanBefore()) {
							MyApplication.mBluetoothLeService.scanLeDevice(true);
						}
					}
				}
				// 接收到数据-----------------------------------
				else if(BroadCast.ACTION_DATA_AVAILABLE.equals(action)){
					// Received data is only logged, through displayData.
					displayData(intent.getStringExtra(BroadCast.EXTRA_DATA));
				}
				// 扫描设备：此处不处理-----------------------------------------
				else if(BroadCast.ACTION_SACN.equals(action)){
				}
				// 连接成功可以发送数据---------------------------------
				else if(BroadCast.ACTION_GATT_SERVICES_DISCOVERED.equals(action)){
					Log.i("连接问题", " ACTION_GATT_SERVICES_DISCOVERED");
					// The device state becomes true on service discovery; no other branch of this
					// receiver sets it to true.
					MyApplication.setDeviceState(true);
					setMenuSelection(currentTab);
				}
			}
		};
		
		@Override
		protected void onResume(){
			super.onResume();
			// 连接失败继续搜索
			if (MyApplication.mBluetoothLeService != null && MyApplication.mBluetoothLeService.mConnectionState == BluetoothLeService.STATE_DISCONNECTED) {
				// This is the same restart condition as the disconnect branch of
				// mGattUpdateReceiver, checked each time the screen comes back to the front.
				Log.i("连接问题", " MyApplication.mBluetoothLeService.scanLeDevice(true)");
				if (BleCheckUtil.getInstance(TabActivity.this).onScanBefore()) {
					MyApplication.mBluetoothLeService.scanLeDevice(true);
				}
			}
		}
		
		@Override
		protected void onPause(){
			super.onPause();
		}
	
		public void displayData(String data){
			if(data != null){
				Log.i("接收到的数据", data);
				Log.i("连接问题", data);
			}
		}
		/**
		 * Options menu kept from onCreateOptionsMenu and read by setMenuSelection whenever the tab
		 * or the connection state changes.
		 */
		private Menu mMenu;
		/**
		 * Lists the four service actions that mGattUpdateReceiver handles; a broadcast with any
		 * other action never reaches it.
		 */
		private static IntentFilter makeGattUpdateIntentFilter()
		{
			final IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(BroadCast.ACTION_GATT_DISCONNECTED);
			intentFilter.addAction(BroadCast.ACTION_DATA_AVAILABLE);
			intentFilter.addAction(BroadCast.ACTION_SACN);
			intentFilter.addAction(BroadCast.ACTION_GATT_SERVICES_DISCOVERED);
			return intentFilter;
		}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leads to the binder's unbind, which sets toolBar and drawer back to null.
        ButterKnife.unbind(this);
        // This matches the registerReceiver call in onCreate.
        unregisterReceiver(mGattUpdateReceiver);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does it ask whether to
        // exit.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
        	//退出
        	QuitDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Stored before inflation and the visibility pass, which both work on this same instance.
    	mMenu=menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Applies the current tab's actions, covering any tab switch made while mMenu was still
        // null.
        setMenuSelection(currentTab);
        
        // SearchView
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        // The search field is the action view of action_find, bound to this activity's searchable
        // configuration.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_find).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // 将搜索内容广播出去
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Every edit and every submit broadcasts the full current text under the key
                // "query" with ACTION_SEACHER_COCKTAIL; returning false lets the SearchView carry
                // out its default action too.
                Bundle bundle = new Bundle();
                bundle.putString("query", s);
                BroadCast.Update(TabActivity.this, BroadCast.ACTION_SEACHER_COCKTAIL, bundle);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                Bundle bundle = new Bundle();
                bundle.putString("query", s);
                BroadCast.Update(TabActivity.this, BroadCast.ACTION_SEACHER_COCKTAIL, bundle);
                return false;
            }
        });
	    
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_find) {
        	return true;
        }else if(id == R.id.action_device_connect){
        
			// Both device actions take the same path: with no device in MyApplication.mDevice the
			// scan screen opens, otherwise the device info screen, and each gets index 2 as an
			// extra.
			if (MyApplication.mDevice == null) {
				Intent intent = new Intent(TabActivity.this,
						DeviceScanActivity.class);
				intent.putExtra("index", 2);

				startActivity(intent);
			} else {
				Intent intent = new Intent(TabActivity.this,
						DeviceInfoActivity.class);
				intent.putExtra("index", 2);

				startActivity(intent);
			}
			return true;
        }else if(id == R.id.action_device_disconnect){
        	
			if (MyApplication.mDevice == null) {
				Intent intent = new Intent(TabActivity.this,
						DeviceScanActivity.class);
				intent.putExtra("index", 2);

				startActivity(intent);
			} else {
				Intent intent = new Intent(TabActivity.this,
						DeviceInfoActivity.class);
				intent.putExtra("index", 2);

				startActivity(intent);
			}
			return true;
        	
        }else if (id == R.id.action_startmaking) {
        	// Start making only shows a toast here.
        	Toast.makeText(this, "action_startmaking", Toast.LENGTH_SHORT).show();
        
			return true;
		}else if (id == R.id.action_add) {
            showDialog();
            return true;
        }else if (id == R.id.action_send) {
        
        	// sendContent runs only if the feedback fragment exists; send is visible only on tab
        	// 5, and selecting tab 5 creates that fragment.
        	if(feedbackFragment!=null){
        		feedbackFragment.sendContent();
        	}
        	
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    
    /**
     * Opens a dialog with a name field. OK dismisses it and, if the name is not empty, starts
     * DiyStartMakingActivity with the name under "name"; an empty name only shows the toast_name
     * message instead. Cancel only dismisses.
     */
    private void showDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);// 创建选择框
		final View dialog_View = getLayoutInflater().inflate(R.layout.dialog_et,
				null);
		final EditText et_name = (EditText) dialog_View.findViewById(R.id.et_name);
		TextView tv_cancle = (TextView) dialog_View.findViewById(R.id.tv_cancle);
		TextView tv_ok = (TextView) dialog_View.findViewById(R.id.tv_ok);
		
		builder.setView(dialog_View);//给对话框设置样式及布局

		// show both creates and displays the dialog, and the instance it returns is the one both
		// buttons dismiss.
		final AlertDialog alertDialog = builder.show();
		
		tv_cancle.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (alertDialog != null) {
					alertDialog.dismiss();
				}
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (alertDialog != null) {
					alertDialog.dismiss();
				}
				Intent intent = new Intent(TabActivity.this, DiyStartMakingActivity.class);
				String name = et_name.getText().toString();
				
				// Only an exactly empty string is rejected; a name made of spaces, such as "  ",
				// passes and is sent.
				if (name.equals("")) {
					Toast.makeText(TabActivity.this, getString(R.string.toast_name),
							Toast.LENGTH_SHORT).show();
				}else {
					intent.putExtra("name", name);
					startActivity(intent);
				}

			}
		});

	}
    
      
    /**
     * Shows a confirmation that back and outside taps cannot close. Confirm calls
     * PageViews.getInstance().exit() and ignores any exception it throws, while cancel only
     * dismisses the dialog.
     */
    private void QuitDialog() {
    	new android.app.AlertDialog.Builder(TabActivity.this)
    			.setTitle("")
    			.setIcon(null)
    			.setCancelable(false)
    			.setMessage(R.string.sure_exit).
    			setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int which) {
    					try {
    						PageViews.getInstance().exit();
    					} catch (Exception e) {
    					}
    				}

    			}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int which) {
    					dialog.dismiss();
    				}
    			}).create().show();
    }
}
