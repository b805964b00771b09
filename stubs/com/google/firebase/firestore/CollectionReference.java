/*
 * Stand-in for com.google.firebase.firestore.CollectionReference (firebase-firestore is not
 * served): a collection folder of the Firestore stand-in.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Collections;

public class CollectionReference extends Query {

    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final int ID_LENGTH = 20;
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(String collectionPath) {
        super(collectionPath, Collections.<String>emptyList(), Collections.<Direction>emptyList());
    }

    public DocumentReference document(String documentId) {
        return new DocumentReference(mCollectionPath, documentId);
    }

    /**
     * Stores the object as a new document with a random id (see {@link FirebaseFirestore#toData}
     * for the keys).
     */
    public Task<DocumentReference> add(Object data) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < ID_LENGTH; i++) {
            id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        DocumentReference document = document(id.toString());
        try {
            FirebaseFirestore.writeDocument(document.getFile(), FirebaseFirestore.toData(data));
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(document);
    }
}
