/*
 * Starts three screens under Robolectric and checks what each leaves behind. The migrate screen's
 * export writes a backup folder to external storage. The history screen closes when started
 * without an app. The Android ID screen either reads the id from the Google services provider that
 * DeviceSetup registers or, lacking one, takes it by hand through a dialog.
 */
package com.jalvoria.changelogviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvoria.changelogviewer.history.HistoryActivity;
import com.jalvoria.changelogviewer.start.DeviceSetup;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The migrate screen, the history screen and the Android ID screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensOtherScreensTest {

    @Test
    public void migrateScreenExportsTheBackup() {
        // The export writes to external storage, so the shadow environment must report it mounted
        // before the screen is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PremiumMigrateActivity activity = Robolectric.buildActivity(PremiumMigrateActivity.class).setup().get();
        activity.findViewById(ViewResourceIds.buttonExportData).performClick();

        File backup = new File(Environment.getExternalStorageDirectory(), "ChangelogDroidBackup");
        assertTrue(new File(backup, "data").isDirectory());
        assertTrue(new File(backup, "prefs").exists());
    }

    @Test
    public void historyScreenWithoutAnAppCloses() {
        // Built with no intent extras, so no app is named and the screen is expected to finish
        // during setup.
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void idScreenStoresTheDevicesIdAndHidesItsButtons() throws Exception {
        // Registers the provider with androidId 255 before the screen starts; the screen is
        // expected to store it as ff, its hexadecimal form, and report it valid.
        DeviceSetup.apply(RuntimeEnvironment.getApplication(), new JSONObject("{\"androidId\": \"255\"}"));
        HowtoIDActivity activity = Robolectric.buildActivity(HowtoIDActivity.class).setup().get();

        assertEquals("ff", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_id", null));
        assertEquals(activity.getString(R.string.id_valid), ((TextView) activity.findViewById(R.id.textViewIDStatus)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.buttonGetID).getVisibility());
    }

    @Test
    public void idScreenWithoutIdTakesOneByHand() {
        // the diagnostics screen of the Google services is not installed here
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        HowtoIDActivity activity = Robolectric.buildActivity(HowtoIDActivity.class).setup().get();
        TextView status = (TextView) activity.findViewById(R.id.textViewIDStatus);
        assertEquals(activity.getString(R.string.id_invalid), status.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonGetIDManually).getVisibility());

        activity.findViewById(R.id.buttonGetIDManually).performClick();
        assertEquals(activity.getString(R.string.diagnostics_missing), ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("3f2a9c");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the confirm click posted to the main thread before the status is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.id_valid), status.getText().toString());
    }
}
