package com.obraria.hiddenobject.utility;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void assetsDecodeAndAMissingOneGivesTheLauncherIcon() {
		Bitmap picture = Common.loadImageFromAsset(app, "picture1.png");
		assertEquals(480, picture.getWidth());
		assertEquals(320, picture.getHeight());

		Bitmap missing = Common.loadImageFromAsset(app, "missing.png");
		assertEquals(48, missing.getWidth());
		assertEquals(48, Common.loadImageFromAsset1(app, "missing.png").getIntrinsicWidth());
	}

	@Test
	public void findFilePathFindsTheJpgOfTheNameOrNothing() throws Exception {
		File dir = Files.createTempDirectory("pictures").toFile();
		File jpg = new File(dir, "x.jpg");
		jpg.createNewFile();
		new File(dir, "y.png").createNewFile();

		assertEquals(jpg.getAbsolutePath(), Common.findFilePath(dir, "x"));
		assertEquals("", Common.findFilePath(dir, "y"));
	}
}
