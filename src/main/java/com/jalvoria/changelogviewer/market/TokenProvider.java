package com.jalvoria.changelogviewer.market;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.jalvoria.changelogviewer.Logger;
import com.jalvoria.changelogviewer.core.AccountHelper;

/**
 * Provides the Token for the Android Market server via Android Account Manager.
 *
 */
public class TokenProvider {
	
	/**
	 * Holds no state, so one shared instance serves all callers.
	 */
	public static final TokenProvider INSTANCE = new TokenProvider();
	
	
	private TokenProvider() {
		
	}
	
	/**
	 * Fetch an AuthToken from Android Account Manager
	 * 
	 * @param invalidateToken whether the fetched token is invalidated afterwards
	 * @param context
	 * 
	 * @return the auth token, empty if none could be fetched
	 */
	public String fetchAuthToken(boolean invalidateToken, Context context) {
		String authToken = "";
		AccountManager accountsManager = AccountManager.get(context);
		
		try {
			if (Build.VERSION.SDK_INT >= 14) {
				Bundle bundle = AccountHelper.getGoogleAuthBundle(accountsManager);
				authToken = bundle.getString(AccountManager.KEY_AUTHTOKEN);
			} else {
				Account[] accounts = accountsManager.getAccountsByType("com.google");
				// On SDK below 14, uses the first "com.google" account and blocks in getResult
				// until the token arrives.
				Account account = accounts[0];
				AccountManagerFuture<Bundle> result = accountsManager.getAuthToken(account, "android", true, null, null);
				Bundle bundle = result.getResult();
				authToken = bundle.getString(AccountManager.KEY_AUTHTOKEN);
			}
			// Invalidating removes the cached token so the next fetch gets a new one. This value
			// is still returned.
			if (invalidateToken || "".equals(authToken)) {
				accountsManager.invalidateAuthToken("com.google", authToken);
			}
		} catch (Exception e) { //IndexOutOfBounds, Operation Canceled, Authenticator
			e.printStackTrace();
		}
		
		return authToken;
	}
	
	/**
	 * Lets the account manager show its prompt through activity for the first Google account. The
	 * result is ignored. Nothing is prompted when there is no Google account.
	 */
	public void promptForToken(Activity activity) {
		AccountManager accountsManager = AccountManager.get(activity);
		Account[] accounts = accountsManager.getAccountsByType("com.google");
		if (accounts.length > 0) {
			accountsManager.getAuthToken(accounts[0], "android", null, activity, null, null);
		} else {
			Logger.info("No google account.");
		}
	}
	
}
