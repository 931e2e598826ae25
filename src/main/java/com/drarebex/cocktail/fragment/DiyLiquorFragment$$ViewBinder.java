/*
 * Butter Knife generated binder for DiyLiquorFragment. It finds the grid list view and the
 * empty-list text view by id, stores them in the fragment's fields, and clears both fields again
 * on unbind.
 */
package com.drarebex.cocktail.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarebex.cocktail.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class DiyLiquorFragment$$ViewBinder<T extends DiyLiquorFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id. The quoted text names the target field
    // in that error.
    view = finder.findRequiredView(source, R.id.recycleV, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycleV, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.nothing, "field 'tv_nothing'");
    target.tv_nothing = finder.castView(view, R.id.nothing, "field 'tv_nothing'");
  }

  /**
   * Nulls both views so the fragment does not keep references to a layout that is being torn down.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.tv_nothing = null;
  }
}
