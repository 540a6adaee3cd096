/*
 * Runs one batch of package checks on the shared DownloadQueue. execute turns the packages into
 * requests tagged with this runner's unique name, registers a CompletionCounter on the queue and
 * enqueues the requests. The counter passes each result to the item callback and calls the
 * complete callback once all have finished. Callbacks and the recursive flag must be set before
 * execute.
 */
package com.jalvoria.changelogviewer.core;

import android.content.Context;

import com.jalvoria.changelogviewer.interfaces.Callback;
import com.jalvoria.changelogviewer.market.DownloadQueue;
import com.jalvoria.changelogviewer.market.DownloadRequest;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CheckTaskRunner {

  /**
   * Shared by all instances, so tags run checktask1, checktask2 and so on, in creation order.
   */
  private static final AtomicInteger idCounter = new AtomicInteger(1);

  final DownloadQueue queue;
  final String tag;

  private boolean recursive = false;
  Callback itemCallback = null;
  Callback completeCallback = null;
  private boolean running = false;
  private CompletionCounter counter;

  public CheckTaskRunner(Context context) {
    queue = DownloadQueue.getInstance(context);

    // The tag names every enqueued request, and it is the key CompletionCounter matches finished
    // requests against.
    tag = "checktask" + idCounter.getAndIncrement();
  }

  public CheckTaskRunner(Context context, boolean recursive) {
    this(context);
    this.recursive = recursive;
  }

  public void setRecursive(boolean recursive) {
    this.recursive = recursive;
  }

  public void setItemCallback(Callback callback) {
    itemCallback = callback;
  }

  public void setCompleteCallback(Callback callback) {
    completeCallback = callback;
  }

  public void execute(List packages) {

    // running is never cleared, so an instance runs at most one batch; a second execute throws
    // even after the first has finished.
    if (running) {
      throw new IllegalStateException("Task " + tag + " already executing.");
    }

    running = true;

    int packageCount = packages.size();

    // For an empty list the complete callback fires synchronously with null and nothing is queued.
    if (packageCount == 0) {
      if (completeCallback != null) {
        completeCallback.onResult(null);
      }
      return;
    }

    List<DownloadRequest> requests = DownloadRequest.createRequests(packages, tag, recursive, true);
    // The counter expects one finish for each package.
    counter = new CompletionCounter(this, packageCount);
    // The listener is added before anything is enqueued, so no early finish is missed.
    queue.addListener(counter);

    for (DownloadRequest request : requests) {
      queue.enqueue(request);
    }
  }

  /**
   * The waiting requests are dropped and the batch's counter stops listening, so the complete
   * callback does not fire.
   */
  public void cancel() {
    queue.removeByName(tag);
    queue.removeListener(counter);
  }
}
