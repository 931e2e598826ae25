/*
 * Lets the user choose between the ml and ounce toggles, storing the choice in MyApplication.unit
 * as 1 or 2. On view creation both toggles get the same left icon, and their check marks follow
 * the stored unit. Each click handler stores the new unit and sets both toggles, so exactly one
 * stays checked.
 */
package com.drarebex.cocktail.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarebex.cocktail.R;
import com.drarebex.cocktail.application.MyApplication;
import com.drarebex.cocktail.base.BaseFragment;
import com.util.Bitmap.BitmapUtil;
import com.util.dip2px.DensityUtil;

public class UnitSettingFragment extends BaseFragment {
    private View view;
    private Activity activity;
    @Bind(R.id.mlBtn)
    CheckedTextView mlBtn;
    @Bind(R.id.ounceBtn)
    CheckedTextView ounceBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_unitsetting, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        init();
        return view;
    }

    private void init() {
        int leftIconWidth = DensityUtil.dip2px(activity, 25);
        int leftIconHeight = DensityUtil.dip2px(activity, 20);
        // Explicit bounds are needed because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws a drawable only within bounds already set on it.
        mlBtn.setCompoundDrawables(BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, leftIconWidth, leftIconHeight), null, null, null);
        ounceBtn.setCompoundDrawables(BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, leftIconWidth, leftIconHeight), null, null, null);
        // Any stored value other than 1 shows the ounce toggle as checked.
        if (MyApplication.unit == 1) {
            mlBtn.setChecked(true);
            ounceBtn.setChecked(false);
        } else {
            mlBtn.setChecked(false);
            ounceBtn.setChecked(true);
        }

    }

    @OnClick(R.id.mlBtn)
    void seleteMlBtn() {
        // The unit is saved first, then both toggles are set explicitly rather than flipped, so
        // repeated clicks leave the same state.
        MyApplication.setUnit(1);
        mlBtn.setChecked(true);
        ounceBtn.setChecked(false);
    }

    @OnClick(R.id.ounceBtn)
    void seleteOunceBtn() {
        MyApplication.setUnit(2);
        mlBtn.setChecked(false);
        ounceBtn.setChecked(true);
    }

}
