/*
 * Checks that BitmapUtil.SaveBitmap returns null when its target directory cannot exist: a plain
 * file named img takes the folder's path, so the path with a trailing slash points inside a file.
 */
package com.util.Bitmap;

import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void saveBitmapReturnsNullWhenItCannotSave() throws Exception {
        File blocker = tmp.newFile("img"); // a file where the folder has to be
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        assertNull(BitmapUtil.SaveBitmap(blocker.getPath() + "/", bitmap));
    }
}
