/*
 * Adds the actions for one installed package to a changelog list page. onBarItemAction fills an
 * expanded row's button bar with seven buttons. handleAction routes a click on one of them to
 * performAction, which launches the app, opens its details screen or asks to uninstall it, and
 * passes every other id to the superclass. Each instance registers with the shared
 * ChangeListenerRegistry when it is constructed and again in onCreate, and refresh asks that
 * registry to destroy all of its listeners.
 */
package com.jalvoria.changelogviewer;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.jalvoria.changelogviewer.core.ChangeListenerRegistry;
import com.jalvoria.changelogviewer.layout.ScrollableButtonBar;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;

/**
 * This Fragment reacts to a button click and performs an action on the selected
 * installed package: opening it, showing its app details or uninstalling it.
 * Other buttons are handled by the superclass.
 */
public abstract class ActionFragment extends ChangelogListFragment {

    /**
     * Registers on construction, so even a fragment that never reaches onCreate is known to the
     * registry.
     */
    public ActionFragment() {
	ChangeListenerRegistry.getInstance().addDestroyListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// A page added again after its destroy, as the search page is, registers again.
	ChangeListenerRegistry.getInstance().addDestroyListener(this);
    }

    @Override
    protected PInfoAdapter createAdapter() {
	return newAdapter();
    }

    /**
     * buttonId is one of the ids given in addButtons; ids 1, 4 and 5 are handled here, and 2, 3, 6
     * and 7 fall to the superclass.
     */
    public void performAction(View view, LocalPInfo info, int buttonId) {

	switch (buttonId) {

	case 1: // quick open
	    try {
		// A package with no launchable activity yields a null intent; the resulting exception is
		// caught and logged, and nothing starts.
		Intent intent = resolveContext().getPackageManager()
		        .getLaunchIntentForPackage(info.getPackageName());
		// Lets the launch start a new task, since it is started from whatever context
		// resolveContext returns rather than this fragment.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		resolveContext().startActivity(intent);
	    } catch (Exception e) {
		Logger.error("Launch failed", e);
	    }
	    break;

	case 4: // app info
	    try {
		int sdkVersion = Build.VERSION.SDK_INT;
		// From Gingerbread on, the public details settings action takes the package as a package:
		// URI. Older releases need the explicit InstalledAppDetails component with the package in
		// an extra.
		if (sdkVersion >= Build.VERSION_CODES.GINGERBREAD) {

		    Intent appInfo = new Intent(
		            "android.settings.APPLICATION_DETAILS_SETTINGS", Uri
		                    .parse("package:" + info.getPackageName()));
		    resolveContext().startActivity(appInfo);

		} else {

		    String packageExtraKey;
		    // The extra key differs by release: Froyo reads pkg, and earlier releases read the
		    // longer settings key.
		    if (sdkVersion == Build.VERSION_CODES.FROYO) {
			packageExtraKey = "pkg";
		    } else {
			packageExtraKey = "com.android.settings.ApplicationPkgName";
		    }

		    Intent legacyInfo = new Intent();
		    legacyInfo.setAction("android.intent.action.VIEW");
		    legacyInfo.setClassName("com.android.settings",
			    "com.android.settings.InstalledAppDetails");
		    legacyInfo.putExtra(packageExtraKey, info.getPackageName());
		    resolveContext().startActivity(legacyInfo);
		}
	    } catch (Exception e) {
		Logger.warn("Info Launch failed", e);
	    }
	    break;

	case 5: // Uninstall App
	    try {
		Uri packageUri = Uri.parse("package:" + info.getPackageName());
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,
		        packageUri);
		// Started through the hosting activity with request code 2, so the uninstall result
		// arrives in the activity, not in this fragment.
		getActivity().startActivityForResult(uninstallIntent, 2);
	    } catch (Exception e) {
		Logger.error("Uninstall failed", e);
	    }
	    break;

	default:
	    super.handleAction(view, info, buttonId);
	    break;
	}

    }

    protected LocalInfoAdapter newAdapter() {
	return new LocalInfoAdapter(resolveContext());
    }

    @Override
    protected void refresh() {
	// Refreshing means destroying every listener the registry holds, not reloading this list
	// directly.
	ChangeListenerRegistry.getInstance().destroyAll();
    }

    /**
     * The button ids here must match the cases in performAction and the superclass's handleAction;
     * the info argument is not used.
     */
    public void addButtons(ScrollableButtonBar buttonBar, LocalPInfo info) {

	buttonBar.clearButtons();

	buttonBar.addButton(1, StringIds.quick_open,
	        DrawableResourceIds.ic_menu_play_clip);
	buttonBar.addButton(2, StringIds.history, DrawableResourceIds.ic_menu_history);
	buttonBar.addButton(3, StringIds.quick_market, DrawableResourceIds.ic_menu_shop_holo_light);
	buttonBar.addButton(4, StringIds.quick_info,
	        DrawableResourceIds.ic_menu_settings_holo_light);
	buttonBar.addButton(5, StringIds.quick_uninstall, DrawableResourceIds.ic_menu_delete_holo_light);
	buttonBar.addButton(6, StringIds.quick_skip, DrawableResourceIds.ic_menu_mark);
	buttonBar.addButton(7, StringIds.share, DrawableResourceIds.ic_menu_share_holo_light);

    }

    @Override
    public void onBarItemAction(ScrollableButtonBar buttonBar, Object data) {
	addButtons(buttonBar, (LocalPInfo) data);
    }

    @Override
    public void handleAction(View view, AbstractPInfo info, int buttonId) {
	performAction(view, (LocalPInfo) info, buttonId);
    }
}
