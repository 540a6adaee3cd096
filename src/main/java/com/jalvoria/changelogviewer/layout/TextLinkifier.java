/*
 * Scans a Spannable for regex matches and covers each accepted match with a MyURLSpan whose URL
 * starts with the given scheme. An optional filter can reject matches and an optional transform
 * can rewrite the matched text before the scheme is applied.
 */
package com.jalvoria.changelogviewer.layout;

import android.annotation.SuppressLint;
import android.text.Spannable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("DefaultLocale")
public class TextLinkifier {
  
  public static final boolean linkify(Spannable text, Pattern pattern, String scheme) {
    return linkifyWithFilter(text, pattern, scheme, null, null);
  }

  /**
   * Returns true only if at least one span was added; matches the filter rejects leave the text
   * untouched.
   */
  public static final boolean linkifyWithFilter(Spannable text, Pattern pattern, String scheme, LinkifyMatchFilter filter, LinkifyMatchTransform transform) {
    if (scheme == null)
      scheme = "";
    else
      scheme = scheme.toLowerCase();

    final String[] schemes = {scheme};
    
    final Matcher m = pattern.matcher(text);
    boolean hasLinks = false;
    
    while (m.find()) {
      final int start = m.start();
      final int end = m.end();
      final String url;
 
      if (filter != null && !filter.accept(text, start, end)) {
        continue;
      }
 
      url = applyPrefix(m.group(0), schemes, m, transform);
      applyUrlSpan(url, start, end, text);
      hasLinks = true;
    }
    
    return hasLinks;
  }
  
  private final static void applyUrlSpan(String url, int start, int end, Spannable text) {
    MyURLSpan span = new MyURLSpan(url);
    // Exclusive-exclusive spans do not grow when text is inserted at either edge.
    text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }
  
  // Normalizes the case of a known scheme prefix or prepends the first scheme
  private final static String applyPrefix(String url, String[] schemes, Matcher matcher, LinkifyMatchTransform transform) {
    // The transform runs before the prefix check, so it can add or change a scheme itself.
    if (transform != null) {
      url = transform.transform(matcher, url);
    }
 
    boolean hasPrefix = false;

    for (int i = 0; i < schemes.length; i++) {
      if (url.regionMatches(true, 0, schemes[i], 0, schemes[i].length())) {
        hasPrefix = true;
        if (!url.regionMatches(false, 0, schemes[i], 0, schemes[i].length())) {
          url = schemes[i] + url.substring(schemes[i].length());
        }
 
        break;
      }
    }
 
    if (!hasPrefix) {
      url = schemes[0] + url;
    }
 
    return url;
  } 
}
