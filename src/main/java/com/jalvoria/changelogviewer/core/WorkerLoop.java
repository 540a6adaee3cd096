/*
 * Worker thread body: waits up to idleTimeoutMs for requests and exits if none arrive, otherwise
 * takes up to batchSize from the list front and processes them outside the lock.
 */
package com.jalvoria.changelogviewer.core;

import java.util.ArrayList;

class WorkerLoop implements Runnable {
	
	final RequestQueue queue;
	WorkerLoop(RequestQueue queue) {
		this.queue = queue;
	}

	@Override
	public void run() {
		while (true) {
			ArrayList batch = new ArrayList(queue.batchSize);
			synchronized (queue.pending) {
				if (queue.pending.isEmpty()) {
					try {
						// notifyAll in ensureWorker ends this wait early.
						queue.pending.wait(queue.idleTimeoutMs);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (queue.pending.isEmpty()) {
						break;
					}
				}

				for (int i = 0; i < queue.batchSize && !queue.pending.isEmpty(); i++) {
					batch.add(queue.pending.remove(0));
				}
			}
			queue.processBatch(batch);
			queue.handler.post(new DeliverTask(this, batch));
		}
	}

}
