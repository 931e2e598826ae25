package com.util.Page;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that are open, so that the app can close all of them at once.
 */
public class PageViews {

	private static PageViews instance;
	private List<Activity> activities = new ArrayList<Activity>();

	private PageViews() {
	}

	public static PageViews getInstance() {
		if (instance == null) {
			instance = new PageViews();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Finishes every open screen. A copy is walked because a finished screen removes itself
	 * from the list in onDestroy.
	 */
	public void exit() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
