/*
 * Connects the activity's annotated fields to the views in its layout and wires the image's click
 * to showSelect. bind looks up each view by ID, casts it and stores it in the target.
 * findRequiredView reports an error when a view is missing, so the layout must contain all four
 * IDs. unbind clears the same four fields so the target no longer holds its views.
 */
package com.drarebex.cocktail.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarebex.cocktail.R;

public class NofinishCocktailDetailActivity$$ViewBinder<T extends NofinishCocktailDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_detail, "field 'iv' and method 'showSelect'");
    target.iv = finder.castView(view, R.id.iv_detail, "field 'iv'");
    // The debouncing listener ignores a click that comes right after another one, so a quick
    // double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showSelect();
      }
    });
    view = finder.findRequiredView(source, R.id.cockName, "field 'cockName'");
    target.cockName = finder.castView(view, R.id.cockName, "field 'cockName'");
    view = finder.findRequiredView(source, R.id.et_cockDetail, "field 'et_cockDetail'");
    target.et_cockDetail = finder.castView(view, R.id.et_cockDetail, "field 'et_cockDetail'");
    view = finder.findRequiredView(source, R.id.recycleV_steps, "field 'recycleV_steps'");
    target.recycleV_steps = finder.castView(view, R.id.recycleV_steps, "field 'recycleV_steps'");
  }

  @Override
  public void unbind(T target) {
    target.iv = null;
    target.cockName = null;
    target.et_cockDetail = null;
    target.recycleV_steps = null;
  }
}
