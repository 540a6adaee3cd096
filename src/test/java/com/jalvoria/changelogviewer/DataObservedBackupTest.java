/*
 * Checks the observed-apps backup and store. The first test exports two observed apps to
 * cd_observed.json in external storage, removes one and imports the file again. The second test
 * shows that observing an app writes the entry to the file-backed store in the app's data folder.
 * Both tests go through InstalledPackages after clearing or replacing the CacheRegistry store
 * first.
 */
package com.jalvoria.changelogviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import com.jalvoria.changelogviewer.cache.CacheRegistry;
import com.jalvoria.changelogviewer.cache.FileBackedCache;
import com.jalvoria.changelogviewer.core.BackupManager;
import com.jalvoria.changelogviewer.pinfo2.InstalledPackages;
import com.jalvoria.changelogviewer.pinfo2.ObservedPInfo;

import java.io.File;
import java.lang.reflect.Field;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DataObservedBackupTest {

    @Test
    public void exportedObservedAppsComeBackOnImport() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The export writes under the external storage directory, so storage is reported as
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CacheRegistry.getObservedPInfos(context).clear();
        InstalledPackages.observe(new ObservedPInfo("test.one", "One", new BitmapDrawable(context.getResources())));
        InstalledPackages.observe(new ObservedPInfo("test.two", "Two", new BitmapDrawable(context.getResources())));

        new BackupManager(context).exportObserved();
        // The toast ends with the number of exported apps, here (2).
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("(2)"));
        File exported = new File(Environment.getExternalStorageDirectory(), "cd_observed.json");
        JSONObject json = new JSONObject(FileUtils.readFileToString(exported, "UTF-8"));

        // Removing test.two before the import shows that fromJson adds it back.
        InstalledPackages.remove("test.two");
        InstalledPackages.fromJson(json);

        assertEquals(2, InstalledPackages.getAll().size());
        // an app still observed keeps its entry; a restored one is named by its package
        assertEquals("One", InstalledPackages.findObserved("test.one").getAppName());
        assertEquals("test.two", InstalledPackages.findObserved("test.two").getAppName());
    }

    @Test
    public void anObservedAppWithoutIconIsSavedToItsFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the store is process-wide: this test's is made in this test's data folder
        Field store = CacheRegistry.class.getDeclaredField("observedPInfos");
        store.setAccessible(true);
        store.set(null, null);
        // The icon is null, and the entry must still reach disk.
        InstalledPackages.observe(new ObservedPInfo("test.three", "Three", null));

        // A second cache opened on the same folder reads what the first one wrote, so this get
        // proves the entry was saved to a file and not only kept in memory.
        FileBackedCache saved = new FileBackedCache("observedPInfos", context.getDir("observedPInfos", 0));
        assertEquals("Three", ((ObservedPInfo) saved.get("test.three")).getAppName());
    }
}
