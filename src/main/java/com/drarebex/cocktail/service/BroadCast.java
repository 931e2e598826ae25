/*
 * Action names and static helpers that each send a broadcast intent for a given action. The intent
 * carries either nothing, a Bundle under the key "Bundle", or a GATT characteristic's value
 * rendered as hex text under EXTRA_DATA.
 */
package com.drarebex.cocktail.service;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class BroadCast {

	public final static String ACTION_GATT_CONNECTED = "com.drarebex.cocktail.ACTION_GATT_CONNECTED";
	public final static String ACTION_GATT_DISCONNECTED = "com.drarebex.cocktail.ACTION_GATT_DISCONNECTED";
	public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.drarebex.cocktail.ACTION_GATT_SERVICES_DISCOVERED";
	public final static String ACTION_DATA_AVAILABLE = "com.drarebex.cocktail.ACTION_DATA_AVAILABLE";
	public final static String EXTRA_DATA = "com.drarebex.cocktail.EXTRA_DATA";

	public final static String ACTION_SEACHER_COCKTAIL = "com.drarebex.cocktail.ACTION_SEACHER_COCKTAIL";
	public final static String ACTION_CLEARZERO = "com.drarebex.cocktail.ACTION_CLEARZERO";
	public final static String ACTION_SACN = "com.drarebex.cocktail.ACTION_SACN";

	
	/**
	 * 发送广播
	 * @param mContext
	 * @param action
	 */
	public static void Update(Context mContext, String action) {
		Intent intent = new Intent(action);
		mContext.sendBroadcast(intent);
	}
	
	public static void Update(Context mContext, String action, Bundle bundle) {
		Intent intent = new Intent(action);
		// Receivers must read the extra with the key "Bundle", not EXTRA_DATA.
		intent.putExtra("Bundle", bundle);
		mContext.sendBroadcast(intent);
	}

	
	  @SuppressWarnings("deprecation")
	public static void Update(Context mContext, String action,
			BluetoothGattCharacteristic characteristic) {
		Intent intent = new Intent(action);

		// Writes the data formatted in HEX.
		final StringBuilder stringBuilder;
		final byte[] data = characteristic.getValue();
		// When the characteristic has no value, nothing is broadcast at all.
		if (data != null) {
			stringBuilder = new StringBuilder(data.length);
			for (byte byteChar : data) {
				// For a byte, %02X prints the unsigned two-digit form, and every byte is followed
				// by "-". So the bytes 0xA5, 0x01 become "A5-01-", with a trailing dash that
				// receivers must handle.
				String ms = String.format("%02X", byteChar).trim();
				stringBuilder.append(ms + "-");
			}
			intent.putExtra(EXTRA_DATA, stringBuilder.toString());
			mContext.sendBroadcast(intent);
		}
	}

}
