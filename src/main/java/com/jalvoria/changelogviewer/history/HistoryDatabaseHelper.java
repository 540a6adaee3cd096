/*
 * Defines and creates the SQLite schema for changelog history: one table whose rows are keyed by
 * an autoincrement id, each holding a package name, changelog text, version code, version name and
 * save date in epoch milliseconds. The column-name constants are shared with the code that queries
 * and binds these rows.
 */
package com.jalvoria.changelogviewer.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.jalvoria.changelogviewer.Logger;

public class HistoryDatabaseHelper extends SQLiteOpenHelper
{
    public static final String DATABASE_NAME = "changelog_history";
    public static final String DATABASE_TABLE = "history";
    public static final String PACKAGE_NAME = "packagename";
    public static final String CHANGELOG = "changelog";
    public static final String VERSION_CODE = "version_code";
    public static final String VERSION_NAME = "version_name";
    public static final String SAVE_DATE = "save_date";
    private static final int DATABASE_VERSION = 2;

    public HistoryDatabaseHelper(final Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase db)
    {
        Logger.info("Create DB");
        db.execSQL("CREATE TABLE " + DATABASE_TABLE + "(" + BaseColumns._ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + " " + PACKAGE_NAME
                + " TEXT NOT NULL, " + CHANGELOG + " TEXT NOT NULL, " + VERSION_CODE
                + " INTEGER, " + VERSION_NAME + " TEXT NOT NULL, " + SAVE_DATE
                + " NUMERIC NOT NULL" + ")");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion)
    {
        Logger.info("Update DB");
        // Any schema version change drops the table and recreates it empty, so all stored history
        // is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS history");
        onCreate(db);
    }
}
