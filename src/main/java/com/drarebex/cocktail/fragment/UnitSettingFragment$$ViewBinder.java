/*
 * Binds the two unit toggle views of the unit settings fragment and routes their clicks to the
 * fragment's selection methods. Unbind drops both view references.
 */
package com.drarebex.cocktail.fragment;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarebex.cocktail.R;

public class UnitSettingFragment$$ViewBinder<T extends UnitSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mlBtn, "field 'mlBtn' and method 'seleteMlBtn'");
    target.mlBtn = finder.castView(view, R.id.mlBtn, "field 'mlBtn'");
    // DebouncingOnClickListener suppresses repeated clicks in quick succession before calling
    // doClick, which forwards to seleteMlBtn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.seleteMlBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.ounceBtn, "field 'ounceBtn' and method 'seleteOunceBtn'");
    target.ounceBtn = finder.castView(view, R.id.ounceBtn, "field 'ounceBtn'");
    // Same pattern as the ml toggle, forwarding to seleteOunceBtn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.seleteOunceBtn();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.mlBtn = null;
    target.ounceBtn = null;
  }
}
