/*
 * Base for the changelog lists. A subclass supplies the adapter, the loading of items and its own
 * refresh. This class handles loading, the context menu that skips or resets updates, and row
 * actions. reload hands loadInfos to InfoLoadTask, which runs it in the background and then stores
 * the list in items and in the adapter. Row actions come back from the adapter through
 * onItemAction and are handled here or passed to the activity, which must implement
 * ItemActionListener. A static owner field makes sure only the list that built a context menu acts
 * on its choice.
 */
package com.jalvoria.changelogviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockListFragment;
import com.jalvoria.changelogviewer.core.AppSorter;
import com.jalvoria.changelogviewer.core.ChangeListenerRegistry;
import com.jalvoria.changelogviewer.interfaces.LoadingListener;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo.UpdateState;
import com.jalvoria.changelogviewer.pinfo2.Changelog;
import com.jalvoria.changelogviewer.pinfo2.SkipUpdateInformation;
import com.jalvoria.changelogviewer.pinfo2.SkipUpdateInformation.SkipState;

import java.util.Collections;
import java.util.List;

public abstract class ChangelogListFragment extends SherlockListFragment implements BarItemActionListener {

    /**
     * Every fragment is offered onContextItemSelected until one returns true, so this records
     * which list built the open menu.
     */
    private static ChangelogListFragment contextOwner = null;

    /**
     * InfoLoadTask replaces this list as a whole; context-menu positions index into it.
     */
    List items = Collections.<AbstractPInfo>emptyList();
    private ItemActionListener listener;
    private AbstractPInfo selectedInfo;
    final PInfoAdapter adapter;

    /**
     * createAdapter runs inside this constructor, before a subclass's own field initializers, so
     * it must not rely on them.
     */
    public ChangelogListFragment() {
        this.adapter = createAdapter();
        this.adapter.setListener(this);
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);

        ListView lv = getListView();
        registerForContextMenu(lv);

        // The wrapper is what the ListView shows and is also its scroll listener, while
        // getListAdapter below still returns the inner adapter.
        com.b.a.a.SlideExpandableListAdapter expandableAdapter =
                new com.b.a.a.SlideExpandableListAdapter(adapter, ViewResourceIds.linearLayout_pinfo_body, ViewResourceIds.pinfoSlideLayout);
        setListAdapter(expandableAdapter);
        lv.setOnScrollListener(expandableAdapter);
        reload();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws if the hosting activity does not implement ItemActionListener.
        setListener((ItemActionListener) activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (RelativeLayout) inflater.inflate(LayoutResourceIds.list_layout, container,
                false);
    }

    @Override
    public void onResume() {
        // Redraws every row from the current items each time the list resumes.
        getAdapter().notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A list added again after its destroy, as a search page is, listens again.
        adapter.register();
    }

    @Override
    public void onDestroy() {
        // The registry and the adapter's queues are process-wide: they let go of this list here.
        ChangeListenerRegistry.getInstance().removeListener(this);
        adapter.release();
        super.onDestroy();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(MenuResourceIds.contextmenu_skip, menu);
        // The menu's position indexes getItems, so the rows shown must match items.
        this.selectedInfo = (AbstractPInfo) getItems().get(info.position);
        menu.setHeaderTitle(this.selectedInfo.getAppName());

        Changelog changelog = this.selectedInfo.getChangelog();
        UpdateState state = selectedInfo.computeUpdateState(changelog);
        SkipState skipState = SkipUpdateInformation.stateOf(changelog);
        // Example: after Skip on a version with an update, skipState is skipThis. Skip is hidden,
        // while Skip always and Reset are shown.
        boolean showSkip = state == UpdateState.UpdateAvailable && skipState != SkipState.skipThis;
        boolean showSkipAll = skipState != SkipState.skipAlways;
        boolean showReset = skipState == SkipState.skipThis || skipState == SkipState.skipAlways;
        menu.findItem(ViewResourceIds.context_skip).setVisible(showSkip);
        menu.findItem(ViewResourceIds.context_skip_always).setVisible(showSkipAll);
        menu.findItem(ViewResourceIds.context_skip_reset).setVisible(showReset);

        contextOwner = this;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Returning false lets the framework offer the item to the next fragment.
        synchronized (ChangelogListFragment.class) {
            if (contextOwner != this)
                return false;
        }

        if (item.getItemId() == ViewResourceIds.context_skip) {
            // Each choice changes the skip state of the row stored when the menu was built, then
            // lets the subclass refresh.
            selectedInfo.skipCurrentVersion();
            refresh();
        } else if (item.getItemId() == ViewResourceIds.context_skip_always) {
            selectedInfo.skipAllUpdates();
            refresh();
        } else if (item.getItemId() == ViewResourceIds.context_skip_reset) {
            selectedInfo.clearSkip();
            refresh();
        } else
            return false;

        return true;
    }

    @Override
    public void onItemAction(View v, Object item, int actionId) {
        handleAction(v, (AbstractPInfo) item, actionId);
    }

    /**
     * Id 2 and any unlisted id go to the activity's listener if one is set. Id 3 opens the market
     * page for the package and only logs a failure. Id 7 shares the app name, its changes, the
     * store link and the by_cd string. Id 6 opens this row's context menu.
     */
    public void handleAction(View v, AbstractPInfo pinfo, int actionId) {
        switch (actionId) {
            case 2:
                if (listener != null)
                    listener.onItemAction(v, pinfo, actionId);
                break;
            case 3:
                try {
                    Intent intent = AppSorter.getMarketIntent(pinfo.getPackageName());
                    resolveContext().startActivity(intent);
                } catch (Exception ex) {
                    Logger.error("Market Launch failed", ex);
                }
                break;
            case 7:
                String message = pinfo.getAppName() + '\n' + '\n' + pinfo.getChangelog().getChanges()
                        + '\n' + '\n' +
                        "https://play.google.com/store/apps/details?id=" + pinfo.getPackageName()
                        + '\n' + '\n' + resolveContext().getString(StringIds.by_cd);
                AppSorter.share(message, resolveContext());
                break;
            case 6:
                v.showContextMenu();
                break;
            default:
                if (listener != null)
                    listener.onItemAction(v, pinfo, actionId);
                break;
        }
    }

    @Override
    public ListAdapter getListAdapter() {
        return getAdapter();
    }

    /**
     * Falls back from the fragment's activity to MainActivity.instance and then to the application
     * context. This way loading and sharing still get a Context while the fragment is detached.
     */
    public Context resolveContext() {
        if (this.getActivity() != null) {
            return this.getActivity();
        } else if (MainActivity.instance != null) {
            return MainActivity.instance;
        } else {
            return MyApplication.getAppContext();
        }
    }

    public final List getItems() {
        return items;
    }

    public PInfoAdapter getAdapter() {
        return adapter;
    }

    /**
     * Only a visible list records its first visible row and turns on the activity's loading
     * indicator; InfoLoadTask later turns it off and restores the row. Example: a visible list
     * scrolled to row 12 is put back at row 12 if the new list has more than 12 items.
     */
    public final void reload() {
        boolean wasVisible = this.isVisible();
        int firstVisiblePosition = wasVisible ? getListView().getFirstVisiblePosition() : -1;
        if (wasVisible)
            ((LoadingListener) getActivity()).setLoading(true);
        new InfoLoadTask(this, wasVisible, firstVisiblePosition).execute(new Context[]{resolveContext()});
    }

    /**
     * Called from the constructor; the result is the adapter that every row uses.
     */
    protected abstract PInfoAdapter createAdapter();

    /**
     * Runs on InfoLoadTask's background thread, so it must not touch views.
     */
    protected abstract List loadInfos(Context context);

    /**
     * Called after each skip change made from the context menu.
     */
    protected abstract void refresh();

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }
}
