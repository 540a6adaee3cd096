/*
 * Checks the system-apps chooser inside the button-bar test's host activity. A package flagged as
 * a system app is installed through Robolectric's package-manager shadow. The fragment is then
 * added and the main looper drained so its list is bound, and the row for that package is found by
 * scanning the adapter. The host's unselect-all and select-all buttons are then pressed, and the
 * row's checkbox must follow the list's checked state each time.
 */
package com.jalvoria.changelogviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvoria.changelogviewer.layout.ChooseAppItemLayout;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The system apps chooser: each row shows its app, and the rows show what the list checks.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutChooseAppsTest {

    @Test
    public void rowsShowTheListsChecks() {
        LayoutButtonBarTest.Host host = Robolectric.buildActivity(LayoutButtonBarTest.Host.class).setup().get();
        PackageInfo system = new PackageInfo();
        system.packageName = "com.example.system";
        system.applicationInfo = new ApplicationInfo();
        system.applicationInfo.packageName = system.packageName;
        // The system flag makes this a system app, the kind the test expects this fragment to
        // list.
        system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        system.applicationInfo.sourceDir = "/system/app/example.apk";
        shadowOf(host.getPackageManager()).installPackage(system);

        SystemAppsFragment fragment = new SystemAppsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Running the commit at once creates the fragment's view before getListView is called, and
        // the idle then runs whatever the fragment posted while binding.
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = fragment.getListView();
        // If the package is not in the adapter, position stays -1 and the test fails at the row
        // lookup below.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((LocalPInfo) list.getAdapter().getItem(i)).getPackageName().equals(system.packageName))
                position = i;
        }
        // getChildAt indexes only the visible children, so the adapter position is shifted by the
        // first visible one: position 3 with first visible 1 is child 2.
        ChooseAppItemLayout row = (ChooseAppItemLayout) list.getChildAt(position - list.getFirstVisiblePosition());
        assertEquals(system.packageName, ((TextView) row.findViewById(ViewResourceIds.textView_sub_label)).getText().toString());

        // The buttons are looked up on the host activity, not in the fragment's view, and the
        // looper is idled so posted list updates reach the row.
        host.findViewById(ViewResourceIds.buttonUnselectAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((CheckBox) row.findViewById(ViewResourceIds.checkBox)).isChecked());

        host.findViewById(ViewResourceIds.buttonSelectAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the list's own checked state and the row's checkbox must agree after select-all.
        assertTrue(list.isItemChecked(position));
        assertTrue(((CheckBox) row.findViewById(ViewResourceIds.checkBox)).isChecked());
    }
}
