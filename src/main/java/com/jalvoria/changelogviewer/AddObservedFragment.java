/*
 * Finds apps to add to the observed apps. Typed text, a Play Store link or package names passed in
 * the arguments become market queries. SearchTask runs those queries and fills the shared results
 * list that ObservedInfoAdapter draws. The Enter key and the search button both go through
 * submitSearch and searchText, which choose between an exact package lookup and a text search.
 * Tapping a row opens ConfirmDialogFragment, whose Yes listener adds the app to the observed apps
 * and drops its row. Starting a search cancels the one before, and a cancelled task's late results
 * are dropped.
 */
package com.jalvoria.changelogviewer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockListFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.jalvoria.changelogviewer.core.ThemeHelper;
import com.jalvoria.changelogviewer.core.Settings;
import com.jalvoria.changelogviewer.pinfo2.InstalledPackages;
import com.jalvoria.changelogviewer.pinfo2.ObservedPInfo;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddObservedFragment extends SherlockListFragment
	implements AdapterView.OnItemClickListener{

    private static final Pattern PLAY_STORE_URL_PATTERN =
            Pattern.compile("https://play\\.google\\.com/store/apps/details\\?id=((\\d|\\w|\\.)*)");
	private AsyncTask searchTask;
	EditText searchInput;
    ArrayAdapter resultAdapter;
    /**
     * ObservedInfoAdapter, SearchTask and the confirm listener all share this list, reading,
     * refilling and shrinking it. It starts as an immutable empty list until a search replaces it
     * with an ArrayList.
     */
    List results = Collections.emptyList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResourceIds.add_observed_layout, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);

        searchInput = (EditText) getView().findViewById(ViewResourceIds.editText_pinfo_name);
        searchInput.setOnKeyListener(new EnterKeyListener(this));
		
		getView().findViewById(ViewResourceIds.button_search_pinfo).setOnClickListener(
            new SearchClickListener(this));

        int itemLayout = ThemeHelper.getAddItemLayout(getActivity());
        // The adapter draws from results rather than its own storage, so every change to results
        // must be followed by notifyDataSetChanged.
        resultAdapter = new ObservedInfoAdapter(this,getActivity(), itemLayout, itemLayout);
        setListAdapter(resultAdapter);
        getListView().setOnItemClickListener(this);
    }

    /**
     * This runs on every start, so a query passed in the arguments is searched again each time the
     * fragment comes back. If both a text and package names are given, the package search starts
     * second and cancels the text search.
     */
    @Override
    public void onStart() {
        super.onStart();
        Bundle args = getArguments();
        if (args != null) {
            String query = args.getString(Intent.EXTRA_TEXT);
            if (query != null) {
                searchText(query);
            }
            String[] packageNames = args.getStringArray("extras_query_package_names");
            if (packageNames != null) {
                searchPackages(true, packageNames);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (searchTask != null)
            searchTask.cancel(false);
    }

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(MenuResourceIds.add_observed_options, menu);
	}

	public void clearResults() {
		searchInput.setText("");
		results = Collections.emptyList();
		resultAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Empty input starts no search and keeps the current results.
	 */
	final void submitSearch() {
		String text = searchInput.getText().toString();
		if (text == null || text.equals(""))
			return;
		
		searchText(text);
	}

    /**
     * Example: camera has no dot and goes to the text search. com.example.app has a dot and no
     * space, so it is looked up exactly. my app.v2 has a space and goes to the text search. The
     * box is set to the query actually used, so a pasted link is replaced by its package name.
     */
    private void searchText(String text) {
        Matcher matcher = PLAY_STORE_URL_PATTERN.matcher(text);
        if (matcher.find()) {
            // Play Store URL, can be used for exact search
            String query = matcher.group(1);
            searchInput.setText(query);
            searchPackages(true, query);
        } else {
            // Plain text, could be package name or search query
            searchInput.setText(text);
            if (!text.contains(".") || text.contains(" "))
                searchPackages(false, text);
            else
                searchPackages(true, text);
        }
    }

	/**
	 * fullResults chooses an exact package lookup per string over a text search; a null or empty
	 * array does nothing. The old task is cancelled without interruption. SearchTask checks for
	 * cancellation before each query and before adding results.
	 */
	public void searchPackages(boolean fullResults, String... packages) {
		if (packages == null || packages.length == 0)
			return;
		
		if (searchTask != null)
			searchTask.cancel(false);
		searchTask = new SearchTask(this, fullResults).execute(packages);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The bound check also covers clicks while the list is empty.
		if (position < 0 || position >= results.size())
			return;

        ObservedPInfo item = (ObservedPInfo) results.get(position);

        // Unless the setting allows it, an app already installed is refused with a toast, whose
        // $APP placeholder is replaced by the app name.
        if (!Settings.getInstance(getActivity()).isAllowInstalledObserved() && InstalledPackages.isInstalled(getActivity(), item)) {
            int noticeText = StringIds.already_installed;
            Toast.makeText(getActivity(), getActivity().getString(noticeText).replace("$APP",item.getAppName()), Toast.LENGTH_SHORT).show();
            return;
        }

        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setInfo(item);

        // The row position is captured now and used to remove that row once the user confirms.
        dialog.setPositiveListener(new RemoveObservedListener(this, item, position));
        dialog.show(getSherlockActivity().getSupportFragmentManager(), "confirm");
	}
}
