/*
 * Shows the weakly_use layout; its single Next button only finishes the screen, which returns to
 * the activity below it on the back stack.
 */
package com.garrivel.hiddenobjects.titanic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Shown after a daily reward; its Next closes it.
 */
public class Weakly_use extends Activity {
	Button next;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weakly_use);

		next = findViewById(R.id.btnNext);
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
