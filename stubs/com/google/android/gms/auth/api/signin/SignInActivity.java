/*
 * Stand-in for Google's sign-in screen: one button that records a local account on this device
 * and finishes with RESULT_OK.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import java.util.UUID;

public final class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("Sign in");
        button.setOnClickListener(v -> {
            GoogleSignIn.prefs(this).edit().putString(GoogleSignIn.ACCOUNT_ID, UUID.randomUUID().toString()).apply();
            setResult(RESULT_OK);
            finish();
        });
        setContentView(button);
    }
}
