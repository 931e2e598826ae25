/*
 * Builds a bare Activity and checks that OnBackAction, given it with zero for both other
 * arguments, finishes it when performAction runs with a null argument.
 */
package com.util.ActionBar;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnBackActionTest {

    @Test
    public void performActionBacksOutOfItsActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new OnBackAction(activity, 0, 0).performAction(null);
        assertTrue(activity.isFinishing());
    }
}
