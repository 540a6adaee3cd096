/*
 * Runs on the queue's handler thread and hands each request of one finished batch to every
 * registered listener, in batch order.
 */
package com.jalvoria.changelogviewer.core;

import com.jalvoria.changelogviewer.interfaces.Callback;

import java.util.Collection;

class DeliverTask implements Runnable {
	
	final WorkerLoop loop;
	private final Collection batch;
	
	DeliverTask(WorkerLoop loop, Collection batch) {
		this.loop = loop;
		this.batch = batch;
	}

	@Override
	public void run() {
		for (Request r : (Collection<Request>) batch) {
			for (Callback c : (Collection<Callback>) loop.queue.listeners) {
				c.onResult(r);
			}
		}
	}
	
}
