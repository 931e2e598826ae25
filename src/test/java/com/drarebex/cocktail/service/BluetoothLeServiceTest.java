/*
 * Checks BluetoothLeService with a FakeScale. setUp records every ACTION_CLEARZERO and
 * ACTION_DATA_AVAILABLE broadcast, connects the app's service to the scale's address and has the
 * scale accept. Tests then write commands or have the scale notify, and count or read the recorded
 * intents.
 */
package com.drarebex.cocktail.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.drarebex.cocktail.FakeScale;
import com.drarebex.cocktail.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The service's rules, with its scale connected. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothLeServiceTest {
    /**
     * Filled in arrival order by the receiver registered in setUp.
     */
    private final List<Intent> received = new ArrayList<Intent>();
    private FakeScale scale;
    private BluetoothLeService service;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        scale = new FakeScale(app);
        IntentFilter filter = new IntentFilter(BroadCast.ACTION_CLEARZERO);
        filter.addAction(BroadCast.ACTION_DATA_AVAILABLE);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, filter);
        service = MyApplication.mBluetoothLeService;
        service.connect(FakeScale.ADDRESS);
        scale.acceptConnection();
    }

    @Test
    public void onlyAddWriteCharLeadsToClearZero() {
        // WriteChar sends bytes with no broadcast, while addWriteChar leads to exactly one
        // ACTION_CLEARZERO; once the scale drops, addWriteChar writes nothing and the count stays
        // at 1.
        service.WriteChar(BluetoothBuffer.sendClearZero);
        idle();
        assertEquals(0, received.size());
        service.addWriteChar(BluetoothBuffer.sendClearZero);
        idle();
        assertEquals(1, received.size());
        assertEquals(BroadCast.ACTION_CLEARZERO, received.get(0).getAction());
        scale.drop();
        service.addWriteChar(BluetoothBuffer.sendClearZero); // no scale: nothing is written
        idle();
        assertEquals(1, received.size());
    }

    @Test
    public void notificationReachesReceiversAsDashedHex() {
        scale.send(0xA5, 0x01, 0xFF);
        // Each notified byte becomes two upper-case hex digits followed by a dash, the last dash
        // included.
        assertEquals("A5-01-FF-", received.get(0).getStringExtra(BroadCast.EXTRA_DATA));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
