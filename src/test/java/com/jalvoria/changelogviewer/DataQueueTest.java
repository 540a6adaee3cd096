/*
 * Checks that PInfoLoader formats a queued changelog and hands the result to its listeners. The
 * history entry saved first supplies the text, the listener collects each result, and the test
 * pumps the main looper until a result arrives or ten seconds pass.
 */
package com.jalvoria.changelogviewer;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;

import com.jalvoria.changelogviewer.history.HistoryManager;
import com.jalvoria.changelogviewer.interfaces.Callback;
import com.jalvoria.changelogviewer.layout.MyURLSpan;
import com.jalvoria.changelogviewer.pinfo2.FormattedChangelogItem;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;
import com.jalvoria.changelogviewer.pinfo2.PInfoLoader;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The changelog formatting queue: a batch processed on the worker thread reaches the listeners
 * on the main thread through onResult.
 */
@RunWith(RobolectricTestRunner.class)
public class DataQueueTest {

    @Test
    public void deliversTheFormattedChangelogToItsListeners() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LocalPInfo info = new LocalPInfo("test.linked", "Linked", "2.0", 2, new Date(), false);
        // The text holds a bare web address, which the formatter must turn into a link.
        HistoryManager.getInstance(context).saveEntry(info, "Fixed a crash\nMore at www.example.com/news", "2.0", 2);

        // Results are collected here, and the loop below stops as soon as one is present.
        final List<FormattedChangelogItem> received = new CopyOnWriteArrayList<FormattedChangelogItem>();
        Callback<FormattedChangelogItem> listener = new Callback<FormattedChangelogItem>() {
            @Override
            public void onResult(FormattedChangelogItem item) {
                received.add(item);
            }
        };
        PInfoLoader loader = PInfoLoader.getInstance();
        loader.addListener(listener);
        loader.enqueue(new FormattedChangelogItem("test", true, info));

        // The worker runs on its own thread while results come through the main looper. Each pass
        // therefore runs 10 ms of main-looper tasks and then sleeps 10 ms to give the worker time.
        // After 10 seconds the loop gives up, and the size assert fails.
        long end = System.currentTimeMillis() + 10000;
        while (received.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // The loader is a shared instance, so the listener is removed to keep it out of later
        // tests.
        loader.removeListener(listener);

        assertEquals(1, received.size());
        Spanned text = received.get(0).getFormatted();
        // Formatting leaves the characters unchanged and only adds spans.
        assertEquals("Fixed a crash\nMore at www.example.com/news", text.toString());
        MyURLSpan[] links = text.getSpans(0, text.length(), MyURLSpan.class);
        assertEquals(1, links.length);
        assertEquals("http://www.example.com/news", links[0].getURL());
    }
}
