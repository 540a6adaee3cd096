/*
 * Batches requests for a background worker and reports the results on the handler's thread.
 * enqueue adds each request to the front of the shared pending list and restarts a FlushTask
 * delay, or calls ensureWorker at once when batchSize is reached. The worker runs WorkerLoop,
 * which drains batches, calls processBatch off the handler thread and posts a DeliverTask to
 * notify listeners. pending serves as both the lock and the monitor the worker waits on.
 */
package com.jalvoria.changelogviewer.core;

import android.os.Handler;

import com.jalvoria.changelogviewer.interfaces.Callback;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class RequestQueue {
	
	final List pending = Collections.synchronizedList(new LinkedList());
	final Handler handler;
	private int delayMs;
	final Collection listeners;
	final int idleTimeoutMs;
	int batchSize;
	private Thread workerThread;

	private final Runnable flushTask = new FlushTask(this);
	private final Runnable workerTask = new WorkerLoop(this);
	
	public RequestQueue(int delayMs, int batchSize) {
		this.delayMs = delayMs;
		this.batchSize = batchSize;
		// Bound to the looper of the constructing thread, which then runs FlushTask and
		// DeliverTask.
		handler = new Handler();
		listeners = new CopyOnWriteArraySet();
		idleTimeoutMs = 5 * 1000;
	}
	
	public final void addListener(Callback callback) {
		listeners.add(callback);
	}
	
	public final void removeListener(Callback callback) {
		listeners.remove(callback);
	}
	
	public final void enqueue(Request request) {
		synchronized (pending) {
			if (!request.isKeepDuplicates() && pending.contains(request)) {
				return;
			}
			// Each enqueue restarts the delay: with delayMs 500 and requests 200 ms apart, the
			// flush runs 500 ms after the last one.
			handler.removeCallbacks(flushTask);
			pending.add(0, request);
			
			if (pending.size() >= batchSize) {
				ensureWorker();
			} else {
				handler.postDelayed(flushTask, delayMs);
			}
		}
	}
	
	public final void removeByName(String name) {
		synchronized (pending) {
			Iterator it = pending.iterator();
			Request request;
			while (it.hasNext()) {
				request = (Request) it.next();
				if (request.getKey().equals(name)) {
					it.remove();
				}
			}
		}
	}
	
	void ensureWorker() {
		synchronized (pending) {
			if (workerThread == null || workerThread.getState() == Thread.State.TERMINATED) {
				workerThread = new Thread(workerTask);
				workerThread.setName("WorkerQueue");
				workerThread.setDaemon(true);
				workerThread.start();
			} else {
				pending.notifyAll();
			}
		}
	}
	
	protected abstract void processBatch(Collection items);
	
}
