/*
 * Guides the user through a recipe's steps one at a time and drives the progress bars from scale
 * readings received over Bluetooth. onCreate reads the step list from the intent, reverses it and
 * inflates one row per step, so step 1 sits at the bottom and index stepsNum - currentStep always
 * picks the active row. Readings arrive as broadcasts and are parsed in displayData. A clear-zero
 * broadcast, triggered by a row tap, a finished countdown or the device, calls clearZeroOp to
 * finish the row and advance currentStep. The receiver is registered in onResume and removed in
 * onPause.
 */
package com.drarebex.cocktail.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.drarebex.cocktail.R;
import com.drarebex.cocktail.application.MyApplication;
import com.drarebex.cocktail.base.BaseActivity;
import com.drarebex.cocktail.entity.StepsEntity;
import com.drarebex.cocktail.permission.BleCheckUtil;
import com.drarebex.cocktail.relation.CircularProgressBar;
import com.drarebex.cocktail.service.BluetoothBuffer;
import com.drarebex.cocktail.service.BluetoothLeService;
import com.drarebex.cocktail.service.BroadCast;
import com.util.Unit.ButtonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StartMakingActivity extends BaseActivity {
    private String TAG = StartMakingActivity.class.getSimpleName();
    @Bind(R.id.ll_sm)
    LinearLayout mLinearLayout;
    private List<StepsEntity> stepsEntityList;
    private int stepsNum;
    private View[] views;
    private CircularProgressBar[] circularProgressBars;
    private RoundCornerProgressBar[] roundCornerProgressBars;
    private TextView[] textViews;
    private TextView[] textViewsState;
    private RelativeLayout[] relativeLayouts;
    /**
     * 1-based number of the active step, whose row is at index stepsNum - currentStep; with 4
     * steps, step 1 is index 3. It reaches stepsNum + 1 after the last clear-zero.
     */
    private int currentStep;
    @Bind(R.id.sv)
    ScrollView scrollView;
    private Handler scrollHandler;
    private Handler dataHandler;
    private StringBuilder sb;
    /**
     * Measured height of one row, used to scroll to the active step after each clear-zero.
     */
    private int height;
    private float gWeight;
    private Timer timer;
    /**
     * Tick counter shared by the countdown timer thread and the UI handler; its value becomes the
     * bar progress.
     */
    private int rightSecond;
    private int secondS;
    private Menu mMenu;
    /**
     * countdown and rightCountdown stop a second timer from starting while one runs; clearZeroOp
     * sets both back to true.
     */
    private boolean countdown;
    /**
     * Set once the first burst of clear-zero commands has been sent on the first reading.
     */
    private boolean signClearZero;
    private boolean rightCountdown;
    private String path;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startmaking);
        getSupportActionBar().setTitle(getString(R.string.make));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        init();
        // With an empty list no rows are built, since initMakeView indexes stepsNum - 1.
        if (stepsNum != 0) {
            makeView();
            setDataView();
        }

    }

    private void init() {
        scrollHandler = new Handler();
        dataHandler = new Handler();
        signClearZero = false;
        currentStep = 1;
        stepsEntityList = (ArrayList<StepsEntity>) getIntent().getSerializableExtra("stepsEntityList");
        path=getIntent().getStringExtra("path");
        // Reversed so index 0 holds the last step; rows are added top-down, which puts step 1 at
        // the bottom.
        Collections.reverse(stepsEntityList);
        stepsNum = stepsEntityList.size();
        views = new View[stepsNum];
        circularProgressBars = new CircularProgressBar[stepsNum];
        roundCornerProgressBars = new RoundCornerProgressBar[stepsNum];
        textViews = new TextView[stepsNum];
        textViewsState = new TextView[stepsNum];
        relativeLayouts = new RelativeLayout[stepsNum];
        countdown = true;
        rightCountdown = true;

    }

    /**
     * 添加布局
     */
    private void makeView() {
        for (int i = 0; i < stepsNum; i++) {
            addViewMethod(i);
            relativeLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("最后一步", "发送清零命令");
                    Log.i("xxxxxxxxxxxxxx", "(int) view.getTag()=" + (stepsNum - (int) view.getTag()) + ",currentStep=" + currentStep);
                    if (!ButtonUtils.isFastDoubleClick(R.id.relative, 500)) {
                        // Only the active row reacts, because the tag is the row index: with 4
                        // steps and currentStep 1, only the row tagged 3 sends clear-zero. Taps
                        // that ButtonUtils.isFastDoubleClick reports within 500 ms are skipped.
                        if (stepsNum - (int) view.getTag() == currentStep) {
                            MyApplication.mBluetoothLeService.addWriteChar(BluetoothBuffer.sendClearZero);
                        }
                    }
                }
            });
        }
        // Scrolls to the bottom, where step 1 is, then highlights that row.
        scrollDown();
        initMakeView();

    }

    /**
     * 一进去加载一个布局
     */
    private void addViewMethod(int i) {
        View view = getLayoutInflater().inflate(R.layout.item_startmaking, mLinearLayout, false);
        // Measured before the row is attached; every row uses the same layout, so the last value
        // stands for all of them.
        height = measureHeight(view);
        CircularProgressBar cb = (CircularProgressBar) view.findViewById(R.id.circularpro);
        RoundCornerProgressBar rb = (RoundCornerProgressBar) view.findViewById(R.id.bigpro);
        TextView tv = (TextView) view.findViewById(R.id.tv_content);
        cb.setTitleColor(Color.GRAY);
        tv.setTextColor(Color.GRAY);
        TextView tv_state = (TextView) view.findViewById(R.id.tv_state);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.relative);
        rl.setTag(i);
        circularProgressBars[i] = cb;
        roundCornerProgressBars[i] = rb;
        textViews[i] = tv;
        textViewsState[i] = tv_state;
        relativeLayouts[i] = rl;
        views[i] = view;
        mLinearLayout.addView(view);

    }

    /**
     * 测量高度
     */
    private int measureHeight(View view) {
        // UNSPECIFIED specs let the view take its natural size, since it has no parent dimensions
        // yet.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredHeight();
    }

    /**
     * 刚进来时添加的布局改变
     */

    private void initMakeView() {
        // Index stepsNum - 1 is step 1, the active step on entry.
        textViewsState[stepsNum - 1].setVisibility(View.VISIBLE);
        textViews[stepsNum - 1].setTextColor(Color.BLACK);
        circularProgressBars[stepsNum - 1].setTitleColor(Color.BLACK);
    }

    /**
     * 滚动
     */
    private void scrollDown() {
        // Posted so it runs after layout. The target overshoots by one row, and ScrollView clamps
        // it to the bottom.
        scrollHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i("高度", relativeLayouts[0].getMeasuredHeight() + "");
                scrollView.smoothScrollTo(0, relativeLayouts[0].getMeasuredHeight() * (stepsNum + 1));
            }
        });
    }

    /**
     * 设置各种数据
     */
    private void setDataView() {
        for (int i = 0; i < stepsEntityList.size(); i++) {
            StepsEntity stepsEntity = stepsEntityList.get(i);
            textViews[i].setText(strMake(stepsEntity));
            // Titles count down from the top: with 4 steps, index 0 shows 4 and index 3 shows 1.
            // The circular max of 500 matches the 500 ticks of the mode-2 countdown.
            circularProgressBars[i].setTitle(String.valueOf(stepsEntityList.size() - i));
            circularProgressBars[i].setMax(500);
            circularProgressBars[i].setProgress(0);
            roundCornerProgressBarsSet(i, stepsEntity);
        }
    }

    private void roundCornerProgressBarsSet(int i, StepsEntity stepsEntity) {
        // Steps with neither a whole nor a fractional amount get a bar of 100 with a full
        // secondary fill.
        if (!(stepsEntityList.get(i).getAmountInt() > 0) && !(stepsEntityList.get(i).getAmountDecimal() > 0)) {
            roundCornerProgressBars[i].setMax(100);
            roundCornerProgressBars[i].setSecondaryProgress(100);
        } else {
            if (stepsEntity.getMode() == 2) {
                // Mode 2 sets the bar range to the whole amount plus its fractional table value,
                // passed through MyApplication.orzToGML. displayData compares live weights
                // against this max.
                float max = MyApplication.orzToGML(stepsEntity.getAmountInt() + Float.valueOf(BluetoothBuffer.amountDecimalValue[stepsEntity.getAmountDecimal()]));
                roundCornerProgressBars[i].setMax(max);
                roundCornerProgressBars[i].setSecondaryProgress(max);
            } else if (stepsEntity.getMode() == 3) {
                // Mode 3 uses the whole amount as a number of one-second ticks; see type1CountDown
                // with period 1000.
                roundCornerProgressBars[i].setMax(stepsEntity.getAmountInt());
                roundCornerProgressBars[i].setSecondaryProgress(stepsEntity.getAmountInt());
            }else if (stepsEntity.getMode()==0) {
                roundCornerProgressBars[i].setMax(100);
                roundCornerProgressBars[i].setSecondaryProgress(100);
            }
        }
        roundCornerProgressBars[i].setProgress(0);
        // All rows get background 1, then the step-1 row gets 2, the same value addStepChange
        // gives each newly active row. Rewriting index stepsNum - 1 on every call changes nothing
        // further.
        roundCornerProgressBars[i].setBackgColor(1);
        roundCornerProgressBars[stepsNum - 1].setBackgColor(2);
    }


    /**
     * 拼接当前步骤的字符串
     */

    public String strMake(StepsEntity stepsEntity) {
        sb = new StringBuilder();
        // Type -1 shows only the free-text description. Other types build verb, amount, unit and
        // ingredient name, and the name is added only for type 0.
        if (stepsEntity.getType() == -1) {
            sb.append(stepsEntity.getDescription());
        } else {
            if (stepsEntity.getType() == 0) {
                sb.append(getString(R.string.addinto) + " ");
            } else if (stepsEntity.getType() == 1) {
                sb.append(getString(R.string.shake) + " ");
            }
            // Whole part plus the fractional value looked up by index in
            // BluetoothBuffer.amountDecimalValue.
            float amount = stepsEntity.getAmountInt() + Float.valueOf(BluetoothBuffer.amountDecimalValue[stepsEntity.getAmountDecimal()]);
            // When the unit id and MyApplication.unit match one of these two pairs, the amount is
            // converted and labelled with the other unit. Otherwise the stored amount and unit
            // name are shown as entered, leaving out zero parts.
            if (stepsEntity.getUnitId() == 10 && MyApplication.unit == 2) {
                sb.append(MyApplication.GMLToOrz(amount) + " ");
                sb.append(getString(R.string.ounce) + " ");
                if (stepsEntity.getType() == 0) {
                    sb.append(stepsEntity.getIngredientName());
                }
            } else if (stepsEntity.getUnitId() == 11 && MyApplication.unit == 1) {
                sb.append(MyApplication.orzToGML(amount) + " ");
                sb.append(getString(R.string.ml) + " ");
                if (stepsEntity.getType() == 0) {
                    sb.append(stepsEntity.getIngredientName());
                }
            } else {
                if (stepsEntity.getAmountInt() > 0) {
                    sb.append(stepsEntity.getAmountInt() + " ");
                }
                if (stepsEntity.getAmountDecimal() > 0) {
                    sb.append(BluetoothBuffer.amountDecimalString[stepsEntity.getAmountDecimal()] + " ");
                }
                sb.append(stepsEntity.getUnitName() + " ");
                if (stepsEntity.getType() == 0) {
                    sb.append(stepsEntity.getIngredientName());
                }
            }
        }

        return sb.toString();
    }

    /**
     * 蓝牙服务相关
     */

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registerReceiver in onResume, so readings are handled only while this screen
        // is in front.
        unregisterReceiver(mGattUpdateReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
        // Starts a scan only when the service exists, is disconnected and BleCheckUtil allows it.
        if ((MyApplication.mBluetoothLeService != null) && (MyApplication.mBluetoothLeService.mConnectionState == BluetoothLeService.STATE_DISCONNECTED)) {
            if (BleCheckUtil.getInstance(this).onScanBefore()) {
                MyApplication.mBluetoothLeService.scanLeDevice(true);
            }
        }
        // mMenu stays null until onCreateOptionsMenu has run.
        if (mMenu != null) {
            if (MyApplication.isDeviceState()) {
                setMenuSelection(1);
            } else {
                setMenuSelection(0);
            }
        }
    }

    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadCast.ACTION_DATA_AVAILABLE);
        intentFilter.addAction(BroadCast.ACTION_CLEARZERO);
        intentFilter.addAction(BroadCast.ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction(BroadCast.ACTION_GATT_DISCONNECTED);
        return intentFilter;
    }

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BroadCast.ACTION_DATA_AVAILABLE.equals(action)) {
                Log.i("最后111步", "ACTION_DATA_AVAILABLE");
                displayData(intent.getStringExtra(BroadCast.EXTRA_DATA));
            } else if (BroadCast.ACTION_CLEARZERO.equals(action) && currentStep <= stepsNum) {
                // On the last step the finish dialog opens before the step is advanced. Once all
                // steps are finished, a further clear-zero has no row left and is skipped.
                if (currentStep == stepsNum) {
                    showDialog();
                }
                // This posted scroll runs after clearZeroOp below has incremented currentStep.
                // With 4 steps and step 1 done, it scrolls to height * 2, the top of the step-2
                // row.
                scrollHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, height * (stepsNum - currentStep));
                    }
                });
                Log.i("最后一步", "收到清零命令");
                clearZeroOp();
            } else if (BroadCast.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                Log.i("最后111步", "ACTION_GATT_SERVICES_DISCOVERED");
                MyApplication.setDeviceState(true);
                setMenuSelection(1);
            } else if (BroadCast.ACTION_GATT_DISCONNECTED.equals(action)) {
                Log.i("最后111步", "ACTION_GATT_DISCONNECTED");
                MyApplication.setDeviceState(false);
                setMenuSelection(0);
            }
        }
    };

    /**
     * Index 0 shows the disconnect item and hides connect; any other value does the reverse.
     * Before onCreateOptionsMenu has set mMenu it does nothing, and that method sets the items.
     */
    public void setMenuSelection(int index) {
        if (mMenu == null) {
            return;
        }
        switch (index) {
            case 0:
                mMenu.findItem(R.id.action_device_connect).setVisible(false);
                mMenu.findItem(R.id.action_device_disconnect).setVisible(true);
                break;
            default:
                mMenu.findItem(R.id.action_device_connect).setVisible(true);
                mMenu.findItem(R.id.action_device_disconnect).setVisible(false);
                break;
        }
    }


    public void displayData(String data) {
        // On the first reading of step 1, clear-zero is written four times, only once per screen.
        if (currentStep == 1 && !signClearZero) {
            signClearZero = true;
            for (int j = 0; j < 4; j++) {
                MyApplication.mBluetoothLeService.WriteChar(BluetoothBuffer.sendClearZero);
            }

        }
        if (data != null) {
            String[] strdata = data.split("-");
            Log.i("数据", data);
            // Needs more than four dash-separated fields with FF first. Readings are skipped once
            // all steps are finished, when currentStep exceeds stepsNum.
            if (strdata.length > 4 && strdata[0].equals("FF") && currentStep <= stepsNum) {
                // Fields 1 and 2 are joined and read as one hex number; for example 01-F4 gives
                // 01F4 = 500, stored as 500.0 with one decimal place.
                String tmpNum = strdata[1] + strdata[2];
                BigDecimal gBigDecimal = new BigDecimal(Integer.valueOf(tmpNum, 16));
                gWeight = gBigDecimal.divide(new BigDecimal(1), 1, BigDecimal.ROUND_HALF_UP).floatValue();
                // A negative amount makes the bar on/off: 100 when some weight is present and
                // field 3 is not AB, otherwise 0.
                if (stepsEntityList.get(stepsNum - currentStep).getAmountInt() < 0) {
                    if (gWeight > 0 && !strdata[3].equals("AB")) {
                        roundCornerProgressBars[stepsNum - currentStep].setProgress(100);
                    } else if (strdata[3].equals("AB") || gWeight == 0) {
                        roundCornerProgressBars[stepsNum - currentStep].setProgress(0);
                    }

                } else {
                    // Mode 3 ignores the weight and starts one timer per step; only clearZeroOp
                    // sets rightCountdown back to true.
                    if (stepsEntityList.get(stepsNum - currentStep).getMode() == 3) {
                        if (rightCountdown) {
                            rightCountdown = false;
                            type1CountDown(stepsEntityList.get(stepsNum - currentStep).getAmountInt(), 1, 1000);
                        }
                    } else {
                        if (gWeight >= 0 && !strdata[3].equals("AB")) {
                            textViewsState[stepsNum - currentStep].setVisibility(View.VISIBLE);
                            if (stepsEntityList.get(stepsNum - currentStep).getMode() == 2) {
                                roundCornerProgressBars[stepsNum - currentStep].setProgress(gWeight);
                                // Percentage of the bar's max, truncated; for example 45.0 on a
                                // max of 60 shows 75%.
                                textViewsState[stepsNum - currentStep].setText((int) (gWeight * 100 / roundCornerProgressBars[stepsNum - currentStep].getMax()) + "%");
                            }else if (stepsEntityList.get(stepsNum - currentStep).getMode()==0) {
                                textViewsState[stepsNum - currentStep].setText(gWeight+" g");
                            }
                            if (stepsEntityList.get(stepsNum - currentStep).getMode() == 2) {
                                // Above 95%, AA in field 3 starts the circular countdown of 500
                                // ticks every 10 ms, about five seconds, after which
                                // type1CountDown sends clear-zero. A0 cancels it and rearms it, as
                                // does dropping to 95% or below (57 of 60 is exactly 95 and does
                                // not count).
                                if (gWeight * 100 / roundCornerProgressBars[stepsNum - currentStep].getMax() > 95) {
                                    if (strdata[3].equals("AA")) {
                                        if (countdown) {
                                            countdown = false;
                                            type1CountDown(500, 2, 10);
                                        }
                                    }
                                    if (strdata[3].equals("A0")) {
                                        countdown = true;
                                        rightSecond = 0;
                                        circularProgressBars[stepsNum - currentStep].setProgress(0);
                                        if (timer != null) {
                                            timer.cancel();

                                        }
                                    }

                                } else {
                                    countdown = true;
                                    rightSecond = 0;
                                    circularProgressBars[stepsNum - currentStep].setProgress(0);
                                    if (timer != null) {
                                        timer.cancel();

                                    }
                                }
                            }
                        } else if (gWeight > 0 && strdata[3].equals("AB")) {
                            // A positive weight reported with AB in field 3 resets the bar and
                            // shows 0.
                            roundCornerProgressBars[stepsNum - currentStep].setProgress(0);
                            textViewsState[stepsNum - currentStep].setText("0");
                        }
                    }
                }
            }
        }
    }

    /**
     * Schedules a Timer with no initial delay. Each tick increments rightSecond on the timer
     * thread and, while it is at most count, posts message mode (1 round bar, 2 circular bar) to
     * doTypeHandler. The first tick past count sends clear-zero and stops the timer; count 500
     * with period 10 gives 500 updates, then the command.
     */
    private void type1CountDown(final float count, final int mode, int period) {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                rightSecond++;
                if (rightSecond <= count) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = mode;
                            doTypeHandler.sendMessage(message);
                        }
                    });
                } else {
                    MyApplication.mBluetoothLeService.addWriteChar(BluetoothBuffer.sendClearZero);
                    timer.cancel();
                    timer = null;
                }
            }
        }, 0, period);
    }

    /**
     * Runs on the main thread and copies rightSecond into the active row's bar chosen by msg.what.
     */
    private Handler doTypeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int msgId = msg.what;
            switch (msgId) {
                case 1:
                    roundCornerProgressBars[stepsNum - currentStep].setProgress(rightSecond);
                    break;
                case 2:
                    circularProgressBars[stepsNum - currentStep].setProgress(rightSecond);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown stops with the screen, which sends one clear-zero through WriteChar
        // directly.
        if (timer != null) {
            timer.cancel();
        }
        MyApplication.mBluetoothLeService.WriteChar(BluetoothBuffer.sendClearZero);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back opens the confirmation dialog and is consumed, so only confirming leaves.
                BackDialog();
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Marks the current row finished, clears the counters and rearms both countdown guards, then
     * advances. After the last step, currentStep becomes stepsNum + 1 and no row is highlighted.
     */
    private void clearZeroOp() {
        if (timer != null) {
            timer.cancel();
        }
        countdown = true;
        rightCountdown = true;
        finishChange();
        gWeight = 0;
        rightSecond = 0;
        currentStep++;
        if (currentStep <= stepsNum) {
            Log.i("最后一步", "当前步骤++");
            addStepChange();
        }
    }

    /**
     * Gives the row of the new currentStep the same styling that initMakeView gives step 1.
     */
    private void addStepChange() {
        textViewsState[stepsNum - currentStep].setVisibility(View.VISIBLE);
        roundCornerProgressBars[stepsNum - currentStep].setBackgColor(2);
        textViews[stepsNum - currentStep].setTextColor(Color.BLACK);
        circularProgressBars[stepsNum - currentStep].setTitleColor(Color.BLACK);
    }

    private void finishChange() {
        textViewsState[stepsNum - currentStep].setText(getString(R.string.finished));
        textViewsState[stepsNum - currentStep].setTextColor(Color.WHITE);
        textViews[stepsNum - currentStep].setTextColor(Color.WHITE);
        // 500 fills the circular bar to the max set in setDataView.
        circularProgressBars[stepsNum - currentStep].setProgress(500);
        circularProgressBars[stepsNum - currentStep].setTitleColor(Color.WHITE);
        roundCornerProgressBars[stepsNum - currentStep].setProgress(1000);
        roundCornerProgressBars[stepsNum - currentStep].setBackgColor(3);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so that broadcasts and onResume can switch the connect and disconnect items.
        mMenu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.startmaking, menu);
        if (MyApplication.isDeviceState()) {
            setMenuSelection(1);
        } else {
            setMenuSelection(0);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Both items lead to deviceStateMethod, which picks the screen.
        if (id == R.id.action_device_connect) {
            deviceStateMethod();
            return true;
        } else if (id == R.id.action_device_disconnect) {
            deviceStateMethod();
            return true;
        } else if (id == android.R.id.home) {
            BackDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    private void deviceStateMethod() {
        // With no device yet, the scan screen opens; otherwise the device info screen opens. Both
        // get index 3.
        if (MyApplication.mDevice == null) {
            Intent intent = new Intent(this, DeviceScanActivity.class);
            intent.putExtra("index", 3);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, DeviceInfoActivity.class);
            intent.putExtra("index", 3);
            startActivity(intent);
        }
    }

    private void BackDialog() {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setIcon(null)
                .setCancelable(false)
                .setMessage(R.string.sure_exitStart)
                .setPositiveButton(R.string.confirm,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                // Confirming hands over to the default back handling.
                                StartMakingActivity.this.onBackPressed();
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    private void showDialog(){
        android.support.v7.app.AlertDialog.Builder builder=new android.support.v7.app.AlertDialog.Builder(this);
        View dialog_View=getLayoutInflater().inflate(R.layout.dialog_finish,null);
        ImageView iv_finish=(ImageView)dialog_View.findViewById(R.id.dialog_iv);
        // path comes from the intent; if decoding yields no bitmap, a bundled icon is shown
        // instead.
        Bitmap bt= BitmapFactory.decodeFile(path);
        if (bt != null) {
            iv_finish.setImageBitmap(bt);
        }else {
            iv_finish.setImageResource(R.mipmap.icon_photo);
        }
        TextView tv_finish=(TextView)dialog_View.findViewById(R.id.dialog_finish);
        builder.setView(dialog_View);
        final android.support.v7.app.AlertDialog alertDialog=builder.show();
        tv_finish.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (alertDialog!=null) {
                    alertDialog.dismiss();
                }
                // Returns result code 1 to the caller, then closes the screen.
                setResult(1);
                finish();
            }
        });
    }

}
