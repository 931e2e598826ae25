/*
 * Butter Knife generated binder. It finds R.id.et_feedback in the inflated view, assigns it to the
 * fragment's et_feedback field, and clears that field on unbind.
 */
package com.drarebex.cocktail.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.drarebex.cocktail.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class FeedbackFragment$$ViewBinder<T extends FeedbackFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'et_feedback'");
    target.et_feedback = finder.castView(view, R.id.et_feedback, "field 'et_feedback'");
  }

  @Override public void unbind(T target) {
    target.et_feedback = null;
  }
}
