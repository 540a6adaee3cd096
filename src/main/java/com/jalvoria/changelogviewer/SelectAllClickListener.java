/*
 * Checks every system app in SystemAppsFragment and stores the selection when its button is
 * clicked.
 */
package com.jalvoria.changelogviewer;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    final SystemAppsFragment owner;

    SelectAllClickListener(SystemAppsFragment systemAppsFragment) {
        this.owner = systemAppsFragment;
    }

    public void onClick(View v) {
        owner.selectAll();
    }
}
