/*
 * Stand-in for the sign-in screen of FirebaseUI Auth (a sign-in service): signs the local user of
 * this machine in through the FirebaseAuth stand-in and finishes at once, with RESULT_OK, or with
 * RESULT_CANCELED and the error if the signed-in user cannot be stored. Declared in the manifest.
 */
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;

public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            FirebaseAuth.getInstance().signInLocalUser();
            setResult(RESULT_OK, new IdpResponse(null).toIntent());
        } catch (IOException e) {
            setResult(RESULT_CANCELED, new IdpResponse(e).toIntent());
        }
        finish();
    }
}
