package com.drarebex.cocktail.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.drarebex.cocktail.application.MyApplication;

import java.util.UUID;

/**
 * Scans for the scale, keeps the GATT connection to it and passes its packets on as broadcasts
 * (see BroadCast). Bound once by MyApplication.
 */
@SuppressWarnings("deprecation")
public class BluetoothLeService extends Service {

	/** The serial service of the scale and its characteristic, used both to notify and to write. */
	public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
	public static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
	public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	public static final int STATE_DISCONNECTED = 0;
	private static final int STATE_CONNECTING = 1;
	private static final int STATE_CONNECTED = 2;

	/** 0 disconnected, 1 connecting, 2 connected. */
	public int mConnectionState = STATE_DISCONNECTED;

	private final IBinder mBinder = new LocalBinder();
	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothLeScanner mScanner;
	private boolean mScanning;
	private BluetoothGatt mBluetoothGatt;
	private BluetoothGattCharacteristic mCharacteristic;
	/** Set while a write made by addWriteChar waits for the scale's confirmation. */
	private boolean mClearZeroPending;

	public class LocalBinder extends Binder {
		public BluetoothLeService getService() {
			return BluetoothLeService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * Finds the Bluetooth adapter; false when the device has none.
	 */
	public boolean initialize() {
		BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		if (bluetoothManager == null) {
			return false;
		}
		mBluetoothAdapter = bluetoothManager.getAdapter();
		return mBluetoothAdapter != null;
	}

	/**
	 * Starts or stops the LE scan. Starting while a scan runs leaves that scan running.
	 */
	public void scanLeDevice(boolean enable) {
		if (enable) {
			if (!mScanning) {
				mScanning = true;
				mScanner = mBluetoothAdapter.getBluetoothLeScanner();
				mScanner.startScan(mScanCallback);
			}
		} else if (mScanning) {
			mScanning = false;
			mScanner.stopScan(mScanCallback);
		}
	}

	public void connect(String address) {
		BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
		mConnectionState = STATE_CONNECTING;
		mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
	}

	/**
	 * Drops the connection; the state change then arrives through the GATT callback.
	 */
	public void disconnect() {
		if (mBluetoothGatt != null) {
			mBluetoothGatt.disconnect();
		}
	}

	/** Writes a frame to the scale. */
	public void WriteChar(byte[] data) {
		write(data, false);
	}

	/** Writes a frame to the scale and broadcasts ACTION_CLEARZERO once the scale confirms it. */
	public void addWriteChar(byte[] data) {
		write(data, true);
	}

	private void write(byte[] data, boolean clearZero) {
		// Nothing is written while no scale is connected.
		if (mBluetoothGatt == null || mCharacteristic == null) {
			return;
		}
		mCharacteristic.setValue(data);
		// Marked before writing, since the confirmation may arrive before writeCharacteristic returns.
		if (clearZero) {
			mClearZeroPending = true;
		}
		if (!mBluetoothGatt.writeCharacteristic(mCharacteristic) && clearZero) {
			mClearZeroPending = false;
		}
	}

	private final ScanCallback mScanCallback = new ScanCallback() {
		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			BluetoothDevice device = result.getDevice();
			Bundle bundle = new Bundle();
			bundle.putString("name", device.getName());
			bundle.putString("address", device.getAddress());
			bundle.putInt("rssi", result.getRssi());
			BroadCast.Update(BluetoothLeService.this, BroadCast.ACTION_SACN, bundle);
			// The saved scale is connected to as soon as it is found.
			if (MyApplication.mDevice != null
					&& device.getAddress().equals(MyApplication.mDevice.getDeviceAddress())) {
				scanLeDevice(false);
				connect(device.getAddress());
			}
		}
	};

	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				mConnectionState = STATE_CONNECTED;
				BroadCast.Update(BluetoothLeService.this, BroadCast.ACTION_GATT_CONNECTED);
				gatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				mConnectionState = STATE_DISCONNECTED;
				mCharacteristic = null;
				mClearZeroPending = false;
				// A dropped connection is not reused; the next connect makes a new one.
				gatt.close();
				mBluetoothGatt = null;
				BroadCast.Update(BluetoothLeService.this, BroadCast.ACTION_GATT_DISCONNECTED);
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			BluetoothGattService service = gatt.getService(SERVICE_UUID);
			// Only a device with the scale's service and characteristic counts as connected.
			if (status != BluetoothGatt.GATT_SUCCESS || service == null) {
				return;
			}
			BluetoothGattCharacteristic characteristic = service.getCharacteristic(CHARACTERISTIC_UUID);
			if (characteristic == null) {
				return;
			}
			mCharacteristic = characteristic;
			gatt.setCharacteristicNotification(characteristic, true);
			BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
			if (descriptor != null) {
				descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				gatt.writeDescriptor(descriptor);
			}
			BroadCast.Update(BluetoothLeService.this, BroadCast.ACTION_GATT_SERVICES_DISCOVERED);
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			BroadCast.Update(BluetoothLeService.this, BroadCast.ACTION_DATA_AVAILABLE, characteristic);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			// Only the confirmation of an addWriteChar write is passed on.
			if (mClearZeroPending) {
				mClearZeroPending = false;
				if (status == BluetoothGatt.GATT_SUCCESS) {
					BroadCast.Update(BluetoothLeService.this, BroadCast.ACTION_CLEARZERO);
				}
			}
		}
	};
}
