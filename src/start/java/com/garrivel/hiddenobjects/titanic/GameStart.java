/*
 * Runs a host check outside a normal test run. main runs the nested Host test through JUnit,
 * prints each failure trace and exits with 0 on success or 1 otherwise. Host launches HomeActivity
 * with a launcher intent under Robolectric with native graphics and advances the main looper three
 * seconds. It then prints the screen the home activity started most recently (or HomeActivity if
 * none) and the open or locked state of level buttons 1 to 63, and draws the window into
 * target/home.png.
 */
package com.garrivel.hiddenobjects.titanic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part: launches HomeActivity as the launcher does under Robolectric, runs the main
 * looper a few seconds, prints the screen on top and the level grid, and saves a screenshot of the
 * home screen to target/home.png.
 */
public class GameStart {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Host.class);
		result.getFailures().forEach(f -> System.err.println(f.getTrace()));
		// Robolectric's main thread never ends, so the run ends here.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Host {
		@Test
		public void launch() throws Exception {
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setClassName(RuntimeEnvironment.getApplication(), HomeActivity.class.getName());
			Activity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
			// Three seconds of looper time let messages posted with delays of up to three seconds
			// run before anything is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

			Intent started = shadowOf(home).peekNextStartedActivity();
			System.out.println("Screen on top: "
					+ (started == null ? "HomeActivity" : started.getComponent().getShortClassName()));
			StringBuilder grid = new StringBuilder("Levels:");
			// Button ids are looked up by the names btnSingle1 to btnSingle63, so all 63 must
			// exist in the home layout for findViewById to return a button.
			for (int i = 1; i <= 63; i++) {
				int id = home.getResources().getIdentifier("btnSingle" + i, "id", home.getPackageName());
				Button level = home.findViewById(id);
				// i % 7 == 1 starts a new row at levels 1, 8, 15 and so on, giving nine rows of
				// seven entries.
				grid.append(i % 7 == 1 ? "\n" : "").append(String.format(" %2d %-7s", i,
						level.isEnabled() ? "open" : "locked"));
			}
			System.out.println(grid);

			View screen = home.getWindow().getDecorView();
			// The bitmap takes the decor view's laid-out size; native graphics mode lets draw
			// produce real pixels.
			Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(shot));
			// The path is relative to the working directory, and FileOutputStream throws if the
			// target folder does not exist.
			try (OutputStream out = new FileOutputStream("target/home.png")) {
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot of the home screen: target/home.png");
		}
	}
}
