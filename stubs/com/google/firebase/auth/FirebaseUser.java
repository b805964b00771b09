/*
 * Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth is not served): the signed-in
 * local user handed out by the FirebaseAuth stand-in.
 */
package com.google.firebase.auth;

public class FirebaseUser {

    private final String mUid;

    FirebaseUser(String uid) {
        mUid = uid;
    }

    /** @return the user's id, which names the user's folders in the store */
    public String getUid() {
        return mUid;
    }
}
