/*
 * Receives formatted changelogs as they finish loading and writes each one into the list row that
 * currently shows its app.
 */
package com.jalvoria.changelogviewer;

import com.jalvoria.changelogviewer.interfaces.Callback;
import com.jalvoria.changelogviewer.layout.PInfoView;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;
import com.jalvoria.changelogviewer.pinfo2.FormattedChangelogItem;

class ChangelogLoadListener implements Callback<FormattedChangelogItem> {
	final PInfoAdapter adapter;

	ChangelogLoadListener(PInfoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onResult(FormattedChangelogItem item) {
		onChangelogLoaded(item);
	}

	public void onChangelogLoaded(FormattedChangelogItem item) {
		AbstractPInfo info = item.getInfo();
		// viewToInfo pairs row views with the info each one shows. If no view holds this info any
		// more, the formatted text is dropped.
		if (adapter.viewToInfo.containsValue(info)) {
			// Loading can take some time, make sure the view still shows
			// this info
			PInfoView view = (PInfoView) adapter.viewToInfo.getKey(info);
			// getKey looks up the map in reverse to find the view bound to this info.
			view.setChangelog(item.getFormatted());
		}
	}
}
