/*
 * Base list adapter that turns package infos into PInfoView rows and keeps each row's changelog
 * current. getView binds a row through the subclass's bindInfo, then uses the stored history entry
 * and the info's update state to show the changelog, a loading label, or both while a download is
 * queued on the shared DownloadQueue. Download events return through onResult and rebind the row
 * found through the view-to-info BidiMap. Alphabetical sections for fast scrolling are rebuilt on
 * every data change, and button-bar expansion and clicks are forwarded to a BarItemActionListener.
 * Listening starts in the constructor through register and ends with release.
 */
package com.jalvoria.changelogviewer;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jalvoria.changelogviewer.core.ThemeHelper;
import com.jalvoria.changelogviewer.history.HistoryManager;
import com.jalvoria.changelogviewer.interfaces.Callback;
import com.jalvoria.changelogviewer.layout.PInfoView;
import com.jalvoria.changelogviewer.layout.ScrollableButtonBar;
import com.jalvoria.changelogviewer.market.DownloadQueue;
import com.jalvoria.changelogviewer.market.DownloadRequest;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo.UpdateState;
import com.jalvoria.changelogviewer.pinfo2.Changelog;
import com.jalvoria.changelogviewer.pinfo2.FormattedChangelogItem;
import com.jalvoria.changelogviewer.pinfo2.PInfoLoader;
import com.jalvoria.changelogviewer.pinfo2.SkipUpdateInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.collections15.BidiMap;
import org.apache.commons.collections15.bidimap.DualHashBidiMap;
import org.apache.commons.collections15.map.HashedMap;

public abstract class PInfoAdapter extends ArrayAdapter implements
        View.OnClickListener, SectionIndexer, com.b.a.a.OnItemExpandListener, Callback {

    /**
     * Created in the static block, so it is bound to the looper of the thread that first loads
     * this class.
     */
    static Handler handler;
    /**
     * Source of each adapter's tag; it starts at 1, so the first adapter is tagged pinfoadapter1,
     * the next pinfoadapter2.
     */
    private final static AtomicInteger idCounter;
    /**
     * Package names already queued because of an outdated changelog, shared by every adapter.
     * Names are only ever added, so the outdated case queues a package at most once while the
     * class is loaded.
     */
    private final static Set pendingChangelogs;
    protected static String onlineLabel;
    private static String loadingLabel;
    private static final DownloadQueue eventBus;
    private static final HistoryManager history;
    private static final PInfoLoader pinfoLoader;
    /**
     * Unique per adapter; it goes with every request this adapter sends to the download queue and
     * the changelog loader.
     */
    protected final String tag;

    /**
     * getCount, getView and rebuildSections all read this list, and setItems replaces it.
     */
    private List items;
    /**
     * Pairs recycled row views with the infos they show. Because a BidiMap keeps keys and values
     * one to one, binding a recycled view to a new info drops its old pairing. Lookups go both
     * ways: from a clicked row to its info, and from an event's info to the row showing it.
     */
    protected final BidiMap viewToInfo;

    private String[] sectionTitles;
    private int lastPosition;
    /**
     * First item position for each section title, keyed by the title string.
     */
    private Map sectionPositions;
    /**
     * Section titles in the order they first appear; getSectionForPosition binary-searches this
     * list.
     */
    private List sectionList;
    private BarItemActionListener listener;
    /**
     * Kept in a field so that release removes the same instance that register added.
     */
    private final ChangelogLoadListener changelogListener;

    static {

	handler = new Handler();

	idCounter = new AtomicInteger(1);
	pendingChangelogs = new HashSet();

	// The labels and singletons come from the application context, so they exist before any
	// adapter is built and are shared by all adapters.
	Context context = MyApplication.getAppContext();
	onlineLabel = context.getString(StringIds.online_version);
	loadingLabel = context.getString(StringIds.loading_string);

	// load singletons
	eventBus = DownloadQueue.getInstance(context);
	history = HistoryManager.getInstance(context);
	pinfoLoader = PInfoLoader.getInstance();

    }

    @Override
    public void onResult(Object event) {
	refreshItem((DownloadRequest) event);
    }

    public PInfoAdapter(Context context, int resource, List items) {
	super(context, resource, items);
	this.items = items;
	this.lastPosition = 0;
	this.viewToInfo = new DualHashBidiMap();

	// Tagged before register runs, so every request sent after registration carries a tag.
	tag = "pinfoadapter" + idCounter.getAndIncrement();
	changelogListener = new ChangelogLoadListener(this);
	register();
    }

    /**
     * Listens from construction on, and again for a list that is added again after its destroy, as
     * a search page is.
     */
    public void register() {
	// Download events arrive in onResult and rebind the matching row.
	eventBus.addListener(this);
	// A separate listener object receives the changelog loader's results, apart from the download
	// events handled in onResult.
	pinfoLoader.addListener(changelogListener);
    }

    /**
     * Stops the download and changelog events, once the list that shows this adapter is destroyed.
     */
    public void release() {
	eventBus.removeListener(this);
	pinfoLoader.removeListener(changelogListener);
    }

    @Override
    public void notifyDataSetChanged() {
	super.notifyDataSetChanged();
	// Sections are rebuilt after every data change, so the fast-scroll index follows the current
	// items.
	rebuildSections();
    }

    @Override
    public void clear() {
	super.clear();
	rebuildSections();
    }

    @Override
    public int getCount() {
	return items.size();
    }

    public void setItems(List items) {
	this.items = items;
	notifyDataSetChanged();
    }

    public void setListener(BarItemActionListener listener) {
	this.listener = listener;
    }

    /**
     * Walks the items in order and starts a new section whenever the upper-cased first letter of
     * the app name changes, recording the index of the first item with that letter; an empty name
     * counts as ?. For example, Alpha, apple, Beta give A at 0 and B at 2. Because previous starts
     * as ?, leading items with empty names or names starting with ? add no section.
     */
    private void rebuildSections() {
	sectionList = new ArrayList();
	sectionPositions = new HashedMap();
	char previous = '?';
	for (Iterator i = items.iterator(); i.hasNext();) {

	    AbstractPInfo info = (AbstractPInfo) i.next();
	    String name = info.getAppName();
	    char upper;
	    if (name.length() > 0) {
		upper = Character.toUpperCase(name.charAt(0));
	    } else {
		upper = '?';
	    }
	    if (upper != previous) {
		sectionList.add(String.valueOf(upper));
		sectionPositions.put(String.valueOf(upper), Integer.valueOf(items.indexOf(info)));
		previous = upper;
	    }
	}

	sectionTitles = (String[]) sectionList.toArray(new String[0]);
    }

    @Override
    public Object[] getSections() {
	return sectionTitles;
    }

    @Override
    public int getPositionForSection(int section) {
	// Clamps the requested section: 0 or below maps to position 0, and an index past the end uses
	// the last title. With titles A, B, C, section 7 returns C's first position.
	if (section <= 0) {
	    return 0;
	} else {
	    int i;
	    if (section >= sectionTitles.length) {
		i = sectionTitles.length - 1;
	    } else {
		i = section;
	    }
	    return ((Integer) sectionPositions.get(sectionTitles[i]))
		    .intValue();
	}
    }

    @Override
    public int getSectionForPosition(int position) {
	// Binary search requires sectionList to be in ascending order. An empty name, or a letter
	// that no section has, gets sectionTitles.length.
	String name = ((AbstractPInfo) items.get(position)).getAppName();
	int sectionForPosition;
	if (name.length() > 0) {
	    sectionForPosition = Collections.binarySearch(sectionList, name
		    .substring(0, 1).toUpperCase(Locale.getDefault()));
	} else {
	    sectionForPosition = -1;
	}
	if (sectionForPosition < 0) {
	    sectionForPosition = sectionTitles.length;
	}
	return sectionForPosition;
    }

    /**
     * Handles download results. An event is ignored unless this adapter accepts the info's type
     * and some row is currently paired with that info. Otherwise that row is bound to the latest
     * history entry, which may be null; bindChangelog covers the null case.
     */
    public void refreshItem(DownloadRequest request) {
	AbstractPInfo info = request.getInfo();

	if (!accepts(info) || !viewToInfo.containsValue(info)) {
	    return;
	}

	PInfoView infoView = (PInfoView) viewToInfo.getKey(info);

	Changelog changelog = history.getEntryFor(info);
	bindChangelog(infoView, info, changelog);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

	AbstractPInfo info;
	PInfoView infoView = null;

	// Only newly created rows get the changelog click listener; recycled rows keep the one they
	// were created with.
	if (convertView == null) {
	    infoView = ThemeHelper.createInfoView(getContext());
	    TextView changelogView = (TextView) infoView
		    .findViewById(ViewResourceIds.textView_pinfo_changelog);
	    changelogView.setOnClickListener(new TextViewClickListener(this,
		    changelogView));
	} else {
	    infoView = (PInfoView) convertView;
	}

	info = (AbstractPInfo) items.get(position);
	// Paired before binding, so refreshItem, button clicks and subclass listeners can find this
	// row while it shows this info.
	viewToInfo.put(infoView, info);

	bindInfo(infoView, info);

	Changelog changelog = history.getEntryFor(info);
	UpdateState state = info.computeUpdateState(changelog);
	// UpdateAvailable and UpToDate only bind the stored changelog. NoChangelog shows the loading
	// label and queues a download on every bind. ChangelogOutdated shows the stored text and
	// queues a refresh only the first time the package is seen.
	switch (state) {
	case UpdateAvailable:
	case UpToDate:
	    bindChangelog(infoView, info, changelog);
	    break;
	case NoChangelog:
	    showLoading(infoView, info);
	    DownloadRequest queueRequest = new DownloadRequest(info, tag, true,
	            false);
	    eventBus.enqueue(queueRequest);
	    break;
	case ChangelogOutdated:
	    bindChangelog(infoView, info, changelog);
	    String packageName = info.getPackageName();
	    // Guarded by the shared set, so scrolling an outdated row back into view does not queue
	    // the same package again.
	    if (!pendingChangelogs.contains(packageName)) {
		pendingChangelogs.add(packageName);
		queueRequest = new DownloadRequest(info, tag, true, false);
		eventBus.enqueue(queueRequest);
	    }
	    break;
	default:
	    break;
	}

	lastPosition = position;
	return infoView;
    }

    protected void showLoading(PInfoView infoView, AbstractPInfo info) {
	infoView.reset();
	infoView.setChangelog(loadingLabel);
    }

    protected void bindChangelog(PInfoView infoView, AbstractPInfo info,
	    Changelog changelog) {

	// placeholder entry when no changelog is stored yet
	if (changelog == null) {
	    // A missing entry is replaced by a placeholder with the package name, empty text fields
	    // and the current date, so the calls below never receive null.
	    changelog = new Changelog(info.getPackageName(), "", "", 0,
		    new Date());
	}

	// Every bind also queues the info with the changelog loader, whose results reach
	// changelogListener.
	pinfoLoader.enqueue(new FormattedChangelogItem(tag, true, info));

	infoView.setChangelog(changelog.getChanges());
	// The update state is recomputed against the changelog actually shown, which may be the
	// placeholder.
	infoView.setUpdateState(info.computeUpdateState(changelog));
	infoView.setSkipState(SkipUpdateInformation.stateOf(changelog));
	infoView.setOnlineVersion(changelog.getVersionName());
	infoView.setChangelogVersion(changelog.getVersionName());

	infoView.findViewById(ViewResourceIds.textView_pinfo_changelog)
		.setLongClickable(false);
    }

    @Override
    public void onItemExpanded(View expandedView, View itemView, ListView list) {

	// The expanded row's info comes from viewToInfo; it is null if that row was never bound by
	// getView.
	AbstractPInfo info = (AbstractPInfo) viewToInfo.get(itemView);
	ScrollableButtonBar buttonBar = (ScrollableButtonBar) expandedView
		.findViewById(ViewResourceIds.pinfoButtonBar);
	buttonBar.setOnButtonClickListener(this);

	if (listener != null) {
	    listener.onBarItemAction(buttonBar, info);
	}
    }

    @Override
    public void onClick(View button) {

	// walk up to the list item that holds the button
	View row = button;
	// Climbs from the button to the direct child of the ListView, which is the key used in
	// viewToInfo. The button must lie inside a list row.
	while (!(row.getParent() instanceof ListView)) {
	    row = (View) row.getParent();
	}

	if (listener != null) {
	    // The button's view id is passed on as the action id.
	    listener.onItemAction(row, (AbstractPInfo) viewToInfo.get(row),
		    button.getId());
	}
    }

    protected abstract void bindInfo(PInfoView infoView, AbstractPInfo info);

    protected abstract boolean accepts(AbstractPInfo info);
}
