/*
 * Runs market queries for AddObservedFragment off the main thread, one per given string. Each
 * non-empty result list is appended to the fragment's results as it arrives. fullResults chooses
 * an exact package lookup over a text search capped at 10 results. The loading indicator goes on
 * before and off after, through the activity's LoadingListener when it has one, else the action
 * bar spinner.
 */
package com.jalvoria.changelogviewer;

import android.os.AsyncTask;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jalvoria.changelogviewer.interfaces.LoadingListener;
import com.jalvoria.changelogviewer.market.MarketClient;

import java.util.ArrayList;
import java.util.List;

class SearchTask extends AsyncTask {
	final AddObservedFragment owner;
	private final boolean fullResults;

	SearchTask(AddObservedFragment addObservedFragment, boolean fullResults) {
		this.owner = addObservedFragment;
		this.fullResults = fullResults;
	}

	protected Object doInBackground(Object[] objects) {
		return searchInBackground((String[])objects);
	}

	protected void onPostExecute(Object object) {
		hideProgress((Void)object);
	}

	protected void onProgressUpdate(Object[] objects) {
		addResults((List[])objects);
	}

	protected void onPreExecute() {
		SherlockFragmentActivity activity = owner.getSherlockActivity();
		if (activity instanceof LoadingListener)
			((LoadingListener)activity).setLoading(true);
		else
			activity.setSupportProgressBarIndeterminateVisibility(true);
		// A fresh ArrayList, because addResults and the confirm listener change it in place.
		owner.results = new ArrayList();
		owner.resultAdapter.notifyDataSetChanged();
	}

	protected Void searchInBackground(String[] packages) {
		for (String searchString : packages) {
			// Cancellation is checked between queries; a query already running is not interrupted.
			if (isCancelled()) {
				break;
			}
			MarketClient client = MarketClient.getInstance(owner.getActivity());
			List results;
			// spaces are sent encoded in the market query
			searchString = searchString.replace(" ", "%20");
			if (fullResults)
				results = client.findPackage(searchString);
			else
				results = client.search(searchString, 10);
			
			if (!results.isEmpty()) {
				publishProgress(new List[]{results});
			}
		}
		return null;
	}
	
	protected void addResults(List[] results) {
		// Drops results published just before a cancel, so a replaced search adds nothing to the
		// new one.
		if (isCancelled()) {
			return;
		}
		
		for (List l : results) {
			owner.results.addAll(l);
		}
		owner.resultAdapter.notifyDataSetChanged();
	}
	
	/**
	 * A cancelled task gets onCancelled instead of onPostExecute, so this does not run for it.
	 */
	protected void hideProgress(Void result) {
		SherlockFragmentActivity activity = owner.getSherlockActivity();
		if (activity instanceof LoadingListener)
			((LoadingListener)activity).setLoading(false);
		else
			activity.setSupportProgressBarIndeterminateVisibility(false);
	}
}
