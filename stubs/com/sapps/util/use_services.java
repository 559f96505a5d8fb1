// Stand-in for the ads-services library's start: it only logs that the services were started.
package com.sapps.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class use_services {
	public use_services(Context context, Activity activity) {
		Log.i("use_services", "Ads services started for " + context.getPackageName() + ".");
	}
}
