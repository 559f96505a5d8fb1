/*
 * Level-complete screen that turns the static touch count kept by PlayActivity into one, two or
 * three full stars. The three stars scale in one after another: each animation reports its end to
 * this activity, and onAnimationEnd starts the next star's animation. Next starts PlayActivity
 * again and finishes this screen.
 */
package com.garrivel.hiddenobjects.titanic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;

public class NextGameActivity extends Activity implements Animation.AnimationListener {
	ImageView one_star, two_stars, three_stars;
	ScaleAnimation a1, a2, a3;
	Button next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_top, R.anim.fadeout);
		setContentView(R.layout.activity_next);
		// Read once from a static field, so PlayActivity must have set it before this screen is
		// created.
		int totalTouches = PlayActivity.mTotalScore;

		one_star = findViewById(R.id.star1);
		two_stars = findViewById(R.id.star2);
		three_stars = findViewById(R.id.star3);

		// Initialising the objects of scale animations
		a1 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		a2 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		a3 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		// setting its fill effect as true i.e. it doesn't get back to its
		// original state

		a1.setFillAfter(true);
		// Each star grows from size 0 to full size around its center over 200 ms, so the
		// three-star chain runs for about 600 ms.
		a1.setDuration(200);
		a2.setFillAfter(true);
		a2.setDuration(200);
		a3.setFillAfter(true);
		a3.setDuration(200);

		// listener is required as we want to do something after the first
		// animation is over and not simultaneously
		a1.setAnimationListener(this);
		// All three share this activity as listener, so onAnimationEnd tells them apart by
		// comparing the Animation object.
		a2.setAnimationListener(this);
		a3.setAnimationListener(this);

		// Set the star images based on the player's touch count
		one_star.startAnimation(a1);
		// Only the first star is animated here; the others wait for the chain. Examples: 5 touches
		// give three full stars, 7 give two, 9 give one; values up to 6, including 0 or negative,
		// count as best.
		if (totalTouches <= 6) {
			one_star.setImageResource(R.drawable.star_alone);
			two_stars.setImageResource(R.drawable.star_alone);
			three_stars.setImageResource(R.drawable.star_alone);
		} else if (totalTouches > 6 && totalTouches <= 7) {
			one_star.setImageResource(R.drawable.star_alone);
			two_stars.setImageResource(R.drawable.star_alone);
			three_stars.setImageResource(R.drawable.star_none);
		} else if (totalTouches > 7) {
			one_star.setImageResource(R.drawable.star_alone);
			two_stars.setImageResource(R.drawable.star_none);
			three_stars.setImageResource(R.drawable.star_none);
		}
		next = findViewById(R.id.btnNext);

		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing means Back from the next level does not return to this summary.
				Intent disGame = new Intent(NextGameActivity.this,PlayActivity.class);
				startActivity(disGame);
				finish();
			}
		});
	}

	@Override
	public void onAnimationEnd(Animation a) {
		// a1 ending starts star two and a2 ending starts star three; a3 ending matches neither
		// test, so the chain stops there.
		if (a == a1) {
			two_stars.setVisibility(View.VISIBLE);
			two_stars.startAnimation(a2);

		}
		if (a == a2) {
			three_stars.setVisibility(View.VISIBLE);
			three_stars.startAnimation(a3);

		}
	}

	/**
	 * Empty because only the end of an animation drives the chain; the interface still needs these
	 * methods.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
