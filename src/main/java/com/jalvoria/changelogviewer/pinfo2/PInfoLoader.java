package com.jalvoria.changelogviewer.pinfo2;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Patterns;

import com.jalvoria.changelogviewer.core.RequestQueue;
import com.jalvoria.changelogviewer.layout.TextLinkifier;

import java.util.Collection;

/**
 * Formats the stored changelogs of queued apps for display, off the UI thread; its listeners
 * receive each FormattedChangelogItem once its text is set.
 */
public class PInfoLoader extends RequestQueue {

  private static PInfoLoader instance;

  /**
   * The first call must come from a thread with a Looper: listeners are called on it.
   */
  public static synchronized PInfoLoader getInstance() {
    if (instance == null) {
      instance = new PInfoLoader();
    }

    return instance;
  }

  private PInfoLoader() {
    super(1, 10);
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void processBatch(Collection items) {
    for (FormattedChangelogItem item : (Collection<FormattedChangelogItem>) items) {
      // Newlines become <br/> because Html.fromHtml would collapse them.
      String changes = item.getInfo().getChangelog().getChanges().replace("\n", "<br/>");
      Spannable text = new SpannableString(Html.fromHtml(changes));
      TextLinkifier.linkify(text, Patterns.WEB_URL, "http://");
      item.setFormatted(text);
    }
  }
}
