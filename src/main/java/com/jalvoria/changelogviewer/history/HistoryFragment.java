/*
 * Lists the stored changelog entries of one package, newest version first, and lets the user share
 * them all as plain text. onCreate builds a cursor adapter with HistoryColumnBinder. onStart looks
 * for the optional heading view, attaches the swipe listener if one was set, and calls showPackage
 * with the package from the arguments. showPackage fills the heading, swaps in a fresh cursor from
 * HistoryManager and refreshes the share intent. Sharing goes through a ShareActionProvider on Ice
 * Cream Sandwich and later, and through AppSorter.share from onOptionsItemSelected on older
 * releases.
 */
package com.jalvoria.changelogviewer.history;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;
import com.jalvoria.changelogviewer.LayoutResourceIds;
import com.jalvoria.changelogviewer.MenuResourceIds;
import com.jalvoria.changelogviewer.ViewResourceIds;
import com.jalvoria.changelogviewer.core.AppSorter;
import com.jalvoria.changelogviewer.core.ThemeHelper;
import com.jalvoria.changelogviewer.interfaces.Callback;
import com.jalvoria.changelogviewer.layout.SwipeGestureListener;
import com.jalvoria.changelogviewer.pinfo2.InstalledPackages;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;
import com.jalvoria.changelogviewer.pinfo2.ObservedPInfo;
import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;

public class HistoryFragment extends SherlockListFragment
{
    /**
     * Owns the history cursor: each changeCursor call closes the cursor it replaces.
     */
    private SimpleCursorAdapter adapter;

    private String packageName;
    private TextView headingView;
    private Callback navigationListener;
    private HistoryManager historyManager;
    /**
     * Set in onStart from whether the layout contains the heading text view; showPackage fills the
     * heading only when this is true.
     */
    private boolean hasHeading = false;
    private ShareActionProvider shareProvider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ViewGroup view = (ViewGroup) inflater.inflate(LayoutResourceIds.history_fragment_layout, container, false);

        View relativeLayoutHeading = view.findViewById(ViewResourceIds.relativeLayoutHistoryHeading);
        Bundle args = getArguments();

        if (null != relativeLayoutHeading && null != args)
        {
            // When the host asks to hide the heading, visibility follows hasHeading; on the first
            // view creation hasHeading is still false, so the heading is gone.
            if (args.getBoolean("hideHeader"))
                relativeLayoutHeading.setVisibility(hasHeading ? View.VISIBLE : View.GONE);

        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();

        historyManager = HistoryManager.getInstance(activity);

        // Starts with no cursor; version name, changelog and save date map to their text views in
        // that order, and HistoryColumnBinder binds the last two.
        adapter = new SimpleCursorAdapter(activity, ThemeHelper.getHistoryItemLayout(activity), null, new String[] {
                HistoryDatabaseHelper.VERSION_NAME, HistoryDatabaseHelper.CHANGELOG,
                HistoryDatabaseHelper.SAVE_DATE }, new int[] {
                ViewResourceIds.textViewVersion, ViewResourceIds.textViewChangelog,
                ViewResourceIds.textViewDate }, 0);
        adapter.setViewBinder(new HistoryColumnBinder(this, activity));
    }

    @Override
    public void onDestroy()
    {
        // changeCursor closes the last cursor shown.
        adapter.changeCursor(null);
        super.onDestroy();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        headingView = (TextView) getView().findViewById(ViewResourceIds.textViewHistoryHeading);
        hasHeading = headingView != null;

        // Swipes are handled only if setSwipeListener was called before onStart.
        if (null != navigationListener)
        {
            SwipeGestureListener swipeListener = new SwipeGestureListener(getActivity());
            getListView().setOnTouchListener(swipeListener);
            swipeListener.setListener(navigationListener);
        }

        Bundle args = getArguments();
        if (args != null)
        {
            String packageName = args.getString("packageName");
            if (packageName != null)
            {
                // Runs on every start, so returning to the fragment re-queries the history and
                // replaces the cursor.
                showPackage(packageName);
            }
        }
    }

    public void setSwipeListener(Callback listener)
    {
        this.navigationListener = listener;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(MenuResourceIds.history_options, menu);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            MenuItem item = menu.findItem(ViewResourceIds.options_history_share);
            shareProvider = (ShareActionProvider) item.getActionProvider();
            // Keeps the provider's record of chosen share targets in its own file.
            shareProvider.setShareHistoryFileName("share_history.xml");
            // Before showPackage has run there is no package to share, and showPackage builds the
            // intent later.
            if (packageName != null)
                updateShareIntent();
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void updateShareIntent()
    {
        if (shareProvider != null)
        {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The text is every stored version name followed by its changelog, in the order of
            // queryHistory.
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,historyManager.getAllChangelogs(packageName));
            shareProvider.setShareIntent(shareIntent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == ViewResourceIds.options_history_share)
        {
            // On newer releases the ShareActionProvider handles the tap itself, so the item falls
            // through to the default handling.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                if (null != packageName)
                    AppSorter.share(historyManager.getAllChangelogs(packageName), getActivity());
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public void showPackage(String packageName)
    {
        this.packageName = packageName;
        // The heading lookup order matches HistoryActivity: installed package info, then observed
        // info, then the package name with a placeholder icon.
        if (hasHeading)
        {
            String title;
            Drawable icon;
            LocalPInfo localPInfo = PInfoRepository.getLocalPInfo(getActivity(), packageName);

            if (null != localPInfo)
            {
                title = localPInfo.getAppName();
                icon = localPInfo.loadAppIcon(getActivity());
            }
            else
            {
                ObservedPInfo observedInfo = InstalledPackages.findObserved(packageName);
                if (null != observedInfo)
                {
                    title = observedInfo.getAppName();
                    icon = observedInfo.getAppIcon();
                }
                else
                {
                    icon = LocalPInfo.placeholderIcon;
                    title = packageName;
                }
            }

            headingView.setText(title);
            ImageView imageViewHistoryIcon = (ImageView) getView().findViewById(
                    ViewResourceIds.imageViewHistoryIcon);
            imageViewHistoryIcon.setImageDrawable(icon);
        }

        Cursor cursor = historyManager.queryHistory(packageName);
        // changeCursor closes the previous cursor; setListAdapter is repeated on each call but
        // always passes the same adapter.
        adapter.changeCursor(cursor);
        setListAdapter(adapter);

        // Rebuilt here because the package may have changed since the menu was created.
        updateShareIntent();
    }
}
