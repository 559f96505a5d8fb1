/*
 * Wraps one private SharedPreferences file holding two independent stage counters: the next
 * single-player stage and the current challenge stage. Each getter returns 1 when its key is
 * absent, and each setter writes synchronously with commit before returning.
 */
package com.obraria.hiddenobject.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's own preferences: the stage to play next, and the current stage of a challenge run.
 */
public class Prefs {
	private static final String PREFS_NAME = "hiddenobject_prefs";
	private static final String STAGE = "stage";
	private static final String STAGE_MULTI = "stage_multi";

	private static SharedPreferences get(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static int getStagePref(Context context) {
		return get(context).getInt(STAGE, 1);
	}

	public static void setStagePref(Context context, int stage) {
		get(context).edit().putInt(STAGE, stage).commit();
	}

	/**
	 * Removing the key makes the next getStagePref return the default stage 1 again.
	 */
	public static void clearPref(Context context) {
		get(context).edit().remove(STAGE).commit();
	}

	public static int getStageMultiPref(Context context) {
		return get(context).getInt(STAGE_MULTI, 1);
	}

	public static void setStageMultiPref(Context context, int stage) {
		get(context).edit().putInt(STAGE_MULTI, stage).commit();
	}

	public static void clearMultiPref(Context context) {
		get(context).edit().remove(STAGE_MULTI).commit();
	}
}
