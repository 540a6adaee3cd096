/*
 * Import callback that loads a parsed JSON object into the skip-info store obtained from
 * CacheRegistry; it runs on the ImportTask background thread.
 */
package com.jalvoria.changelogviewer.core;

import com.jalvoria.changelogviewer.cache.CacheRegistry;
import com.jalvoria.changelogviewer.interfaces.Callback;

import org.json.JSONObject;

class SkippedImporter implements Callback {

  final BackupManager backup;

  SkippedImporter(BackupManager backup) {
    this.backup = backup;
  }

  @Override
  public void onResult(Object result) {
    restoreSkipped((JSONObject) result);
  }

  public void restoreSkipped(JSONObject info) {
    CacheRegistry.getSkipInfos(backup.context).fromJson(info);
  }
}
