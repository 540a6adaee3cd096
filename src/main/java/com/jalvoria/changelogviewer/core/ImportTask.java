/*
 * Reads a JSON backup file and hands the parsed object to a callback on a background thread. Then,
 * on the UI thread, it shows a success or failure toast and dismisses the progress dialog.
 * BackupManager supplies the file, the callback, the message ids and a dialog that is already
 * showing.
 */
package com.jalvoria.changelogviewer.core;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.jalvoria.changelogviewer.interfaces.Callback;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class ImportTask extends AsyncTask<Void, Void, Boolean> {
  final BackupManager backup;
  private final File file;
  private final Callback callback;
  private final int successMessage;
  private final int failureMessage;
  private final ProgressDialog progressDialog;

  ImportTask(BackupManager backup, File file, Callback callback, int successMessage, int failureMessage,
      ProgressDialog dialog) {
    this.backup = backup;
    this.file = file;
    this.callback = callback;
    this.successMessage = successMessage;
    this.failureMessage = failureMessage;
    progressDialog = dialog;
  }

  @Override
  protected Boolean doInBackground(Void... nothing) {
    // Stays false if reading, parsing or the callback throws an IOException or JSONException.
    Boolean success = false;
    try {
      JSONObject json = BackupManager.readJson(file);
      // The callback runs on this background thread and may block, as ObservedImporter does until
      // its checks finish; success is set only after it returns.
      callback.onResult(json);
      success = true;

    } catch (IOException e) {
      e.printStackTrace();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return success;
  }

  @Override
  protected void onPostExecute(Boolean success) {
    if (success) {
      backup.showToast(backup.getStringRes(successMessage).replace("$FILE", file.getAbsolutePath()));
    } else {
      backup.showToast(backup.getStringRes(failureMessage).replace("$FILE", file.getAbsolutePath()));
    }
    // The dialog is dismissed after the toast on both paths.
    progressDialog.dismiss();
  }
}
