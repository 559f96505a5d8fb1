/*
 * Shows one download screen whose button opens the store page of the package named in
 * next_part_package through a market: URI. If no installed app handles that intent, a long toast
 * with no_store appears instead. The screen closes in both cases.
 */
package com.garrivel.hiddenobjects.titanic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/**
 * Tells a player on level 48 that this part is done, and opens the next part's store page.
 */
public class NextPartDownload extends Activity {
	Button download;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.next_part_download);

		download = findViewById(R.id.btnDownload);
		download.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri marketUri = Uri.parse("market://details?id="+getString(R.string.next_part_package));
				try {
					startActivity(new Intent(Intent.ACTION_VIEW,marketUri));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(NextPartDownload.this, R.string.no_store, Toast.LENGTH_LONG).show();
				}
				// This runs after both the store branch and the toast branch, so the screen
				// finishes whether or not a store opened.
				finish();
			}
		});
	}
}
