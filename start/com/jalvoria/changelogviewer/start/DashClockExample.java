package com.jalvoria.changelogviewer.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.google.android.apps.dashclock.api.DashClockExtension;
import com.google.android.apps.dashclock.api.ExtensionData;
import com.google.android.apps.dashclock.api.internal.IExtension;
import com.google.android.apps.dashclock.api.internal.IExtensionHost;
import com.jalvoria.changelogviewer.receiver.AlarmReceiver;
import com.jalvoria.changelogviewer.service.DashClockService;
import com.jalvoria.changelogviewer.service.UpdateCheckService;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;

/**
 * The DashClock host's part under Robolectric: on the device of -Ddevice, after the app's update
 * check against the catalog of -Dmarket.catalog (the samples by default), it binds the extension,
 * initialises it with a host that prints each published update, and asks for an update.
 * Run: mvn -q test -Dtest=DashClockExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSetup.PhoneAccountManager.class)
public class DashClockExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DeviceSetup.apply(context, new File(System.getProperty("device", "stubs/sample/device.json")));
        if (System.getProperty("market.catalog") == null) {
            System.setProperty("market.catalog", new File("stubs/sample/catalog.json").getAbsolutePath());
        }
        // the app's check, as its alarm starts it, gives the changelogs the extension counts
        context.sendBroadcast(new Intent(context, AlarmReceiver.class).setAction("com.jalvoria.changelogviewer.AlarmReceiver.START_SERVICE"));
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildIntentService(UpdateCheckService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
            .create().handleIntent().destroy();

        PrintingHost host = new PrintingHost();
        IExtension extension = bind(context);
        extension.onInitialize(host, false);
        extension.onUpdate(DashClockExtension.UPDATE_REASON_MANUAL);
        host.published.poll(10, TimeUnit.SECONDS);
    }

    /** The host's side of the extension: prints (and keeps) each published update. */
    public static class PrintingHost extends IExtensionHost.Stub {
        public final BlockingQueue<ExtensionData> published = new LinkedBlockingQueue<ExtensionData>();

        public void publishUpdate(ExtensionData data) {
            System.out.println(data == null ? "DashClock: nothing to show"
                : "DashClock: " + data.status() + " | " + data.expandedTitle() + " | " + data.expandedBody()
                    + " | click: " + data.clickIntent().getAction());
            // null hides the extension: kept as empty, invisible data
            published.add(data != null ? data : new ExtensionData());
        }

        public void addWatchContentUris(String[] uris) {
        }

        public void setUpdateWhenScreenOn(boolean updateWhenScreenOn) {
        }

        public void removeAllWatchContentUris() {
        }
    }

    /**
     * Binds the extension as the DashClock app does. The extension serves only that app (its
     * signature) when it is not world-readable, so the caller is a package signed like it.
     */
    public static IExtension bind(Context context) throws Exception {
        Field signature = DashClockExtension.class.getDeclaredField("DASHCLOCK_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo host = new PackageInfo();
        host.packageName = "net.nurik.roman.dashclock";
        host.signatures = new Signature[] { (Signature) signature.get(null) };
        shadowOf(context.getPackageManager()).installPackage(host);
        int hostUid = 10999;
        shadowOf(context.getPackageManager()).setPackagesForUid(hostUid, host.packageName);
        ShadowBinder.setCallingUid(hostUid);

        Intent intent = new Intent(DashClockExtension.ACTION_EXTENSION).setClass(context, DashClockService.class);
        return IExtension.Stub.asInterface(Robolectric.buildService(DashClockService.class, intent).create().get().onBind(intent));
    }
}
