/*
 * Connects a FakeScale to the Weigh tab and reads back what the dial draws. Each five-byte packet
 * starts with FF, carries the weight big-endian in the next two bytes and a status in the fourth.
 * The tab's zero button writes the clear-zero command.
 */
package com.drarebex.cocktail.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.drarebex.cocktail.FakeScale;
import com.drarebex.cocktail.R;
import com.drarebex.cocktail.TabActivity;
import com.drarebex.cocktail.application.MyApplication;
import com.drarebex.cocktail.entity.BleDevice;
import com.drarebex.cocktail.service.BluetoothBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

/** The Weigh tab with a connected scale. */
@RunWith(RobolectricTestRunner.class)
public class WeighFragmentTest {

    @Test
    public void showsTheLiveWeightAndZeroesTheScale() {
        FakeScale scale = new FakeScale(RuntimeEnvironment.getApplication());
        BleDevice device = new BleDevice();
        device.setDeviceAddress(FakeScale.ADDRESS);
        MyApplication.setmDevice(device);
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        scale.advertise(-60);
        scale.acceptConnection();
        // Switches to the Weigh tab through its radio button; idling lets the fragment appear
        // before the dial is looked up.
        tab.findViewById(R.id.weigh_rb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View arc = tab.findViewById(R.id.arc_progress);

        // 0x012C is 300 g. With AB, the 10 g in 0x000A is shown as -10 g. 0x1388, 5000 g, with AF
        // shows the overweight text instead of a number.
        scale.send(0xFF, 0x01, 0x2C, 0xAA, 0x00);
        assertEquals("300 g", shownText(arc));
        scale.send(0xFF, 0x00, 0x0A, 0xAB, 0x00);
        assertEquals("-10 g", shownText(arc));
        scale.send(0xFF, 0x13, 0x88, 0xAF, 0x00);
        assertEquals(tab.getString(R.string.overweight), shownText(arc));

        tab.findViewById(R.id.tv_zero).performClick();
        // Runs ButterKnife's posted re-enable, so later tests' debounced clicks are not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(BluetoothBuffer.sendClearZero, scale.lastWritten());
    }

    /** The text the dial draws in its middle. */
    private static String shownText(View arc) {
        // A canvas without a bitmap is enough, because only the shadow's text history is read; the
        // last text drawn is the value in the dial's middle.
        Canvas canvas = new Canvas();
        arc.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        return drawn.getDrawnTextEvent(drawn.getTextHistoryCount() - 1).text;
    }
}
