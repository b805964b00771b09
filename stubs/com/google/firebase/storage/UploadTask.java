/*
 * Stand-in for com.google.firebase.storage.UploadTask (firebase-storage is not served): the
 * finished upload of StorageReference.putFile in the Storage stand-in.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask(Task<TaskSnapshot> task) {
        super(task);
    }

    /** The state of a finished upload. */
    public static class TaskSnapshot {

        private final StorageMetadata mMetadata;

        TaskSnapshot(StorageMetadata metadata) {
            mMetadata = metadata;
        }

        /** @return the metadata of the uploaded object, with its path */
        public StorageMetadata getMetadata() {
            return mMetadata;
        }
    }
}
