/*
 * Listens to every finished request on the queue and counts those that carry the owner's tag,
 * passing each one's info to the owner's item callback. When the count reaches the package total,
 * it unregisters itself and fires the complete callback once.
 */
package com.jalvoria.changelogviewer.core;

import com.jalvoria.changelogviewer.interfaces.Callback;
import com.jalvoria.changelogviewer.market.DownloadRequest;

import java.util.concurrent.atomic.AtomicInteger;

class CompletionCounter implements Callback {

  final CheckTaskRunner owner;
  private final int total;
  private final AtomicInteger completed;

  CompletionCounter(CheckTaskRunner owner, int total) {
    this.owner = owner;
    this.total = total;
    completed = new AtomicInteger(0);
  }

  @Override
  public void onResult(Object result) {
    onTaskFinished((DownloadRequest) result);
  }

  public void onTaskFinished(DownloadRequest result) {
    // The queue is shared, so finishes from other runners also arrive here and are ignored.
    if (result.getKey().equals(owner.tag)) {
      if (owner.itemCallback != null) {
        owner.itemCallback.onResult(result.getInfo());
      }

      // incrementAndGet gives each matching finish its own number even across threads; with total
      // 3, only the third sees 3.
      if (completed.incrementAndGet() == total) {
        owner.queue.removeListener(this);
        if (owner.completeCallback != null) {
          owner.completeCallback.onResult(null);
        }
      }
    }
  }
}
