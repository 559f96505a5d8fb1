/*
 * Tests Common's image and file helpers under Robolectric: assets decode at their real size with a
 * 48-pixel fallback for a missing name, a jpg is found by base name or an empty string comes back,
 * and images on mounted external storage decode with a null for a missing one.
 */
package com.obraria.hiddenobject.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void assetsDecodeAndAMissingOneGivesTheLauncherIcon() {
		Bitmap picture = Common.loadImageFromAsset(app, "picture1.png");
		assertEquals(480, picture.getWidth());
		assertEquals(320, picture.getHeight());

		Bitmap missing = Common.loadImageFromAsset(app, "missing.png");
		// A missing asset still yields a 48-pixel bitmap and drawable, not null.
		assertEquals(48, missing.getWidth());
		assertEquals(48, Common.loadDrawableFromAsset(app, "missing.png").getIntrinsicWidth());
	}

	@Test
	public void findFilePathFindsTheJpgOfTheNameOrNothing() throws Exception {
		File dir = Files.createTempDirectory("pictures").toFile();
		File jpg = new File(dir, "x.jpg");
		jpg.createNewFile();
		new File(dir, "y.png").createNewFile();

		assertEquals(jpg.getAbsolutePath(), Common.findFilePath(dir, "x"));
		// Only a .png exists for y, so the search gives the empty string; a folder that does not
		// exist gives the same.
		assertEquals("", Common.findFilePath(dir, "y"));
		assertEquals("", Common.findFilePath(new File(dir, "none"), "x"));
	}

	/**
	 * Native graphics mode makes the PNG round trip real, so the decoded size is the written 7 by
	 * 9.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void imagesOnMountedStorageDecodeAndAMissingOneGivesNull() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The picture goes under HiddenObjects/Underwater, the folder loadImageFromSD is expected
		// to read.
		File dir = new File(Environment.getExternalStorageDirectory(), "HiddenObjects/Underwater");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "wreck.png"))) {
			Bitmap.createBitmap(7, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		Bitmap wreck = Common.loadImageFromSD(app, "wreck.png");
		assertEquals(7, wreck.getWidth());
		assertEquals(9, wreck.getHeight());
		// Unlike assets, a missing card image gives null.
		assertNull(Common.loadImageFromSD(app, "missing.png"));
	}
}
