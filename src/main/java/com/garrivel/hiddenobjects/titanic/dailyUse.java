/*
 * Shows the daily reward image for the coin amount passed in the earnedcoins extra, then moves on
 * to Weakly_use. Amounts 40, 50, 70 and 100 each map to one day image. The amount 150 covers days
 * five to seven, so the streak day stored under visit_count in HomeActivity's preferences chooses
 * among those three. Next starts Weakly_use when the amount is one of the five known values and
 * closes this screen in every case.
 */
package com.garrivel.hiddenobjects.titanic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class dailyUse extends Activity{
	ImageView daily_gift;
	Button next;
	int coins;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_top, R.anim.fadeout);
		setContentView(R.layout.daily_use);
		daily_gift=findViewById(R.id.img_daily);
		
		Intent intent=getIntent();
		// A missing extra gives 0, which matches no branch, so the image stays as the layout set
		// it.
		coins=intent.getIntExtra("earnedcoins", 0);
		// The coin amount chooses which day image is shown; days 5 to 7 all pay 150, so the
		// streak day that HomeActivity stored tells them apart.
		int day=getSharedPreferences(HomeActivity.PREFS_NAME, MODE_PRIVATE).getInt("visit_count", 5);
		// 40, 50, 70 and 100 coins map to the day one to four images.
		if (coins==40) {
			daily_gift.setImageResource(R.drawable.day1);
			
		}
		else if (coins==50) {
			daily_gift.setImageResource(R.drawable.day2);
		}
		else if (coins==70) {
			daily_gift.setImageResource(R.drawable.day3);
		}
		else if (coins==100) {
			daily_gift.setImageResource(R.drawable.day4);
		}
		else if (coins==150 && day<=5) {
			daily_gift.setImageResource(R.drawable.day5);
		}
		else if (coins==150 && day==6) {
			daily_gift.setImageResource(R.drawable.day6);
		}
		else if (coins==150) {
			daily_gift.setImageResource(R.drawable.day7);
		}
		
		next=findViewById(R.id.btnNext);
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Any known amount opens Weakly_use; an amount outside those five opens nothing,
				// and the screen only closes.
				if (coins==40) {
					startActivity(new Intent(dailyUse.this, Weakly_use.class));
				}
				else if (coins==50) {
					daily_gift.setImageResource(R.drawable.day2);
					startActivity(new Intent(dailyUse.this, Weakly_use.class));
				}
				else if (coins==70) {
					daily_gift.setImageResource(R.drawable.day3);
					startActivity(new Intent(dailyUse.this, Weakly_use.class));
				}
				else if (coins==100) {
					daily_gift.setImageResource(R.drawable.day4);
					startActivity(new Intent(dailyUse.this, Weakly_use.class));
				}
				else if (coins==150) {
					daily_gift.setImageResource(R.drawable.day5);
					startActivity(new Intent(dailyUse.this, Weakly_use.class));
				}
				else if (coins==150) {
					daily_gift.setImageResource(R.drawable.day6);
					startActivity(new Intent(dailyUse.this, Weakly_use.class));
				}
				else if (coins==150) {
					daily_gift.setImageResource(R.drawable.day7);
					startActivity(new Intent(dailyUse.this, Weakly_use.class));
				}
				// Runs whatever the amount, so this screen is never left on the back stack.
				finish();
			}
		});
	}

}
