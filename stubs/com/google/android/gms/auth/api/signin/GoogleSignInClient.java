/*
 * Stand-in for Google sign-in's GoogleSignInClient: silent sign-in succeeds with the account the
 * stand-in's sign-in screen recorded and fails when nobody signed in; the sign-in intent opens
 * that screen.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null) {
            return Tasks.forException(new IllegalStateException("Sign in required"));
        }
        return Tasks.forResult(account);
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInActivity.class);
    }
}
