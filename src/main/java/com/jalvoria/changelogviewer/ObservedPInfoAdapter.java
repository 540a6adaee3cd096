package com.jalvoria.changelogviewer;

import android.content.Context;

import com.jalvoria.changelogviewer.layout.PInfoView;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;
import com.jalvoria.changelogviewer.pinfo2.ObservedPInfo;

import java.util.List;

/**
 * Adapter showing observed apps with their name, icon and the last seen
 * version as subtitle.
 */
public class ObservedPInfoAdapter extends PInfoAdapter {
    /**
     * Resolved once at class initialization, so the label is not read again for each row.
     */
    private static final String seenVersionLabel = MyApplication.getAppContext().getString(StringIds.seen_version);

    @Override
    protected void bindInfo(PInfoView view, AbstractPInfo info) {
        bindObservedInfo(view, (ObservedPInfo) info);
    }

    public ObservedPInfoAdapter(Context context, List pInfos) {
		// Passes 0 as the resource id to the superclass.
		super(context, 0, pInfos);
	}

    @Override
    protected boolean accepts(AbstractPInfo info) {
        return info instanceof ObservedPInfo;
    }

    /**
     * Binds an observed app to a row in the list.
     *
     * @param view View of the row
     */
    protected void bindObservedInfo(PInfoView view, ObservedPInfo info) {
        view.setTitle(info.getAppName());

        view.setIcon(info.getAppIcon());

        // Example: label "Seen version" and version 1.2 give "Seen version 1.2".
        view.setSubTitle(seenVersionLabel + " " + info.getSeenVersionName());
    }
}
