/*
 * Stand-in for com.google.firebase.firestore.QuerySnapshot (firebase-firestore is not served): the
 * documents a Query of the Firestore stand-in found, in query order.
 */
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.List;

public class QuerySnapshot {

    private final List<DocumentSnapshot> mDocuments;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        mDocuments = Collections.unmodifiableList(documents);
    }

    public boolean isEmpty() {
        return mDocuments.isEmpty();
    }

    public List<DocumentSnapshot> getDocuments() {
        return mDocuments;
    }
}
