/*
 * Checks two screens. NextGameActivity must show one to three star_alone images chosen by the tap
 * count in PlayActivity.mTotalScore, and its Next starts PlayActivity. ListMobileActivity must
 * list three apps from its name and drawable arrays and open the store page of the tapped one.
 * When no store app resolves, it must toast no_store instead.
 */
package com.garrivel.hiddenobjects.titanic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultAndMoreAppsTest {

	/**
	 * Counts how many of the three star images show star_alone; an image showing any other
	 * drawable adds nothing.
	 */
	private static int starsShown(NextGameActivity result) {
		int stars = 0;
		for (int id : new int[] {R.id.star1, R.id.star2, R.id.star3}) {
			ImageView star = result.findViewById(id);
			stars += HomeActivityTest.drawableOf(star.getDrawable()) == R.drawable.star_alone ? 1 : 0;
		}
		return stars;
	}

	@Test
	public void resultShowsStarsByTapsAndNextPlaysOn() {
		// One row per star tier: 6 taps give three stars, 7 give two and 9 give one. mTotalScore
		// is static, so setting it is enough for a fresh result screen to read it.
		int[][] tapsToStars = {{6, 3}, {7, 2}, {9, 1}};
		NextGameActivity result = null;
		for (int[] row : tapsToStars) {
			PlayActivity.mTotalScore = row[0];
			result = Robolectric.buildActivity(NextGameActivity.class).setup().get();
			assertEquals("taps " + row[0], row[1], starsShown(result));
		}
		result.findViewById(R.id.btnNext).performClick();
		assertEquals(PlayActivity.class.getName(),
				shadowOf(result).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void moreAppsListsThreeAppsAndOpensTheStorePageOfTheTappedOne() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		HomeActivityTest.started(home);
		home.findViewById(R.id.btnMoreApps).performClick();
		ListMobileActivity more = Robolectric.buildActivity(ListMobileActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		ListView list = more.getListView();
		assertEquals(3, list.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			// getView with a null convertView inflates a new row, so each row's label and logo
			// reflect position i alone.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(ListMobileActivity.APP_NAMES[i], ((TextView) row.findViewById(R.id.label)).getText());
			assertEquals(ListMobileActivity.APP_DRAWABLES[i],
					HomeActivityTest.drawableOf(((ImageView) row.findViewById(R.id.logo)).getDrawable()));
		}

		// Tapping row 1 must start a market: details view for that app's package.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent store = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=net.androidiconpacks.thaihoro", store.getDataString());

		// Without a store app the tap tells so instead of crashing.
		shadowOf(more.getApplication()).checkActivities(true);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals(more.getString(R.string.no_store), ShadowToast.getTextOfLatestToast());
	}
}
