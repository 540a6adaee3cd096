package com.jalvoria.changelogviewer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvoria.changelogviewer.core.AppSorter;
import com.jalvoria.changelogviewer.interfaces.Callback;
import com.jalvoria.changelogviewer.interfaces.SortedArrayList;
import com.jalvoria.changelogviewer.market.DownloadQueue;
import com.jalvoria.changelogviewer.market.DownloadRequest;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;
import com.jalvoria.changelogviewer.pinfo2.InstalledPackages;
import com.jalvoria.changelogviewer.pinfo2.ObservedPInfo;
import com.jalvoria.changelogviewer.pinfo2.SkipUpdateInformation;

import java.util.List;

/**
 * Lists apps with an unskipped update, grows as download requests arrive, and keeps the page's
 * update count current.
 */
public class NewUpdatesFragment extends PInfoListFragment implements Callback<DownloadRequest> {
    private SortedArrayList<ObservedPInfo> updateList;
    private MainPagerAdapter pagerAdapter;

    @Override
    public void onResult(DownloadRequest request) {
        handleRequest(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Listen to download events that may add an app to this list.
        ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        // Registered when the view is created; from then on, until the view is destroyed, each
        // request arrives through onResult.
        DownloadQueue.getInstance(getActivity()).addListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistered with the view it was registered for.
        DownloadQueue.getInstance(getActivity()).removeListener(this);
        super.onDestroyView();
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() instanceof MainActivity) {
            // Only MainActivity supplies the pager adapter; under any other host pagerAdapter
            // stays null and no count is set.
            pagerAdapter = ((MainActivity) getActivity()).observedAdapter;
        }
	}

    @Override
    protected List loadInfos(Context ctx) {
        List<ObservedPInfo> source = InstalledPackages.getAll();
        // A new list is built on each load, and handleRequest adds to the latest one.
        updateList = new SortedArrayList<ObservedPInfo>(AppSorter.DEFAULT_ORDER);

        for (ObservedPInfo info : source) {
            if (info.getUpdateState() == AbstractPInfo.UpdateState.UpdateAvailable
                    && info.getSkipState() == SkipUpdateInformation.SkipState.noSkipping) {
                updateList.addSorted(info);
            }
        }

        // Does nothing until onActivityCreated has set the pager adapter.
        updateTabTitle();

        return updateList;
    }

    private void updateTabTitle() {
        // Both the adapter and a loaded list are needed before the count can be set.
        if (pagerAdapter != null && updateList != null) {
            pagerAdapter.setUpdateCount(updateList.size());
        }
    }

    /**
     * Adds the app of the request, if it has an update available that is not skipped
     * and it is not in the list yet.
     *
     * @param request The download request of the app.
     */
    public void handleRequest(DownloadRequest request) {
        if (updateList == null) {
            return; // The list has not been loaded yet.
        }

        AbstractPInfo info = request.getInfo();
        // Requests for other info types are ignored.
        if (!(info instanceof ObservedPInfo)) {
            return;
        }

        ObservedPInfo observed = (ObservedPInfo) info;

        if (observed.getUpdateState() == AbstractPInfo.UpdateState.UpdateAvailable
                && observed.getSkipState() == SkipUpdateInformation.SkipState.noSkipping
                && !updateList.contains(info)) {
            updateList.addSorted(observed);

            // The list was changed in place, so the adapter is told directly.
            getAdapter().notifyDataSetChanged();

            updateTabTitle();
        }
    }
}
