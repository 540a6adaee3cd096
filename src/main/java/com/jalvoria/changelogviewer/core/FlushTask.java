/*
 * Posted after the enqueue delay to start or wake the queue's worker.
 */
package com.jalvoria.changelogviewer.core;

class FlushTask implements Runnable {
	
	final RequestQueue queue;
	
	FlushTask(RequestQueue queue) {
		this.queue = queue;
	}

	@Override
	public void run() {
		queue.ensureWorker();
	}

}
