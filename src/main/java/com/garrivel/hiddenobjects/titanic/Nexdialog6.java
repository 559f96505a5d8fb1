/*
 * Shows a screen that enters with a right-side slide animation and closes itself when Next is
 * tapped, which returns to the activity below it.
 */
package com.garrivel.hiddenobjects.titanic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;

public class Nexdialog6 extends Activity {
	ImageView one_star, two_stars, three_stars;
	ScaleAnimation a1, a2, a3;
	Button next, skip;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nexdialog6_activity);
		 // Set in onCreate, so the two slide animations apply to the transition opening this
		 // screen.
		 overridePendingTransition(R.anim.right_in,R.anim.right_out);
		
		next = findViewById(R.id.btnNext);
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing is all Next does; no result or data is passed back.
				finish();
			}
		});
		
	}
}
