package com.util.ActionBar;

import android.view.View;

/**
 * Custom action bar; only its action type is used (see OnBackAction).
 */
public class zdyActionBar {

	/**
	 * An action bar item with an icon and a label, both given as resource ids.
	 */
	public static abstract class AbstractAction {
		private final int mDrawable;
		private final int mText;

		public AbstractAction(int drawableRes, int textRes) {
			mDrawable = drawableRes;
			mText = textRes;
		}

		public abstract void performAction(View view);
	}
}
