package com.garrivel.hiddenobjects.titanic;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraria.hiddenobject.utility.Common;
import com.obraria.hiddenobject.utility.DifferencesInfo;
import com.obraria.hiddenobject.utility.DifferencesXMLHandler;
import com.obraria.hiddenobject.utility.Prefs;

import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

/**
 * Plays one stage: the player taps the picture until every hidden spot is found. Each tap counts
 * in mTotalScore, which NextGameActivity turns into stars.
 */
public class PlayActivity extends Activity implements View.OnTouchListener {
	/** Taps on the picture in the current stage; 0 when a stage starts. */
	public static int mTotalScore;
	protected int mStage;
	private ArrayList<DifferencesInfo> mDiffList;
	private DifferencesInfo mInfo;
	private boolean[] mFound;
	private int mFoundCount;
	private Bitmap mPicture;
	private ImageView mImage;
	private TextView mFoundText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);
		mImage = findViewById(R.id.imgPicture);
		mFoundText = findViewById(R.id.txtFound);
		mImage.setOnTouchListener(this);

		DifferencesXMLHandler handler = new DifferencesXMLHandler();
		try {
			SAXParserFactory.newInstance().newSAXParser()
					.parse(getAssets().open(getString(R.string.imageLocation)), handler);
		} catch (Exception e) {
			// If parsing fails, the list holds only the stages read before the failure, possibly
			// none. startStage then finishes for any stage past its end.
			Log.e("PlayActivity", "The stages file cannot be read.", e);
		}
		mDiffList = handler.getDiffList();
		startStage(firstStage());
	}

	/** The stage from the "stage" extra, else the one that Prefs saved to play next. */
	protected int firstStage() {
		return getIntent().getIntExtra("stage", Prefs.getStagePref(getApplicationContext()));
	}

	/**
	 * Loads stage number stage, counting from 1, and resets the found spots and the tap count.
	 */
	protected void startStage(int stage) {
		// Past the last stage of the file there is nothing left to play.
		if (stage > mDiffList.size()) {
			finish();
			return;
		}
		mStage = stage;
		// Stages are numbered from 1, so stage n is entry n - 1 of the list.
		mInfo = mDiffList.get(stage - 1);
		mFound = new boolean[mInfo.spots.size()];
		mFoundCount = 0;
		// This runs per stage. The field is static, so NextGameActivity can read it after this
		// activity has finished.
		mTotalScore = 0;
		mPicture = Common.loadImageFromAsset(this, mInfo.image);
		mImage.setImageBitmap(mPicture);
		showFound();
	}

	private void showFound() {
		mFoundText.setText(mFoundCount + "/" + mFound.length);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the press counts as a tap. Move and up events are consumed but count nothing.
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			return true;
		}
		// Every press counts, whether it hits or misses.
		mTotalScore++;
		// The picture is stretched over the whole view (fitXY), so view pixels scale linearly.
		float x = event.getX() * mPicture.getWidth() / v.getWidth();
		// E.g. a 540x960 picture in a 1080x1920 view: a touch at (300, 400) maps to picture pixel
		// (150, 200).
		float y = event.getY() * mPicture.getHeight() / v.getHeight();
		for (int i = 0; i < mFound.length; i++) {
			// Found spots are skipped, so tapping one again costs a tap and finds nothing.
			if (!mFound[i] && mInfo.spots.get(i).contains(x, y)) {
				mFound[i] = true;
				mFoundCount++;
				showFound();
				if (mFoundCount == mFound.length) {
					onStageCleared();
				}
				// One tap finds at most one spot, even where spots overlap.
				break;
			}
		}
		return true;
	}

	/** Stores the stars, unlocks the next level and shows the result. */
	protected void onStageCleared() {
		// Up to 6 taps gives 3 stars, exactly 7 gives 2, and 8 or more gives 1. E.g. five spots
		// and one miss make 6 taps, so 3 stars.
		int stars = mTotalScore <= 6 ? 3 : mTotalScore == 7 ? 2 : 1;
		HighScoreDatabase.getDatabase(this).addEntry(mStage, stars);
		SharedPreferences settings = getSharedPreferences(HomeActivity.PREFS_NAME, MODE_PRIVATE);
		// current_level only rises, so replaying an earlier stage keeps the furthest unlocked
		// level.
		if (settings.getInt("current_level", 1) < mStage + 1) {
			settings.edit().putInt("current_level", mStage + 1).commit();
		}
		// This is set on every clear, so replaying stage 2 makes stage 3 the next to play even
		// when current_level is higher.
		Prefs.setStagePref(getApplicationContext(), mStage + 1);
		startActivity(new Intent(this, NextGameActivity.class));
		finish();
	}
}
