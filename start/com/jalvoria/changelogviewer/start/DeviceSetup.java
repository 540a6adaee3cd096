package com.jalvoria.changelogviewer.start;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * Sets up the device the app runs on under Robolectric from a small JSON device file, the way a
 * phone has it, so the app reads it through Android's own classes: the installed apps in the
 * package manager, the Google account with its "android" auth token in the account manager, the
 * SIM operator and country in the telephony manager, and the Android id in the Google services
 * provider (content://com.google.android.gsf.gservices, key "android_id"). Every part may be left
 * out:
 * <pre>
 * {"account": {"name": "tester@gmail.com", "authToken": "..."},
 *  "sim": {"operatorName": "Example Mobile", "operator": "26201", "countryIso": "de"},
 *  "androidId": "3876029451203984756",   (decimal, as the provider holds it)
 *  "apps": [{"packageName": "com.example.notes", "label": "Pocket Notes", "versionName": "3.0.2",
 *            "versionCode": 40, "lastUpdateTime": 1709290800000, (ms) "system": false, "enabled": true}]}
 * </pre>
 * A phone's Google authenticator hands out a token again after the app invalidates one; under
 * Robolectric that takes the {@link PhoneAccountManager} shadow, in @Config(shadows = ...):
 * without it the second market session of a process finds no token.
 */
public final class DeviceSetup {
    public static final String GSERVICES_AUTHORITY = "com.google.android.gsf.gservices";

    /** Account name to the "android" token the authenticator hands out. */
    static final Map<String, String> authTokens = new HashMap<String, String>();

    private DeviceSetup() {
    }

    public static void apply(Context context, File deviceJson) {
        try {
            apply(context, new JSONObject(new String(Files.readAllBytes(deviceJson.toPath()), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read " + deviceJson, e);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Bad device file " + deviceJson, e);
        }
    }

    public static void apply(Context context, JSONObject device) {
        try {
            JSONArray apps = device.optJSONArray("apps");
            for (int i = 0; apps != null && i < apps.length(); i++) {
                install(context, apps.getJSONObject(i));
            }
            JSONObject account = device.optJSONObject("account");
            if (account != null) {
                AccountManager accounts = AccountManager.get(context);
                Account google = new Account(account.getString("name"), "com.google");
                shadowOf(accounts).addAuthenticator(google.type);
                accounts.addAccountExplicitly(google, null, null);
                if (account.has("authToken")) {
                    authTokens.put(google.name, account.getString("authToken"));
                    accounts.setAuthToken(google, "android", account.getString("authToken"));
                }
            }
            JSONObject sim = device.optJSONObject("sim");
            if (sim != null) {
                ShadowTelephonyManager phone = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
                phone.setSimOperatorName(sim.optString("operatorName"));
                phone.setSimOperator(sim.optString("operator"));
                phone.setSimCountryIso(sim.optString("countryIso"));
            }
            if (device.has("androidId")) {
                Robolectric.setupContentProvider(GservicesProvider.class, GSERVICES_AUTHORITY).values
                    .put("android_id", device.getString("androidId"));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Bad device file", e);
        }
    }

    private static void install(Context context, JSONObject app) throws JSONException {
        PackageInfo info = new PackageInfo();
        info.packageName = app.getString("packageName");
        info.versionName = app.optString("versionName");
        info.versionCode = app.optInt("versionCode");
        info.firstInstallTime = info.lastUpdateTime = app.optLong("lastUpdateTime");
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = app.optString("label", info.packageName);
        info.applicationInfo.flags = app.optBoolean("system") ? ApplicationInfo.FLAG_SYSTEM : 0;
        info.applicationInfo.enabled = app.optBoolean("enabled", true);
        // a phone's package has its apk file: the system apps chooser dates each app by it
        info.applicationInfo.sourceDir = (app.optBoolean("system") ? "/system/app/" : "/data/app/") + info.packageName + ".apk";
        // each app has the framework's default app icon; its resources resolve the framework's ids
        info.applicationInfo.icon = android.R.mipmap.sym_def_app_icon;
        shadowOf(context.getPackageManager()).installPackage(info);
        ShadowPackageManager.resources.put(info.packageName, context.getResources());
        shadowOf(context.getPackageManager()).setApplicationIcon(info.packageName,
            context.getResources().getDrawable(info.applicationInfo.icon, null));
    }

    /** The Google services settings provider: a row (key, value) for each key asked for that it holds. */
    public static class GservicesProvider extends ContentProvider {
        final Map<String, String> values = new HashMap<String, String>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] { "key", "value" });
            for (String key : selectionArgs) {
                if (values.containsKey(key)) {
                    cursor.addRow(new Object[] { key, values.get(key) });
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * The account manager as a phone has it: when no "android" token of a Google account is cached
     * (say the app invalidated it), the Google authenticator hands out the device file's token,
     * which is cached again.
     */
    @Implements(AccountManager.class)
    public static class PhoneAccountManager extends ShadowAccountManager {
        @Implementation
        @Override
        protected String blockingGetAuthToken(Account account, String authTokenType, boolean notifyAuthFailure) {
            String token = super.blockingGetAuthToken(account, authTokenType, notifyAuthFailure);
            if (token == null && "android".equals(authTokenType) && authTokens.containsKey(account.name)) {
                token = authTokens.get(account.name);
                setAuthToken(account, authTokenType, token);
            }
            return token;
        }
    }
}
