/*
 * Runs AddObservedFragment's search for the current search box text when the search button is
 * clicked.
 */
package com.jalvoria.changelogviewer;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final AddObservedFragment owner;

    SearchClickListener(AddObservedFragment addObservedFragment) {
        this.owner = addObservedFragment;
    }

    public void onClick(View v) {
        owner.submitSearch();
    }
}
