// Stand-in for the MoPub SDK's interstitial (the SDK can't be had here). It plays the MoPub host's
// part for the project's own adapter: every ad loads and shows through AdFalconInterstitial.
package com.mopub.mobileads;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class MoPubInterstitial implements CustomEventInterstitial.CustomEventInterstitialListener {

	public interface InterstitialAdListener {
		void onInterstitialLoaded(MoPubInterstitial interstitial);

		void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

		void onInterstitialShown(MoPubInterstitial interstitial);

		void onInterstitialClicked(MoPubInterstitial interstitial);

		void onInterstitialDismissed(MoPubInterstitial interstitial);
	}

	private final Activity mActivity;
	private final String mAdUnitId;
	private InterstitialAdListener mListener;
	private CustomEventInterstitial mCustomEvent;
	/** From loaded until shown. */
	private boolean mReady;

	public MoPubInterstitial(Activity activity, String adUnitId) {
		mActivity = activity;
		mAdUnitId = adUnitId;
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		mListener = listener;
	}

	public void load() {
		Map<String, String> serverExtras = new HashMap<String, String>();
		serverExtras.put(AdFalconInterstitial.AD_UNIT_ID_KEY, mAdUnitId);
		mCustomEvent = new AdFalconInterstitial();
		// Only the ad unit id goes in as a server extra; the real SDK takes the server extras from
		// MoPub's ad server response.
		mCustomEvent.loadInterstitial(mActivity, this, new HashMap<String, Object>(), serverExtras);
	}

	public boolean isReady() {
		return mReady;
	}

	public void show() {
		mCustomEvent.showInterstitial();
	}

	/** Invalidates the adapter, so no late callback reaches the listener. */
	public void destroy() {
		if (mCustomEvent != null) {
			mCustomEvent.onInvalidate();
		}
	}

	@Override
	public void onInterstitialLoaded() {
		mReady = true;
		mListener.onInterstitialLoaded(this);
	}

	@Override
	public void onInterstitialFailed(MoPubErrorCode errorCode) {
		mReady = false;
		mListener.onInterstitialFailed(this, errorCode);
	}

	@Override
	public void onInterstitialShown() {
		mReady = false;
		mListener.onInterstitialShown(this);
	}

	@Override
	public void onInterstitialClicked() {
		mListener.onInterstitialClicked(this);
	}

	@Override
	public void onInterstitialDismissed() {
		mListener.onInterstitialDismissed(this);
	}
}
