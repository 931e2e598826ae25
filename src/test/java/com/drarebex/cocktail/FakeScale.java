package com.drarebex.cocktail;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Looper;

import com.drarebex.cocktail.service.BluetoothLeService;

import java.util.ArrayList;
import java.util.List;

/**
 * The scale's side of the Bluetooth link, played with Robolectric's Bluetooth shadows. Each action
 * runs the main looper, so the app's receivers have seen it when the call returns.
 */
public class FakeScale {
    public static final String ADDRESS = "AA:BB:CC:DD:EE:FF";
    public static final String NAME = "Scale";

    public final BluetoothAdapter adapter;
    public final BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic characteristic;

    /**
     * Turns Bluetooth on, grants the location permission a scan needs and makes the scale; runs the
     * main looper so the app's service binding has arrived (before that, MyApplication's static
     * service may still be an earlier test's).
     */
    public FakeScale(Context context) {
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf((Application) context.getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        idle();
    }

    /** True while the app runs an LE scan. */
    public boolean isScanned() {
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        return scanner != null && !shadowOf(scanner).getScanCallbacks().isEmpty();
    }

    /** Answers each running scan with this scale at signal rssi. */
    public void advertise(int rssi) {
        for (ScanCallback callback : new ArrayList<ScanCallback>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, rssi, 0));
        }
        idle();
    }

    /** Accepts the connection the app opened last and offers the scale's service and characteristic. */
    public void acceptConnection() {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(BluetoothLeService.SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(BluetoothLeService.CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(BluetoothLeService.CLIENT_CONFIG_UUID,
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(ADDRESS);
        idle();
    }

    /** Sends one notification packet, e.g. send(0xFF, 0x01, 0x2C, 0xAA, 0x00). */
    public void send(int... bytes) {
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            value[i] = (byte) bytes[i];
        }
        characteristic.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
        idle();
    }

    /** The connection drops. */
    public void drop() {
        shadowOf(gatt).notifyDisconnection(ADDRESS);
        idle();
    }

    /** The last frame the app wrote to the scale, or null. */
    public byte[] lastWritten() {
        return shadowOf(gatt).getLatestWrittenBytes();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
