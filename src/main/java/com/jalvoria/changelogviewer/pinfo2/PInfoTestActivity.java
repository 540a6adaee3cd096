/*
 * List activity with test controls. On creation it asks TokenProvider for a token and sets its
 * layout. Its options menu offers a share action with a fixed plain-text intent. Clicks are
 * dispatched on view id: one button broadcasts a start-service action to AlarmReceiver, one opens
 * MainActivity and one runs ChangelogFetchTask.
 */
package com.jalvoria.changelogviewer.pinfo2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.widget.ShareActionProvider;
import com.jalvoria.changelogviewer.LayoutResourceIds;
import com.jalvoria.changelogviewer.MainActivity;
import com.jalvoria.changelogviewer.MenuResourceIds;
import com.jalvoria.changelogviewer.ViewResourceIds;
import com.jalvoria.changelogviewer.market.TokenProvider;
import com.jalvoria.changelogviewer.receiver.AlarmReceiver;

public class PInfoTestActivity extends SherlockListActivity implements View.OnClickListener {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Asks for the token before the layout is set.
    TokenProvider.INSTANCE.promptForToken(this);
    setContentView(LayoutResourceIds.test_layout);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getSupportMenuInflater();
    inflater.inflate(MenuResourceIds.history_options, menu);
    
    ShareActionProvider shareProvider = (ShareActionProvider) menu.findItem(ViewResourceIds.options_history_share)
        .getActionProvider();
    // The share provider keeps its ranking of chosen share targets in this file.
    shareProvider.setShareHistoryFileName("share_history.xml");
    // The intent is built once when the menu is created, so its contents never change afterwards.
    shareProvider.setShareIntent(createShareIntent());
    
    return true;
  }
  
  private static Intent createShareIntent() {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, "TEST - Disregard");
    intent.putExtra(Intent.EXTRA_TEXT, "http://noplace.com");
    return intent;
  }
  
  @Override
  public void onClick(View v) {
    if (v.getId() == ViewResourceIds.buttonAdd) {
    }
    
    // The ids are tested in separate ifs; a view has one id, so one branch runs at most.
    if (v.getId() == ViewResourceIds.buttonCheck) {
      Intent i = new Intent(this, AlarmReceiver.class);
      // The explicit component plus this action string is what AlarmReceiver receives.
      i.setAction("com.jalvoria.changelogviewer.AlarmReceiver.START_SERVICE");
      sendBroadcast(i);
    }
    
    if (v.getId() == ViewResourceIds.buttonStart) {
      startActivity(new Intent(this, MainActivity.class));
    }
    
    if (v.getId() == ViewResourceIds.buttonGet) {
      fetchChangelog();
    }
  }
  
  public void fetchChangelog() {
    final ChangelogFetchTask task = new ChangelogFetchTask(this);
    // Passes one null argument through AsyncTask's varargs execute.
    task.execute(new Void[] { null });
  }
}
