package com.garrivel.hiddenobjects.titanic;

import android.widget.Toast;

import com.obraria.hiddenobject.utility.Prefs;

/**
 * The challenge run: plays Prefs' multi stage and after each cleared stage the next one in place,
 * until numberofchallenges stages are cleared. It records no stars and unlocks nothing.
 */
public class PlayMultiActivity extends PlayActivity {
	private int mCleared;

	@Override
	protected int firstStage() {
		return Prefs.getStageMultiPref(getApplicationContext());
	}

	@Override
	protected void onStageCleared() {
		mCleared++;
		// E.g. with numberofchallenges at 3, stages s, s+1 and s+2 are played, and the third clear
		// ends the run.
		if (mCleared < getResources().getInteger(R.integer.numberofchallenges)) {
			// The pref advances only while the run goes on; the last cleared stage leaves it
			// unchanged.
			Prefs.setStageMultiPref(getApplicationContext(), mStage + 1);
			startStage(mStage + 1);
		} else {
			Toast.makeText(this, R.string.challenge_complete, Toast.LENGTH_LONG).show();
			finish();
		}
	}
}
