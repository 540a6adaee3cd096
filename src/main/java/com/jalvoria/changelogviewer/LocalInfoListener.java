/*
 * Receives preload results from IconPreloader and rebinds the affected row. If the item's
 * LocalPInfo is still paired with a view in the adapter's viewToInfo map, that view is bound again
 * so it picks up the loaded icon. Infos with no paired view are ignored.
 */
package com.jalvoria.changelogviewer;

import com.jalvoria.changelogviewer.interfaces.Callback;
import com.jalvoria.changelogviewer.layout.PInfoView;
import com.jalvoria.changelogviewer.pinfo2.ChangelogItem;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;

class LocalInfoListener implements Callback {

    final LocalInfoAdapter adapter;

    LocalInfoListener(LocalInfoAdapter adapter) {
	this.adapter = adapter;
    }

    @Override
    public void onResult(Object result) {
	onLocalInfoChanged((ChangelogItem) result);
    }

    public void onLocalInfoChanged(ChangelogItem item) {
	LocalPInfo info = (LocalPInfo) item.getInfo();
	if (adapter.viewToInfo.containsValue(info)) {

	    PInfoView pinfoView = (PInfoView) adapter.viewToInfo.getKey(info);
	    adapter.bindLocalInfo(pinfoView, info);

	}
    }
}
