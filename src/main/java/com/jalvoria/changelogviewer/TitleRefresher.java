/*
 * Posted by setUpdateCount to run the activity's updateTitles on the UI thread.
 */
package com.jalvoria.changelogviewer;

class TitleRefresher implements Runnable{
    final TitlePagerAdapter owner;

    TitleRefresher(TitlePagerAdapter titlePagerAdapter) {
        this.owner = titlePagerAdapter;
    }

    public void run() {
        owner.activity.updateTitles();
    }
}
