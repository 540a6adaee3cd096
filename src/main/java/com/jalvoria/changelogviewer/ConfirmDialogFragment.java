/*
 * Yes/no dialog that asks whether to add an observed app; the caller sets the app and the Yes
 * action before showing it. The app is kept in the instance state under pinfo, so it survives
 * re-creation of the dialog.
 */
package com.jalvoria.changelogviewer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.jalvoria.changelogviewer.pinfo2.ObservedPInfo;

public final class ConfirmDialogFragment extends DialogFragment {

    private DialogInterface.OnClickListener positiveListener;
    private ObservedPInfo info;

    public void setInfo(ObservedPInfo info) {
        this.info = info;
    }

    public void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only a saved non-null entry replaces the info set by the caller.
        if (savedInstanceState != null) {
            Object savedInfo = savedInstanceState.getSerializable("pinfo");
            if (savedInfo != null)
                info = (ObservedPInfo) savedInfo;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The No listener does nothing itself, since an AlertDialog button closes the dialog
        // anyway.
        builder.setMessage(StringIds.add_observed_dialog)
                .setPositiveButton(android.R.string.yes, positiveListener)
                .setNegativeButton(android.R.string.no, new CancelClickListener(this));
        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("pinfo", this.info);
    }
}
