/*
 * Shows a CouponFragment as the whole window, giving it the launching intent's extras as
 * arguments, and closes with result code 1 when the fragment reports through finishWithResult.
 */
package com.jalvoria.changelogviewer;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public class CouponActivity extends SherlockFragmentActivity implements CouponResultListener {

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        CouponFragment f = new CouponFragment();
        f.setArguments( getIntent().getExtras() );
        getSupportFragmentManager().beginTransaction().replace( android.R.id.content, f ).commit();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        if ( item.getItemId() == android.R.id.home ) {
            finish();
        }
        // Up navigation only finishes, leaving the default result, and false is returned even
        // then.
        return false;
    }

    @Override
    public final void finishWithResult() {
        // Result 1 tells the caller the coupon flow completed, unlike Up.
        setResult( 1 );
        finish();
    }
}
