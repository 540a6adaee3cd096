package com.jalvoria.changelogviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.widget.TextView;

import com.jalvoria.changelogviewer.layout.MyURLSpan;
import com.jalvoria.changelogviewer.layout.TextLinkifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A link in a changelog, as the changelog formatting marks it, opens on click.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutLinkTest {

    @Test
    public void linkInChangelogOpensOnClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpannableString text = new SpannableString("Details on www.example.com/news today");
        assertTrue(TextLinkifier.linkify(text, Patterns.WEB_URL, "http://"));

        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, spans.length);
        assertTrue(spans[0] instanceof MyURLSpan);
        assertEquals("www.example.com/news", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());

        spans[0].onClick(new TextView(activity));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://www.example.com/news", opened.getDataString());
    }
}
