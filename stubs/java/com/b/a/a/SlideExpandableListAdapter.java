// Stand-in for the expandable-row list library's wrapping adapter, which no served package
// provides. Written from the app's callers.
package com.b.a.a;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * Wraps a ListAdapter. Each row has a toggle view and an expandable view, hidden at first; a click
 * on the toggle shows or hides that row's expandable view. One row is open at a time, and an open
 * row closes once it has scrolled out of sight.
 */
public class SlideExpandableListAdapter implements WrapperListAdapter, AbsListView.OnScrollListener {

    private final ListAdapter wrapped;
    private final int toggleId;
    private final int expandableId;
    private int openPosition = -1;
    private View openRow;

    public SlideExpandableListAdapter(ListAdapter wrapped, int toggleId, int expandableId) {
        this.wrapped = wrapped;
        this.toggleId = toggleId;
        this.expandableId = expandableId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View row = wrapped.getView(position, convertView, parent);
        final View expandable = row.findViewById(expandableId);
        final int rowPosition = position;
        final ListView list = (ListView) parent;
        // A recycled view that showed the open row no longer does.
        if (row == openRow && position != openPosition) {
            openRow = null;
        }
        row.findViewById(toggleId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean wasOpen = openRow == row;
                close();
                if (!wasOpen) {
                    open(row, expandable, rowPosition, list);
                }
            }
        });
        if (position == openPosition) {
            open(row, expandable, position, list);
        } else {
            expandable.setVisibility(View.GONE);
        }
        return row;
    }

    private void open(View row, View expandable, int position, ListView list) {
        openPosition = position;
        openRow = row;
        // The row's expandable view appears at once by being made visible here, and close() hides
        // it the same way, unlike the library, which slides the view open and shut with an
        // animation.
        expandable.setVisibility(View.VISIBLE);
        if (wrapped instanceof OnItemExpandListener) {
            ((OnItemExpandListener) wrapped).onItemExpanded(expandable, row, list);
        }
    }

    private void close() {
        if (openRow != null) {
            openRow.findViewById(expandableId).setVisibility(View.GONE);
        }
        openRow = null;
        openPosition = -1;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (openPosition != -1
                && (openPosition < firstVisibleItem || openPosition >= firstVisibleItem + visibleItemCount)) {
            close();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return wrapped;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return wrapped.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return wrapped.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        wrapped.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrapped.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return wrapped.getCount();
    }

    @Override
    public Object getItem(int position) {
        return wrapped.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return wrapped.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return wrapped.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return wrapped.isEmpty();
    }
}
