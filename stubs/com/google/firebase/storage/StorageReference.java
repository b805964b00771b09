/*
 * Stand-in for com.google.firebase.storage.StorageReference (firebase-storage is not served): a
 * path in the file store of the Storage stand-in; uploads copy the file, downloads and deletes
 * work on the stored file.
 */
package com.google.firebase.storage;

import android.content.ContentResolver;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.standin.StandInStore;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class StorageReference {

    private final String mPath;

    StorageReference(String path) {
        mPath = path;
    }

    /**
     * @param pathString slash-separated path below this one; empty segments are dropped
     */
    public StorageReference child(String pathString) {
        StringBuilder path = new StringBuilder(mPath);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) continue;
            if (path.length() > 0) path.append('/');
            path.append(segment);
        }
        return new StorageReference(path.toString());
    }

    /**
     * Copies the file the Uri names (a file: Uri, or any Uri the ContentResolver opens) to this
     * path and keeps the metadata's custom entries beside it.
     */
    public UploadTask putFile(Uri uri, StorageMetadata metadata) {
        try {
            InputStream in = ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                    ? new FileInputStream(uri.getPath())
                    : StandInStore.getContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new FileNotFoundException("Cannot open " + uri);
            }
            try (InputStream source = in; OutputStream out = new FileOutputStream(createParent(getFile()))) {
                copy(source, out);
            }
            try (Writer writer = new OutputStreamWriter(
                    new FileOutputStream(createParent(getMetadataFile())), StandardCharsets.UTF_8)) {
                new Gson().toJson(metadata.mCustomMetadata, writer);
            }
        } catch (IOException | RuntimeException e) {
            return new UploadTask(Tasks.<UploadTask.TaskSnapshot>forException(e));
        }
        return new UploadTask(Tasks.forResult(
                new UploadTask.TaskSnapshot(new StorageMetadata(mPath, metadata.mCustomMetadata))));
    }

    /**
     * Reads the stored file; fails if it is missing or larger than maxDownloadSizeBytes.
     */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        File file = getFile();
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist: " + mPath));
        }
        if (file.length() > maxDownloadSizeBytes) {
            return Tasks.forException(new IndexOutOfBoundsException(
                    "The maximum allowed buffer size was exceeded: " + mPath));
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            copy(in, out);
            return Tasks.forResult(out.toByteArray());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /** Deletes the stored file and its metadata; fails if there is no such file. */
    public Task<Void> delete() {
        File file = getFile();
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist: " + mPath));
        }
        if (!file.delete()) {
            return Tasks.forException(new IOException("Cannot delete " + file));
        }
        getMetadataFile().delete();
        return Tasks.forResult(null);
    }

    private File getFile() {
        return new File(StandInStore.getDir("storage"), mPath);
    }

    private File getMetadataFile() {
        return new File(StandInStore.getDir("storage-metadata"), mPath + ".json");
    }

    private static File createParent(File file) throws IOException {
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        return file;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }
}
