/*
 * Complete callback that releases one permit on the semaphore ObservedImporter waits on.
 */
package com.jalvoria.changelogviewer.core;

import java.util.concurrent.Semaphore;

import com.jalvoria.changelogviewer.interfaces.Callback;

class SemaphoreReleaser implements Callback {

  final ObservedImporter importer;
  private final Semaphore done;

  SemaphoreReleaser(ObservedImporter importer, Semaphore done) {
    this.importer = importer;
    this.done = done;
  }

  @Override
  public void onResult(Object result) {
    // CheckTaskRunner and CompletionCounter both pass null as the completion result, so the cast
    // succeeds.
    onDone((Void) result);
  }

  public void onDone(Void unused) {
    done.release();
  }
}
