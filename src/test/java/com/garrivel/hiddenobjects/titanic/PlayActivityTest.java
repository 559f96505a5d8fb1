/*
 * Plays stages of PlayActivity and PlayMultiActivity under Robolectric by tapping the picture
 * where the stages.xml asset places each spot. It then checks the taps counted in mTotalScore, the
 * stars in HighScoreDatabase, current_level in the home preferences and the hand-off to
 * NextGameActivity. stage re-parses the asset on every call. tap maps picture pixels to view
 * coordinates, the inverse of the scaling in PlayActivity.onTouch.
 */
package com.garrivel.hiddenobjects.titanic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraria.hiddenobject.utility.DifferencesInfo;
import com.obraria.hiddenobject.utility.DifferencesXMLHandler;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Stage numbers are 1-based, so stage 1 is list index 0.
	 */
	private static DifferencesInfo stage(int number) throws Exception {
		DifferencesXMLHandler handler = new DifferencesXMLHandler();
		SAXParserFactory.newInstance().newSAXParser().parse(RuntimeEnvironment.getApplication()
				.getAssets().open("stages.xml"), handler);
		return handler.getDiffList().get(number - 1);
	}

	/** Taps the view at the place that shows the picture's pixel (x, y). */
	private static void tap(PlayActivity play, float x, float y) {
		ImageView view = play.findViewById(R.id.imgPicture);
		int width = ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
		int height = ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight();
		// Example: on a 400-wide view showing an 800-wide bitmap, picture x 200 becomes view x
		// 100, which onTouch scales back to 100 × 800 / 400 = 200.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				x * view.getWidth() / width, y * view.getHeight() / height, 0));
	}

	/** Misses the given number of times (the top-left corner holds no spot), then finds every spot. */
	private static void clear(PlayActivity play, int stage, int misses) throws Exception {
		// Misses come first so they are counted in mTotalScore before the last spot clears the
		// stage. Each miss still counts as a tap.
		for (int i = 0; i < misses; i++) {
			tap(play, 0, 0);
		}
		// Each spot is tapped at its centre, which contains always accepts because a distance of 0
		// lies within any non-negative radius.
		for (DifferencesInfo.Spot spot : stage(stage).spots) {
			tap(play, spot.x, spot.y);
		}
	}

	private static PlayActivity play(Intent intent) {
		return Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
	}

	private int stars(int level) {
		return HighScoreDatabase.getDatabase(app).getTheStars(level);
	}

	private int currentLevel() {
		// Defaults to 0, so an unset value reads 0 rather than level 1.
		return app.getSharedPreferences(HomeActivity.PREFS_NAME, Context.MODE_PRIVATE).getInt("current_level", 0);
	}

	/**
	 * Five spots plus one miss make six taps, which onStageCleared turns into three stars.
	 * current_level rises to 2.
	 */
	@Test
	public void levelOnePlayedFromHomeUnlocksLevelTwo() throws Exception {
		ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = homeController.get();
		HomeActivityTest.started(home);
		home.findViewById(R.id.btnSingle1).performClick();
		PlayActivity play = play(shadowOf(home).getNextStartedActivity());
		assertEquals("0/5", ((TextView) play.findViewById(R.id.txtFound)).getText().toString());

		clear(play, 1, 1);
		assertEquals(6, PlayActivity.mTotalScore);
		assertTrue(play.isFinishing());
		Intent result = shadowOf(play).getNextStartedActivity();
		assertEquals(NextGameActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(3, stars(1));
		assertEquals(2, currentLevel());

		// NextGameActivity's Next must open a PlayActivity on stage 2, the stage after the one
		// just cleared.
		NextGameActivity next = Robolectric.buildActivity(NextGameActivity.class, result).setup().get();
		next.findViewById(R.id.btnNext).performClick();
		PlayActivity second = play(shadowOf(next).getNextStartedActivity());
		assertEquals(2, second.mStage);

		// Cycling the home screen back to resumed must refresh the grid, so level 2 is enabled and
		// labelled.
		homeController.pause().stop().restart().start().resume();
		Button two = home.findViewById(R.id.btnSingle2);
		assertTrue(two.isEnabled());
		assertEquals("2", two.getText().toString());
	}

	@Test
	public void tapsCountAndStarsFollowTheResultRule() throws Exception {
		PlayActivity play = play(new Intent(app, PlayActivity.class).putExtra("stage", 4));
		DifferencesInfo.Spot spot = stage(4).spots.get(0);
		// Tapping a spot already found counts a second tap but no second find, because found spots
		// are skipped.
		tap(play, spot.x, spot.y);
		tap(play, spot.x, spot.y);
		assertEquals(2, PlayActivity.mTotalScore);
		assertEquals("1/5", ((TextView) play.findViewById(R.id.txtFound)).getText().toString());

		// Stars follow taps: 6 or fewer give three, exactly 7 give two, and more give one. The
		// miss counts here aim at the two-star and one-star cases, and current_level reaches 7
		// after stage 6.
		clear(play(new Intent(app, PlayActivity.class).putExtra("stage", 5)), 5, 2);
		assertEquals(2, stars(5));
		clear(play(new Intent(app, PlayActivity.class).putExtra("stage", 6)), 6, 3);
		assertEquals(1, stars(6));
		assertEquals(7, currentLevel());

		clear(play(new Intent(app, PlayActivity.class).putExtra("stage", 2)), 2, 0);
		// Clearing an earlier stage leaves current_level at 7, because onStageCleared only raises
		// it.
		assertEquals(7, currentLevel());

		// A replay's result replaces the earlier one.
		clear(play(new Intent(app, PlayActivity.class).putExtra("stage", 5)), 5, 0);
		assertEquals(3, stars(5));
	}

	/**
	 * The intro text must mention numberofchallenges. Its Start opens PlayMultiActivity, which
	 * plays consecutive stages in the same activity and finishes after the last one.
	 */
	@Test
	public void challengeRunsItsStagesInPlaceAndRecordsNoStars() throws Exception {
		int challenges = app.getResources().getInteger(R.integer.numberofchallenges);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		HomeActivityTest.started(home);
		home.findViewById(R.id.btnChallenge).performClick();
		MultiIntroActivity intro = Robolectric.buildActivity(MultiIntroActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		String text = ((TextView) intro.findViewById(R.id.textView1)).getText().toString();
		assertTrue(text, text.contains(String.valueOf(challenges)));

		intro.findViewById(R.id.btnStart).performClick();
		Intent started = shadowOf(intro).getNextStartedActivity();
		assertEquals(PlayMultiActivity.class.getName(), started.getComponent().getClassName());
		PlayMultiActivity multi = Robolectric.buildActivity(PlayMultiActivity.class, started).setup().get();
		int first = multi.mStage;
		// Every stage of the run must lie within stages 1 to 53.
		assertTrue(first >= 1 && first + challenges - 1 <= 53);

		for (int i = 0; i < challenges; i++) {
			assertFalse(multi.isFinishing());
			assertEquals(first + i, multi.mStage);
			clear(multi, first + i, 0);
		}
		assertTrue(multi.isFinishing());
		// After the run, no database file named levels_stars.db may exist, since the challenge
		// records no stars.
		assertFalse(app.getDatabasePath("levels_stars.db").exists());
	}
}
