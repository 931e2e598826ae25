/*
 * Shows the update-info layout. It binds ButterKnife to the inflated view and keeps the activity,
 * but declares no bound fields or handlers, so nothing beyond the layout is set up.
 */
package com.drarebex.cocktail.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.drarebex.cocktail.R;
import com.drarebex.cocktail.base.BaseFragment;

public class UpdateInfoFragment extends BaseFragment{
    private View view;
    private Activity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_updateinfo, container, false);
        ButterKnife.bind(this, view);
        activity=getActivity();
        return view;
    }
}
