/*
 * Starts a license check for an activity, building the checker from the salt, package name, the
 * device's ANDROID_ID and the public key, and registering itself as the callback. a(int) retries
 * response 291 on the UI thread while retries remain, and exits the process for every other
 * response. b(int) throws its code as a RuntimeException. Callers can clear the activity and stop
 * the checker.
 */
package com.jalvoria.changelogviewer;

import android.app.Activity;
import android.provider.Settings;

import com.jalvoria.changelogviewer.interfaces.LicenseCallback;
import com.google.android.vending.licensing.a;

public class VersionTools implements LicenseCallback, com.google.android.vending.licensing.m {

    public static final String AUTHORITY = "com.jalvoria.changelogviewer.premium";

    // salt for the obfuscator
    private static final byte[] SALT = new byte[] {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    //public key from google for google license check
    private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";

    /**
     * Never reset, so with 10 here ten 291 responses are retried and the eleventh exits the
     * process.
     */
    private int retryCount = 10;
    private Activity activity;
    com.google.android.vending.licensing.i licenseChecker;

    @Override
    public final void checkLicense( Activity activity ) {
        // Stored so a(int) can post retries to this activity's UI thread; checkLicense must run
        // before any callback.
        this.activity = activity;
        String deviceId = Settings.Secure.getString(
                activity.getContentResolver(),
                Settings.Secure.ANDROID_ID );
        a deviceFingerprint =
                new a(
                        SALT,
                        activity.getPackageName(),
                        deviceId );
        com.google.android.vending.licensing.t googlePolicy =
                new com.google.android.vending.licensing.t(
                        activity.getApplicationContext(),
                        deviceFingerprint );
        licenseChecker =
                new com.google.android.vending.licensing.i(
                        activity.getApplicationContext(),
                        googlePolicy,
                        BASE64_PUBLIC_KEY );
        licenseChecker.a( this );
    }

    @Override
    public final void a( int response ) {
        // 291 is the retry response of the license check
        final boolean restart =
                response == 291
                        && retryCount > 0;
        if ( restart ) {
            retryCount--;
            activity.runOnUiThread( new Runnable() {
                public void run() {
                    licenseChecker.a( VersionTools.this );
                }
            });
        } else {
            // Reached for any response other than 291, and for 291 once retryCount is 0.
            System.exit( 1 );
        }
    }

    @Override
    public final void b( int code ) {
        // The code becomes the exception message, e.g. 5 gives "5".
        throw new RuntimeException( code + "" );
    }

    @Override
    public final void clearActivity() {
        activity = null;
    }

    @Override
    public final void stopLicenseCheck() {
        // Guards against a stop call made before checkLicense created the checker.
        if ( licenseChecker != null ) {
            licenseChecker.a();
        }
    }
}
