/*
 * Shows, in a two-column grid, every cocktail returned by the DAO's queryType with type 2.
 * onCreateView inflates the layout and sets up the grid, while onResume reloads the list, shows or
 * hides the "nothing" text, and installs a fresh adapter. Tapping a cell opens
 * CocktailDetailActivity, with the chosen Cocktails object passed as a Serializable extra under
 * "cocktail".
 */
package com.drarebex.cocktail.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarebex.cocktail.R;
import com.drarebex.cocktail.activity.CocktailDetailActivity;
import com.drarebex.cocktail.adapter.DiyLiquorDbAdapter;
import com.drarebex.cocktail.base.BaseFragment;
import com.drarebex.cocktail.dao.CocktailsDAO;
import com.drarebex.cocktail.dao.DAOFactory;
import com.drarebex.cocktail.entity.Cocktails;

import java.util.List;

public class DiyLiquorFragment extends BaseFragment {

    private String tag = "DiyLiquorFragment";
    private View view;
    private Activity activity;

    private CocktailsDAO cocktailsDAO = DAOFactory.getCocktailsDAOInstance();
    private DiyLiquorDbAdapter mAdapter;

    /**
     * Package-private so the generated binder can assign it.
     */
    @Bind(R.id.recycleV)
    RecyclerView mRecyclerView;
    private List<Cocktails> cocktailsList;

    @Bind(R.id.nothing)
    TextView tv_nothing;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_diyliquor, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        // Span count 2 gives the two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so cocktails added or changed on another screen appear on
        // return. The list is assumed non-null, because size() is called on it next.
        cocktailsList = cocktailsDAO.queryType(activity, 2);
        if(cocktailsList.size()==0){
            tv_nothing.setVisibility(View.VISIBLE);
        }else{
            tv_nothing.setVisibility(View.GONE);
        }
        Log.i(tag,String.valueOf(cocktailsList.size()));
        // A new adapter is created on each resume, so the click listener below has to be
        // registered again each time.
        mRecyclerView.setAdapter(mAdapter = new DiyLiquorDbAdapter(activity, cocktailsList));
        mAdapter.setOnItemClickListener(new DiyLiquorDbAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Cocktails cocktails) {
                Intent intent = new Intent(activity, CocktailDetailActivity.class);
                Bundle mBundle = new Bundle();
                // The receiving activity has to read the cocktail back under this same key.
                mBundle.putSerializable("cocktail", cocktails);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
