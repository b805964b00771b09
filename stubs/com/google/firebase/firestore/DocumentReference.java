/*
 * Stand-in for com.google.firebase.firestore.DocumentReference (firebase-firestore is not
 * served): one document file of the Firestore stand-in.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;

public class DocumentReference {

    private final String mCollectionPath;
    private final String mId;

    DocumentReference(String collectionPath, String id) {
        mCollectionPath = collectionPath;
        mId = id;
    }

    File getFile() {
        return new File(FirebaseFirestore.getCollectionDir(mCollectionPath), mId + FirebaseFirestore.FILE_SUFFIX);
    }

    /** Deletes the document; as in Firestore, deleting a missing document succeeds. */
    public Task<Void> delete() {
        File file = getFile();
        if (file.exists() && !file.delete()) {
            return Tasks.forException(new IOException("Cannot delete " + file));
        }
        return Tasks.forResult(null);
    }
}
