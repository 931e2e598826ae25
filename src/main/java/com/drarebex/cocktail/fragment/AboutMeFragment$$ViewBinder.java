/*
 * Butter Knife generated binder. Its bind method finds R.id.tvVersionNum in the inflated view and
 * assigns it to the fragment's tv_version field, and unbind sets that field back to null.
 */
package com.drarebex.cocktail.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarebex.cocktail.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class AboutMeFragment$$ViewBinder<T extends AboutMeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id. The quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.tvVersionNum, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tvVersionNum, "field 'tv_version'");
  }

  @Override public void unbind(T target) {
    target.tv_version = null;
  }
}
