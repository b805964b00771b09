/*
 * Stand-in for com.firebase.ui.auth.IdpResponse (FirebaseUI Auth is a sign-in service): the
 * outcome the stand-in SignInActivity returns in its result Intent.
 */
package com.firebase.ui.auth;

import android.content.Intent;

import androidx.annotation.Nullable;

public class IdpResponse {

    private static final String EXTRA_RESPONSE = "com.firebase.ui.auth.standin.RESPONSE";
    private static final String EXTRA_ERROR = "com.firebase.ui.auth.standin.ERROR";

    @Nullable
    private final Throwable mError;

    IdpResponse(@Nullable Throwable error) {
        mError = error;
    }

    /**
     * @return the response in a sign-in result, or null if the user left the sign-in screen
     * without one
     */
    @Nullable
    public static IdpResponse fromResultIntent(@Nullable Intent resultIntent) {
        if (resultIntent == null || !resultIntent.hasExtra(EXTRA_RESPONSE)) {
            return null;
        }
        return new IdpResponse((Throwable) resultIntent.getSerializableExtra(EXTRA_ERROR));
    }

    /** @return why the sign-in failed, or null after a successful one */
    @Nullable
    public Throwable getError() {
        return mError;
    }

    /** @return a result Intent that carries this response */
    Intent toIntent() {
        return new Intent().putExtra(EXTRA_RESPONSE, true).putExtra(EXTRA_ERROR, mError);
    }
}
