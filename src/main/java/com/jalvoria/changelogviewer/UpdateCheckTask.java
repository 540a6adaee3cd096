package com.jalvoria.changelogviewer;

import android.content.Context;
import android.os.AsyncTask;

import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;
import com.jalvoria.changelogviewer.pinfo2.InstalledPackages;
import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;
import com.jalvoria.changelogviewer.pinfo2.SkipUpdateInformation;

import java.util.Collection;

/**
 * Runs the update check off the UI thread; onPostExecute then delivers the result on the UI
 * thread.
 */
class UpdateCheckTask extends AsyncTask<Context, Void, Boolean> {
    final MainActivity activity;

    UpdateCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Checks in the background whether any updates are available.
     * Async wrapper for {@link #hasUpdatesAvailable(Context...)}.
     */
    @Override
    protected Boolean doInBackground(Context... contexts) {
        return hasUpdatesAvailable(contexts);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showUpdateResult(result);
    }

    /**
     * Updates are available, if there is a package for which an update is available
     * and which is not skipped.
     *
     * @param contexts The first context is used to load the package list.
     * @return Whether there are packages that are not skipped and have an update
     * available.
     */
    protected Boolean hasUpdatesAvailable(Context... contexts) {
        Collection<? extends AbstractPInfo> pkgs;
        // The installed set checks PInfoRepository's installed apps; the observed set checks
        // InstalledPackages' observed apps.
        if (activity.currentAdapter == activity.pagerAdapter) {
            // Only contexts[0] is read, and it is read only on the repository path; an empty
            // argument array throws ArrayIndexOutOfBoundsException here.
            pkgs = PInfoRepository.getLocalPInfos(contexts[0]);
        } else {
            pkgs = InstalledPackages.getAll();
        }

        // Stops at the first match; an empty collection yields false.
        for (AbstractPInfo info : pkgs) {
            if (info.getUpdateState() == AbstractPInfo.UpdateState.UpdateAvailable
                    && info.getSkipState() == SkipUpdateInformation.SkipState.noSkipping) {
                return true;
            }
        }

        return false;
    }

    /**
     * Passes the result to the activity, unless this task has been cancelled.
     */
    protected void showUpdateResult(Boolean result) {
        if (!isCancelled()) {
            activity.showUpdateCheckIsDone(result);
        }
    }
}
