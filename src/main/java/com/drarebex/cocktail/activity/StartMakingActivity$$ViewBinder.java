/*
 * Connects StartMakingActivity's two annotated fields to their views: bind looks up each required
 * id in the given source and casts it into the field, and unbind sets both fields back to null.
 */
package com.drarebex.cocktail.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.drarebex.cocktail.R;

public class StartMakingActivity$$ViewBinder<T extends StartMakingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_sm, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.ll_sm, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.sv, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.sv, "field 'scrollView'");
  }

  @Override public void unbind(T target) {
    target.mLinearLayout = null;
    target.scrollView = null;
  }
}
