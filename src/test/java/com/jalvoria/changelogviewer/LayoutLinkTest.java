/*
 * Checks that links inside a changelog become clickable spans that open in the browser. A
 * changelog with two links is stored through HistoryManager, and a row for the same package is
 * bound with LocalInfoAdapter. The test then waits until the changelog text carries URL spans. It
 * checks the text range each span covers and the VIEW intent that each span's click starts.
 */
package com.jalvoria.changelogviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvoria.changelogviewer.history.HistoryManager;
import com.jalvoria.changelogviewer.layout.MyURLSpan;
import com.jalvoria.changelogviewer.pinfo2.Changelog;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;

import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The links in a changelog, as PInfoLoader formats it for a row, open on click with their scheme.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutLinkTest {

    @Test
    public void linksInChangelogOpenOnClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The changelog is stored before the row is bound, so the row has text for this package;
        // its version 2.0 / 20 matches the installed info below.
        HistoryManager.getInstance(activity).store(new Changelog("app.reader",
                "Night mode for long reads.\nDetails at https://example.org/reader and www.example.com/news", "2.0", 20, new Date()));
        LocalPInfo info = new LocalPInfo("app.reader", "Reader", "2.0", 20, new ColorDrawable(Color.RED), new Date(0), false);
        LocalInfoAdapter adapter = new LocalInfoAdapter(activity, Collections.singletonList(info));
        TextView changelog = (TextView) adapter.getView(0, null, new ListView(activity))
                .findViewById(ViewResourceIds.textView_pinfo_changelog);
        // The spans are only present once the text has been formatted after binding, so this polls
        // for up to 50 rounds of 100 ms of looper time.
        MainScreen.settleUntil(() -> changelog.getUrls().length > 0);

        Spanned text = (Spanned) changelog.getText();
        URLSpan[] spans = changelog.getUrls();
        // One span per link, in the order the links appear in the text.
        assertEquals(2, spans.length);
        assertTrue(spans[0] instanceof MyURLSpan);
        assertEquals("https://example.org/reader", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("www.example.com/news", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());

        // a link keeps its own scheme; one without a scheme opens with http://
        spans[0].onClick(changelog);
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // exactly once.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/reader", opened.getDataString());
        spans[1].onClick(changelog);
        assertEquals("http://www.example.com/news", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
