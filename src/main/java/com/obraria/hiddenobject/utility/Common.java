/*
 * Static helpers that load images as a Drawable or Bitmap from app assets or from a folder on
 * external storage, and find a .jpg file by name in a directory. The two asset loaders fall back
 * to the launcher icon when the asset cannot be opened. The external storage loader creates its
 * folder when storage is mounted and otherwise shows a toast, then decodes whatever path results.
 */
package com.obraria.hiddenobject.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.Toast;

import com.selvinia.eyes.widget.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Common {

	public static Drawable loadDrawableFromAsset(Context ctx, String image) {
		Drawable drawable = null;
		try {
			// Try-with-resources closes the stream even if decoding throws; an IOException from
			// opening or closing switches to the launcher icon.
			try (InputStream ims = ctx.getAssets().open(image)) {
				drawable = Drawable.createFromStream(ims, null);
			}
		} catch (IOException e) {
			drawable = ctx.getResources()
					.getDrawable(R.drawable.ic_launcher);
		}
		return drawable;
	}

	public static Bitmap loadImageFromAsset(Context ctx, String image) {
		Bitmap bitmap = null;
		try {
			try (InputStream ims = ctx.getAssets().open(image)) {
				bitmap = BitmapFactory.decodeStream(ims);
			}
		} catch (IOException e) {
			bitmap = BitmapFactory
					.decodeResource(ctx.getResources(),
							R.drawable.ic_launcher);
		}
		return bitmap;
	}

	public static Bitmap loadImageFromSD(Context ctx, String image) {

		// Directory on external storage that holds the images
		String path_toImages = "";
		// When storage is not mounted, no folder prefix is added, so the decode below uses the
		// image name alone.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(ctx, "Error! No SDCARD Found!",
					Toast.LENGTH_LONG).show();
		} else {
			path_toImages = Environment.getExternalStorageDirectory()
					+ "/HiddenObjects/Underwater/";
			File file = new File(path_toImages);
			// The result of mkdirs is ignored; decodeFile returns null when the file is missing or
			// cannot be decoded.
			file.mkdirs();

		}
		String path_image = path_toImages + image;

		Bitmap bmp = BitmapFactory.decodeFile(path_image);
		return bmp;
	}

	public static String findFilePath(File dir, String filename) {
		String absPath = "";
		// listFiles returns null when dir is not a readable directory: no file, no path.
		File[] files = dir.listFiles();
		if (files == null) {
			return absPath;
		}
		// The suffix is added here, so "cat" matches only a file named exactly cat.jpg; the first
		// match wins, and with no match the empty absPath is returned.
		filename += ".jpg";
		for (File f : files) {
			if (f.getName().equals(filename)) {
				absPath = f.getAbsolutePath();
				break;
			}
		}
		return absPath;
	}
}
