/*
 * Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage is not served): a
 * file store on this machine. Each object is a file at its path under "storage" in the stand-in
 * folder (see com.google.firebase.standin.StandInStore); its custom metadata is kept as JSON at
 * the same path under "storage-metadata". Work runs at once on the calling thread; results come
 * back as completed Tasks, whose listeners run on the main looper.
 */
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /** @return the root of the store */
    public StorageReference getReference() {
        return new StorageReference("");
    }
}
