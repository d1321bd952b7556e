/*
 * Stand-in for Google sign-in's GoogleSignIn (the real service is not served here): the signed-in
 * account is the one the stand-in's SignInActivity recorded on this device.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class GoogleSignIn {
    static final String PREFS = "stub_sign_in";
    static final String ACCOUNT_ID = "account_id";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String id = prefs(context).getString(ACCOUNT_ID, null);
        return id == null ? null : new GoogleSignInAccount(id);
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
