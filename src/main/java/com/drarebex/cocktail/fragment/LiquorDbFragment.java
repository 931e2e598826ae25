/*
 * Shows cocktails of type 1 from the DAO in a two-column grid and opens a detail screen when an
 * item is tapped. The list loads once in init. A receiver is registered in onCreateView and
 * unregistered in onDestroy. It handles search broadcasts by querying type 1 again with the search
 * text and swapping the adapter data. init must run after ButterKnife.bind, since it uses
 * mRecyclerView.
 */
package com.drarebex.cocktail.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarebex.cocktail.R;
import com.drarebex.cocktail.activity.CocktailDetailActivity;
import com.drarebex.cocktail.adapter.DiyLiquorDbAdapter;
import com.drarebex.cocktail.base.BaseFragment;
import com.drarebex.cocktail.dao.CocktailsDAO;
import com.drarebex.cocktail.dao.DAOFactory;
import com.drarebex.cocktail.entity.Cocktails;
import com.drarebex.cocktail.service.BroadCast;

import java.util.List;

public class LiquorDbFragment extends BaseFragment {
    private View view;
    private Activity activity;
    /**
     * One DAO instance from the factory serves both the first load and every search.
     */
    private CocktailsDAO cocktailsDAO = DAOFactory.getCocktailsDAOInstance();
    private List<Cocktails> mList;
    private DiyLiquorDbAdapter mAdapter;
    @Bind(R.id.recycleV)
    RecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_liquordb, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        // Unregistering happens in onDestroy rather than onPause, so searches are still handled
        // while the fragment is paused.
        activity.registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
        init();
        return view;
    }

    private void init() {
        // Both this load and the search query pass 1 as the last argument, so search results keep
        // the same type as the initial list.
        mList = cocktailsDAO.queryType(activity, 1);
        for (Cocktails cocktails : mList) {
            Log.i("roshen", cocktails.getName());
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // The adapter starts with mList; later searches refill it through setData, which clears
        // and refills mList itself.
        mAdapter = new DiyLiquorDbAdapter(activity, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new DiyLiquorDbAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Cocktails cocktails) {
                Intent intent = new Intent(activity, CocktailDetailActivity.class);
                Bundle mBundle = new Bundle();
                // The tapped cocktail goes to the detail activity as a Serializable extra under
                // the key "cocktail".
                mBundle.putSerializable("cocktail", cocktails);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(mGattUpdateReceiver);
    }

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BroadCast.ACTION_SEACHER_COCKTAIL.equals(action)) {
                // Expects a Bundle extra named "Bundle" holding the text under "query". The
                // matches replace the adapter data, and notifyDataSetChanged redraws the grid.
                Bundle mBundle = intent.getBundleExtra("Bundle");
                String seacherstring = mBundle.getString("query");
                List<Cocktails> list = cocktailsDAO.queryString(activity, seacherstring, 1);
                mAdapter.setData(list);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        // Only the search action is registered, so other broadcasts never reach onReceive.
        intentFilter.addAction(BroadCast.ACTION_SEACHER_COCKTAIL);
        return intentFilter;
    }
}
