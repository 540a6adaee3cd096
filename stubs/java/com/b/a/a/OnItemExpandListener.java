// Stand-in for the expandable-row list library's callback interface, which no served package
// provides. Written from the app's callers.
package com.b.a.a;

import android.view.View;
import android.widget.ListView;

/**
 * A wrapped adapter implementing this is told when one of its rows opens.
 */
public interface OnItemExpandListener {

    /**
     * @param expandedView the row's expandable view, now shown
     * @param itemView     the row view the wrapped adapter returned
     * @param list         the list showing the row
     */
    void onItemExpanded(View expandedView, View itemView, ListView list);
}
