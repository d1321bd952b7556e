/*
 * Stand-in for Google sign-in's GoogleSignInAccount: the one local account that the stand-in's
 * sign-in screen records. Accounts are equal when their ids are.
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String id;

    GoogleSignInAccount(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GoogleSignInAccount && id.equals(((GoogleSignInAccount) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
