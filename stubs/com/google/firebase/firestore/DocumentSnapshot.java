/*
 * Stand-in for com.google.firebase.firestore.DocumentSnapshot (firebase-firestore is not served):
 * a document read from the Firestore stand-in.
 */
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

import java.util.Map;

public class DocumentSnapshot {

    private final String mId;
    private final Map<String, Object> mData;

    DocumentSnapshot(String id, Map<String, Object> data) {
        mId = id;
        mData = data;
    }

    public String getId() {
        return mId;
    }

    /** @return the document's fields: String, Boolean, Long, Double, Map, List or null values */
    @Nullable
    public Map<String, Object> getData() {
        return mData;
    }
}
