/*
 * Exercises the AdFalconInterstitial MoPub adapter directly and records every listener callback,
 * in order, into reported. It checks that a non-Activity context, or extras without
 * AD_UNIT_ID_KEY, fail with a configuration error. It also checks how AdFalcon error codes map
 * onto MoPubErrorCode values, that errors from other ads are ignored, and that leaving the
 * application counts as one click.
 */
package com.mopub.mobileads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.noqoush.adfalcon.android.sdk.ADFAd;
import com.noqoush.adfalcon.android.sdk.ADFInterstitial;
import com.noqoush.adfalcon.android.sdk.constant.ADFErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdFalconInterstitialTest {
	/** What the adapter reported to MoPub, in order. */
	private final List<Object> reported = new ArrayList<>();
	/**
	 * Strings mark events and MoPubErrorCode values mark failures, so one list shows both kinds in
	 * order.
	 */
	private final CustomEventInterstitial.CustomEventInterstitialListener listener =
			new CustomEventInterstitial.CustomEventInterstitialListener() {
				public void onInterstitialLoaded() { reported.add("loaded"); }
				public void onInterstitialFailed(MoPubErrorCode code) { reported.add(code); }
				public void onInterstitialShown() { reported.add("shown"); }
				public void onInterstitialClicked() { reported.add("clicked"); }
				public void onInterstitialDismissed() { reported.add("dismissed"); }
			};
	/**
	 * A real Activity is needed because the adapter rejects an application context.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private AdFalconInterstitial load(Context context, Map<String, String> serverExtras) {
		AdFalconInterstitial adapter = new AdFalconInterstitial();
		adapter.loadInterstitial(context, listener, new HashMap<>(), serverExtras);
		return adapter;
	}

	@Test
	public void aContextThatIsNoActivityOrExtrasWithoutTheSiteAreConfigurationErrors() {
		// The application context fails even with the site key, and the Activity fails with empty
		// extras, so each load reports ADAPTER_CONFIGURATION_ERROR once.
		load(RuntimeEnvironment.getApplication(), Map.of(AdFalconInterstitial.AD_UNIT_ID_KEY, "site"));
		load(activity, Map.of());
		assertEquals(List.of(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR,
				MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR), reported);
	}

	@Test
	public void adFalconErrorsMapOntoMoPubCodesAndOtherAdsAreIgnored() {
		AdFalconInterstitial adapter = load(activity, Map.of(AdFalconInterstitial.AD_UNIT_ID_KEY, "site"));
		// Drops whatever the load itself reported, so only the error mapping is left to check.
		reported.clear();
		ADFInterstitial ad = new ADFInterstitial(activity, "site", adapter);
		for (ADFErrorCode code : new ADFErrorCode[] {ADFErrorCode.NO_AVAILABLE_AD, ADFErrorCode.COMMUNICATION_ERROR,
				ADFErrorCode.MISSING_PARAM, ADFErrorCode.INVALID_PARAM, ADFErrorCode.INTERNAL_ERROR}) {
			// NO_AVAILABLE_AD maps to NETWORK_NO_FILL, COMMUNICATION_ERROR to SERVER_ERROR,
			// MISSING_PARAM and INVALID_PARAM to ADAPTER_CONFIGURATION_ERROR, and INTERNAL_ERROR
			// to UNSPECIFIED.
			adapter.onError(ad, code, "");
		}
		// An error from an ad that is no ADFInterstitial must add nothing, so the list keeps
		// exactly five entries.
		adapter.onError(new ADFAd() {}, ADFErrorCode.NO_AVAILABLE_AD, "");
		assertEquals(List.of(MoPubErrorCode.NETWORK_NO_FILL, MoPubErrorCode.SERVER_ERROR,
				MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR,
				MoPubErrorCode.UNSPECIFIED), reported);
	}

	@Test
	public void leavingTheApplicationTwiceReportsOneClick() {
		AdFalconInterstitial adapter = load(activity, Map.of(AdFalconInterstitial.AD_UNIT_ID_KEY, "site"));
		adapter.onLeaveApplication();
		// The second leave must not add a second clicked after the first.
		adapter.onLeaveApplication();
		assertEquals(List.of("loaded", "clicked"), reported);
	}
}
