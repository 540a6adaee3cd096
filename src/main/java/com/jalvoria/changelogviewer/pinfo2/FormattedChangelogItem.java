/*
 * ChangelogItem that also carries a Spanned value; it stays null until setFormatted is called.
 */
package com.jalvoria.changelogviewer.pinfo2;

import android.text.Spanned;

public class FormattedChangelogItem extends ChangelogItem {

  public FormattedChangelogItem(String key, boolean keepDuplicates, AbstractPInfo info) {
    super(key, keepDuplicates, info);
  }
  
  private Spanned formatted;
  
  public Spanned getFormatted() {
    return formatted;
  }
  
  public void setFormatted(Spanned formatted) {
    this.formatted = formatted;
  }

}
