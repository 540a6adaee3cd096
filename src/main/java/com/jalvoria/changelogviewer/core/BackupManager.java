/*
 * Backs up and restores app data on external storage in two forms. Single JSON files for observed
 * packages and skip info are written synchronously. They are read back on an ImportTask, whose
 * callback (ObservedImporter or SkippedImporter) applies the parsed object. A complete backup
 * copies the app's data directory into ChangelogDroidBackup/data and serializes the default shared
 * preferences to ChangelogDroidBackup/prefs. Restore copies chosen subdirectories back, rebuilds
 * the preferences and reloads the caches. Outcomes are reported by toasts, with $FILE in the
 * message replaced by the path involved.
 */
package com.jalvoria.changelogviewer.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.jalvoria.changelogviewer.Logger;
import com.jalvoria.changelogviewer.StringIds;
import com.jalvoria.changelogviewer.cache.CacheRegistry;
import com.jalvoria.changelogviewer.history.HistoryManager;
import com.jalvoria.changelogviewer.interfaces.Callback;
import com.jalvoria.changelogviewer.pinfo2.InstalledPackages;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BackupManager {

  /**
   * Directories DirectoryFilter leaves out when a complete backup is restored; export still copies
   * them, and preferences come back through the prefs file instead.
   */
  static final Set<String> skippedDirs = new HashSet<String>(Arrays.asList("lib", "cache", "shared_prefs"));
  private static final FilenameFilter directoryFilter = new DirectoryFilter();
  /**
   * Class names openPreferencesStream will resolve; java.lang.Number is needed because resolving a
   * boxed Integer, Long or Float also resolves its superclass descriptor.
   */
  private static final Set<String> preferenceTypes = new HashSet<String>(Arrays.asList(
      "java.util.HashMap", "java.util.HashSet", "java.lang.String", "java.lang.Number",
      "java.lang.Boolean", "java.lang.Float", "java.lang.Integer", "java.lang.Long"));

  /**
   * importFile builds a ProgressDialog on this context, so imports need a context that can show
   * dialogs, such as an Activity.
   */
  final Context context;

  public BackupManager(Context context) {
    this.context = context;
  }

  public void importObserved() {
    // Reads cd_observed.json from the root of external storage; parsing and applying happen off
    // the UI thread.
    importFile("cd_observed.json", new ObservedImporter(this), StringIds.import_observed_success, StringIds.import_observed_failure);
  }

  public void importSkipped() {
    importFile("cd_skipped.json", new SkippedImporter(this), StringIds.import_skipped_success, StringIds.import_skipped_failure);
  }

  public void exportObserved() {
    final JSONObject result = InstalledPackages.toJson();
    try {
      // The toast count is the length of the packageNames array; if that key is missing the
      // JSONException is only logged and nothing is written or shown.
      int count = result.getJSONArray("packageNames").length();
      exportFile(result, "cd_observed.json", StringIds.export_observed_success, StringIds.export_observed_failure, count);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public void exportSkipped() {
    final JSONObject result = CacheRegistry.getSkipInfos(context).toJson();
    // Here the count is the number of top-level keys in the skip-info object.
    int count = result.length();
    exportFile(result, "cd_skipped.json", StringIds.export_skipped_success, StringIds.export_skipped_failure, count);
  }

  private void importFile(String fileName, Callback callback, int successMessage, int failureMessage) {
    File file = new File(Environment.getExternalStorageDirectory(), fileName);
    String extStorage = Environment.getExternalStorageState();
    // Read-only mounts are accepted because an import only reads the file.
    if (!extStorage.equals(Environment.MEDIA_MOUNTED)
        && !extStorage.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
      showToast(getStringRes(failureMessage).replace("$FILE", file.getAbsolutePath()));
      return;
    }

    ProgressDialog dialog = new ProgressDialog(this.context);
    dialog.setIndeterminate(true);
    dialog.setMessage(getStringRes(StringIds.import_progress));
    // The dialog cannot be dismissed by the user and stays until ImportTask.onPostExecute closes
    // it.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();

    ImportTask importTask = new ImportTask(this, file, callback, successMessage, failureMessage, dialog);
    // Reading and applying run on a background thread; the result toast appears when the task
    // finishes.
    importTask.execute((Void) null);
  }

  private void exportFile(JSONObject json, String fileName, int successMessage, int failureMessage, int objectCount) {

    File file = new File(Environment.getExternalStorageDirectory(), fileName);
    String extStorage = Environment.getExternalStorageState();
    // Writing needs a writable mount, so MEDIA_MOUNTED_READ_ONLY is refused here, unlike in
    // importFile.
    if (!extStorage.equals(Environment.MEDIA_MOUNTED)) {
      showToast(getStringRes(failureMessage).replace("$FILE", file.getAbsolutePath()));
      return;
    }
    try {
      writeJson(file, json);
      final String result = getStringRes(successMessage).replace("$FILE", file.getAbsolutePath());
      // Example: the success text with $FILE replaced by the path, followed by " (12)" when 12
      // objects were exported.
      showToast(result + " (" + objectCount + ")");

    } catch (IOException e) {
      e.printStackTrace();
      showToast(getStringRes(failureMessage).replace("$FILE", file.getAbsolutePath()));
    } catch (JSONException e) {
      // A JSONException from serializing is only logged; no toast is shown.
      e.printStackTrace();
    }

  }

  private static void writeJson(File target, JSONObject json) throws IOException, JSONException {
    // An existing file is replaced, not appended to.
    if (target.exists()) {
      target.delete();
    }
    target.createNewFile();

    // get an output stream writer and buffered writer to write file
    FileWriter output = new FileWriter(target);
    BufferedWriter writer = new BufferedWriter(output, 1024);
    try {
      // toString(1) indents nested values by one space, so the file is readable text.
      writer.write(json.toString(1));
    } finally {
      writer.close();
    }
  }

  static JSONObject readJson(File file) throws IOException, JSONException {
    if (!file.exists()) {
      // FileNotFoundException is an IOException, which ImportTask counts as a failed import.
      throw new FileNotFoundException("File does not exist: " + file.getAbsolutePath());
    }
    BufferedReader reader = new BufferedReader(new FileReader(file), 1024);
    try {
      StringBuilder sb = new StringBuilder();
      String line;
      while ((line = reader.readLine()) != null) {
        // Lines are joined without separators; JSON needs no newlines between tokens and allows no
        // raw newlines inside strings, so the parse is unaffected.
        sb.append(line);
      }
      return new JSONObject(sb.toString());
    } finally {
      reader.close();
    }
  }

  void showToast(String text) {
    Toast.makeText(this.context, text, Toast.LENGTH_LONG).show();
  }

  private void showMessage(int resId) {
    showToast(getStringRes(resId));
  }

  String getStringRes(int resId) {
    return this.context.getString(resId);
  }

  public void exportBackup() {
    // The parent of the files directory is the app's whole data directory, so files, databases,
    // shared_prefs and other siblings are all copied.
    File internalStorage = this.context.getFilesDir().getParentFile();
    String extStorage = Environment.getExternalStorageState();
    if (!Environment.MEDIA_MOUNTED.equals(extStorage)) {
      showMessage(StringIds.external_storage_not_mounted);
      return;
    }

    File backupDir = new File(Environment.getExternalStorageDirectory(), "ChangelogDroidBackup");
    File toDir = new File(backupDir, "data");
    // Creates both ChangelogDroidBackup and data if they are missing.
    toDir.mkdirs();

    try {
      // Commons IO merges into toDir, overwriting same-named files and leaving other existing
      // files in place.
      org.apache.commons.io.FileUtils.copyDirectory(internalStorage, toDir);
      final String result = getStringRes(StringIds.export_complete_backup_success).replace("$FILE", toDir.getAbsolutePath());
      // The success toast comes before preferences are written, and their outcome does not change
      // the message.
      showToast(result);
      File prefs = new File(backupDir, "prefs");
      if (prefs.exists()) {
        prefs.delete();
      }
      exportPreferences(prefs);

    } catch (IOException e) {
      e.printStackTrace();
      showToast(getStringRes(StringIds.export_complete_backup_fail).replace("$FILE", toDir.getAbsolutePath()));
    }

    // Set after both the success and the failure path of the copy, but not when storage is not
    // mounted.
    PreferenceManager.getDefaultSharedPreferences(this.context).edit().putBoolean("backupImported", true).commit();
  }

  public void importBackup() {
    final HistoryManager historyManager = HistoryManager.getInstance(this.context);
    // Closed before the mount check, so the history manager is closed even when the import returns
    // early.
    historyManager.close();
    File internalStorage = this.context.getFilesDir().getParentFile();
    String extStorage = Environment.getExternalStorageState();
    if (!Environment.MEDIA_MOUNTED.equals(extStorage)) {
      showMessage(StringIds.external_storage_not_mounted);
      return;
    }

    File backupDir = new File(Environment.getExternalStorageDirectory(), "ChangelogDroidBackup");
    File fromDir = new File(backupDir, "data");
    if (fromDir.exists()) {
      try {

        // Only subdirectories not named in skippedDirs are copied, each under its own name; for
        // example data/databases ends up as databases inside the app's data directory.
        for (File dir : fromDir.listFiles(directoryFilter)) {
          org.apache.commons.io.FileUtils.copyDirectoryToDirectory(dir, internalStorage);
          Logger.verbose("Imported " + dir.getName());
        }

        File prefs = new File(backupDir, "prefs");
        // Preferences are imported only when the prefs file exists. A missing file is not an
        // error; one that can't be read makes the import show its failure.
        boolean prefsImported = true;
        if (prefs.exists()) {
          prefsImported = importPreferences(prefs);
        }

        // Runs only after files and preferences are in place, so the reloaded caches see restored
        // data.
        historyManager.closeWritableDatabase();
        CacheRegistry.reloadAll(this.context);

        final String result = getStringRes(prefsImported ? StringIds.import_complete_backup_success
            : StringIds.import_complete_backup_fail).replace("$FILE", fromDir.getAbsolutePath());
        showToast(result);

      } catch (IOException e) {
        e.printStackTrace();
        // An IOException while copying skips the preference import and the cache reload.
        showToast(getStringRes(StringIds.import_complete_backup_fail).replace("$FILE", fromDir.getAbsolutePath()));
      }
    } else {
      showToast(getStringRes(StringIds.import_complete_backup_fail).replace("$FILE", fromDir.getAbsolutePath()));
    }

  }

  /**
   * Serializes the whole Map from getAll as one object; returns true only once writeObject
   * completes, and errors while closing are logged without changing the result.
   */
  private boolean exportPreferences(File outputFile) {

    ObjectOutputStream output = null;
    boolean result = false;
    try {
      output = new ObjectOutputStream(new FileOutputStream(outputFile));
      SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);
      output.writeObject(pref.getAll());

      result = true;

    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        if (output != null) {
          output.flush();
          output.close();
        }
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    }

    return result;
  }

  @SuppressWarnings("rawtypes")
  private boolean importPreferences(File inputFile) {

    ObjectInputStream input = null;
    try {
      input = openPreferencesStream(inputFile);
      SharedPreferences.Editor prefEdit = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
      // clear is only staged here; existing preferences disappear at commit, which runs only after
      // the whole map has been read.
      prefEdit.clear();
      @SuppressWarnings("unchecked")
      Map<String, ?> entries = (Map<String, ?>) input.readObject();
      for (Map.Entry entry : entries.entrySet()) {
        Object v = entry.getValue();
        String key = ((String) entry.getKey());

        // Values of any other type, such as a HashSet, are not restored.
        if (v instanceof Boolean)
          prefEdit.putBoolean(key, ((Boolean) v).booleanValue());
        else if (v instanceof Float)
          prefEdit.putFloat(key, ((Float) v).floatValue());
        else if (v instanceof Integer)
          prefEdit.putInt(key, ((Integer) v).intValue());
        else if (v instanceof Long)
          prefEdit.putLong(key, ((Long) v).longValue());
        else if (v instanceof String)
          prefEdit.putString(key, ((String) v));
      }
      // One commit applies the clear and every put together, so a read failure earlier leaves the
      // old preferences untouched.
      prefEdit.commit();
      return true;
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } finally {
      try {
        if (input != null) {
          input.close();
        }
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    }
    return false;
  }

  private static ObjectInputStream openPreferencesStream(File inputFile) throws IOException {
    // Every class descriptor in the stream passes through resolveClass before its class is loaded.
    return new ObjectInputStream(new FileInputStream(inputFile)) {
      @Override
      protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        // Example: an Integer value resolves java.lang.Integer and then java.lang.Number, both
        // listed; a class such as java.util.ArrayList throws InvalidClassException, an IOException
        // that importPreferences logs and reports as false.
        if (!preferenceTypes.contains(desc.getName())) {
          throw new InvalidClassException(desc.getName(), "Unexpected type in preferences file");
        }
        return super.resolveClass(desc);
      }
    };
  }

  public boolean hasBackup() {
    File backupDir = new File(Environment.getExternalStorageDirectory(), "ChangelogDroidBackup");
    File fromDir = new File(backupDir, "data");
    File prefs = new File(backupDir, "prefs");

    // Both the data directory and the prefs file must exist here, although importBackup itself
    // only requires the data directory.
    return fromDir.exists() && prefs.exists();
  }
}
