package com.jalvoria.changelogviewer.layout;

import java.util.regex.Matcher;

/**
 * A callback to modify a matched line of text to something more meaningful
 * before turning it into a link.
 * 
 */
public interface LinkifyMatchTransform {

  /**
   * Examines the matched text and either passes it through or uses the data in
   * the <code>Matcher</code> object to generate a replacement.
   * 
   * @param match
   *          The regular expression matcher currently looking at the most
   *          recently found text
   * @param url
   *          The raw text match identified by the pattern
   * @return The text that should actually be linked. This may have been
   *         constructed or modified from the original for use as a URI.
   */
  public String transform(Matcher match, String url);

}
