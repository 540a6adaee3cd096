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
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo.UpdateState;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;
import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;
import com.jalvoria.changelogviewer.pinfo2.SkipUpdateInformation.SkipState;

import java.util.List;

/**
 * This Fragment will show the user all apps that have an update available and
 * are not set to skip it.
 * 
 */
public class UpdatableFragment extends ActionFragment implements Callback {

    /**
     * Stays null until the first load, and onInfoChanged ignores events until then.
     */
    private SortedArrayList updatableList;
    private TabPagerAdapter pagerAdapter;

    @Override
    public void onResult(Object event) {
	onInfoChanged((DownloadRequest) event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a MainActivity host supplies pagerAdapter; otherwise updateBadge does nothing.
        if (getActivity() instanceof MainActivity) {
            this.pagerAdapter = ((MainActivity) getActivity()).pagerAdapter;
        }
    }

    /**
     * Keeps only apps that have an update available and are not set to skip it.
     */
    @Override
    protected List loadInfos(Context context) {
        List list = PInfoRepository.getLocalPInfos(context);
        updatableList = new SortedArrayList(AppSorter.DEFAULT_ORDER);

	for (LocalPInfo info : (List<LocalPInfo>) list) {
	    if (info.getUpdateState() == UpdateState.UpdateAvailable
		    && info.getSkipState() == SkipState.noSkipping) {
                updatableList.addSorted(info);
            }
        }

        updateBadge();

        return updatableList;
    }

    private void updateBadge() {
        // If loadInfos runs before onActivityCreated has set pagerAdapter, the badge is skipped for that
        // load.
        if (pagerAdapter != null && updatableList != null) {
            pagerAdapter.setUpdateCount(updatableList.size());
        }
    }

    public void onInfoChanged(DownloadRequest event) {

	// we can only be smart if we had some state before
	if (updatableList == null) {
	    return;
	}

	AbstractPInfo info = event.getInfo();
	if (!(info instanceof LocalPInfo)) {
	    return;
	}

	LocalPInfo updatePInfo = (LocalPInfo) info;
	// Apps are only ever added here. An app that stops being updatable stays in the list until the
	// next load.
	if (updatePInfo.getUpdateState() == UpdateState.UpdateAvailable
	        && updatePInfo.getSkipState() == SkipState.noSkipping
	        && !updatableList.contains(info)) {

	    updatableList.addSorted(updatePInfo);
	    getAdapter().notifyDataSetChanged();
	    updateBadge();
	}
    }

}
