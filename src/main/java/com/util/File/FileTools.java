package com.util.File;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileTools {

	public static boolean hasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Returns a file Uri for external storage + dir + "/" + name, making the folders and the file
	 * when they are missing; an existing file is kept as it is.
	 */
	public static Uri getUriByFileDirAndFileName(String dir, String name) throws IOException {
		File folder = new File(Environment.getExternalStorageDirectory() + dir);
		if (!folder.isDirectory() && !folder.mkdirs()) {
			throw new IOException("Cannot make " + folder);
		}
		File file = new File(folder, name);
		// Throws IOException itself when the file cannot be made.
		file.createNewFile();
		return Uri.fromFile(file);
	}
}
