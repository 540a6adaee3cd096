/*
 * Runs a CouponFragment inside a platform ListFragment on Honeycomb and later, by forwarding
 * lifecycle calls to it instead of adding it to a fragment manager. The inner fragment gets the
 * activity on attach and null on detach, supplies the view, and is handed this fragment's list
 * view before its own onActivityCreated runs.
 */
package com.jalvoria.changelogviewer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ListFragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@TargetApi( Build.VERSION_CODES.HONEYCOMB )
public class CouponHelperFragment extends ListFragment {
    CouponFragment couponFragment = new CouponFragment();

    @Override
    public void onAttach( Activity activity ) {
        super.onAttach( activity );
        couponFragment.attachActivity( activity );
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the activity here stops the inner fragment from keeping a detached activity.
        couponFragment.attachActivity( null );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        return couponFragment.onCreateView( inflater, container, savedInstanceState );
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        // getListView only works once onCreateView has returned a view, so the hand-over waits
        // until now and comes before the inner onActivityCreated.
        couponFragment.setListView( getListView() );
        couponFragment.onActivityCreated( savedInstanceState );
    }
}
