package com.jalvoria.changelogviewer.layout;

/**
 * A filtering callback query to decide if any match found by a supplied regex
 * pattern should be accepted. Used by TextLinkifier.
 * 
 */
public interface LinkifyMatchFilter {

  /**
   * Examines the character span matched by the pattern and determines if the
   * match should be turned into an actionable link.
   * 
   * @param s
   *          The body of text against which the pattern was matched
   * @param start
   *          The index of the first character in the matching region
   * @param end
   *          The index of the character after the last character in the
   *          matching region
   * @return Whether this match should be turned into a link
   */
  public boolean accept(CharSequence s, int start, int end);

}
