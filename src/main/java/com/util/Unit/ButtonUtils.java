package com.util.Unit;

import android.os.SystemClock;

public class ButtonUtils {

	private static long lastClickTime;
	/**
	 * -1 before the first tap, so the first tap is never a double click.
	 */
	private static int lastButtonId = -1;

	/**
	 * Returns true when this tap has the same id as the previous one and comes less than diff
	 * ms after it; such a tap is not recorded, so the window stays measured from the last
	 * accepted tap.
	 */
	public static boolean isFastDoubleClick(int buttonId, long diff) {
		long time = SystemClock.elapsedRealtime();
		if (buttonId == lastButtonId && time - lastClickTime < diff) {
			return true;
		}
		lastClickTime = time;
		lastButtonId = buttonId;
		return false;
	}
}
