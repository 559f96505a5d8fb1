// Stand-in for the AdFalcon SDK's interstitial: a load reports the ad loaded; showing reports the
// ad screen presented, then dismissed. No ad is fetched or drawn.
package com.noqoush.adfalcon.android.sdk;

import android.content.Context;

public class ADFInterstitial implements ADFAd {
	private ADFListener mListener;
	private boolean mReady;

	public ADFInterstitial(Context context, String siteId, ADFListener listener) {
		mListener = listener;
	}

	public void setListener(ADFListener listener) {
		mListener = listener;
	}

	public void loadInterstitialAd() {
		// onLoadAd fires at once here; the real SDK loads asynchronously.
		mReady = true;
		if (mListener != null) {
			mListener.onLoadAd(this);
		}
	}

	public boolean isReady() {
		return mReady;
	}

	public void showInterstitialAd() {
		mReady = false;
		if (mListener != null) {
			mListener.onPresentAdScreen(this);
			mListener.onDismissAdScreen(this);
		}
	}
}
