/*
 * Keeps two synchronized sets of list fragments: destroyAll reloads one and pauseAll reloads the
 * other. destroyAll clears the package-info cache before reloading and preloads icons afterward.
 * Fragments register with each set separately, and removeListener drops a fragment from both.
 */
package com.jalvoria.changelogviewer.core;

import android.content.Context;

import com.jalvoria.changelogviewer.ChangelogListFragment;
import com.jalvoria.changelogviewer.MyApplication;
import com.jalvoria.changelogviewer.pinfo2.IconPreloader;
import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;

import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide registry of list fragments. Each fragment is stored once, until it is destroyed.
 */
public class ChangeListenerRegistry {

  /**
   * One eagerly created instance, shared by the whole process.
   */
  private static final ChangeListenerRegistry instance = new ChangeListenerRegistry();
  
  public static ChangeListenerRegistry getInstance() {
    return instance;
  }

  /**
   * A HashSet ignores repeated adds, so each fragment is reloaded once per call however often it
   * registered.
   */
  private final Set<ChangelogListFragment> destroyListeners = new HashSet<ChangelogListFragment>();

  public void addDestroyListener(ChangelogListFragment listener) {
    // A null listener is ignored.
    if (listener != null) {
      synchronized (destroyListeners) {
        destroyListeners.add(listener);
      }
    }
  }
  
  /**
   * Forgets a destroyed fragment, so that it is neither kept nor reloaded.
   */
  public void removeListener(ChangelogListFragment listener) {
    synchronized (destroyListeners) {
      destroyListeners.remove(listener);
    }
    synchronized (pauseListeners) {
      pauseListeners.remove(listener);
    }
  }

  public void destroyAll() {
    // The cache is cleared before any fragment reloads.
    PInfoRepository.clearCache();
    synchronized (destroyListeners) {
      // reload runs while the lock is held and the set is iterated directly, so it must not add or
      // remove listeners of this set on the same thread.
      for (ChangelogListFragment listener : destroyListeners) {
        listener.reload();
      }
    }
    Context ctx = MyApplication.getAppContext();
    // Icons are preloaded with the application context, after every reload call has returned.
    IconPreloader.getInstance(ctx).preloadAll(ctx);
  }

  private final Set<ChangelogListFragment> pauseListeners = new HashSet<ChangelogListFragment>();

  public void addPauseListener(ChangelogListFragment listener) {
    if (listener != null) {
      synchronized (pauseListeners) {
        pauseListeners.add(listener);
      }
    }
  }

  public void pauseAll() {
    synchronized (pauseListeners) {
      for (ChangelogListFragment listener : pauseListeners) {
        listener.reload();
      }
    }
  }
}
