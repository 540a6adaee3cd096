package com.jalvoria.changelogviewer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvoria.changelogviewer.cache.CacheRegistry;
import com.jalvoria.changelogviewer.core.Settings;
import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;
import com.jalvoria.changelogviewer.start.DeviceSetup;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MainActivity as the launcher does, on the sample device with the sample market catalog.
 */
final class MainScreen {

    private MainScreen() {
    }

    static Intent intent(String action) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setAction(action);
    }

    static MainActivity start(String action) {
        return start(intent(action)).get();
    }

    static ActivityController<MainActivity> start(Intent intent) {
        System.setProperty("market.catalog", new File("stubs/sample/catalog.json").getAbsolutePath());
        Context context = RuntimeEnvironment.getApplication();
        // the app's stores are statics that outlive a test: each start sees the device file's apps
        CacheRegistry.getShownSystemApps(context).clear();
        PInfoRepository.clearCache();
        Settings.reload(context);
        DeviceSetup.apply(context, new File("stubs/sample/device.json"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        return controller;
    }

    /** Lets the background tasks finish and the main thread run what they post, the clock running. */
    static void settle() {
        settleUntil(() -> false);
    }

    /** As settle, stopping early once done holds. */
    static void settleUntil(BooleanSupplier done) {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            LockSupport.parkNanos(40000000);
        }
    }

    /** The page titles, without the update count that earlier checks may have left. */
    static String titles(MainActivity activity) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < activity.viewPager.getAdapter().getCount(); i++) {
            titles.append(i > 0 ? ", " : "").append(activity.viewPager.getAdapter().getPageTitle(i));
        }
        return titles.toString().replaceFirst(" \\(\\d+\\)", "");
    }

    /** Whether a shown view below root has this text. */
    static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE)
            return false;
        if (root instanceof TextView)
            return text.equals(((TextView) root).getText().toString());
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text))
                return true;
        }
        return false;
    }
}
