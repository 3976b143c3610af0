// Stand-in for the maker's plugin library, which can't be had here. Mail is real: an email Intent.
// The score service keeps each mode's best score on this device and shows them when opened, behind
// a terms flag. Billing reaches no store: every purchase or restore is answered unpaid through
// IPlugin, and nothing is granted.
package com.selraren.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Map;
import java.util.TreeMap;

public class PluginAndroid {
	public static final String UNPAID = "inap_unpaid:", DISCONNECTED = "inap_disconnected:";

	private final Activity activity;
	private final IPlugin plugin;
	private SharedPreferences scores;
	private AlertDialog dialog;
	private boolean billingConnected;

	public PluginAndroid(Activity activity, IPlugin plugin) {
		this.activity = activity;
		this.plugin = plugin;
	}

	public void openMail(final String address, final String subject, final String body) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
				intent.putExtra(Intent.EXTRA_SUBJECT, subject);
				intent.putExtra(Intent.EXTRA_TEXT, body);
				try {
					activity.startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}
			}
		});
	}

	// ---- score service ----

	public void initScoreLoop(String gameSecret) {
		scores = activity.getSharedPreferences("scores_" + gameSecret, Activity.MODE_PRIVATE);
	}

	/**
	 * Keeps the score when it beats the best of its mode.
	 */
	public void setScore(int score, int mode) {
		if (score > scores.getInt("best_" + mode, 0))
			scores.edit().putInt("best_" + mode, score).apply();
	}

	public boolean checkTOSStatus() {
		return scores.getBoolean("tos", false);
	}

	public void showTOS() {
		show(new AlertDialog.Builder(activity).setTitle("Terms of use")
				.setMessage("Scores are kept with your device.")
				.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						scores.edit().putBoolean("tos", true).apply();
						openScoreLoop();
					}
				}).setNegativeButton("Decline", null));
	}

	/**
	 * Shows the best score of each mode played.
	 */
	public void openScoreLoop() {
		StringBuilder board = new StringBuilder();
		for (Map.Entry<String, ?> e : new TreeMap<String, Object>(scores.getAll()).entrySet())
			if (e.getKey().startsWith("best_"))
				board.append("Mode ").append(e.getKey().substring(5)).append(": ").append(e.getValue()).append('\n');
		show(new AlertDialog.Builder(activity).setTitle("Records")
				.setMessage(board.length() == 0 ? "No records yet" : board.toString().trim())
				.setPositiveButton("OK", null));
	}

	public void destroyScoreLoop() {
		if (dialog != null)
			dialog.dismiss();
	}

	private void show(final AlertDialog.Builder builder) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog = builder.show();
			}
		});
	}

	// ---- billing ----

	public void initInap() {
		billingConnected = true;
	}

	/**
	 * Asks for the remove-ads purchase, for buying and restoring alike.
	 */
	public void initInapAds() {
		billingConnected = true;
		getInap("remove_ads");
	}

	public void getInap(String sku) {
		plugin.sendPluginMessage((billingConnected ? UNPAID : DISCONNECTED) + sku);
	}

	public void setInapValue(String response) {
		plugin.sendPluginMessage(UNPAID + response);
	}

	public void setInapRemoveADS(String response) {
		plugin.sendPluginMessage(UNPAID + response);
	}

	public void disconectBilling() {
		billingConnected = false;
	}

	public void destroyBilling() {
		billingConnected = false;
	}

	/**
	 * No store screen is ever started, so every result belongs to the activity.
	 */
	public boolean onPluginActivityResult(int requestCode, int resultCode, Intent data) {
		return true;
	}
}
