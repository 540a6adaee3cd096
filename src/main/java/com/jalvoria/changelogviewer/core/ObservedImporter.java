/*
 * Restores the observed package list from JSON into InstalledPackages, then rechecks every package
 * with a recursive CheckTaskRunner. ImportTask calls it on a background thread, which waits on a
 * semaphore until SemaphoreReleaser signals that the batch is complete.
 */
package com.jalvoria.changelogviewer.core;

import java.util.concurrent.Semaphore;

import com.jalvoria.changelogviewer.interfaces.Callback;
import com.jalvoria.changelogviewer.pinfo2.InstalledPackages;

import org.json.JSONObject;

class ObservedImporter implements Callback {

  final BackupManager backup;

  ObservedImporter(BackupManager backup) {
    this.backup = backup;
  }

  @Override
  public void onResult(Object result) {
    restoreObserved((JSONObject) result);
  }

  public void restoreObserved(JSONObject observed) {
    InstalledPackages.fromJson(observed);

    // blocks until the check task reports completion
    final Semaphore done = new Semaphore(0);

    final CheckTaskRunner task = new CheckTaskRunner(backup.context, true);
    task.setCompleteCallback(new SemaphoreReleaser(this, done));
    // If getAll is empty, execute fires the complete callback at once, releasing the permit before
    // acquire, which then returns immediately.
    task.execute(InstalledPackages.getAll());

    try {
      done.acquire();
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
