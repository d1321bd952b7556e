/*
 * Stand-in for Google sign-in's GoogleSignInOptions (the real library is not served here): the
 * options the app asks for. Only the games sign-in the app uses exists.
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }
}
