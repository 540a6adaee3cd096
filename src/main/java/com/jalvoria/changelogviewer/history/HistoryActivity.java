/*
 * Shows the stored changelog history of the package named by the "packageName" intent extra,
 * inside a HistoryFragment that fills the content area. onCreate takes the title and action-bar
 * icon from installed package info, or else from observed package info, then passes its extras
 * plus "hideHeader" to the fragment as arguments. The options menu it receives is kept so that a
 * configuration change can clear it and have the fragment inflate its items again.
 */
package com.jalvoria.changelogviewer.history;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.jalvoria.changelogviewer.StringIds;
import com.jalvoria.changelogviewer.core.ThemeHelper;
import com.jalvoria.changelogviewer.pinfo2.InstalledPackages;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;
import com.jalvoria.changelogviewer.pinfo2.ObservedPInfo;
import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;

public class HistoryActivity extends SherlockFragmentActivity
{
    private HistoryFragment historyFragment;
    private Menu optionsMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        int theme = ThemeHelper.getThemeStyle(this);
        setTheme(theme);

        Bundle extras = getIntent().getExtras();

        String packageName = null == extras ? null : extras.getString("packageName");
        // Without a package name there is nothing to show, so the activity closes; this also
        // guarantees extras is non-null further down.
        if (null == packageName)
        {
            finish();
            return;
        }

        // update title, icon
        Drawable icon = null;
        LocalPInfo localPInfo = PInfoRepository.getLocalPInfo(this, packageName);
        if (null != localPInfo)
        {
            setTitle(getString(StringIds.history) + ": " + localPInfo.getAppName());
            icon = localPInfo.loadAppIcon(this);
        }
        else
        {
            ObservedPInfo observedInfo = InstalledPackages.findObserved(packageName);
            if (null != observedInfo)
            {
                setTitle(getString(StringIds.history) + ": " + observedInfo.getAppName());
                icon = observedInfo.getAppIcon();
            }
            else
            {
                // The package is neither installed nor observed, so the raw package name becomes
                // the title and the default icon stays.
                setTitle(packageName);
            }
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (null != icon)
        {
            actionBar.setIcon(icon);
        }

        historyFragment = new HistoryFragment();
        historyFragment.setHasOptionsMenu(true);
        // The action bar already shows the name and icon, so the fragment hides its own heading;
        // the flag goes into the same extras bundle that becomes the fragment's arguments.
        extras.putBoolean("hideHeader", true);

        historyFragment.setArguments(extras);

        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, historyFragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (android.R.id.home == item.getItemId())
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Nothing is inflated here, because the fragment adds its own items after
        // setHasOptionsMenu(true). The menu is kept for onConfigurationChanged.
        optionsMenu = menu;
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        if (null != optionsMenu)
        {
            optionsMenu.close();
            optionsMenu.clear();
            if (null != historyFragment)
                historyFragment.onCreateOptionsMenu(optionsMenu, getSupportMenuInflater());
        }
    }
}
