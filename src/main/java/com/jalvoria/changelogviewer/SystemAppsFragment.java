/*
 * Lets the user pick which system apps to show. Every installed system app is listed with a check
 * box, and the checked package names are kept as keys in a file-backed cache. The saved selection
 * is applied when the view is created, and the select and unselect buttons rewrite it at once.
 * onPause writes back the checked state of every row. Each path that writes the store ends by
 * clearing PInfoRepository's cache.
 */
package com.jalvoria.changelogviewer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.jalvoria.changelogviewer.cache.CacheRegistry;
import com.jalvoria.changelogviewer.cache.FileBackedCache;
import com.jalvoria.changelogviewer.core.Settings;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;
import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SystemAppsFragment extends SherlockListFragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    private List apps;
    private Button selectAllButton;
    private Button unselectAllButton;
    /**
     * Keys are package names. The value written is always true, and an unselected app has no
     * entry.
     */
    private FileBackedCache selectionStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutResourceIds.choose_system_apps_layout, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.selectAllButton = (Button) view.findViewById(ViewResourceIds.buttonSelectAll);
        this.unselectAllButton = (Button) view.findViewById(ViewResourceIds.buttonUnselectAll);

        selectAllButton.setOnClickListener(new SelectAllClickListener(this));
        unselectAllButton.setOnClickListener(new UnselectAllClickListener(this));

        listView = getListView();
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(this);

        selectionStore = CacheRegistry.getShownSystemApps(getActivity());
        loadApps();
    }

    private void loadApps() {
        FragmentActivity activity = getActivity();
        apps = queryInstalledApps(activity);
        setListAdapter(new AppListAdapter(activity, apps));
        // When the setting is on, every row is checked and stored. Then neverSetShownSystemApps is
        // written as false and Settings is reloaded, so the cached Settings see the new value.
        if (Settings.getInstance(activity).isSystemAppsShown()) {
            this.selectAll();
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("neverSetShownSystemApps", false).commit();
            Settings.reload(activity);
        } else {
            // Copies the keys into a set so each row is checked by a plain lookup.
            Set selectedItems = new HashSet(selectionStore.getEntries().keySet());
            for (int i = 0; i < apps.size(); i++) {
                if (selectedItems.contains(((LocalPInfo) apps.get(i)).getPackageName()))
                    listView.setItemChecked(i, true);
            }
        }
    }

    private static List queryInstalledApps(Context context) {
        List result = new ArrayList();
        Map appsWithIcon = new HashMap();
        final PackageManager pm = context.getPackageManager();

        //get a list of installed apps.
        List<ApplicationInfo> installed = pm.getInstalledApplications(0);

        for (ApplicationInfo appInfo : installed) {
            // Only apps carrying FLAG_SYSTEM are listed.
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                String packageName = appInfo.packageName;
                String appName = appInfo.loadLabel(pm).toString();
                boolean hasIcon;
                try {
                    // An app whose info can't be fetched again counts as having an icon. The map
                    // of these flags is handed to PInfoComparator for the sort.
                    hasIcon = pm.getApplicationInfo(packageName, 0).icon != 0;
                } catch (PackageManager.NameNotFoundException e) {
                    hasIcon = true;
                }
                appsWithIcon.put(packageName, hasIcon);
                Drawable appIcon = appInfo.loadIcon(pm);
                // The date is the APK file's last modification time; java.io.File returns 0, the
                // epoch, when it can't read it.
                Date lastModified = new Date(new File(appInfo.sourceDir).lastModified());
                // Version name and code are set to 0; only package, label, icon and date come from
                // the system.
                result.add(new LocalPInfo(packageName, appName, "0", 0, appIcon, lastModified, true));
            }
        }
        Collections.sort(result, new PInfoComparator(appsWithIcon));
        return result;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // A tap only logs the new checked state; the store is updated in onPause.
        Logger.verbose(String.valueOf(listView.isItemChecked(position)));
    }

    final void selectAll() {
        if (apps != null) {
            // Auto-save is off while every entry is written, so the store is saved once by the
            // explicit save after the loop.
            selectionStore.setAutoSave(false);
            for (int i = 0; i < apps.size(); i++) {
                listView.setItemChecked(i, true);
                selectionStore.put(((LocalPInfo) apps.get(i)).getPackageName(), true);
            }
            selectionStore.save();
            selectionStore.setAutoSave(true);
            PInfoRepository.clearCache();
        }
    }

    final void unselectAll() {
        if (apps != null) {
            for (int i = 0; i < apps.size(); i++) {
                listView.setItemChecked(i, false);
            }
            // clear removes every entry, including packages no longer in the list.
            selectionStore.clear();
            PInfoRepository.clearCache();
        }

    }

    @Override
    public void onPause() {
        selectionStore.setAutoSave(false);
        // Checked rows are put and unchecked rows removed, so the store matches the list, while
        // packages not in the list keep their entries. This runs on every pause, so leaving the
        // screen keeps checks made by tapping.
        for (int i = 0; i < apps.size(); i++) {
            String packageName = ((LocalPInfo) apps.get(i)).getPackageName();
            if (listView.isItemChecked(i)) {
                selectionStore.put(packageName, true);
            } else {
                selectionStore.remove(packageName);
            }
        }
        selectionStore.save();
        selectionStore.setAutoSave(true);
        PInfoRepository.clearCache();
        super.onPause();
    }
}
