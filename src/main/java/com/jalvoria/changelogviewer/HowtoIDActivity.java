/*
 * Finds an Android device ID, stores it in default shared preferences under "pref_id", and shows
 * whether one is stored. On create it asks DeviceIdHelper directly; if that returns an ID, it
 * saves it, closes when launched with the "first_time" action, and otherwise hides the three
 * retrieval buttons. On each resume, and on each return from the diagnostics screen, it dumps
 * filtered logcat output and scans it for an ID, saving any match before refreshing the green or
 * red status text. The buttons open that diagnostics screen, also ask for a typed ID, or first
 * grant log access through a root shell.
 */
package com.jalvoria.changelogviewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvoria.changelogviewer.helper.DeviceIdHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HowtoIDActivity extends Activity implements View.OnClickListener {
	/**
	 * -d dumps the buffer and exits, so the read loop reaches end of stream; the filter keeps info
	 * lines from one tag, and that tag differs at API 13 and below.
	 */
	private String logcatCommand = Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2 ? "logcat -v tag -d talk:I *:S"
			: "logcat -v tag -d GTalkDiag:I *:S";
	private static final String TAG = "Changelog Droid";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.howto_id_layout);

		// begin and end bracket the lookup, so keep them paired around getDeviceId.
		DeviceIdHelper.begin("Get ID");

		final String aid = DeviceIdHelper.getDeviceId(this);

		DeviceIdHelper.end();

		if (aid != null) {
			saveId(aid);

			final String action = getIntent().getAction();

			// finish only schedules the close, so the button hiding below still runs.
			if (action != null && action.equals("first_time")) finish();

			View control = findViewById(R.id.buttonGetID);

			if (control != null) control.setVisibility(View.GONE);

			control = findViewById(R.id.buttonGetIDManually);

			if (control != null) control.setVisibility(View.GONE);

			control = findViewById(R.id.buttonGetIDRoot);

			if (control != null) control.setVisibility(View.GONE);
		}
	}

	private void readIdFromLog() {
		Log.i(TAG, "Getting ID");
		try {
			final Process process = Runtime.getRuntime().exec(logcatCommand);
			final BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(process.getInputStream()));

			final StringBuilder log = new StringBuilder();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				// Lines are joined without separators, so both patterns search one continuous
				// string.
				log.append(line);
			}
			bufferedReader.close();
			process.destroy();

			final String logText = log.toString();

			Log.v(TAG, "Captured log length: " + logText.length());

			// The class matches lowercase a-f and digits, so "Device ID: android-1a2b" yields the
			// ID "1a2b".
			final Pattern howtoIdRegEx = Pattern.compile("Device ID: android-[[a-f][0-9]]*");

			final Matcher howtoIdMatcher = howtoIdRegEx.matcher(logText);

			if (howtoIdMatcher.find()) {
				final String id = howtoIdMatcher.group().replace("Device ID: android-", "");
				Log.i(TAG, "ID: " + id);
				saveId(id);
				refreshIdStatus();
				return;
			}

			// This older "aid: " format is tried only when the first pattern found nothing,
			// because a match there returns early.
			final Pattern regex = Pattern.compile("aid: [[a-f][0-9]]*");

			final Matcher matcher = regex.matcher(logText);

			if (matcher.find()) {
				final String id = matcher.group().replace("aid: ", "");
				Log.i(TAG, "ID: " + id);
				saveId(id);
				refreshIdStatus();
			}

		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	final void saveId(final String id) {
		Log.i(TAG, "Setting Android ID: " + id);

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putString("pref_id", id);
		// commit writes synchronously, so a refreshIdStatus call right after this reads the new
		// value.
		editor.commit();
	}

	private void openDiagnostics() {
		final Intent intent = new Intent();
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
			intent.setClassName("com.google.android.talk",
					"com.google.android.talk.GTalkDiagnostics");
		}
		else {
			intent.setClassName("com.google.android.gsf",
					"com.google.android.gsf.gtalkservice.diagnostics.GTalkDiagnostics");
		}
		try {
			startActivityForResult(intent, 0);
		}
		catch (final ActivityNotFoundException e) {
			// This shows the missing-diagnostics notice instead of letting the exception end the
			// activity.
			runOnUiThread(new DiagnosticsMissingRunnable(this));
		}
	}

	final void refreshIdStatus() {
		Log.i(TAG, "Checking ID");
		final TextView statusView = (TextView) findViewById(R.id.textViewIDStatus);
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// An empty default means a missing ID is shown as invalid.
		final String savedId = prefs.getString("pref_id", "");
		if (!savedId.equals("")) {
			statusView.setText(getString(R.string.id_valid));
			statusView.setTextColor(Color.GREEN);
		}
		else {
			statusView.setText(getString(R.string.id_invalid));
			statusView.setTextColor(Color.RED);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The log is read before the refresh so that the status reflects an ID found just now.
		readIdFromLog();
		refreshIdStatus();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Request and result codes are ignored; any return from diagnostics triggers a fresh log
		// scan.
		readIdFromLog();
	}

	@Override
	public void onClick(final View v) {
		if (v.getId() == R.id.buttonGetID) {
			openDiagnostics();
		}
		else if (v.getId() == R.id.buttonGetIDManually) {
			openDiagnostics();
			// The dialog is built on this activity while diagnostics opens above it, and its
			// listeners receive the input field to read the typed ID.
			final AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setTitle(getString(R.string.get_id));

			// Set an EditText view to get user input
			final EditText input = new EditText(this);
			alert.setView(input);

			alert.setPositiveButton(getString(android.R.string.ok),
					new ManualIdSaveListener(this, input));

			alert.setNegativeButton(getString(android.R.string.cancel),
					new ManualIdCancelListener(this));

			alert.show();
		}
		else if (v.getId() == R.id.buttonGetIDRoot) {
			try {
				final Process suProcess = Runtime.getRuntime().exec("su");

				final OutputStreamWriter osWriter = new OutputStreamWriter(suProcess.getOutputStream());

				// Root grants this app alone the right to read the logs.
				osWriter
						.write("pm grant " + getPackageName() + " android.permission.READ_LOGS\n");

				osWriter.flush();
				// Closing the writer ends the shell's input so it can exit; waitFor then holds off
				// diagnostics until the grant has run.
				osWriter.close();
				suProcess.waitFor();
				openDiagnostics();
			}
			catch (final IOException e) {
				e.printStackTrace();
			}
			catch (final InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
