/*
 * Keeps one process-wide store of changelog history per package version, backed by SQLite through
 * HistoryDatabaseHelper, with an in-memory map of each package's latest entry. Writes go through
 * saveEntry, which picks the save date, and then store, which inserts a new version or updates an
 * existing one and drops the package from the map so the next read goes to the database. Reads
 * come back either as cursors the caller must close (queryHistory) or as Changelog objects built
 * by readEntry, which closes its cursor. When history recording is off in settings, saving a
 * version deletes that package's older versions.
 */
package com.jalvoria.changelogviewer.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalvoria.changelogviewer.core.Settings;
import com.jalvoria.changelogviewer.interfaces.ResultHolder;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;
import com.jalvoria.changelogviewer.pinfo2.Changelog;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HistoryManager
{
    /**
     * How a package version is already stored: not at all, with a non-empty changelog, or with an
     * empty one.
     */
    public static enum StoredType
    {
        STORED, NOT_STORED, STORED_EMPTY
    }

    private static HistoryManager sInstance;

    public static synchronized HistoryManager getInstance(final Context context)
    {
        if (null == sInstance)
        {
            // The application context, so that the process-wide instance keeps no activity.
            sInstance = new HistoryManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public static synchronized void resetDatabase(final Context context)
    {
        HistoryManager instance = getInstance(context);
        // The helper is closed before the file is deleted, and a new helper is made so later calls
        // open a freshly created database.
        instance.dbHelper.close();

        context.deleteDatabase(HistoryDatabaseHelper.DATABASE_NAME);
        // The deleted changelogs must not be served from memory.
        instance.clearCache();

        instance.dbHelper = new HistoryDatabaseHelper(context.getApplicationContext());
    }

    /**
     * Maps package name to its latest Changelog; only found entries are cached, so a package with
     * no history is queried again on every call.
     */
    private final Map cache = new HashMap();
    private HistoryDatabaseHelper dbHelper;
    /**
     * Read once when the singleton is built, so a later settings change takes effect only in a new
     * process.
     */
    private final boolean historyEnabled;

    private HistoryManager(final Context context)
    {
        dbHelper = new HistoryDatabaseHelper(context);
        historyEnabled = Settings.getInstance(context).isRecordHistory();
    }

    public void close()
    {
        dbHelper.close();
    }

    public void closeWritableDatabase()
    {
        dbHelper.getWritableDatabase().close();
    }

    public Cursor queryHistory(final String packageName)
    {
        final SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Returns all rows of the package, highest version code first and, for equal codes,
        // version names in descending text order; the caller owns the cursor and must close it.
        return db.query(HistoryDatabaseHelper.DATABASE_TABLE, null,
                HistoryDatabaseHelper.PACKAGE_NAME + " = ?", new String[] { packageName }, null,
                null, HistoryDatabaseHelper.VERSION_CODE + " DESC, "
                + HistoryDatabaseHelper.VERSION_NAME + " DESC");
    }

    public Changelog getEntryFor(final AbstractPInfo pinfo)
    {
        return getLatestEntry(pinfo.getPackageName());
    }

    public Changelog getLatestEntry(String packageName)
    {
        // On the cached path, repeated calls for the same package return the same Changelog object
        // until store or clearCache drops it.
        return loadLatestEntry(packageName, true);
    }

    public Changelog loadLatestEntry(String packageName, boolean withCaching)
    {
        // A null package name throws NullPointerException from Validate.
        org.apache.commons.lang3.Validate.notNull(packageName, "packageName mustn't be null");
        Changelog changeLog;

        if (withCaching)
        {
            changeLog = (Changelog) cache.get(packageName);
            if (null != changeLog)
            {
                return changeLog;
            }
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Uses the same order as queryHistory, limited to one row, so this is the highest stored
        // version.
        Cursor cursor = db.query(HistoryDatabaseHelper.DATABASE_TABLE, null,
                HistoryDatabaseHelper.PACKAGE_NAME + " = ?", new String[] { packageName }, null,
                null, HistoryDatabaseHelper.VERSION_CODE + " DESC, "
                + HistoryDatabaseHelper.VERSION_NAME + " DESC", "1" /* limit */);

        changeLog = readEntry(packageName, cursor);

        if (null != changeLog)
        {
            cache.put(packageName, changeLog);
        }

        return changeLog;
    }

    private static Changelog readEntry(final String packageName, final Cursor cursor)
    {
        // The cursor is closed on both paths, so callers never close it themselves; only the first
        // row is read.
        if (cursor.getCount() == 0)
        {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();

        String changelog;
        String versionName;
        int versionCode;
        long saveDate;
        changelog = cursor.getString(cursor.getColumnIndex(HistoryDatabaseHelper.CHANGELOG));
        versionName = cursor.getString(cursor.getColumnIndex(HistoryDatabaseHelper.VERSION_NAME));
        versionCode = cursor.getInt(cursor.getColumnIndex(HistoryDatabaseHelper.VERSION_CODE));
        saveDate = cursor.getLong(cursor.getColumnIndex(HistoryDatabaseHelper.SAVE_DATE));

        Date changeDate = new Date(saveDate);
        cursor.close();

        return new Changelog(packageName, changelog, versionName, versionCode, changeDate);
    }

    public void clearCache()
    {
        cache.clear();
    }

    public void saveEntry(final AbstractPInfo info, String changelog, String versionName,
            int versionCode)
    {
        // A null changelog or version name becomes "", which fits the NOT NULL columns and lets
        // store compare changelogs with equals.
        if (null == changelog)
        {
            changelog = "";
        }

        if (null == versionName)
        {
            versionName = "";
        }

        // For a local package, use today's date only if this version is a
        // pending update; otherwise use the package's last update time.
        long saveDate;
        if (info instanceof LocalPInfo)
        {
            LocalPInfo localInfo = (LocalPInfo) info;
            AbstractPInfo.UpdateState updateState = localInfo.getUpdateStateForVersion(versionCode);
            // A pending update gets the current time; an installed version uses the package's last
            // update time, so its entry dates from that update rather than from when the changelog
            // was fetched.
            saveDate = (updateState == AbstractPInfo.UpdateState.UpdateAvailable) ? System.currentTimeMillis()
                    : localInfo.getLastUpdate().getTime();
        }
        else
        {
            saveDate = System.currentTimeMillis();
        }

        Changelog entry = new Changelog(info.getPackageName(), changelog, versionName, versionCode,
                new Date(saveDate));
        store(entry);

        // For example, saving version code 12 removes stored codes 10 and 11 and keeps 12 and any
        // higher codes.
        if (!historyEnabled)
        {
                /*
                 * History recording is off, so keep only the entries of this
                 * version and newer.
                 */
            deleteOlderVersions(info.getPackageName(), entry.getVersionCode());
        }
    }

    public void store(final Changelog entry)
    {
        final String packageName = entry.getPackageName();
        final String changelog = entry.getChanges();
        // The version code is kept as a decimal string because the lookup and the update bind it
        // as a query argument.
        final String versionCode = Integer.toString(entry.getVersionCode());
        final String versionName = entry.getVersionName();
        final long saveDate = entry.getChangeDate().getTime();

        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put(HistoryDatabaseHelper.PACKAGE_NAME, packageName);
        values.put(HistoryDatabaseHelper.CHANGELOG, changelog);
        values.put(HistoryDatabaseHelper.VERSION_CODE, versionCode);
        values.put(HistoryDatabaseHelper.VERSION_NAME, versionName);
        values.put(HistoryDatabaseHelper.SAVE_DATE, saveDate);

        ResultHolder holder = new ResultHolder();
        final StoredType storedType = findStoredType(packageName, versionCode, versionName, holder);

        switch (storedType)
        {
            case STORED:
            case STORED_EMPTY:
                /*
                 * Update the stored entry only when the new changelog is
                 * non-empty and differs from the stored one.
                 */
                if (!changelog.equals("") && !((Changelog) holder.entry).getChanges().equals(changelog))
                {
                    db.update(HistoryDatabaseHelper.DATABASE_TABLE, values,
                            HistoryDatabaseHelper.PACKAGE_NAME + " = ? AND "
                                    + HistoryDatabaseHelper.VERSION_CODE + " = ? AND "
                                    + HistoryDatabaseHelper.VERSION_NAME + " = ?", new String[] {
                                    packageName, versionCode, versionName });
                }
                break;
            case NOT_STORED:
                /* We've never seen this package version before, insert it. */
                db.insert(HistoryDatabaseHelper.DATABASE_TABLE, null, values);
                break;
        }

        // The package is dropped even when nothing was written, so the next getLatestEntry reads
        // the database again.
        cache.remove(entry.getPackageName());
    }

    public StoredType findStoredType(String packageName, String versionCode, String versionName,
            ResultHolder holder)
    {
        final SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Matches package, version code and version name together, so a version code stored with a
        // different name counts as NOT_STORED.
        final Cursor cursor = db.query(HistoryDatabaseHelper.DATABASE_TABLE, null,
                HistoryDatabaseHelper.PACKAGE_NAME + " = ? AND " + HistoryDatabaseHelper.VERSION_CODE
                        + " = ? AND " + HistoryDatabaseHelper.VERSION_NAME + " = ?", new String[] {
                        packageName, versionCode, versionName }, null, null, null);

        Changelog foundEntry = readEntry(packageName, cursor);
        // The found entry, or null, goes back through holder so that store can compare changelogs
        // without a second query.
        holder.entry = foundEntry;

        StoredType storedType;

        if (null == foundEntry)
        {
            storedType = StoredType.NOT_STORED;
        }
        else if (foundEntry.getChanges().equals(""))
        {
            storedType = StoredType.STORED_EMPTY;
        }
        else
        {
            storedType = StoredType.STORED;
        }
        return storedType;
    }

    public void deleteEntries(final String packageName)
    {
        if (null != packageName)
        {
            // Removes every stored version of the package; a null name is ignored.
            dbHelper.getWritableDatabase().delete(HistoryDatabaseHelper.DATABASE_TABLE,
                    HistoryDatabaseHelper.PACKAGE_NAME + " = ?", new String[] { packageName });
        }
    }

    public void deleteOlderVersions(final String packageName, final int maxVersionCode)
    {
        if (null != packageName)
        {
            dbHelper.getWritableDatabase().delete(
                    HistoryDatabaseHelper.DATABASE_TABLE,
                    HistoryDatabaseHelper.PACKAGE_NAME + " = ? AND "
                            + HistoryDatabaseHelper.VERSION_CODE + " < ?",
                    new String[] { packageName, Integer.toString(maxVersionCode) });
        }
    }

    public String getAllChangelogs(final String packageName)
    {
        final Cursor cursor = queryHistory(packageName);

        final int colVersionName = cursor.getColumnIndex(HistoryDatabaseHelper.VERSION_NAME);
        final int colChangelog = cursor.getColumnIndex(HistoryDatabaseHelper.CHANGELOG);

        final StringBuilder sb = new StringBuilder();
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            // Each row adds its version name, a newline, the changelog and a blank line; rows 2.0
            // "A" and 1.0 "B" give "2.0\nA\n\n1.0\nB\n\n", and with no rows the result is empty.
            sb.append(cursor.getString(colVersionName)).append('\n');
            sb.append(cursor.getString(colChangelog));
            sb.append("\n\n");
            cursor.moveToNext();
        }
        cursor.close();

        return sb.toString();
    }

    public String getVersionName(final String packageName, final int versionCode)
    {
        String versionName = "";

        final Cursor cursor = dbHelper.getReadableDatabase().query(
                HistoryDatabaseHelper.DATABASE_TABLE,
                new String[] { HistoryDatabaseHelper.VERSION_NAME },
                HistoryDatabaseHelper.PACKAGE_NAME + " = ? AND " + HistoryDatabaseHelper.VERSION_CODE
                        + " = ?", new String[] { packageName, Integer.toString(versionCode) }, null,
                null, null);
        // Returns the first matching row's name, or "" when the package has no row with this
        // version code.
        if (cursor.moveToFirst() && cursor.getCount() >= 1)
        {
            versionName = cursor.getString(cursor.getColumnIndex(HistoryDatabaseHelper.VERSION_NAME));
        }

        cursor.close();

        return versionName;
    }
}
