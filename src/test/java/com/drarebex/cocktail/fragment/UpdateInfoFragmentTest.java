/*
 * Hosts UpdateInfoFragment in the content container of a running TabActivity and checks that its
 * root view is a TextView showing the updateinfo string; commitNow attaches it at once, so getView
 * is ready for the assertion.
 */
package com.drarebex.cocktail.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.drarebex.cocktail.R;
import com.drarebex.cocktail.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateInfoFragmentTest {

    @Test
    public void showsItsLayoutWhenHosted() {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        UpdateInfoFragment fragment = new UpdateInfoFragment();
        tab.getFragmentManager().beginTransaction().add(R.id.content, fragment).commitNow();
        assertEquals(tab.getString(R.string.updateinfo), ((TextView) fragment.getView()).getText().toString());
    }
}
