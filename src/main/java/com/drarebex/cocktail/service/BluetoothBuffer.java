/*
 * Shared constants: a fixed five-byte command, and two index-aligned tables pairing fraction
 * labels with their decimal strings.
 */
package com.drarebex.cocktail.service;

public class BluetoothBuffer {


	public static final byte[] sendClearZero = new byte[] { (byte) 0xA5, (byte) 0x00, (byte) 0x00, (byte) 0xA1, (byte) 0xA1 };// 清零



	/**
	 * Both tables have 14 entries and must stay aligned; index 10 pairs "1/2" with "0.5".
	 */
	public static String[] amountDecimalString = new String[] { "0", "1/20",
			"1/16", "1/12", "1/10", "1/8", "1/6", "1/5", "1/4", "1/3", "1/2",
			"2/3", "3/4", "7/8" };

	public static String[] amountDecimalValue = new String[] { "0", "0.05",
		"0.0625", "0.0833", "0.1", "0.125", "0.166", "0.2", "0.25", "0.333",
		"0.5", "0.666", "0.75", "0.875" };

}
