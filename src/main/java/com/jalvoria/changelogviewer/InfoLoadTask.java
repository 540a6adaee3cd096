/*
 * Loads items for a ChangelogListFragment in the background. doInBackground calls the fragment's
 * loadInfos with the given Context. onPostExecute, on the main thread, stores the list in the
 * fragment and its adapter. For a list that was visible, it also ends the loading indicator and
 * restores the scroll position.
 */
package com.jalvoria.changelogviewer;

import android.content.Context;
import android.os.AsyncTask;

import com.jalvoria.changelogviewer.interfaces.LoadingListener;

import java.util.List;

class InfoLoadTask extends AsyncTask {
    final ChangelogListFragment owner;
    private final boolean wasVisible;
    private final int firstVisiblePosition;

    InfoLoadTask(ChangelogListFragment changelogListFragment, boolean wasVisible, int firstVisiblePosition) {
        this.owner = changelogListFragment;
        this.wasVisible = wasVisible;
        this.firstVisiblePosition = firstVisiblePosition;
    }

    protected Object doInBackground(Object[] objects) {
        return loadItems((Context[])objects);
    }

    protected void onPostExecute(Object object) {
        applyResult((List)object);
    }

    protected List loadItems(Context[] contexts) {
        return owner.loadInfos(contexts[0]);
    }

    protected void applyResult(List result) {
        owner.items = result;
        owner.adapter.setItems(result);

        if (wasVisible) {
            LoadingListener activity = (LoadingListener) owner.getActivity();
            if (activity != null)
                activity.setLoading(false);
            // 0 is already the top and -1 marks a list that was not visible. The position is also
            // checked against the new size and current visibility, since the list may have shrunk
            // or been hidden during the load.
            if (firstVisiblePosition > 0) {
                if (firstVisiblePosition < owner.items.size() && owner.isVisible()) {
                    owner.getListView().setSelection(firstVisiblePosition);
                }
            }
        }
    }
}
