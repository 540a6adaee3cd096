/*
 * Fetches an auth token bundle for the device's first Google account through AccountManager,
 * blocking the calling thread until the platform returns a result.
 */
package com.jalvoria.changelogviewer.core;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;

import java.io.IOException;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class AccountHelper {
  
  public static Bundle getGoogleAuthBundle(AccountManager manager) throws AuthenticatorException, OperationCanceledException, IOException {
    // Precondition: at least one account of type com.google exists; only the first entry of the
    // returned array is used.
    Account[] accounts = manager.getAccountsByType("com.google");
    Account googleAccount = accounts[0];
    // Passing true for notifyAuthFailure lets the platform post a notification when the user must
    // re-enter credentials, rather than failing without a prompt.
    AccountManagerFuture<Bundle> authTokenFuture =
        manager.getAuthToken(googleAccount, "android", null, true, null, null);

    // No callback or handler is given, so getResult waits for the token; this must not run on the
    // main thread.
    return authTokenFuture.getResult();
  }
}
