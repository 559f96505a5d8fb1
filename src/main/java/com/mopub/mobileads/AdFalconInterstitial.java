/*
 * Adapts AdFalcon interstitials to the MoPub custom event interface. loadInterstitial checks the
 * context and the SITE_ID server extra, creates the ADFInterstitial with this adapter as its
 * listener, and starts loading. The SDK then calls the ADFListener methods below, and each one
 * passes the event on to the stored CustomEventInterstitialListener. Every callback uses that
 * stored listener, so loadInterstitial must run before any of them. showInterstitial shows the ad
 * only once the SDK reports it ready, and onInvalidate detaches the adapter from the SDK.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.noqoush.adfalcon.android.sdk.ADFAd;
import com.noqoush.adfalcon.android.sdk.ADFInterstitial;
import com.noqoush.adfalcon.android.sdk.ADFListener;
import com.noqoush.adfalcon.android.sdk.constant.ADFErrorCode;

import java.util.Map;

class AdFalconInterstitial extends CustomEventInterstitial implements ADFListener{
	public static final String AD_UNIT_ID_KEY = "SITE_ID";
	public static final String LOCATION_KEY = "location";

	private ADFInterstitial mInterstitialAd;

	private CustomEventInterstitialListener mInterstitialListener;
	/**
	 * Set on the first onLeaveApplication, so each adapter instance reports at most one click.
	 */
	private boolean mHasAlreadyRegisteredClick;

	@Override
	protected void loadInterstitial(Context context, CustomEventInterstitialListener customEventInterstitialListener,
			Map<String, Object> localExtras, Map<String, String> serverExtras) {
		// Stored first because the failure paths below and every later SDK callback report through
		// it.
		mInterstitialListener = customEventInterstitialListener;

		// A context that is not an Activity is rejected as a configuration error before any SDK
		// object is created.
		if (!(context instanceof Activity)) {
			mInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
			return;
		}

		if (extrasAreValid(serverExtras)) {
			String pubId = serverExtras.get(AD_UNIT_ID_KEY);
			// Passing this registers the adapter to receive the ADFListener callbacks.
			mInterstitialAd = new ADFInterstitial(context, pubId, this);
			mInterstitialAd.loadInterstitialAd();
			Log.d("admob", "AdFalcon inter1");
		} else {
			mInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
		}
	}

	@Override
	protected void showInterstitial() {
		// Assumes loadInterstitial created mInterstitialAd; when the ad is not ready, only a log
		// line is written and the listener is not called.
		if (mInterstitialAd.isReady()) {
			mInterstitialAd.showInterstitialAd();
		} else {
			Log.d("MoPub", "Tried to show a AdFalcon interstitial ad before it finished loading. Please try again.");
		}
	}

	@Override
	protected void onInvalidate() {
		if (mInterstitialAd != null) {
			// Clearing the SDK listener stops further callbacks into this adapter and its stored
			// listener.
			mInterstitialAd.setListener(null);
		}
	}

	/**
	 * Returns null when the entry is absent or holds something other than a Location.
	 */
	private Location extractLocation(Map<String, Object> localExtras) {
		Location location = null;
		Object locationExtra = localExtras.get(LOCATION_KEY);
		if (locationExtra instanceof Location) {
			location = (Location) locationExtra;
		}
		return location;
	}

	private boolean extrasAreValid(Map<String, String> serverExtras) {
		// Only the presence of the key is checked, so a key mapped to a null or blank value still
		// passes.
		return serverExtras.containsKey(AD_UNIT_ID_KEY);
	}

	@Override
	public void onDismissAdScreen(ADFAd ad) {
		Log.d("MoPub", "AdFalcon interstitial ad dismissed.");
		mInterstitialListener.onInterstitialDismissed();
	}

	@Override
	public void onError(ADFAd ad, ADFErrorCode code, String message) {
		// Errors for other ad types are ignored. The error codes map as follows: no available ad
		// becomes NETWORK_NO_FILL, a communication error becomes SERVER_ERROR, a missing or
		// invalid parameter becomes ADAPTER_CONFIGURATION_ERROR, and anything else becomes
		// UNSPECIFIED.
		if (ad instanceof ADFInterstitial) {
			if (code == ADFErrorCode.NO_AVAILABLE_AD) {
				Log.d("MoPub", "AdFalcon interstitial ad failed to load. NO_AVAILABLE_AD");
				mInterstitialListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
			} else if (code == ADFErrorCode.COMMUNICATION_ERROR) {
				Log.d("MoPub", "AdFalcon interstitial ad failed to load. COMMUNICATION_ERROR");
				mInterstitialListener.onInterstitialFailed(MoPubErrorCode.SERVER_ERROR);
			} else if (code == ADFErrorCode.MISSING_PARAM) {
				Log.d("MoPub", "AdFalcon interstitial ad failed to load. MISSING_PARAM");
				mInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
			} else if (code == ADFErrorCode.INVALID_PARAM) {
				Log.d("MoPub", "AdFalcon interstitial ad failed to load. INVALID_PARAM");
				mInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
			} else {
				Log.d("MoPub", "AdFalcon interstitial ad failed to load. UNKOWN_ERROR");
				mInterstitialListener.onInterstitialFailed(MoPubErrorCode.UNSPECIFIED);
			}
		}
	}

	/**
	 * Leaving the app counts as the click, and any later leave is not reported again.
	 */
	@Override
	public void onLeaveApplication() {
		if (!mHasAlreadyRegisteredClick) {
			Log.d("MoPub", "AdFalcon interstitial ad clicked.");
			mHasAlreadyRegisteredClick = true;
			mInterstitialListener.onInterstitialClicked();
		}
		
	}

	@Override
	public void onLoadAd(ADFAd ad) {
		Log.d("MoPub", "AdFalcon interstitial ad is loaded.");
		mInterstitialListener.onInterstitialLoaded();
		
	}

	@Override
	public void onPresentAdScreen(ADFAd ad) {
		Log.d("MoPub", "Showing AdFalcon interstitial ad.");
		mInterstitialListener.onInterstitialShown();
		
	}
}
