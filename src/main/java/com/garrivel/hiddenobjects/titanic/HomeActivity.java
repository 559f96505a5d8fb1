/*
 * Runs the level-select screen. onCreate updates launch records in the "hoTitanic" preferences,
 * pays a daily visit reward through dailyUse, and may open the nexdialog1 or NextPartDownload
 * screens. It then enables and decorates the level buttons from current_level and the star counts
 * in HighScoreDatabase, and each enabled button starts PlayActivity for its stage; onRestart
 * repeats that button pass when the screen comes back. MoPub interstitials are requested on a
 * delayed Handler, all their callbacks return to this activity, and it picks which ad an event
 * belongs to by isBackPressed and the adsEnter, adsClick and adsExit flags. Leaving takes two back
 * presses within one second, with the exit interstitial shown first when it is ready, and
 * onDestroy drops pending requests and destroys the ads.
 */
package com.garrivel.hiddenobjects.titanic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ads.adsIDs;
import com.obraria.hiddenobject.utility.DifferencesInfo;
import com.obraria.hiddenobject.utility.Prefs;
import com.mopub.mobileads.MoPubConversionTracker;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.sapps.ads.HelperTools;
import com.sapps.util.use_services;

import java.util.ArrayList;
import java.util.Date;

/**
 * The activity registers itself as the listener of every interstitial it creates, so one set of
 * callbacks serves the enter, exit and click ads. The callbacks tell them apart by checking
 * isBackPressed first and then whichever ads flag the most recent request set.
 */
public class HomeActivity extends Activity implements MoPubInterstitial.InterstitialAdListener {

	/**
	 * Set to the wall-clock time at every onCreate; being static, it is shared by all instances
	 * and readable without one.
	 */
	public static long launchTime;
	/**
	 * Streak length read from "visit_count"; it is zero when this launch reset the streak.
	 */
	int visit_Count=0;
	/**
	 * Read from "current_level" as a one-based level, but after a button loop runs it holds the
	 * zero-based index of the current stage instead, e.g. level 5 leaves 4.
	 */
	int current_l;
	/**
	 * Star count of the stage being drawn, overwritten on each loop pass.
	 */
	int level_stars;
	int numberOfLevelsOpened;
	/**
	 * Static and reassigned to the same "hoTitanic" preferences before nearly every read or write
	 * in this class.
	 */
	public static SharedPreferences settings;
	
	public static final String PREFS_NAME = "hoTitanic";
	private Button mBtnLeaderboard;
	/**
	 * Replaced by a fresh edit() before each group of puts, and each group ends with commit(),
	 * which writes synchronously before returning.
	 */
	public static SharedPreferences.Editor editor;
	/**
	 * Millisecond time of this launch; it is compared with the stored "lastopen" for the streak
	 * and then stored as the new "lastopen".
	 */
	private long launchStartTime;
	private ArrayList<DifferencesInfo> mDiffList;
	/**
	 * Each of the three interstitials is created only by its own request method and is destroyed
	 * in onDestroy when non-null.
	 */
	private MoPubInterstitial mInterstitialEnter;
	private MoPubInterstitial mInterstitialExit;
	private MoPubInterstitial mInterstitialClick;
	private int mLevelDuration;
	/**
	 * Index i holds the button btnSingle(i+1), which plays stage i+1.
	 */
	private final Button[] BUTTONS = new Button[63];
	private static boolean isBackPressed_button = false;
	/**
	 * Exactly one of these is set true by the last call to a request method; callbacks consult
	 * them only after isBackPressed, so an event is always attributed to the latest request.
	 */
	private Boolean adsEnter = false, adsClick = false, adsExit = false;
	/**
	 * Set only when the exit interstitial is shown from a confirmed back press; from then on a
	 * click, a dismissal, a failure or a not-ready load finishes the activity.
	 */
	private boolean isBackPressed = false;
	/**
	 * System.nanoTime of the last press that only armed the exit; a second press within one second
	 * of it confirms.
	 */
	private long lastPressTime = 0;
	/** Runs the delayed ad requests; onDestroy drops those not yet run. */
	private final Handler mHandler = new Handler();
	/** The "closing" dialog of the second back press; dismissed at destroy. */
	private ProgressDialog mClosingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		launchTime = System.currentTimeMillis(); // Store app launch time
		
		settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// no_pack2 defaults to true, so this reset runs only while the stored flag is false. It
		// puts current_level back to 1 and stores the flag as true, so it runs once each time the
		// flag is found cleared.
		Boolean no_pack2=settings.getBoolean("no_pack2", true);
		if(!no_pack2){
			settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			current_l=settings.getInt("current_level", 1);
			current_l=1;
			settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			editor=settings.edit();
			editor.putInt("current_level", current_l);
			editor.putBoolean("no_pack2", true);
			editor.commit();
		}
		launchStartTime=new Date().getTime();
		Log.v("",""+launchStartTime);
		
		settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Defaulting to the current time means a first launch gives since_last_open of 0, which
		// takes the reset branch below.
		long last_open=settings.getLong("lastopen", launchStartTime);
		
		// These flags are read before the reset branch can clear them. Any reward below also needs
		// the same one-to-two-day window that skips the reset, so the stale values never meet a
		// cleared streak.
		Boolean givenday_1=settings.getBoolean("givenday1", false);
		Boolean givenday_2=settings.getBoolean("givenday2", false);
		Boolean givenday_3=settings.getBoolean("givenday3", false);
		Boolean givenday_4=settings.getBoolean("givenday4", false);
		Boolean givenday_5=settings.getBoolean("givenday5", false);
		Boolean givenday_6=settings.getBoolean("givenday6", false);
		Boolean givenday_7=settings.getBoolean("givenday7", false);
		
		long since_last_open=launchStartTime-last_open;
		
		// Prefs.getStagePref only supplies the fallback used when "current_level" has never been
		// stored.
		numberOfLevelsOpened = Prefs.getStagePref(getApplicationContext());
		settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		current_l=settings.getInt("current_level", numberOfLevelsOpened);
		
		// At level 48 the whole streak and reward block is skipped and NextPartDownload is opened
		// further down instead; lastopen is still rewritten below.
		if(current_l!=48){
		// Daily reward streak: reopened between one and two days after the last visit
		if(since_last_open>=DateUtils.DAY_IN_MILLIS && since_last_open <=2*DateUtils.DAY_IN_MILLIS ){
			// Example: a last open 30 hours ago falls between 24 and 48 hours, so visit_count goes
			// from 2 to 3 and lastopen moves to this launch.
			settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			visit_Count=settings.getInt("visit_count", 0);
			visit_Count+=1;
			editor=settings.edit();
			editor.putLong("lastopen", launchStartTime);
			editor.putInt("visit_count", visit_Count);
			editor.commit();
		}else{
			// Any gap under one day or over two days lands here, so a reopen 10 hours later also
			// sets the streak to 0 and clears all seven reward flags.
			visit_Count=0;
			settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			editor=settings.edit();
			editor.putInt("visit_count", 0);
			editor.putBoolean("givenday1", false);
			editor.putBoolean("givenday2", false);
			editor.putBoolean("givenday3", false);
			editor.putBoolean("givenday4", false);
			editor.putBoolean("givenday5", false);
			editor.putBoolean("givenday6", false);
			editor.putBoolean("givenday7", false);
			editor.commit();
		}
		// The seven checks differ only in count, flag and coins: visits 1 to 7 pay 40, 50, 70,
		// 100, 150, 150 and 150 coins. visit_Count holds one value, so at most one fires per
		// launch, and a count of 8 or more matches none. The flag is committed before dailyUse
		// starts.
		if(since_last_open>=DateUtils.DAY_IN_MILLIS && since_last_open <=2*DateUtils.DAY_IN_MILLIS && visit_Count ==1 && !givenday_1){
			Intent daily_use=new Intent(this, dailyUse.class);
			daily_use.putExtra("earnedcoins", 40);
			settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			editor=settings.edit();
			editor.putBoolean("givenday1", true);
			editor.commit();
			startActivity(daily_use);
		}
		if(since_last_open>=DateUtils.DAY_IN_MILLIS && since_last_open <=2*DateUtils.DAY_IN_MILLIS &&  visit_Count ==2 && !givenday_2){
			Intent daily_use=new Intent(this, dailyUse.class);
			daily_use.putExtra("earnedcoins", 50);
			settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			editor=settings.edit();
			editor.putBoolean("givenday2", true);
			editor.commit();
			startActivity(daily_use);
		}
		// Example: the third window launch in a row has visit_count 3 and givenday3 unset, so
		// dailyUse receives earnedcoins 70 and givenday3 becomes true.
		if(since_last_open>=DateUtils.DAY_IN_MILLIS && since_last_open <=2*DateUtils.DAY_IN_MILLIS &&  visit_Count ==3 && !givenday_3){
			Intent daily_use=new Intent(this, dailyUse.class);
			daily_use.putExtra("earnedcoins", 70);
			settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			editor=settings.edit();
			editor.putBoolean("givenday3", true);
			editor.commit();
			startActivity(daily_use);
		}
		if(since_last_open>=DateUtils.DAY_IN_MILLIS && since_last_open <=2*DateUtils.DAY_IN_MILLIS &&  visit_Count ==4 && !givenday_4){
			Intent daily_use=new Intent(this, dailyUse.class);
			daily_use.putExtra("earnedcoins", 100);
			settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			editor=settings.edit();
			editor.putBoolean("givenday4", true);
			editor.commit();
			startActivity(daily_use);
		}
		if(since_last_open>=DateUtils.DAY_IN_MILLIS && since_last_open <=2*DateUtils.DAY_IN_MILLIS &&  visit_Count ==5 && !givenday_5){
			Intent daily_use=new Intent(this, dailyUse.class);
			daily_use.putExtra("earnedcoins", 150);
			settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			editor=settings.edit();
			editor.putBoolean("givenday5", true);
			editor.commit();
			startActivity(daily_use);
		}
		// Visits five, six and seven all pay the same 150 coins, each guarded by its own flag.
		if(since_last_open>=DateUtils.DAY_IN_MILLIS && since_last_open <=2*DateUtils.DAY_IN_MILLIS &&  visit_Count ==6 && !givenday_6){
			Intent daily_use=new Intent(this, dailyUse.class);
			daily_use.putExtra("earnedcoins", 150);
			settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			editor=settings.edit();
			editor.putBoolean("givenday6", true);
			editor.commit();
			startActivity(daily_use);
		}
		if(since_last_open>=DateUtils.DAY_IN_MILLIS && since_last_open <=2*DateUtils.DAY_IN_MILLIS &&  visit_Count ==7 && !givenday_7){
			Intent daily_use=new Intent(this, dailyUse.class);
			daily_use.putExtra("earnedcoins", 150);
			settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			editor=settings.edit();
			editor.putBoolean("givenday7", true);
			editor.commit();
			startActivity(daily_use);
		}
		}
		
		// Written on every launch, whatever branch ran above, so the next launch measures its gap
		// from this one.
		settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		editor=settings.edit();
		editor.putLong("lastopen", launchStartTime);
		editor.commit();
		
		settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// openApp counts launches; lastShow, which defaults to 2, is the count at which nexdialog1
		// last opened.
		int open_count=settings.getInt("openApp", 0);
		int last_story_show=settings.getInt("lastShow", 2);
		open_count+=1;
		editor=settings.edit();
		editor.putInt("openApp", open_count);
		editor.commit();
		
		numberOfLevelsOpened = Prefs.getStagePref(getApplicationContext());
		settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		current_l=settings.getInt("current_level", numberOfLevelsOpened);
		// Level 48 opens NextPartDownload instead of the story dialog, and the level buttons below
		// are still set up behind it.
		if(current_l==48){
			Intent new_pack=new Intent(this, NextPartDownload.class);
			startActivity(new_pack);
		}
		if(current_l!=48){
		// The dialog shows on launches 1 and 2, then whenever exactly five launches have passed
		// since the last showing. After launch 2 stores 2, that means launches 7, 12, 17 and so
		// on, each storing its own count as the new lastShow.
		if(open_count < 3 || open_count - last_story_show ==5){
			editor=settings.edit();
			editor.putInt("lastShow", open_count);
			editor.commit();
			Intent i=new Intent(this, nexdialog1.class);
			startActivity(i);

		}} 
		BUTTONS[0] = findViewById(R.id.btnSingle1);
		BUTTONS[1] = findViewById(R.id.btnSingle2);
		BUTTONS[2] = findViewById(R.id.btnSingle3);
		BUTTONS[3] = findViewById(R.id.btnSingle4);
		BUTTONS[4] = findViewById(R.id.btnSingle5);
		BUTTONS[5] = findViewById(R.id.btnSingle6);
		BUTTONS[6] = findViewById(R.id.btnSingle7);
		BUTTONS[7] = findViewById(R.id.btnSingle8);
		BUTTONS[8] = findViewById(R.id.btnSingle9);
		BUTTONS[9] = findViewById(R.id.btnSingle10);
		BUTTONS[10] = findViewById(R.id.btnSingle11);
		BUTTONS[11] = findViewById(R.id.btnSingle12);
		BUTTONS[12] = findViewById(R.id.btnSingle13);
		BUTTONS[13] = findViewById(R.id.btnSingle14);
		BUTTONS[14] = findViewById(R.id.btnSingle15);
		BUTTONS[15] = findViewById(R.id.btnSingle16);
		BUTTONS[16] = findViewById(R.id.btnSingle17);
		BUTTONS[17] = findViewById(R.id.btnSingle18);
		BUTTONS[18] = findViewById(R.id.btnSingle19);
		BUTTONS[19] = findViewById(R.id.btnSingle20);
		BUTTONS[20] = findViewById(R.id.btnSingle21);
		BUTTONS[21] = findViewById(R.id.btnSingle22);
		BUTTONS[22] = findViewById(R.id.btnSingle23);
		BUTTONS[23] = findViewById(R.id.btnSingle24);
		BUTTONS[24] = findViewById(R.id.btnSingle25);
		BUTTONS[25] = findViewById(R.id.btnSingle26);
		BUTTONS[26] = findViewById(R.id.btnSingle27);
		BUTTONS[27] = findViewById(R.id.btnSingle28);
		BUTTONS[28] = findViewById(R.id.btnSingle29);
		BUTTONS[29] = findViewById(R.id.btnSingle30);
		BUTTONS[30] = findViewById(R.id.btnSingle31);
		BUTTONS[31] = findViewById(R.id.btnSingle32);
		BUTTONS[32] = findViewById(R.id.btnSingle33);
		BUTTONS[33] = findViewById(R.id.btnSingle34);
		BUTTONS[34] = findViewById(R.id.btnSingle35);
		BUTTONS[35] = findViewById(R.id.btnSingle36);
		BUTTONS[36] = findViewById(R.id.btnSingle37);
		BUTTONS[37] = findViewById(R.id.btnSingle38);
		BUTTONS[38] = findViewById(R.id.btnSingle39);
		BUTTONS[39] = findViewById(R.id.btnSingle40);
		BUTTONS[40] = findViewById(R.id.btnSingle41);
		BUTTONS[41] = findViewById(R.id.btnSingle42);
		BUTTONS[42] = findViewById(R.id.btnSingle43);
		BUTTONS[43] = findViewById(R.id.btnSingle44);
		BUTTONS[44] = findViewById(R.id.btnSingle45);
		BUTTONS[45] = findViewById(R.id.btnSingle46);
		BUTTONS[46] = findViewById(R.id.btnSingle47);
		BUTTONS[47] = findViewById(R.id.btnSingle48);
		BUTTONS[48] = findViewById(R.id.btnSingle49);
		BUTTONS[49] = findViewById(R.id.btnSingle50);
		BUTTONS[50] = findViewById(R.id.btnSingle51);
		BUTTONS[51] = findViewById(R.id.btnSingle52);
		BUTTONS[52] = findViewById(R.id.btnSingle53);
		BUTTONS[53] = findViewById(R.id.btnSingle54);
		BUTTONS[54] = findViewById(R.id.btnSingle55);
		BUTTONS[55] = findViewById(R.id.btnSingle56);
		BUTTONS[56] = findViewById(R.id.btnSingle57);
		BUTTONS[57] = findViewById(R.id.btnSingle58);
		BUTTONS[58] = findViewById(R.id.btnSingle59);
		BUTTONS[59] = findViewById(R.id.btnSingle60);
		BUTTONS[60] = findViewById(R.id.btnSingle61);
		BUTTONS[61] = findViewById(R.id.btnSingle62);
		BUTTONS[62] = findViewById(R.id.btnSingle63);
		// Every button starts disabled, so only the two loops below decide which stages can be
		// tapped.
		for (int i = 0; i < BUTTONS.length; i++)
			BUTTONS[i].setEnabled(false);
		
		numberOfLevelsOpened = Prefs.getStagePref(getApplicationContext());
		settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		current_l=settings.getInt("current_level", numberOfLevelsOpened);
		// must_download, which defaults to false, together with a level of 48 or more unlocks
		// indices 47 to 62, that is stages 48 to 63, ahead of the normal loop.
		Boolean m_download=settings.getBoolean("must_download", false);
		int i;
		if(current_l>=48 && m_download){
			for (i = 47; i < BUTTONS.length; i++)
				BUTTONS[i].setEnabled(true);
		}
				
		// Enables stages 1 to current_l. The last one gets the current_level background and sets
		// current_l to its own index, which also ends the loop. Earlier ones get a one, two or
		// three star background, and any other count keeps the layout background. Example:
		// current_level 5 enables indices 0 to 4, marks index 4 as current and leaves current_l at
		// 4; a level of 0 enables nothing.
		for (i = 0; i < current_l; i++) {
			BUTTONS[i].setEnabled(true);
			if(i==current_l-1){
				BUTTONS[i].setBackgroundResource(R.drawable.current_level);
				current_l=i;	
			}else{
			HighScoreDatabase db=HighScoreDatabase.getDatabase(this);
			// getTheStars is given the one-based stage number, hence i+1.
			level_stars=db.getTheStars(i+1);
			
			if(level_stars==3){
				BUTTONS[i].setBackgroundResource(R.drawable.stars_three);
			}else if(level_stars==2){
				BUTTONS[i].setBackgroundResource(R.drawable.stars_two);
			}else if(level_stars==1){
				BUTTONS[i].setBackgroundResource(R.drawable.stars_one);
			}
			}
			// Only buttons reached by this loop get a number label; the rest keep their layout
			// text.
			BUTTONS[i].setText(i + 1 + "");
		}
		mLevelDuration = getResources().getInteger(R.integer.levelDuration);
		mLevelDuration = mLevelDuration * 1000;
		// Every stage listener follows the same pattern: clear Prefs, then open PlayActivity with
		// the one-based stage in the "stage" extra. A disabled button delivers no clicks, so the
		// enable loops above control which stages can start.
		BUTTONS[0].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 1);
				startActivity(play);
			}
		});

		BUTTONS[1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 2);
				startActivity(play);
			}
		});

		BUTTONS[2].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 3);
				startActivity(play);
			}
		});

		BUTTONS[3].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 4);
				startActivity(play);
			}
		});

		BUTTONS[4].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 5);
				startActivity(play);
			}
		});

		BUTTONS[5].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 6);
				startActivity(play);
			}
		});

		BUTTONS[6].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 7);
				startActivity(play);
			}
		});

		BUTTONS[7].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 8);
				startActivity(play);
			}
		});

		BUTTONS[8].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 9);
				startActivity(play);
			}
		});

		BUTTONS[9].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 10);
				startActivity(play);
			}
		});

		BUTTONS[10].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 11);
				startActivity(play);
			}
		});

		BUTTONS[11].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 12);
				startActivity(play);
			}
		});

		BUTTONS[12].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 13);
				startActivity(play);
			}
		});

		BUTTONS[13].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 14);
				startActivity(play);
			}
		});

		BUTTONS[14].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 15);
				startActivity(play);
			}
		});

		BUTTONS[15].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 16);
				startActivity(play);
			}
		});

		BUTTONS[16].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 17);
				startActivity(play);
			}
		});

		BUTTONS[17].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 18);
				startActivity(play);
			}
		});

		BUTTONS[18].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 19);
				startActivity(play);
			}
		});

		BUTTONS[19].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 20);
				startActivity(play);
			}
		});

		BUTTONS[20].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 21);
				startActivity(play);
			}
		});

		BUTTONS[21].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 22);
				startActivity(play);
			}
		});

		BUTTONS[22].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 23);
				startActivity(play);
			}
		});

		BUTTONS[23].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 24);
				startActivity(play);
			}
		});

		BUTTONS[24].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 25);
				startActivity(play);
			}
		});

		BUTTONS[25].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 26);
				startActivity(play);
			}
		});

		BUTTONS[26].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 27);
				startActivity(play);
			}
		});

		BUTTONS[27].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 28);
				startActivity(play);
			}
		});

		BUTTONS[28].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 29);
				startActivity(play);
			}
		});

		BUTTONS[29].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 30);
				startActivity(play);
			}
		});

		BUTTONS[30].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 31);
				startActivity(play);
			}
		});

		BUTTONS[31].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 32);
				startActivity(play);
			}
		});

		BUTTONS[32].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 33);
				startActivity(play);
			}
		});

		BUTTONS[33].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 34);
				startActivity(play);
			}
		});

		BUTTONS[34].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 35);
				startActivity(play);
			}
		});

		BUTTONS[35].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 36);
				startActivity(play);
			}
		});

		BUTTONS[36].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 37);
				startActivity(play);
			}
		});

		BUTTONS[37].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 38);
				startActivity(play);
			}
		});

		BUTTONS[38].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 39);
				startActivity(play);
			}
		});

		BUTTONS[39].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 40);
				startActivity(play);
			}
		});

		BUTTONS[40].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 41);
				startActivity(play);
			}
		});

		BUTTONS[41].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 42);
				startActivity(play);
			}
		});

		BUTTONS[42].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 43);
				startActivity(play);
			}
		});

		BUTTONS[43].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 44);
				startActivity(play);
			}
		});

		BUTTONS[44].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 45);
				startActivity(play);
			}
		});

		BUTTONS[45].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 46);
				startActivity(play);
			}
		});

		BUTTONS[46].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 47);
				startActivity(play);
			}
		});

		// Stage 48 starts PlayActivity like the others; the NextPartDownload redirect happens only
		// during onCreate.
		BUTTONS[47].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 48);
				startActivity(play);
			}
		});

		BUTTONS[48].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 49);
				startActivity(play);
			}
		});

		BUTTONS[49].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 50);
				startActivity(play);
			}
		});

		BUTTONS[50].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 51);
				startActivity(play);
			}
		});
		BUTTONS[51].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 52);
				startActivity(play);
			}
		});
		BUTTONS[52].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());
				Intent play = new Intent(HomeActivity.this, PlayActivity.class);
				play.putExtra("stage", 53);
				startActivity(play);
			}
		});

		// The challenge and more-apps buttons just open their activities, without the Prefs reset
		// the stage buttons do.
		findViewById(R.id.btnChallenge).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HomeActivity.this, MultiIntroActivity.class));
			}
		});
		findViewById(R.id.btnMoreApps).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HomeActivity.this, ListMobileActivity.class));
			}
		});


		// Ads start only after the layout and listeners are ready, and the app open is reported to
		// MoPub on every onCreate.
		initAds();
		new MoPubConversionTracker().reportAppOpen(this);
	}

	/**
	 * Constructs use_services with this activity for both arguments. The ad schedule starts only
	 * when HelperTools reports a network, so with no connection at start neither the enter nor the
	 * exit interstitial is created.
	 */
	private void initAds() {
		new use_services(this, this);
		if (HelperTools.isNetworkConnected(this)) {
			callMopubAds();
		}
	}

	/**
	 * The enter ad is requested after 1 second and the exit ad after 30 seconds, both through
	 * mHandler, which onDestroy clears. The exit request switches the flags to adsExit, so an
	 * enter ad that loads after that point is no longer shown.
	 */
	private void callMopubAds() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				callEnterAds();
			}
		}, 1000);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				callExitAds();
			}
		}, 30000);
	}

	/**
	 * Needs two presses within one second, i.e. 1,000,000,000 ns. The first press stores its time
	 * and shows the press_back toast. For example, presses 0.4 s apart exit, while presses 1.5 s
	 * apart only rearm the timer.
	 */
	@Override
	public void onBackPressed() {
		long pressTime = System.nanoTime();
		Log.i("differ", "" + (pressTime - lastPressTime));
		if (pressTime - lastPressTime <= 1000000000) {
			// When online, a closing dialog stays up while the exit interstitial shows, and
			// isBackPressed makes the ad callbacks finish the activity afterwards. Without a ready
			// exit ad, or when offline, the activity finishes at once.
			if (isConnectingToInternet()) {
				mClosingDialog = ProgressDialog.show(this, "", getResources().getString(R.string.closing),
						true);
				if (mInterstitialExit != null) {
					if (mInterstitialExit.isReady()) {
						isBackPressed = true;
						mInterstitialExit.show();
					} else {
						finish();
					}
				} else {
					finish();
				}
			} else {
				finish();
			}
		} else {
			lastPressTime = pressTime;
			Toast.makeText(this, getResources().getString(R.string.press_back), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED. It returns
	 * false when the service or the array is null or none is connected; only the back-press path
	 * uses it, while initAds uses HelperTools.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) 
				getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}

			}
		}
		return false;
	}
	
	/**
	 * Runs when the activity returns from being stopped, for example after PlayActivity or
	 * dailyUse closes. It repeats the no_pack2 reset and the button pass from onCreate so newly
	 * earned stars and the new current stage show; nothing is disabled first, so a button enabled
	 * earlier stays enabled.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		Boolean no_pack2=settings.getBoolean("no_pack2", true);
		if(!no_pack2){
			settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			current_l=settings.getInt("current_level", 1);
			current_l=1;
			settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			editor=settings.edit();
			editor.putInt("current_level", current_l);
			editor.putBoolean("no_pack2", true);
			editor.commit();
		}
		// A local variable, so the field of the same name keeps the value from onCreate.
		int numberOfLevelsOpened = Prefs.getStagePref(getApplicationContext());
		settings=getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		current_l=settings.getInt("current_level", numberOfLevelsOpened);
		int i;
		// Same pass as in onCreate: the stage that was current before now sits below the new
		// current one, so it gets its star background in place of the current_level one.
		for (i = 0; i < current_l; i++) {
			BUTTONS[i].setEnabled(true);
			if(i==current_l-1){
				BUTTONS[i].setBackgroundResource(R.drawable.current_level);
				current_l=i;	
			}else{
			HighScoreDatabase db=HighScoreDatabase.getDatabase(this);
			level_stars=db.getTheStars(i+1);
			
			if(level_stars==3){
				BUTTONS[i].setBackgroundResource(R.drawable.stars_three);
			}else if(level_stars==2){
				BUTTONS[i].setBackgroundResource(R.drawable.stars_two);
			}else if(level_stars==1){
				BUTTONS[i].setBackgroundResource(R.drawable.stars_one);
			}
			}
			BUTTONS[i].setText(i + 1 + "");
		}
	}

	/**
	 * Drops the ad requests not yet run, destroys the interstitials and dismisses the closing
	 * dialog, so nothing outlives the activity.
	 */
	@Override
	protected void onDestroy() {
		// Cleared first so that a pending callEnterAds or callExitAds cannot create a new
		// interstitial after the ones below are destroyed.
		mHandler.removeCallbacksAndMessages(null);
		// An interstitial that was never requested, such as when no network was found at start, is
		// still null and is skipped.
		for (MoPubInterstitial interstitial : new MoPubInterstitial[] {mInterstitialEnter,
				mInterstitialExit, mInterstitialClick}) {
			if (interstitial != null) {
				interstitial.destroy();
			}
		}
		// The dialog exists only if a confirmed back press happened while online.
		if (mClosingDialog != null) {
			mClosingDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Each request method sets its own flag and clears the other two before loading, so callbacks
	 * treat any later event as belonging to the latest request.
	 */
	private void callEnterAds() {
		adsEnter = true;
		adsClick = false;
		adsExit = false;
		mInterstitialEnter = new MoPubInterstitial(this,
				adsIDs.InterstitialEnter);
		mInterstitialEnter.setInterstitialAdListener(this);
		mInterstitialEnter.load();
	}

	/**
	 * Loaded 30 seconds after start and kept without being shown until onBackPressed finds it
	 * ready.
	 */
	private void callExitAds() {
		adsEnter = false;
		adsClick = false;
		adsExit = true;
		mInterstitialExit = new MoPubInterstitial(this,
				adsIDs.InterstitialExit);
		mInterstitialExit.setInterstitialAdListener(this);
		mInterstitialExit.load();
	}

	/**
	 * Same pattern as the other two, loading into mInterstitialClick; onInterstitialLoaded shows
	 * it at once while adsClick is still set.
	 */
	private void callClickAds() {
		adsEnter = false;
		adsClick = true;
		adsExit = false;
		mInterstitialClick = new MoPubInterstitial(this,
				"");
		mInterstitialClick.setInterstitialAdListener(this);
		mInterstitialClick.load();
	}

	/**
	 * A click on the exit ad finishes the activity; clicks on the other ads are only logged.
	 */
	@Override
	public void onInterstitialClicked(MoPubInterstitial interstitial) {
		if (isBackPressed) {
			Log.i("MoPub", "Exit-Ad is clicked.");
			finish();
		} else if (adsEnter) {
			Log.i("MoPub", "Enter-Ad is clicked.");
		} else if (adsClick) {
			Log.i("MoPub", "Click-Ad is clicked.");
		}
	}

	/**
	 * Dismissing the exit ad completes the double back press by finishing the activity; the other
	 * dismissals are only logged.
	 */
	@Override
	public void onInterstitialDismissed(MoPubInterstitial interstitial) {
		if (isBackPressed) {
			Log.i("MoPub", "Exit-Ad is dismissed.");
			finish();
		} else if (adsEnter) {
			Log.i("MoPub", "Enter-Ad is dismissed.");
		} else if (adsClick) {
			Log.i("MoPub", "Click-Ad is dismissed.");
		}
	}

	/**
	 * A failure after a confirmed back press finishes the activity, so the back press still closes
	 * the screen. Other failures are only logged, the enter ad's with its error code.
	 */
	@Override
	public void onInterstitialFailed(MoPubInterstitial interstitial,
			MoPubErrorCode errorCode) {
		if (isBackPressed) {
			Log.i("MoPub", "Exit-Ad is failed.");
			finish();
		} else if (adsEnter) {
			Log.i("MoPub", "Enter-Ad is failed." + errorCode.toString());
		} else if (adsClick) {
			Log.i("MoPub", "Click-Ad is failed.");
		}
	}

	/**
	 * Enter and click ads are shown as soon as they load while their flag is set. A loaded exit ad
	 * is only logged and waits for onBackPressed, and a load that is not ready finishes the
	 * activity only after a confirmed back press.
	 */
	@Override
	public void onInterstitialLoaded(final MoPubInterstitial interstitial) {
		if (interstitial.isReady()) {
			if (isBackPressed) {
				Log.i("MoPub", "Exit-Ad is loaded.");
			} else if (adsEnter) {
				Log.i("MoPub", "Enter-Ad is loaded.");
				mInterstitialEnter.show();
			} else if (adsClick) {
				Log.i("MoPub", "Click-Ad is loaded.");
				mInterstitialClick.show();

			}
		} else {
			if (isBackPressed) {
				Log.i("MoPub", "Exit-Ad is loaded and not ready.");
				finish();
			} else if (adsEnter) {
				Log.i("MoPub", "Enter-Ad is loaded and not ready.");
			} else if (adsClick) {
				Log.i("MoPub", "Click-Ad is loaded and not ready.");
			}
		}
	}

	/**
	 * Logging only; after an exit ad, the closing dialog stays up beneath it until onDestroy
	 * dismisses it.
	 */
	@Override
	public void onInterstitialShown(MoPubInterstitial interstitial) {
		if (isBackPressed) {
			Log.i("MoPub", "Exit-Ad is shown.");
		} else if (adsEnter) {
			Log.i("MoPub", "Enter-Ad is shown.");
		} else if (adsClick) {
			Log.i("MoPub", "Click-Ad is shown.");
		}
	}

}
