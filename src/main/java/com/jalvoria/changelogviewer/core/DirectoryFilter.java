/*
 * Accepts entries that are directories inside the listed folder and whose names are not in
 * BackupManager.skippedDirs.
 */
package com.jalvoria.changelogviewer.core;

import java.io.File;
import java.io.FilenameFilter;

class DirectoryFilter implements FilenameFilter {
  @Override
  public boolean accept(File file, String s) {
    return new File(file, s).isDirectory() && !BackupManager.skippedDirs.contains(s);
  }
}
