package com.util.Bitmap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

	/**
	 * Sets the drawable's bounds and returns it, ready for TextView.setCompoundDrawables.
	 */
	public static Drawable SetBound(Drawable drawable, int left, int top, int right, int bottom) {
		drawable.setBounds(left, top, right, bottom);
		return drawable;
	}

	/**
	 * Starts the camera, which writes its picture to uri; the result comes back to the activity
	 * with request code 1.
	 */
	public static void startCameraPicCut(Activity activity, Uri uri) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		activity.startActivityForResult(intent, 1);
	}

	/**
	 * Saves the bitmap as a JPEG under a new file name in dir, creating dir if needed. Returns
	 * the full path and the file name, or null when the file cannot be written.
	 */
	public static String[] SaveBitmap(String dir, Bitmap bitmap) {
		File folder = new File(dir);
		folder.mkdirs();
		try {
			// createTempFile picks a name that no file in folder has yet.
			File file = File.createTempFile("IMG_", ".jpg", folder);
			FileOutputStream out = new FileOutputStream(file);
			boolean saved;
			try {
				saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
			if (!saved) {
				file.delete();
				return null;
			}
			return new String[] { file.getPath(), file.getName() };
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
