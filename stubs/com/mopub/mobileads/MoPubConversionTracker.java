// Stand-in for the MoPub SDK's conversion tracker: it logs the app open instead of reporting it.
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;

public class MoPubConversionTracker {
	public void reportAppOpen(Context context) {
		Log.i("MoPub", "App open of " + context.getPackageName() + ".");
	}
}
