package com.jalvoria.changelogviewer;

import android.content.DialogInterface;

/**
 * Handler for cancel button click event of confirmation dialog
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialogFragment owner;

    CancelClickListener(ConfirmDialogFragment confirmDialogFragment) {
        this.owner = confirmDialogFragment;
    }

    /**
     * Does nothing. The dialog closes itself on the button press.
     */
    public void onClick(DialogInterface dialog, int which) {
    }
}
