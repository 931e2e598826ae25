/*
 * Binds the arc progress gauge to its field and makes the tv_zero view call clearZero on click.
 * tv_zero has no field, so unbind clears only arcProgress.
 */
package com.drarebex.cocktail.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarebex.cocktail.R;
import com.drarebex.cocktail.relation.ArcProgress;

public class WeighFragment$$ViewBinder<T extends WeighFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.arc_progress, "field 'arcProgress'");
    target.arcProgress = finder.castView(view, R.id.arc_progress, "field 'arcProgress'");
    // The description names only the method, so a layout without tv_zero fails binding with a
    // message about clearZero.
    view = finder.findRequiredView(source, R.id.tv_zero, "method 'clearZero'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clearZero();
      }
    });
  }

  @Override public void unbind(T target) {
    target.arcProgress = null;
  }
}
