package com.jalvoria.changelogviewer.pinfo2;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.jalvoria.changelogviewer.history.HistoryManager;
import com.jalvoria.changelogviewer.market.MarketClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fetches the installed apps' changelogs from the market and lists those found on the test screen.
 */
class ChangelogFetchTask extends AsyncTask<Void, Void, List<Changelog>> {
  final PInfoTestActivity activity;

  ChangelogFetchTask(PInfoTestActivity activity) {
    this.activity = activity;
  }

  @Override
  protected List<Changelog> doInBackground(Void... nothing) {
    List<LocalPInfo> infos = PInfoRepository.getLocalPInfos(activity);
    // The lookup saves each found app's changelog to the history.
    Map found = MarketClient.getInstance(activity).lookupPackages(infos, true);
    HistoryManager history = HistoryManager.getInstance(activity);
    List<Changelog> result = new ArrayList<Changelog>();
    for (LocalPInfo info : infos) {
      if (Boolean.TRUE.equals(found.get(info))) {
        result.add(history.getLatestEntry(info.getPackageName()));
      }
    }
    return result;
  }

  @Override
  protected void onPostExecute(List<Changelog> changelogs) {
    activity.setListAdapter(new ArrayAdapter<Changelog>(activity, android.R.layout.simple_list_item_1, changelogs));
  }
}
