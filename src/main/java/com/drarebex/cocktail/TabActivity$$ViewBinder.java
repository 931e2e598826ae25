/*
 * Connects a TabActivity to its inflated layout. bind looks up the toolbar and the drawer layout
 * and stores them in the activity's fields. It then gives each of six drawer views a click
 * listener that calls the matching selection method on the activity. unbind clears the two view
 * fields again.
 */
package com.drarebex.cocktail;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TabActivity$$ViewBinder<T extends TabActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null; the quoted text names the
    // member in that failure's message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.liquorDb_rb, "method 'seletedLiquorDb'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still being handled, so a double tap does not run the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.seletedLiquorDb();
      }
    });
    view = finder.findRequiredView(source, R.id.diyLiquor_rb, "method 'seletedDiyLiquor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.seletedDiyLiquor();
      }
    });
    view = finder.findRequiredView(source, R.id.weigh_rb, "method 'seletedWeigh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.seletedWeigh();
      }
    });
    view = finder.findRequiredView(source, R.id.unitSetting_rb, "method 'seletedUnitSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.seletedUnitSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.aboutMe_rb, "method 'seletedAboutMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.seletedAboutMe();
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_rb, "method 'seletedFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.seletedFeedback();
      }
    });
  }

  /**
   * Only the two fields are reset; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.drawer = null;
  }
}
