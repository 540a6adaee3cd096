package com.jalvoria.changelogviewer.pinfo2;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Patterns;

import com.jalvoria.changelogviewer.core.RequestQueue;
import com.jalvoria.changelogviewer.layout.LinkifyMatchTransform;
import com.jalvoria.changelogviewer.layout.TextLinkifier;

import java.util.Collection;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formats the stored changelogs of queued apps for display, off the UI thread; its listeners
 * receive each FormattedChangelogItem once its text is set.
 */
public class PInfoLoader extends RequestQueue {

  private static PInfoLoader instance;

  private static final Pattern SCHEME = Pattern.compile("[a-zA-Z][a-zA-Z0-9+.-]*://");

  /**
   * A link keeps the scheme it has (in lower case); one without a scheme opens with http://.
   */
  private static final LinkifyMatchTransform KEEP_SCHEME = new LinkifyMatchTransform() {
    @Override
    public String transform(Matcher match, String url) {
      Matcher scheme = SCHEME.matcher(url);
      return scheme.lookingAt() ? scheme.group().toLowerCase(Locale.US) + url.substring(scheme.end()) : "http://" + url;
    }
  };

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
      // No scheme of the linkifier's own: KEEP_SCHEME gives each link its scheme.
      TextLinkifier.linkifyWithFilter(text, Patterns.WEB_URL, null, null, KEEP_SCHEME);
      item.setFormatted(text);
    }
  }
}
