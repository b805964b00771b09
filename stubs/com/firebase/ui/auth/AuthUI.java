/*
 * Stand-in for com.firebase.ui.auth.AuthUI (FirebaseUI Auth is a sign-in service): its sign-in
 * intent starts the stand-in SignInActivity, which signs the local user of this machine in through
 * the FirebaseAuth stand-in. Providers and Smart Lock are accepted and have no effect, as there is
 * only the local user.
 */
package com.firebase.ui.auth;

import android.content.Intent;

import com.google.firebase.standin.StandInStore;

import java.util.List;

public class AuthUI {

    private static final AuthUI INSTANCE = new AuthUI();

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** A sign-in provider offered on the sign-in screen. */
    public static class IdpConfig {

        private IdpConfig() {
        }

        /** The Google provider. */
        public static class GoogleBuilder {

            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }

    /** Builds the Intent that starts the sign-in screen for a result. */
    public class SignInIntentBuilder {

        private SignInIntentBuilder() {
        }

        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            return this;
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            return this;
        }

        public Intent build() {
            return new Intent(StandInStore.getContext(), SignInActivity.class);
        }
    }
}
