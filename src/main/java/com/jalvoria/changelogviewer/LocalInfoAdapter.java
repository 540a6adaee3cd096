/*
 * List adapter for installed packages. Each row's title is the app name with its installed
 * version, and its subtitle is the update-date label with the last update time. Icons load lazily:
 * a row whose info has no extra data yet shows the placeholder icon and queues a preload. The
 * LocalInfoListener registered on the shared IconPreloader rebinds that row when the preload
 * reports back.
 */
package com.jalvoria.changelogviewer;

import android.content.Context;

import com.jalvoria.changelogviewer.layout.PInfoView;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;
import com.jalvoria.changelogviewer.pinfo2.ChangelogItem;
import com.jalvoria.changelogviewer.pinfo2.IconPreloader;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;

import java.util.Collections;
import java.util.List;

public class LocalInfoAdapter extends PInfoAdapter {

    private final IconPreloader iconPreloader;
    /**
     * Looked up once, when the class is loaded, from the application context's strings, and shared
     * by every instance.
     */
    private static String updateDateLabel;

    static {
	updateDateLabel = MyApplication.getAppContext().getString(
	        StringIds.update_date);
    }

    public LocalInfoAdapter(Context context) {
        // Starts with an empty list; the items are supplied later through setItems.
        this(context, Collections.emptyList());
    }

    public LocalInfoAdapter(Context context, List items) {
        super(context, 0, items);
        iconPreloader = IconPreloader.getInstance(context);
        // A new listener is added to the shared preloader for every adapter built.
        iconPreloader.addListener(new LocalInfoListener(this));
    }

    @Override
    protected void bindInfo(PInfoView infoView, AbstractPInfo info) {
	bindLocalInfo(infoView, (LocalPInfo) info);
    }

    protected void bindLocalInfo(PInfoView infoView, LocalPInfo info) {

	infoView.setTitle(info.getAppName() + " "
	        + info.getInstalledVersionName());

	infoView.setSubTitle(updateDateLabel + " " + info.getLastUpdateString());

	// Rows whose extra data is missing are bound twice: once now with the placeholder, and again
	// by LocalInfoListener after the preload.
	if (info.isExtraLoaded()) {
	    infoView.setIcon(info.getAppIcon());
	} else {
	    iconPreloader.enqueue(new ChangelogItem(tag, true, info));
	    infoView.setIcon(LocalPInfo.placeholderIcon);
	}

    }

    @Override
    protected boolean accepts(AbstractPInfo info) {
	// Lets refreshItem ignore download events for infos that are not installed-package infos.
	return info instanceof LocalPInfo;
    }
}
