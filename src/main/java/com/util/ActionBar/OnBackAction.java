/*
 * An action-bar action that triggers the hosting Activity's back navigation when performed,
 * showing a short toast if an ActivityNotFoundException occurs.
 */
package com.util.ActionBar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.util.useutil.R;

public class OnBackAction extends zdyActionBar.AbstractAction {
	private Context mContext;

	public OnBackAction(
			Context context,
			int drawableRes, int textRes) {
		super(drawableRes,textRes);
		mContext = context;
	}

	@Override
	public void performAction(View view) {
		try {
			// The context passed in must be an Activity; any other context throws
			// ClassCastException, which this catch does not handle.
			Activity a = (Activity) mContext;
			a.onBackPressed();
		} catch (ActivityNotFoundException e) {
			Toast.makeText(mContext, mContext.getText(R.string.actionbar_activity_not_found), Toast.LENGTH_SHORT).show();
		}
	}

}
