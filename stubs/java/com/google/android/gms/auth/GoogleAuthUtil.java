// Stand-in for Google Play services' GoogleAuthUtil, a sign-in service that is not rebuilt. A token
// is issued only for a Google account present on the device, and it names that account, so the
// backend stand-in knows who calls.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        // The scope is ignored and the account name itself is the token, where the real call
        // fetches an OAuth token.
        for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
            if (account.name.equals(accountName)) {
                return account.name;
            }
        }
        throw new GoogleAuthException("Unknown account: " + accountName);
    }

    public static void invalidateToken(Context context, String token) {
        // tokens are the account names themselves: nothing is cached
    }
}
