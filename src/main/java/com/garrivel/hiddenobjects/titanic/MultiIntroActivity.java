/*
 * Intro screen for the multi-stage mode. onCreate fills the intro text with the configured number
 * of challenges. Start picks a random starting stage from the level count and the challenge count,
 * resets the multi-mode preferences, saves that stage and opens PlayMultiActivity. levelNumber
 * gets the level count by parsing an XML asset and counting the entries the handler collects. Back
 * goes to HomeActivity and closes this screen.
 */
package com.garrivel.hiddenobjects.titanic;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obraria.hiddenobject.utility.DifferencesXMLHandler;
import com.obraria.hiddenobject.utility.Prefs;

import java.io.InputStream;
import java.text.MessageFormat;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class MultiIntroActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multi_intro);
		
		Object[] arguments = new Object[1];
	    // The challenge count is the only argument, so it fills placeholder {0} in the intro
	    // string.
	    arguments[0] = getResources().getInteger(R.integer.numberofchallenges);
		String result = MessageFormat.format(getString(R.string.multi_intro), arguments);
		
		TextView textView1 = findViewById(R.id.textView1);
		textView1.setText(result);

		Button next = findViewById(R.id.btnStart);

		next.setOnClickListener(new View.OnClickListener() { // button to start the multi-stage game

					@Override
					public void onClick(View v) {

						// Random starting stage, leaving room for all challenges
						int stage = (int) (Math.random() * (levelNumber(getResources().getString(R.string.imageLocation)) - getResources().getInteger(R.integer.numberofchallenges))) + 1;
						// With 20 levels and 5 challenges, Math.random() times 15 truncates to 0
						// to 14, so the stage is 1 to 15 and the last challenge lands at most on
						// level 19. If levelNumber returns 0, the product is negative and the
						// stage comes out between -3 and 1. The preferences are reset and the
						// stage saved before PlayMultiActivity starts.
						Prefs.clearMultiPref(getApplicationContext());
						Prefs.setStageMultiPref(getApplicationContext(), stage);

						Intent play = new Intent(MultiIntroActivity.this,PlayMultiActivity.class);
						startActivity(play);
					}
				});
		
	}

	/**
	 * Returns how many entries the handler collected from the asset named by xmlFile.
	 */
	private int levelNumber(String xmlFile) {
		AssetManager assetManager = getBaseContext().getAssets();
		InputStream in = null;
		int ret = 0;

		try {
			in = assetManager.open(xmlFile);

			/**
			 * Create a new instance of the SAX parser
			 **/
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			/**
			 * Create the Handler to handle each of the XML tags.
			 **/
			DifferencesXMLHandler myXMLHandler = new DifferencesXMLHandler();
			xr.setContentHandler(myXMLHandler);

			InputSource inStream = new InputSource(in);
			
			// parse the inStream
			xr.parse(inStream);
			// number of levels in the parsed list
			ret = (myXMLHandler.getDiffList().size());
			in.close();
		} catch (Exception e) {
			e.getStackTrace();
		}
		// Still 0 here if opening or parsing the asset threw, because the exception is caught
		// above.
		return ret;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits this to the first key-down, so holding Back does not open
		// HomeActivity again and again.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Intent home = new Intent(MultiIntroActivity.this, HomeActivity.class);
			startActivity(home);
			// Finishing keeps this intro off the back stack once HomeActivity is shown.
			finish();
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}
}
