package com.jalvoria.changelogviewer;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.jalvoria.changelogviewer.cache.CacheRegistry;
import com.jalvoria.changelogviewer.core.AppSorter;
import com.jalvoria.changelogviewer.core.BackupManager;
import com.jalvoria.changelogviewer.core.ChangeListenerRegistry;
import com.jalvoria.changelogviewer.core.CheckTaskRunner;
import com.jalvoria.changelogviewer.core.LayoutHelper;
import com.jalvoria.changelogviewer.core.Settings;
import com.jalvoria.changelogviewer.core.ThemeHelper;
import com.jalvoria.changelogviewer.core.TransitionHelper;
import com.jalvoria.changelogviewer.core.ViewPagerHelper;
import com.jalvoria.changelogviewer.history.HistoryActivity;
import com.jalvoria.changelogviewer.history.HistoryFragment;
import com.jalvoria.changelogviewer.interfaces.Callback;
import com.jalvoria.changelogviewer.interfaces.LoadingListener;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;
import com.jalvoria.changelogviewer.pinfo2.IconPreloader;
import com.jalvoria.changelogviewer.pinfo2.InstalledPackages;
import com.jalvoria.changelogviewer.pinfo2.ObservedPInfo;
import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;
import com.nineoldandroids.view.ViewHelper;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The launcher screen: the installed apps (pagerAdapter) and the observed apps (observedAdapter),
 * four pages each, in one pager with a title indicator. It runs the update check with its banner,
 * and shows the add-observed and system-apps screens in place of the lists.
 */
public class MainActivity extends SherlockFragmentActivity
	implements ItemActionListener, LoadingListener, FragmentManager.OnBackStackChangedListener {

    /**
     * The screen while it exists; detached list fragments use it as their context.
     */
    public static MainActivity instance;

    /**
     * With the threshold setting on, a start-up check follows the last check by at least this.
     */
    private static final long UPDATE_THRESHOLD = 60 * 60 * 1000L;
    /**
     * The progress indicator hides after this long without a new task, in case one never ends.
     */
    private static final long PROGRESS_TIMEOUT = 30 * 1000L;

    TabPagerAdapter pagerAdapter;
    MainPagerAdapter observedAdapter;
    TitlePagerAdapter currentAdapter;
    ViewPager viewPager;
    TitlePageIndicator pageIndicator;
    PageNavigationListener navigationListener;
    final AtomicInteger runningTasks = new AtomicInteger(0);
    /**
     * The detail pane and the history it shows; only the large-screen layout has the pane.
     */
    View detailContainer;
    HistoryFragment detailFragment;

    private final Handler handler = new Handler();
    private final Runnable hideProgress = new HideProgressRunnable(this);
    private final InAppProductsTools inAppProducts = new InAppProductsTools();
    private PackageChangeReceiver packageChangeReceiver;
    private ViewGroup rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	setTheme(ThemeHelper.getThemeStyle(this));
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
	// Only the icon menu before Honeycomb has the item views whose text the factory colours.
	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
	    getLayoutInflater().setFactory(new MenuIconFactory(this));
	setContentView(LayoutResourceIds.main_activity);
	setSupportProgressBarIndeterminateVisibility(false);
	instance = this;
	inAppProducts.bindService(this);

	rootLayout = (ViewGroup) findViewById(ViewResourceIds.mainActivityRootLayout);
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
	    TransitionHelper.enableChangingTransitions(rootLayout);
	viewPager = (ViewPager) findViewById(ViewResourceIds.mainPager);
	ViewPagerHelper.disableOverScroll(viewPager);
	pageIndicator = (TitlePageIndicator) findViewById(ViewResourceIds.pagerTitles_ref);
	detailContainer = findViewById(ViewResourceIds.historyLayout);

	pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
	observedAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
	TitlePagerAdapter[] pages = { pagerAdapter, observedAdapter };
	for (TitlePagerAdapter page : pages) {
	    page.setActivity(this);
	    page.setIndicator(pageIndicator);
	}
	navigationListener = new PageNavigationListener(this, pages);
	int category = category(getIntent());

	// The sets are switched by tabs on screens that want them, else by the quick switch button
	// when the setting asks for it, else by the action bar's list.
	ActionBar bar = getSupportActionBar();
	// The icon the App icon setting chose.
	bar.setIcon(Settings.getInstance(this).getIcon());
	if (getResources().getBoolean(BoolIds.actionBarTabs)) {
	    ActionBar.Tab first = bar.newTab().setText(pagerAdapter.toString());
	    ActionBar.Tab second = bar.newTab().setText(observedAdapter.toString());
	    TabSwitchListener tabListener = new TabSwitchListener(this, first, second);
	    bar.addTab(first.setTabListener(tabListener), false);
	    bar.addTab(second.setTabListener(tabListener), false);
	    bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
	} else if (Settings.getInstance(this).isQuickActionbarSwitch()) {
	    Button button = new Button(bar.getThemedContext());
	    button.setText(pages[category].toString());
	    button.setOnClickListener(new ToggleViewClickListener(this, pages, button));
	    bar.setCustomView(button);
	    bar.setDisplayShowCustomEnabled(true);
	} else {
	    ArrayAdapter<TitlePagerAdapter> names = new ArrayAdapter<TitlePagerAdapter>(bar.getThemedContext(),
		    R.layout.sherlock_spinner_item, pages);
	    names.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
	    bar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
	    bar.setListNavigationCallbacks(names, navigationListener);
	    bar.setDisplayShowTitleEnabled(false);
	}
	// The list reports its first selection at the first layout only, after init has run.
	currentAdapter = pages[category];
	setupViewPager(category);

	getSupportFragmentManager().addOnBackStackChangedListener(this);
	openIntent(getIntent());
	handler.post(new InitRunnable(this));
    }

    /**
     * Runs once the screen is up: the backup prompt on the first start, the start-up update check,
     * icon preloading and the package broadcasts.
     */
    void init() {
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	BackupManager backupManager = new BackupManager(this);
	if (backupManager.hasBackup() && !prefs.getBoolean("backupImported", false)) {
	    new AlertDialog.Builder(this).setTitle(StringIds.import_prompt_title)
		    .setMessage(StringIds.import_prompt_message)
		    .setPositiveButton(android.R.string.yes, new BackupImportClickListener(this, backupManager, prefs))
		    .setNegativeButton(android.R.string.no, new BackupImportListener(this, prefs)).show();
	}

	Settings settings = Settings.getInstance(this);
	if (settings.isCheckUpdatesOnStartup() && (!settings.isUpdateThreshold()
		|| System.currentTimeMillis() - settings.getLastCheck() > UPDATE_THRESHOLD)) {
	    checkForUpdates();
	}

	IconPreloader.getInstance(this).schedulePreload(this, handler);

	packageChangeReceiver = new PackageChangeReceiver(this);
	IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
	filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
	filter.addDataScheme("package");
	registerReceiver(packageChangeReceiver, filter);
    }

    @Override
    protected void onResume() {
	super.onResume();
	// InstallReceiver sets the flag when an app changed while this screen was away.
	if (Settings.getInstance(this).isShowChanges()) {
	    reloadLists();
	    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("pref_change", false).commit();
	    Settings.reload(this);
	}
    }

    @Override
    protected void onDestroy() {
	if (packageChangeReceiver != null)
	    unregisterReceiver(packageChangeReceiver);
	inAppProducts.unbindService();
	if (instance == this)
	    instance = null;
	super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
	super.onNewIntent(intent);
	setIntent(intent);
	if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
	    currentAdapter.search(intent.getStringExtra(SearchManager.QUERY));
	    viewPager.setCurrentItem(currentAdapter.getCount() - 1);
	} else {
	    // A set switch keeps the current page, so the page is chosen first.
	    viewPager.setCurrentItem(initialItem(intent), false);
	    setupViewPager(category(intent));
	    openIntent(intent);
	}
    }

    /**
     * The set an intent asks for: 0 the installed apps, 1 the observed apps, else the favourite.
     */
    private int category(Intent intent) {
	String action = intent.getAction();
	if ("show_updates_local".equals(action) || "show_changes".equals(action))
	    return 0;
	if ("show_updates_observed".equals(action))
	    return 1;
	return Settings.getInstance(this).getFavoriteCategory();
    }

    /**
     * The page an intent asks for: the updates page for the update actions, the latest changes
     * after an app changed, else the favourite page.
     */
    int initialItem(Intent intent) {
	String action = intent.getAction();
	if ("show_updates".equals(action) || "show_updates_local".equals(action)
		|| "show_updates_observed".equals(action))
	    return 0;
	if ("show_changes".equals(action))
	    return 1;
	return Settings.getInstance(this).getFavoriteScreen();
    }

    /**
     * Opens what an intent asks for besides the lists: a market page, the system apps screen, or
     * the add screen searching for a shared store link.
     */
    private void openIntent(Intent intent) {
	String action = intent.getAction();
	if ("open_market_app".equals(action)) {
	    launchMarket(AppSorter.getMarketIntent(intent.getStringExtra("packageName")));
	} else if ("open_market".equals(action)) {
	    launchMarket(getPackageManager().getLaunchIntentForPackage("com.android.vending"));
	} else if ("choose_system_apps".equals(action)) {
	    showScreen(new SystemAppsFragment(), new Bundle());
	} else if (Intent.ACTION_SEND.equals(action)) {
	    Bundle args = new Bundle();
	    args.putString(Intent.EXTRA_TEXT, intent.getStringExtra(Intent.EXTRA_TEXT));
	    showScreen(new AddObservedFragment(), args);
	}
    }

    private void launchMarket(Intent intent) {
	try {
	    startActivity(intent);
	} catch (Exception ex) {
	    Logger.error("Market Launch failed", ex);
	}
    }

    /**
     * Shows a screen fragment in place of the lists; back returns to the lists.
     */
    private void showScreen(Fragment fragment, Bundle args) {
	fragment.setArguments(args);
	getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "screen")
		.addToBackStack(null).commit();
    }

    @Override
    public void onBackStackChanged() {
	boolean listsShown = getSupportFragmentManager().getBackStackEntryCount() == 0;
	rootLayout.setVisibility(listsShown ? View.VISIBLE : View.GONE);
	supportInvalidateOptionsMenu();
    }

    /**
     * Shows the set at position category (0 installed, 1 observed). Tabs and the list report the
     * selection to navigationListener themselves.
     */
    void setupViewPager(int category) {
	ActionBar bar = getSupportActionBar();
	if (bar.getNavigationMode() == ActionBar.NAVIGATION_MODE_STANDARD)
	    navigationListener.onNavigationItemSelected(category, category);
	else
	    bar.setSelectedNavigationItem(category);
    }

    /**
     * Called after the pager got another set: its titles carry that set's update count.
     */
    void onAdapterChanged() {
	updateTitles();
    }

    void updateTitles() {
	pageIndicator.notifyDataSetChanged();
    }

    void reloadLists() {
	runOnUiThread(new ReloadRunnable(this));
    }

    /**
     * Counts the running tasks; the action bar's progress shows while any runs.
     */
    @Override
    public void setLoading(boolean loading) {
	int count = loading ? runningTasks.incrementAndGet() : runningTasks.decrementAndGet();
	handler.removeCallbacks(hideProgress);
	if (count > 0) {
	    setSupportProgressBarIndeterminateVisibility(true);
	    handler.postDelayed(hideProgress, PROGRESS_TIMEOUT);
	} else {
	    runningTasks.set(0);
	    setSupportProgressBarIndeterminateVisibility(false);
	}
    }

    /**
     * Checks the current set's apps, the banner showing the progress.
     */
    private void checkForUpdates() {
	List<AbstractPInfo> apps = new ArrayList<AbstractPInfo>(currentAdapter == pagerAdapter
		? PInfoRepository.getLocalPInfos(this) : InstalledPackages.getAll());
	LinearLayout banner = (LinearLayout) findViewById(ViewResourceIds.Layout_updateProgress_ref);
	ProgressBar progressBar = (ProgressBar) banner.findViewById(ViewResourceIds.progressBar1);
	progressBar.setMax(apps.size());
	progressBar.setProgress(0);

	CheckTaskRunner runner = new CheckTaskRunner(this);
	runner.setItemCallback(new ProgressListener(this, progressBar));
	runner.setCompleteCallback(new DismissListener(this, banner));
	banner.findViewById(R.id.buttonCancelCheck)
		.setOnClickListener(new AcknowledgeClickListener(this, runner, banner));
	banner.setVisibility(View.VISIBLE);
	runner.execute(apps);
    }

    /**
     * After a check ended or was cancelled: the lists reload and UpdateCheckTask finds out whether
     * updates wait.
     */
    void onCheckFinished() {
	reloadLists();
	new UpdateCheckTask(this).execute(this);
    }

    void showUpdateCheckIsDone(Boolean updatesAvailable) {
	if (updatesAvailable)
	    viewPager.setCurrentItem(0);
	Toast.makeText(this, updatesAvailable ? R.string.update_check_found : R.string.update_check_none,
		Toast.LENGTH_SHORT).show();
    }

    /**
     * The imported observed apps are checked; the lists reload when the check completes.
     */
    void onBackupImported() {
	CheckTaskRunner runner = new CheckTaskRunner(this);
	runner.setCompleteCallback(new ReloadListener(this));
	runner.execute(InstalledPackages.getAll());
    }

    /**
     * Action 2 shows the app's history: in the detail pane beside the lists on a large screen,
     * otherwise in HistoryActivity.
     */
    @Override
    public void onItemAction(View view, Object item, int action) {
	if (action != 2)
	    return;
	String packageName = ((AbstractPInfo) item).getPackageName();
	if (!getResources().getBoolean(BoolIds.dualMode)) {
	    startActivity(new Intent(this, HistoryActivity.class).putExtra("packageName", packageName));
	    return;
	}

	Bundle args = new Bundle();
	args.putString("packageName", packageName);
	detailFragment = new HistoryFragment();
	detailFragment.setArguments(args);
	detailFragment.setHasOptionsMenu(true);
	// A swipe to the right hides the pane again.
	detailFragment.setSwipeListener(new Callback() {
	    @Override
	    public void onResult(Object result) {
		LayoutHelper.runWithoutLayoutTransition(rootLayout, new HideShadowRunnable(MainActivity.this));
	    }
	});
	getSupportFragmentManager().beginTransaction().replace(ViewResourceIds.historyLayout, detailFragment).commit();

	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) detailContainer.getLayoutParams();
	params.weight = 1;
	detailContainer.setLayoutParams(params);
	ViewHelper.setAlpha(findViewById(ViewResourceIds.shadow), 1.0f);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
	// While a screen fragment covers the lists, only its own items show.
	if (getSupportFragmentManager().getBackStackEntryCount() > 0)
	    return true;
	getSupportMenuInflater().inflate(MenuResourceIds.options, menu);
	menu.findItem(ViewResourceIds.options_mark_seen).setVisible(currentAdapter == observedAdapter);
	return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	int id = item.getItemId();
	if (id == ViewResourceIds.options_updateCheck) {
	    checkForUpdates();
	} else if (id == ViewResourceIds.options_search) {
	    onSearchRequested();
	} else if (id == ViewResourceIds.options_add) {
	    showScreen(new AddObservedFragment(), new Bundle());
	} else if (id == ViewResourceIds.options_recently_uninstalled) {
	    Bundle args = new Bundle();
	    args.putStringArray("extras_query_package_names", recentlyUninstalled());
	    showScreen(new AddObservedFragment(), args);
	} else if (id == ViewResourceIds.options_add_observed_recently_uninstalled) {
	    ((AddObservedFragment) getSupportFragmentManager().findFragmentByTag("screen"))
		    .searchPackages(true, recentlyUninstalled());
	} else if (id == ViewResourceIds.options_mark_seen) {
	    for (ObservedPInfo info : InstalledPackages.getAll())
		info.saveCurrentVersion();
	    ChangeListenerRegistry.getInstance().pauseAll();
	} else if (id == ViewResourceIds.options_launchMarket) {
	    launchMarket(getPackageManager().getLaunchIntentForPackage("com.android.vending"));
	} else if (id == ViewResourceIds.options_pref) {
	    startActivity(new Intent(this, PreferenceActivity.class));
	} else if (id == ViewResourceIds.options_about) {
	    showAbout();
	} else {
	    return super.onOptionsItemSelected(item);
	}
	return true;
    }

    private String[] recentlyUninstalled() {
	return (String[]) CacheRegistry.getUninstalled(this).getEntries().keySet().toArray(new String[0]);
    }

    private void showAbout() {
	View view = getLayoutInflater().inflate(LayoutResourceIds.about_layout, null);
	String page = new Scanner(getResources().openRawResource(MiscResourceIds.about), "UTF-8").useDelimiter("\\A").next();
	((WebView) view.findViewById(ViewResourceIds.aboutWebView)).loadData(page, "text/html", "utf-8");
	new AlertDialog.Builder(this).setTitle(StringIds.about).setView(view)
		.setPositiveButton(android.R.string.ok, null).show();
    }
}
