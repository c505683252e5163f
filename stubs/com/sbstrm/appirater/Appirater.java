/*
 * Stand-in for the Appirater library (com.sbstrm.appirater), which no registry serves: the one
 * member that the app calls, written from that call and the settings in the app's resources.
 */
package com.sbstrm.appirater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's launches and, once appirator_launches_until_prompt launches and
 * appirator_days_until_prompt days have passed, asks the user to rate the app.
 */
public class Appirater {

	private static final long DAY = 24L * 60 * 60 * 1000;

	public static void appLaunched(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("appirater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		long now = System.currentTimeMillis();
		long launches = prefs.getLong("launch_count", 0) + 1;
		long firstLaunch = prefs.getLong("date_firstlaunch", now);
		long remindFrom = prefs.getLong("date_reminder_pressed", 0);
		prefs.edit().putLong("launch_count", launches).putLong("date_firstlaunch", firstLaunch).apply();

		if (launches < integer(context, "appirator_launches_until_prompt")
				|| now < firstLaunch + integer(context, "appirator_days_until_prompt") * DAY
				|| (remindFrom != 0 && now < remindFrom + integer(context, "appirator_days_before_reminding") * DAY)) {
			return;
		}

		String title = string(context, "appirator_app_title");
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				SharedPreferences.Editor editor = prefs.edit();
				if (which == DialogInterface.BUTTON_NEUTRAL) {
					editor.putLong("date_reminder_pressed", System.currentTimeMillis());
				} else {
					editor.putBoolean("dontshowagain", true);
				}
				editor.apply();
				if (which == DialogInterface.BUTTON_POSITIVE) {
					String url = String.format(string(context, "appirator_market_url"), context.getPackageName());
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
			}
		};
		new AlertDialog.Builder(context)
				.setTitle(String.format(string(context, "rate_title"), title))
				.setMessage(String.format(string(context, "rate_message"), title))
				.setPositiveButton(String.format(string(context, "rate"), title), answer)
				.setNeutralButton(string(context, "rate_later"), answer)
				.setNegativeButton(string(context, "rate_cancel"), answer)
				.show();
	}

	// The library cannot see the app's R, so it finds its settings by name.
	private static int integer(Context context, String name) {
		return context.getResources().getInteger(
				context.getResources().getIdentifier(name, "integer", context.getPackageName()));
	}

	private static String string(Context context, String name) {
		return context.getString(
				context.getResources().getIdentifier(name, "string", context.getPackageName()));
	}
}
