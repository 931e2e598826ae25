/*
 * Wires the fragment's RecyclerView field to the view with id recycleV when bound, and clears that
 * field again on unbind.
 */
package com.drarebex.cocktail.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drarebex.cocktail.R;

public class LiquorDbFragment$$ViewBinder<T extends LiquorDbFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks recycleV.
    view = finder.findRequiredView(source, R.id.recycleV, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycleV, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
