/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth is not served): the user of
 * this machine, signed in by the FirebaseUI stand-in (com.firebase.ui.auth.SignInActivity). Who is
 * signed in is kept in the file "auth/current-user" in the stand-in folder (see
 * com.google.firebase.standin.StandInStore), so it survives app starts.
 */
package com.google.firebase.auth;

import androidx.annotation.Nullable;

import com.google.firebase.standin.StandInStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FirebaseAuth {

    /** The one user of this machine. */
    private static final String LOCAL_USER_UID = "local-user";

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * @return the signed-in user, or null if nobody has signed in (or the file cannot be read)
     */
    @Nullable
    public FirebaseUser getCurrentUser() {
        File file = getUserFile();
        if (!file.isFile()) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String uid = reader.readLine();
            return uid != null && uid.length() > 0 ? new FirebaseUser(uid) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Stand-in only: signs the local user of this machine in and keeps that in the user file.
     * Called by the sign-in stand-in (and by tests).
     *
     * @return the signed-in user
     * @throws IOException if the user file cannot be written
     */
    public FirebaseUser signInLocalUser() throws IOException {
        File file = getUserFile();
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(LOCAL_USER_UID.getBytes(StandardCharsets.UTF_8));
        }
        return new FirebaseUser(LOCAL_USER_UID);
    }

    private static File getUserFile() {
        return new File(StandInStore.getDir("auth"), "current-user");
    }
}
