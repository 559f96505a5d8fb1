/*
 * Drives HomeActivity under Robolectric and checks it through what it starts, shows, logs and
 * stores. The checks cover the level grid and its stars, the story on certain launches, the daily
 * coin streak, the redirect at level 48, and the enter and exit ads seen through MoPub log lines.
 * State is set and read through the preferences named by HomeActivity.PREFS_NAME and the shadow's
 * queue of started activities. The static helpers started and drawableOf are also used by the
 * other test classes.
 */
package com.garrivel.hiddenobjects.titanic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.format.DateUtils;
import android.widget.Button;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	/**
	 * Robolectric resets application state between tests, so these preferences start empty in each
	 * test.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences settings = app.getSharedPreferences(HomeActivity.PREFS_NAME, Context.MODE_PRIVATE);

	/**
	 * setup runs the activity through create, start and resume, so the returned activity is
	 * visible when the test reads it.
	 */
	private HomeActivity launch() {
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	/** The classes of the screens that the activity started, the latest first. */
	static List<String> started(android.app.Activity activity) {
		List<String> names = new ArrayList<>();
		// Draining the queue empties it, so later reads see only activities started afterwards;
		// tests call started(home) just to discard what the launch itself started.
		for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
			// Intents without a component, such as a store view, are listed by their action
			// instead.
			names.add(i.getComponent() == null ? i.getAction() : i.getComponent().getShortClassName());
		}
		return names;
	}

	/**
	 * Gives the resource id a drawable was inflated from, so backgrounds and images can be
	 * compared with R.drawable constants.
	 */
	static int drawableOf(android.graphics.drawable.Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	/**
	 * With current_level 4, buttons 1 to 4 are enabled and 5 is not. Stars come from the database:
	 * three for level 1 and one for level 2. Level 4 shows the current_level background.
	 */
	@Test
	public void gridUnlocksLevelsUpToTheCurrentOneAndStartsTheClickedStage() {
		// Level 3 is open but has never been played, so it has no stars.
		settings.edit().putInt("current_level", 4).commit();
		HighScoreDatabase.getDatabase(app).addEntry(1, 3);
		HighScoreDatabase.getDatabase(app).addEntry(2, 1);
		HomeActivity home = launch();
		Button one = home.findViewById(R.id.btnSingle1), two = home.findViewById(R.id.btnSingle2);
		Button three = home.findViewById(R.id.btnSingle3), four = home.findViewById(R.id.btnSingle4);

		assertTrue(one.isEnabled() && two.isEnabled() && three.isEnabled() && four.isEnabled());
		assertFalse(home.findViewById(R.id.btnSingle5).isEnabled());
		assertEquals("1 2 3", one.getText() + " " + two.getText() + " " + three.getText());
		assertEquals(R.drawable.stars_three, drawableOf(one.getBackground()));
		assertEquals(R.drawable.stars_one, drawableOf(two.getBackground()));
		assertEquals(R.drawable.current_level, drawableOf(four.getBackground()));

		// Discards the launch's own activities so the next one read is the one started by the
		// click.
		started(home);
		two.performClick();
		Intent play = shadowOf(home).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
		// The clicked level travels as the stage extra, which PlayActivity.firstStage prefers over
		// the saved stage.
		assertEquals(2, play.getIntExtra("stage", 0));
	}

	/**
	 * All seven launches share one test's application state. The story page must appear on
	 * launches 1, 2 and 7 and on no other.
	 */
	@Test
	public void storyShowsOnLaunchesOneTwoAndSevenAndRunsToItsLastPage() {
		List<Integer> shown = new ArrayList<>();
		for (int launch = 1; launch <= 7; launch++) {
			if (started(launch()).contains(".nexdialog1")) {
				shown.add(launch);
			}
		}
		assertEquals(List.of(1, 2, 7), shown);

		// The story pages are built directly here: the first page's Next starts Nexdialog6 and
		// finishes, and Nexdialog6's Next finishes it.
		nexdialog1 first = Robolectric.buildActivity(nexdialog1.class).setup().get();
		first.findViewById(R.id.btnNext).performClick();
		assertEquals(List.of(".Nexdialog6"), started(first));
		assertTrue(first.isFinishing());
		Nexdialog6 last = Robolectric.buildActivity(Nexdialog6.class).setup().get();
		last.findViewById(R.id.btnNext).performClick();
		assertTrue(last.isFinishing());
	}

	/** Launches with "lastopen" that many hours ago; gives the dailyUse intent, if one started. */
	private Intent launchAfter(long hours) {
		// lastopen is a millisecond timestamp; 30 hours back is 30 × 3,600,000 = 108,000,000 ms
		// before now.
		settings.edit().putLong("lastopen", new Date().getTime() - hours * DateUtils.HOUR_IN_MILLIS).commit();
		HomeActivity home = launch();
		// Only a dailyUse intent counts; other started screens, such as the story page, are
		// skipped.
		for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
			if (i.getComponent().getClassName().equals(dailyUse.class.getName())) {
				return i;
			}
		}
		return null;
	}

	@Test
	public void dailyRewardPaysEachDayOfTheStreakAndAGapBreaksIt() {
		// The first reward pays 40 coins and sets givenday1. The next one, again 30 hours later,
		// pays 50 and sets givenday2.
		assertEquals(40, launchAfter(30).getIntExtra("earnedcoins", 0));
		assertTrue(settings.getBoolean("givenday1", false));
		assertEquals(50, launchAfter(30).getIntExtra("earnedcoins", 0));
		assertTrue(settings.getBoolean("givenday2", false));

		// A 72-hour gap starts no reward screen and clears both day flags, so the following reward
		// starts over at 40.
		assertNull(launchAfter(72));
		assertFalse(settings.getBoolean("givenday1", true) || settings.getBoolean("givenday2", true));
		assertEquals(40, launchAfter(30).getIntExtra("earnedcoins", 0));

		// dailyUse chooses its picture from the coin amount: 50 coins shows day2. Its Next opens
		// Weakly_use and finishes.
		dailyUse gift = Robolectric.buildActivity(dailyUse.class,
				new Intent(app, dailyUse.class).putExtra("earnedcoins", 50)).setup().get();
		assertEquals(R.drawable.day2, drawableOf(((ImageView) gift.findViewById(R.id.img_daily)).getDrawable()));
		gift.findViewById(R.id.btnNext).performClick();
		assertEquals(List.of(".Weakly_use"), started(gift));
		assertTrue(gift.isFinishing());
	}

	@Test
	public void aPlayerOnLevel48IsSentToTheNextPart() {
		// At level 48 the launch must start NextPartDownload and nothing else.
		settings.edit().putInt("current_level", 48).commit();
		assertEquals(List.of(".NextPartDownload"), started(launch()));

		NextPartDownload next = Robolectric.buildActivity(NextPartDownload.class).setup().get();
		next.findViewById(R.id.btnDownload).performClick();
		Intent store = shadowOf(next).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + app.getString(R.string.next_part_package), store.getDataString());

		// checkActivities(true) makes startActivity throw ActivityNotFoundException for intents no
		// activity resolves, so the second click takes the toast branch.
		shadowOf(next.getApplication()).checkActivities(true);
		next.findViewById(R.id.btnDownload).performClick();
		assertEquals(app.getString(R.string.no_store), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Collects the messages logged under the MoPub tag, in logging order.
	 */
	private List<String> mopubLog() {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MoPub")) {
			lines.add(item.msg);
		}
		return lines;
	}

	@Test
	public void enterAdLoadsThroughTheAdapterAndIsShownAfterOneSecond() {
		// Just after launch the enter ad is not loaded yet. One second of looper time must load it
		// through the AdFalcon adapter and then show it.
		launch();
		assertFalse(mopubLog().contains("Enter-Ad is loaded."));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		List<String> log = mopubLog();
		assertTrue(log.toString(), log.contains("AdFalcon interstitial ad is loaded."));
		// indexOf returns -1 for an absent line, so a missing shown line makes this check fail.
		assertTrue(log.indexOf("Enter-Ad is loaded.") < log.indexOf("Enter-Ad is shown."));
	}

	@Test
	public void backTwiceWithinASecondShowsTheExitAdAndItsDismissalCloses() {
		HomeActivity home = launch();
		// Thirty seconds of looper time let the launch's delayed work finish before Back is
		// pressed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

		// The first Back only shows the press_back toast. A second Back within a second shows the
		// exit ad, and its dismissal finishes the activity.
		home.onBackPressed();
		assertEquals(app.getString(R.string.press_back), ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		List<String> log = mopubLog();
		assertTrue(log.toString(), log.indexOf("Exit-Ad is shown.") < log.indexOf("Exit-Ad is dismissed."));
		assertTrue(home.isFinishing());
	}

	@Test
	public void withoutNetworkBackTwiceClosesAtOnce() {
		// Clearing all networks and the active network info leaves the app with no connection, so
		// the second Back finishes at once without an exit ad.
		ShadowConnectivityManager network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
		network.clearAllNetworks();
		network.setActiveNetworkInfo(null);
		HomeActivity home = launch();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		home.onBackPressed();
		home.onBackPressed();
		assertTrue(home.isFinishing());
		assertFalse(mopubLog().contains("Exit-Ad is shown."));
	}
}
