/*
 * Shows the first story page sliding in with the right_in and right_out animations. Its Next
 * button goes straight to Nexdialog6.
 */
package com.garrivel.hiddenobjects.titanic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * First page of the story; its Next opens the last page, Nexdialog6.
 */
public class nexdialog1 extends Activity {
	Button next;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nexdialog1_activity);
		overridePendingTransition(R.anim.right_in,R.anim.right_out);

		next = findViewById(R.id.btnNext);
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(nexdialog1.this, Nexdialog6.class));
				// Finishing here keeps this page off the back stack, so Back from Nexdialog6
				// cannot return to it.
				finish();
			}
		});
	}
}
