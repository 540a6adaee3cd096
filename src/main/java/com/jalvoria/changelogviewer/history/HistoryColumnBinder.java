/*
 * Binds the date and changelog columns of a history cursor into list rows for a
 * SimpleCursorAdapter, and leaves other columns to the adapter's default text binding.
 */
package com.jalvoria.changelogviewer.history;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.jalvoria.changelogviewer.ViewResourceIds;

import java.text.DateFormat;
import java.util.Date;

class HistoryColumnBinder implements SimpleCursorAdapter.ViewBinder
{
    final HistoryFragment fragment;
    private final DateFormat dateFormat;
    private int dateColumn;
    private int changelogColumn;

    HistoryColumnBinder(HistoryFragment historyFragment, Context context)
    {
        this.fragment = historyFragment;

        this.dateFormat = android.text.format.DateFormat.getDateFormat(context);
        // -1 marks a column index that is not yet resolved; setViewValue looks the indices up
        // lazily from the first cursor it sees.
        this.dateColumn = -1;
        this.changelogColumn = -1;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex)
    {
        if (-1 == dateColumn)
        {
            dateColumn = cursor.getColumnIndex(HistoryDatabaseHelper.SAVE_DATE);
        }
        if (-1 == changelogColumn)
        {
            changelogColumn = cursor.getColumnIndex(HistoryDatabaseHelper.CHANGELOG);
        }

        if (columnIndex == dateColumn)
        {
            TextView textViewDate = (TextView) view.findViewById(ViewResourceIds.textViewDate);
            long millis = cursor.getLong(columnIndex);
            String formattedDate = dateFormat.format(new Date(millis));
            // The save date is stored as epoch milliseconds and shown in parentheses, in the
            // device's short date format.
            textViewDate.setText("(" + formattedDate + ")");

            return true;
        }

        if (columnIndex == changelogColumn)
        {
            TextView textViewChangeLog = (TextView) view.findViewById(ViewResourceIds.textViewChangelog);
            // Html.fromHtml collapses plain newlines, so each one becomes <br/> first; for example
            // "Fixes\nSpeed" then shows on two lines.
            String changeLog = cursor.getString(changelogColumn).replace("\n", "<br/>");

            textViewChangeLog.setText(Html.fromHtml(changeLog));

            return true;
        }
        // Returning false makes the adapter apply its default binding, which sets the version name
        // text.
        return false;
    }
}
