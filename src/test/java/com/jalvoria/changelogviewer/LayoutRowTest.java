/*
 * Binds four apps into one row view that is recycled from app to app, one for each update state.
 * Each state comes from how the stored changelog's version code compares with the installed one:
 * 15 above the installed 12 gives UpdateAvailable, 12 gives UpToDate, 10 gives ChangelogOutdated,
 * and no stored changelog gives NoChangelog. Reusing the same row checks that each bind resets the
 * fields the previous app had set.
 */
package com.jalvoria.changelogviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvoria.changelogviewer.history.HistoryManager;
import com.jalvoria.changelogviewer.pinfo2.Changelog;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A row of the installed list, as LocalInfoAdapter binds it, for each update state.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutRowTest {

    /**
     * Every app is installed at version 1.12, code 12, with a red icon and an epoch update date,
     * so only the stored changelogs set the apps apart.
     */
    private static LocalPInfo app(String packageName, String name) {
        return new LocalPInfo(packageName, name, "1.12", 12, new ColorDrawable(Color.RED), new Date(0), false);
    }

    /**
     * Reads a text field of the row as a plain string.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads a field's visibility, to compare with View.VISIBLE or View.GONE.
     */
    private static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void rowShowsEachUpdateState() {
        Context context = RuntimeEnvironment.getApplication();
        // The changelogs stored through this shared instance are the ones the adapter shows for
        // each package.
        HistoryManager history = HistoryManager.getInstance(context);
        // Code 15 is above the installed 12.
        history.store(new Changelog("app.update", "Dark mode", "1.15", 15, new Date()));
        // Code 12 equals the installed code.
        history.store(new Changelog("app.current", "Fixed a crash", "1.12", 12, new Date()));
        // Code 10 is below the installed code.
        history.store(new Changelog("app.outdated", "Old changes", "1.10", 10, new Date()));
        // app.none gets no stored changelog.
        List<LocalPInfo> infos = Arrays.asList(app("app.update", "Alpha"), app("app.current", "Beta"),
                app("app.outdated", "Gamma"), app("app.none", "Delta"));
        // Marks Beta to skip all updates, which its row later shows as "Always skip".
        infos.get(1).skipAllUpdates();
        LocalInfoAdapter adapter = new LocalInfoAdapter(context, infos);
        // The list only serves as the parent that getView needs for inflating.
        ListView list = new ListView(context);

        // UpdateAvailable: name and version, date, icon, changelog and the online version
        View row = adapter.getView(0, null, list);
        // The label is the app name, a space, then the installed version name.
        assertEquals("Alpha 1.12", text(row, ViewResourceIds.textView_pinfo_label));
        // The date line is the update_date string, a space, then the app's formatted last-update
        // time.
        assertEquals(context.getString(StringIds.update_date) + " " + infos.get(0).getLastUpdateString(),
                text(row, ViewResourceIds.textView_pinfo_date));
        // assertSame requires the app's own drawable object, not merely an equal one.
        assertSame(infos.get(0).getAppIcon(), ((ImageView) row.findViewById(ViewResourceIds.imageView_pinfo_icon)).getDrawable());
        assertEquals("Dark mode", text(row, ViewResourceIds.textView_pinfo_changelog));
        assertEquals("1.15", text(row, ViewResourceIds.textView_changelog_version));
        // The online version is the stored changelog's version name, 1.15, not the installed 1.12.
        assertEquals("Online version: 1.15", text(row, ViewResourceIds.textView_pinfo_onlineVersion));
        assertEquals(View.VISIBLE, visibility(row, ViewResourceIds.textView_pinfo_onlineVersion));
        assertEquals(View.GONE, visibility(row, ViewResourceIds.textView_pinfo_skipStatus));

        // UpToDate, recycling the row: no online version; this app is always skipped
        row = adapter.getView(1, row, list);
        assertEquals("Beta 1.12", text(row, ViewResourceIds.textView_pinfo_label));
        assertEquals("Fixed a crash", text(row, ViewResourceIds.textView_pinfo_changelog));
        assertEquals(View.GONE, visibility(row, ViewResourceIds.textView_pinfo_onlineVersion));
        assertEquals("Always skip", text(row, ViewResourceIds.textView_pinfo_skipStatus));
        assertEquals(View.VISIBLE, visibility(row, ViewResourceIds.textView_pinfo_skipStatus));

        // ChangelogOutdated: the stored changes still show
        row = adapter.getView(2, row, list);
        // A changelog older than the installed version is still shown as text.
        assertEquals("Old changes", text(row, ViewResourceIds.textView_pinfo_changelog));
        assertEquals(View.GONE, visibility(row, ViewResourceIds.textView_pinfo_onlineVersion));
        assertEquals(View.GONE, visibility(row, ViewResourceIds.textView_pinfo_skipStatus));

        // NoChangelog: the loading text, and nothing left over from the row's previous app
        row = adapter.getView(3, row, list);
        assertEquals("Delta 1.12", text(row, ViewResourceIds.textView_pinfo_label));
        // With no stored changelog the text shows the loading string.
        assertEquals(context.getString(StringIds.loading_string), text(row, ViewResourceIds.textView_pinfo_changelog));
        // The version field is emptied, not left holding Gamma's "1.10".
        assertEquals("", text(row, ViewResourceIds.textView_changelog_version));
        assertEquals(View.GONE, visibility(row, ViewResourceIds.textView_pinfo_onlineVersion));
    }
}
