/*
 * Turns the Enter key in AddObservedFragment's search box into a search and then hides the soft
 * keyboard.
 */
package com.jalvoria.changelogviewer;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class EnterKeyListener implements View.OnKeyListener {
    final AddObservedFragment owner;
    private final InputMethodManager inputMethodManager;

    EnterKeyListener(AddObservedFragment addObservedFragment) {
        this.owner = addObservedFragment;
        // The fragment must be attached to an activity at construction, as it is in
        // onActivityCreated.
        this.inputMethodManager =
                (InputMethodManager)addObservedFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // One press sends a down and an up event: the search runs once, on the down.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                owner.submitSearch();
                inputMethodManager.hideSoftInputFromWindow(owner.searchInput.getWindowToken(), 0);
            }
            // Both Enter events are consumed, so the text field never handles Enter itself.
            return true;
        }
        return false;
    }
}
