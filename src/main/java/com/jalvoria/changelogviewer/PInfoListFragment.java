/*
 * Base class for the list pages of observed apps. It builds an ObservedPInfoAdapter, fills each
 * row's button bar and carries out the chosen action on the app. The button ids set in
 * populateButtonBar are the action codes that handleObservedAction switches on, so the two must
 * change together. Actions that change stored state end with ChangeListenerRegistry.pauseAll, the
 * same call that refresh makes, and it reaches the pages that registered as pause listeners.
 */
package com.jalvoria.changelogviewer;

import android.os.Bundle;
import android.view.View;

import com.jalvoria.changelogviewer.core.ChangeListenerRegistry;
import com.jalvoria.changelogviewer.core.Settings;
import com.jalvoria.changelogviewer.history.HistoryManager;
import com.jalvoria.changelogviewer.layout.ScrollableButtonBar;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;
import com.jalvoria.changelogviewer.pinfo2.InstalledPackages;
import com.jalvoria.changelogviewer.pinfo2.ObservedPInfo;

import java.util.Collections;

public abstract class PInfoListFragment extends ChangelogListFragment {
	@Override
	public void handleAction(View view, AbstractPInfo info, int action) {
		// The cast assumes every info on this page is an ObservedPInfo. The adapter built in
		// createAdapter accepts only that type.
		handleObservedAction(view, (ObservedPInfo) info, action);
	}

	@Override
	public void onBarItemAction(ScrollableButtonBar bar, Object t) {
      populateButtonBar(bar, (ObservedPInfo) t);
	}

    public PInfoListFragment() {
        super();

        // Register this fragment with the change listener registry.
        ChangeListenerRegistry.getInstance().addPauseListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page added again after its destroy, as the search page is, registers again.
        ChangeListenerRegistry.getInstance().addPauseListener(this);
    }

	/**
	 * Handles the button bar actions for an observed app.
	 */
	public void handleObservedAction(View view, ObservedPInfo info, int action) {

		switch (action) {
		case 3: // market
			// The default market handling runs first. Afterwards the app's current version is
			// saved and all pause listeners are signalled.
			super.handleAction(view, info, action);

			info.saveCurrentVersion();
			ChangeListenerRegistry.getInstance().pauseAll();
			break;

		case 8: // delete
			// The app is removed from the observed set by package name. Its history entries are
			// deleted as well only when the setting for deleting uninstalled history is on.
			InstalledPackages.remove(info.getPackageName());
			if (Settings.getInstance(resolveContext()).isDeleteUninstalledHistory()) {
				HistoryManager.getInstance(resolveContext()).deleteEntries(info.getPackageName());
			}

			ChangeListenerRegistry.getInstance().pauseAll();
			break;
		case 9: // seen
			// Marking an app as seen saves its current version without going through the
			// superclass handling.
			info.saveCurrentVersion();

			ChangeListenerRegistry.getInstance().pauseAll();
			break;
		default:
			super.handleAction(view, info, action);
			break;
		}
	}

	@Override
	protected PInfoAdapter createAdapter() {
		// The adapter starts with Collections.emptyList, which cannot be modified.
		return new ObservedPInfoAdapter(resolveContext(), Collections.emptyList());
	}

	@Override
	protected void refresh() {
		// refresh loads nothing itself. It signals every registered pause listener, this page
		// included, through the registry.
		ChangeListenerRegistry.getInstance().pauseAll();
	}

    /**
     * Fills the {@link ScrollableButtonBar} with the actions for an observed app.
     *
     * @param bar  Button bar
     * @param info The app the actions apply to
     */
    public void populateButtonBar(ScrollableButtonBar bar, ObservedPInfo info) {
		// The bar is cleared first, so calling this again on the same bar shows only this app's
		// buttons rather than adding to the old ones.
		bar.clearButtons();
    	
    	// The seen button, id 9, appears only while an update is available. Five other buttons
    	// always follow, so the bar holds five or six.
    	if (info.getUpdateState() == AbstractPInfo.UpdateState.UpdateAvailable) {
    		bar.addButton(9, StringIds.seen, DrawableResourceIds.ic_menu_check_holo_light);
    	}

      // Ids 2, 6 and 7 have no case in handleObservedAction, so they fall through to the
      // superclass handling.
      bar.addButton(2, StringIds.history, DrawableResourceIds.ic_menu_history);
    	bar.addButton(3, StringIds.quick_market,
    			DrawableResourceIds.ic_menu_shop_holo_light);

    	bar.addButton(8, StringIds.delete,
    			DrawableResourceIds.ic_menu_delete_holo_light);

    	bar.addButton(6, StringIds.quick_skip,
    			DrawableResourceIds.ic_menu_mark);

    	bar.addButton(7, StringIds.share,
    			DrawableResourceIds.ic_menu_share_holo_light);
    }
}
