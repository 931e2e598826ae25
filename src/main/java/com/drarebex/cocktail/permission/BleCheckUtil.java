package com.drarebex.cocktail.permission;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks that an LE scan may start: Bluetooth on and the location permission granted.
 */
public class BleCheckUtil {
	private static final int REQUEST_LOCATION = 1;
	private Context mContext;

	private BleCheckUtil(Context context) {
		mContext = context;
	}

	/** A new checker for each caller, so no screen is held after it closes. */
	public static BleCheckUtil getInstance(Context context) {
		return new BleCheckUtil(context);
	}

	/**
	 * True when a scan may start. A missing permission is asked for when the context is an
	 * Activity; the scan is then started again on its next onResume.
	 */
	public boolean onScanBefore() {
		BluetoothAdapter adapter = ((BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		if (adapter == null || !adapter.isEnabled()) {
			return false;
		}
		if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		if (mContext instanceof Activity) {
			ActivityCompat.requestPermissions((Activity) mContext,
					new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, REQUEST_LOCATION);
		}
		return false;
	}
}
