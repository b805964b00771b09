/*
 * Stand-in for com.google.firebase.storage.StorageMetadata (firebase-storage is not served):
 * custom metadata given with an upload, and the path of an uploaded object.
 */
package com.google.firebase.storage;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class StorageMetadata {

    @Nullable
    private final String mPath;
    final Map<String, String> mCustomMetadata;

    StorageMetadata(@Nullable String path, Map<String, String> customMetadata) {
        mPath = path;
        mCustomMetadata = Collections.unmodifiableMap(new TreeMap<>(customMetadata));
    }

    /** @return the object's path without a leading "/", or null before an upload */
    @Nullable
    public String getPath() {
        return mPath;
    }

    public static class Builder {

        private final Map<String, String> mCustomMetadata = new TreeMap<>();

        public Builder setCustomMetadata(String key, String value) {
            mCustomMetadata.put(key, value);
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(null, mCustomMetadata);
        }
    }
}
