/*
 * Shows a list of other apps and opens a store details page for the one tapped. The three static
 * arrays are parallel, indexed by the list position: MobileArrayAdapter draws each row from the
 * label and drawable at that position, and a tap reads the package id at the same position. They
 * must keep the same length and order, or a row shows the wrong icon or opens the wrong page, and
 * a missing entry throws an index error.
 */
package com.garrivel.hiddenobjects.titanic;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

public class ListMobileActivity extends ListActivity {
	
	
	/**
	 * Row labels, in the same order as the drawables and package ids below.
	 */
	static final String[] APP_NAMES = new String[] {
	        "Pikachu - \u00e0\u00b9\u20ac\u00e0\u00b8\u067e\u00e0\u00b8\u060c\u00e0\u00b8\u02c6\u00e0\u00b8\u00b1\u00e0\u00b8\u0691\u00e0\u00b8\u201e\u00e0\u00b8\u00b9\u00e0\u00b9\u02c6\u00e0\u00b8\u06be\u00e0\u00b8\u00b1\u00e0\u00b8\u2022\u00e0\u00b8\u00a7\u00e0\u00b9\u0152",
	        "\u00e0\u00b8\u200d\u00e0\u00b8\u00a2\u00e0\u00b8\u00b2\u00e0\u00b8\u067e\u00e0\u00b8\u00a3\u00e0\u00b8\u201c\u00e0\u00b9\u0152\u00e0\u00b9\u201a\u00e0\u00b8\u0679\u00e0\u00b8\u201e\u00e0\u00b8\u0679\u00e0\u00b8\u00b0\u00e0\u00b8\u2022\u00e0\u00b8\u00b2\u00e0\u00b8\u00a3\u00e0\u00b8\u00b2\u00e0\u00b8\u00a2\u00e0\u00b8\u00a7\u00e0\u00b8\u00b1\u00e0\u00b8\u2122",
	        "\u00e0\u00b9\u20ac\u00e0\u00b8\u067e\u00e0\u00b8\u060c\u00e0\u00b8\u06be\u00e0\u00b9\u0152\u00e0\u00b8\u2014\u00e0\u00b8\u201d\u00e0\u00b8\u06be\u00e0\u00b8\u00ad\u00e0\u00b8\u0691\u00e0\u00b8\u201e\u00e0\u00b8\u00a7\u00e0\u00b8\u00b2\u00e0\u00b8\u060c\u00e0\u00b8\u02c6\u00e0\u00b8\u00b3 - Memory match"};

	static final int[] APP_DRAWABLES = new int[]{
		R.drawable.fruitlink,
		R.drawable.thaihoro,
		R.drawable.memory
	};
	
	/**
	 * Store package ids, one per row, used to build the details URI on a tap.
	 */
	static final String[] APP_URL = new String[]{
			"net.androidiconpacks.thaifruitlink",
			"net.androidiconpacks.thaihoro",
			"net.androidiconpacks.thaimemory"
	}; 

	  @Override
	  public void onCreate(Bundle icicle) {
	    super.onCreate(icicle);
	    
	    // The adapter gets the labels and icons; the package ids stay here for onListItemClick.
	    setListAdapter(new MobileArrayAdapter(this,APP_NAMES,APP_DRAWABLES));
	  }

	  @Override
	  protected void onListItemClick(ListView l, View v, int position, long id) {
		  // The tapped position picks the package id; position 0 puts the first id after
		  // details?id= in the market URI.
		  Uri marketUri = Uri.parse("market://details?id="+APP_URL[position]); 
	      Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
	      // With no app installed to handle market URIs, startActivity throws
	      // ActivityNotFoundException, and the player is told so.
	      try {
	          startActivity(marketIntent);
	      } catch (ActivityNotFoundException e) {
	          Toast.makeText(this, R.string.no_store, Toast.LENGTH_LONG).show();
	      }
	  }
}
