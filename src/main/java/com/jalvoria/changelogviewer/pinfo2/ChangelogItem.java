package com.jalvoria.changelogviewer.pinfo2;

import com.jalvoria.changelogviewer.core.Request;

/**
 * A queued job for one app, keyed by whoever queued it.
 */
public class ChangelogItem extends Request {

  private final AbstractPInfo info;

  public ChangelogItem(String key, boolean keepDuplicates, AbstractPInfo info) {
    super(key, keepDuplicates);
    this.info = info;
  }

  public AbstractPInfo getInfo() {
    return info;
  }
}
