/*
 * Decides on each call whether to show a rating prompt, keeping a launch count, a first-launch
 * timestamp and a stop flag in private shared preferences. showIfDue counts the launch and stamps
 * the first launch time, then opens the dialog once there have been at least seven launches and a
 * week has passed since that stamp. The dialog's buttons write through the same editor: rating or
 * declining sets the stop flag, while reminding resets the stamp so another week must pass.
 * openPlayStore opens the store listing and falls back to the web page.
 */
package com.cyterio.ipl.ipl2018.data;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.cyterio.ipl.ipl2018.R;

public class AppRater
{
	public static void showIfDue(Context context)
	{
		// get preferences reference and data
		final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// Once the flag is set, return before anything is counted or written.
		if(prefs.getBoolean("dontshowagain", false)) {
			return;
		}

		// increment launch counts
		SharedPreferences.Editor editor = prefs.edit();
		// The count includes this launch, so a stored 6 becomes 7 here.
		Long launchCount = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launchCount);
		// get date time of first launch
		Long dateFirstLaunch = prefs.getLong("date_firstlaunch", 0);
		// Zero means no stamp yet, so the first call records the current time.
		if (dateFirstLaunch == 0) {
			dateFirstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", dateFirstLaunch);
		}
		// show the rating dialog
		if (launchCount >= 7 && System.currentTimeMillis() >= dateFirstLaunch + DateUtils.WEEK_IN_MILLIS) {
			showRatingDialog(context, editor);}
		// Runs right after show returns without waiting for a button, so the count and stamp are
		// saved now and later clicks commit through the same editor.
		editor.apply();
	}

	private static void showRatingDialog(final Context context, final SharedPreferences.Editor editor)
	{
		final AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
		} else {
			builder = new AlertDialog.Builder(context);
		}
		builder.setTitle("Please Rate")
				.setMessage("If you are enjoying IPL 2019 app, please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate Now", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				if (editor != null) {
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}
				openPlayStore("com.cyterio.ipl.ipl2018", context);
			}
		})
				.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_star_rate_white_18dp))
				.setNeutralButton("Remind Later", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Restarts the week gate; the count is already at least 7, so the prompt comes
				// back a week later.
				editor.putLong("date_firstlaunch", System.currentTimeMillis());
				editor.commit();
			}
		})
				.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (editor != null) {
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}
				dialog.dismiss();
			}
		})
				.setIcon(R.drawable.ic_info_24dp)
				.show();
	}

	static void openPlayStore(String appName, Context context)
	{
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName));
		// The store screen is kept out of the back stack and opened as its own task entry.
		int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
				| Intent.FLAG_ACTIVITY_NEW_DOCUMENT;

		intent.addFlags(flags);
		// The outer catch swallows failures from either launch, including the web fallback.
		try {
			try {
				// The market scheme is handled by an installed store app.
				context.startActivity(intent);
			} catch (final ActivityNotFoundException e) {
				// no store app, fall back to the web page
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
			}
		}catch (Exception ex){
			// ignored
		}
	}
}
