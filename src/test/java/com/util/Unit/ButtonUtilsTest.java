/*
 * Checks ButtonUtils.isFastDoubleClick on Robolectric's main-looper clock: true means a repeat of
 * the last accepted id within the window, and only accepted taps restart the window.
 */
package com.util.Unit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ButtonUtilsTest {

    /**
     * Advances the paused main looper's clock by ms; the debounce times in these tests are
     * measured on that clock.
     */
    private static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void onlyASecondTapOfTheSameIdWithinTheWindowIsDouble() {
        assertFalse(ButtonUtils.isFastDoubleClick(101, 500));
        wait(300);
        assertTrue(ButtonUtils.isFastDoubleClick(101, 500));
        // 600 ms after the accepted tap: the rejected one did not restart the window.
        wait(300);
        assertFalse(ButtonUtils.isFastDoubleClick(101, 500));
        // A different id is not a double, and it becomes the remembered id, so 101 right after it
        // counts as new.
        assertFalse(ButtonUtils.isFastDoubleClick(102, 500));
        assertFalse(ButtonUtils.isFastDoubleClick(101, 500));
    }
}
