package com.util.File;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageFromAssetsFile {

	/**
	 * Copies assets/<name> to <files dir>/img/<name>, where the lists read the pictures. A file
	 * that is already there is kept, so only the first start copies.
	 */
	public static void getImageFromAssetsFile(Context context, String name) {
		File dir = new File(context.getFilesDir(), "img");
		dir.mkdirs();
		File file = new File(dir, name);
		if (file.exists()) {
			return;
		}
		try {
			InputStream in = context.getAssets().open(name);
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) > 0) {
					out.write(buffer, 0, len);
				}
			} finally {
				out.close();
				in.close();
			}
		} catch (IOException e) {
			// A half-written picture is removed, so the next start copies it again.
			file.delete();
			Log.e("ImageFromAssetsFile", "Cannot copy assets/" + name, e);
		}
	}
}
