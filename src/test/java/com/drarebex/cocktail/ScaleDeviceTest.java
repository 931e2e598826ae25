/*
 * Drives TabActivity's toolbar device items, the scan list and the device info screen against a
 * FakeScale. MyApplication holds the saved device and the service in static fields that outlive
 * each test. For that reason setUp resets the device state and builds a new FakeScale before every
 * test. start builds the tab screen, and open picks a toolbar item, checks which screen it started
 * and builds that screen from the same intent. shown reads whether an item is visible, and every
 * scale action idles the main looper, so the checks run after the app's receivers have reacted.
 */
package com.drarebex.cocktail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarebex.cocktail.activity.DeviceInfoActivity;
import com.drarebex.cocktail.activity.DeviceScanActivity;
import com.drarebex.cocktail.activity.StartMakingActivity;
import com.drarebex.cocktail.application.MyApplication;
import com.drarebex.cocktail.entity.BleDevice;
import com.drarebex.cocktail.entity.StepsEntity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The toolbar's device items, the scan list and the info screen, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ScaleDeviceTest {
    private Application app;
    private FakeScale scale;
    private TabActivity tab;

    @Before
    public void setUp() {
        // Clears the device state that an earlier test may have left in MyApplication's static
        // fields.
        MyApplication.setDeviceState(false);
        app = RuntimeEnvironment.getApplication();
        scale = new FakeScale(app);
    }

    @Test
    public void pickingAScaleSavesAndConnectsIt() {
        start();
        assertTrue(shown(R.id.action_device_disconnect));
        DeviceScanActivity scan = open(DeviceScanActivity.class, R.id.action_device_disconnect);
        // The same scale is advertised twice at different signal strengths; the list below must
        // still hold a single row for it.
        scale.advertise(-60);
        scale.advertise(-50);
        ListView list = (ListView) scan.findViewById(R.id.lv_device);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(FakeScale.NAME, text(row, R.id.tv_name));
        // Picking the row must finish the scan screen. acceptConnection then completes the
        // connection the app opened, which flips the toolbar items.
        list.performItemClick(row, 0, 0);
        assertTrue(scan.isFinishing());
        scale.acceptConnection();
        assertTrue(shown(R.id.action_device_connect));
        assertFalse(shown(R.id.action_device_disconnect));
        // Clearing mDevice before rerunning onCreate proves that the address comes back from
        // storage and not from memory.
        MyApplication.mDevice = null;
        app.onCreate(); // a restart reads the saved scale back
        assertEquals(FakeScale.ADDRESS, MyApplication.mDevice.getDeviceAddress());
    }

    @Test
    public void droppedScaleSwitchesTheItemBackAndScansAgain() {
        connectSavedScale();
        // While connected no scan runs; after the drop the app must scan again for the saved
        // scale.
        assertFalse(scale.isScanned());
        scale.drop();
        assertTrue(shown(R.id.action_device_disconnect));
        assertFalse(shown(R.id.action_device_connect));
        assertTrue(scale.isScanned());
    }

    @Test
    public void forgettingTheSavedScaleClearsIt() {
        connectSavedScale();
        DeviceInfoActivity info = open(DeviceInfoActivity.class, R.id.action_device_connect);
        View screen = info.getWindow().getDecorView();
        assertEquals(FakeScale.ADDRESS, text(screen, R.id.tv_address));
        assertEquals(info.getString(R.string.device_connected), text(screen, R.id.tv_state));
        info.findViewById(R.id.btn_forget).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(info.isFinishing());
        // Forgetting clears the device in memory and stores an empty DeviceAddress in the sp
        // preferences.
        assertNull(MyApplication.mDevice);
        assertEquals("", app.getSharedPreferences("sp", 0).getString("DeviceAddress", null));
        assertTrue(shown(R.id.action_device_disconnect));
        scale.advertise(-60); // no longer connected to when found
        // 0 is BluetoothLeService.STATE_DISCONNECTED. The scan callback connects only when the
        // found address matches mDevice, which is now null.
        assertEquals(0, MyApplication.mBluetoothLeService.mConnectionState);
    }

    @Test
    public void noScanWithBluetoothOffOrWithoutPermission() {
        // Bluetooth is off when the scan screen opens. Turning it on afterwards must not start a
        // late scan.
        shadowOf(scale.adapter).setEnabled(false);
        start();
        open(DeviceScanActivity.class, R.id.action_device_disconnect);
        shadowOf(scale.adapter).setEnabled(true);
        assertFalse(scale.isScanned());
        // With the location permission denied, a new scan screen asks for it instead of scanning.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
        assertFalse(scale.isScanned());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(scan).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void scaleConnectedBeforeTheMenusAreMadeIsShownInThem() {
        saveScale();
        // Both screens stop short of visible(), so, as the test's name puts it, the scale connects
        // before their menus are made.
        ActivityController<TabActivity> starting = Robolectric.buildActivity(TabActivity.class).create().start().resume();
        Intent steps = new Intent(app, StartMakingActivity.class).putExtra("stepsEntityList", new ArrayList<StepsEntity>());
        ActivityController<StartMakingActivity> making = Robolectric.buildActivity(StartMakingActivity.class, steps)
                .create().start().resume();
        scale.advertise(-60);
        scale.acceptConnection();
        tab = starting.visible().get();
        making.visible();
        // Runs what the visible() calls posted, so the menus reflect the connection before they
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(R.id.action_device_connect));
        Toolbar bar = (Toolbar) making.get().findViewById(R.id.action_bar);
        assertTrue(bar.getMenu().findItem(R.id.action_device_connect).isVisible());
    }

    private void start() {
        tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void saveScale() {
        BleDevice device = new BleDevice();
        device.setDeviceAddress(FakeScale.ADDRESS);
        device.setDeviceName(FakeScale.NAME);
        MyApplication.setmDevice(device);
    }

    private void connectSavedScale() {
        saveScale();
        start();
        scale.advertise(-60); // the saved scale is connected to as soon as it is found
        scale.acceptConnection();
        assertTrue(shown(R.id.action_device_connect));
    }

    private boolean shown(int item) {
        return tab.toolBar.getMenu().findItem(item).isVisible();
    }

    private <T extends Activity> T open(Class<T> screen, int item) {
        // Selects the item as a tap would, then checks that the intent it started names the
        // expected screen.
        tab.onOptionsItemSelected(tab.toolBar.getMenu().findItem(item));
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
