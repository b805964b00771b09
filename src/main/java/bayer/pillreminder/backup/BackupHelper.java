/*
 * Makes and restores encrypted copies of the app's database file, keeping each copy in Firebase
 * Storage and a matching Backup record in Firestore under the user's uid. To create a backup, the
 * code zips the database into a temp file, encrypts it with a fresh salt and IV into the app files
 * folder, and uploads it with custom metadata. After the upload it adds the record, saves the
 * readable time in shared preferences and prunes old backups. To restore, it downloads the bytes
 * at the record's url, decrypts them with the salt and IV kept in that record, and unzips the
 * entries over the database folder. Results reach callers only through the two listener
 * interfaces, mostly from Firebase task callbacks after the public method has returned.
 */
package bayer.pillreminder.backup;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;

import bayer.pillreminder.common.Const;
import bayer.pillreminder.database.DatabaseProperties;
import bayer.pillreminder.utils.LocaleHelper;

import com.bayer.ph.qlairaApp.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class BackupHelper {
    private static final String TAG = BackupHelper.class.getSimpleName();

    private Context context;
    private FirebaseFirestore firebaseFirestore;
    private FirebaseStorage firebaseStorage;

    /**
     * 1024 * 1024 * 4 = 4,194,304 bytes, the cap given to getBytes on restore; a stored backup
     * larger than this makes the download task fail, which is reported as onRestoreDownloadFailed.
     */
    private final long MAX_DOWNLOAD_SIZE = 1024 * 1024 * 4;
    /**
     * Cleanup keeps at most the three newest auto backups and the one newest manual backup; every
     * older record of each kind is deleted by clearOldBackups.
     */
    private final int MAX_AUTO_BACKUPS = 3;
    private final int MAX_MANUAL_BACKUPS = 1;

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile BackupHelper instance;

    private BackupHelper(Context context) {
        this.context = context;
        this.firebaseFirestore = FirebaseFirestore.getInstance();
        this.firebaseStorage = FirebaseStorage.getInstance();
    }

    /**
     * The outer check keeps later calls lock-free, and the inner check stops two threads that both
     * saw null from each building an instance. Only the first caller's Context is stored; contexts
     * passed later are ignored.
     */
    public static BackupHelper getInstance(Context c) {
        if (instance == null) {
            synchronized (BackupHelper.class) {
                if (instance == null) {
                    instance = new BackupHelper(c);
                }
            }
        }
        return instance;
    }

    /**
     * Calls onBackupStarted at once. It calls onBackupFailed synchronously if the local zip cannot
     * be written; otherwise onBackupFinished or onBackupFailed comes later from the upload task.
     * user.getUid() is called directly, so the user must not be null.
     */
    public void createBackup(FirebaseUser user, boolean isAutoBackup, OnCreateBackupListener createBackupListener) {
        final OnCreateBackupListener callback = createBackupListener;
        callback.onBackupStarted();

        Log.d(TAG, "create backup: Creating new backup");

        BackupSecurityHelper securityHelper = new BackupSecurityHelper();

        // The salt and IV are generated here and stored in the Backup record, and the same helper
        // encrypts with them; restore reads them back from the record, so the record and the
        // uploaded file must stay paired.
        final Backup backup = bundleBackupData(isAutoBackup, securityHelper);

        String uid = user.getUid();
        // With the fixed name "Backup" this is "Backup-" + id + ".zip". The same name is used for
        // the local file and for the storage object under user/<uid>/.
        final String backupName = backup.getName() + "-" + backup.getId() + ".zip";

        StorageReference backupRef = firebaseStorage.getReference().child("user/" + uid + "/" + backupName);

        // Copies the record fields onto the storage object; custom metadata values are strings, so
        // autoBackup is stored as "1" or "0".
        final StorageMetadata storageMetadata = new StorageMetadata.Builder()
                .setCustomMetadata("id", backup.getId())
                .setCustomMetadata("creationTime", String.valueOf(backup.getCreationTime()))
                .setCustomMetadata("creationTimeReadable", backup.getCreationTimeReadable())
                .setCustomMetadata("databaseVersion", String.valueOf(backup.getDatabaseVersion()))
                .setCustomMetadata("autoBackup", backup.isAutoBackup() ? "1" : "0")
                .build();

        File zipFile = new File(context.getFilesDir(), backupName);

        if (createBackupZipFile(backup, zipFile, securityHelper)) {

            StorageTask<UploadTask.TaskSnapshot> uploadTask = backupRef
                    .putFile(Uri.fromFile(zipFile), storageMetadata);

            uploadTask.addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
                    // Runs on both success and failure, so the local encrypted file is removed
                    // whatever the upload outcome.
                    if (zipFile.exists()) zipFile.delete();
                }
            });

            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    Log.w(TAG, "create backup: upload failed!");
                    Log.w(TAG, exception);
                    callback.onBackupFailed();
                }
            });

            uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    Log.d(TAG, "create backup: upload successful");
                    // The uploaded object's storage path becomes the record's url, which restore
                    // and cleanup later resolve as a child of the storage root.
                    backup.setUrl(taskSnapshot.getMetadata().getPath());
                    // The add is started but not awaited, so onBackupFinished below can fire
                    // before the record is written.
                    firebaseFirestore.collection("user/" + user.getUid() + "/backup/").add(backup);

                    PreferenceManager.getDefaultSharedPreferences(context).edit().
                            putString(context.getString(R.string.backup_create_pref),
                                    backup.getCreationTimeReadable())
                            .apply();

                    // Pruning runs after each successful upload and relies on the newest-first
                    // query in clearOldBackups.
                    clearOldBackups(user);

                    callback.onBackupFinished();

                    Log.d(TAG, "create backup: Backup successful");
                }
            });
        } else {
            Log.w(TAG, "create backup: writing database zip failed");
            callback.onBackupFailed();
        }
    }

    /**
     * Each timestamp comes from its own new Date() call, so the numeric and readable times can
     * differ by a few milliseconds; the readable form uses the user's locale. The url stays null
     * until the upload succeeds.
     */
    private Backup bundleBackupData(boolean isAutoBackup, BackupSecurityHelper securityHelper) {
        DatabaseProperties databaseProperties = new DatabaseProperties(context);

        return new Backup("Backup",
                isAutoBackup,
                new Date().getTime(),
                Const.FULL_DATE_TIME_FORMAT_24H(LocaleHelper.getLocale(context)).format(new Date().getTime()),
                null,
                databaseProperties.getVersion(),
                securityHelper.getNewSalt(),
                securityHelper.getNewInitializationVector());
    }

    /**
     * Works in two stages: it zips the database into database + "-tmp-zip" beside it, then streams
     * that zip through the cipher into backupFile and deletes the temp file. Any IO or crypto
     * exception returns false, which createBackup reports as onBackupFailed.
     */
    private boolean createBackupZipFile(Backup backup, File backupFile, BackupSecurityHelper securityHelper) {

        DatabaseProperties databaseProperties = new DatabaseProperties(context);
        String database = context.getDatabasePath(databaseProperties.getName()).toString();

        String tempDatabaseZipName = database + "-tmp-zip";

        byte data[] = new byte[1024];

        try {
            FileOutputStream fout = new FileOutputStream(tempDatabaseZipName);
            ZipOutputStream zout = new ZipOutputStream(new BufferedOutputStream(fout));

            File dbFile = new File(database);
            FileInputStream fin = new FileInputStream(dbFile);
            BufferedInputStream origin = new BufferedInputStream(fin, 1024);
            // The entry name is the full absolute database path; restore keeps only its last name
            // component.
            ZipEntry entry = new ZipEntry(database);
            zout.putNextEntry(entry);
            int count;

            // Copies in 1 KB chunks; read returns -1 at end of file, and count can be below 1024
            // on the last chunk.
            while ((count = origin.read(data, 0, 1024)) != -1) {

                zout.write(data, 0, count);
            }

            zout.flush();
            // Closing the zip stream writes the zip's central directory, so the temp zip is
            // complete only after this and before encryption reads it.
            zout.close();
            origin.close();
            fin.close();
            fout.close();

            Cipher cipher = securityHelper.getEncryptionCypher(backup.getSaltByteArray(), backup.getIvByteArray());

            FileInputStream fis = new FileInputStream(tempDatabaseZipName);
            InputStream in = new BufferedInputStream(fis);

            OutputStream out = new FileOutputStream(backupFile);
            // encrypt closes both in and out itself, so neither is closed here.
            securityHelper.encrypt(in, out, cipher);

            File tempFile = new File((tempDatabaseZipName));
            tempFile.delete();

            return true;
        } catch (IOException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException e) {
            Log.e(TAG, "Error loading, zipping and encrypting backup file", e);
            return false;
        }
    }

    public void restoreBackup(final Backup backup, int currentDay, OnRestoreBackupListener restoreBackupListener) {
        Log.d(TAG, "restore backup: Opening backup selector");

        final OnRestoreBackupListener callback = restoreBackupListener;

        callback.onRestoreStarted();

        // onRestoreStarted has already fired synchronously; every later callback arrives from the
        // download task.
        downloadAndRestoreBackup(backup, currentDay, callback);
    }

    private void downloadAndRestoreBackup(final Backup backup, int currentDay, final OnRestoreBackupListener callback) {
        // The url is the storage path saved at upload time, resolved against the storage root.
        StorageReference backupRef = firebaseStorage.getReference().child(backup.getUrl());

        backupRef.getBytes(MAX_DOWNLOAD_SIZE).addOnCompleteListener(new OnCompleteListener<byte[]>() {
            @Override
            public void onComplete(@NonNull Task<byte[]> task) {
                // A failed download gives onRestoreDownloadFailed, and a successful download with
                // null bytes gives onRestoreFailed. Otherwise onRestoreDownloadSuccess is followed
                // by onRestoreFinished or onRestoreFailed, depending on decryption and unzipping,
                // which run inside this callback.
                if (task.isSuccessful()) {
                    if (task.getResult() != null) {
                        callback.onRestoreDownloadSuccess();
                        BackupSecurityHelper securityHelper = new BackupSecurityHelper();
                        if (decryptAndUnzipBackup(task.getResult(), backup, securityHelper)) {
                            Log.d(TAG, "Restore completed successfully");
                            callback.onRestoreFinished();
                        } else {
                            Log.w(TAG, "Unzipping and restoring the backup was unsuccessful");
                            callback.onRestoreFailed();
                        }
                    } else {
                        Log.w(TAG, "Downloading backup was successful but the backup is empty");
                        callback.onRestoreFailed();
                    }
                } else {
                    if (task.getException() != null) {
                        Log.e(TAG, "Error downloading backup", task.getException());
                    } else {
                        Log.e(TAG, "Error downloading backup");
                    }
                    callback.onRestoreDownloadFailed();
                }
            }
        });
    }

    /**
     * Decrypts the downloaded bytes into database + "-tmp-dec.zip", then extracts each entry into
     * the database's folder, overwriting any file of the same name, including the live database.
     * The temp file is deleted in finally on every path, and any IO or crypto exception returns
     * false.
     */
    private boolean decryptAndUnzipBackup(byte[] restoreFile, Backup backup, BackupSecurityHelper securityHelper) {

        byte data[] = new byte[1024];

        DatabaseProperties databaseProperties = new DatabaseProperties(context);
        String database = context.getDatabasePath(databaseProperties.getName()).toString();

        String tempEncryptedDatabaseFileName = database + "-tmp-dec.zip";

        try {

            // The salt and IV must be the ones from this backup's own record; with any others the
            // derived key or first block differs and the output is not the original zip.
            Cipher cipher = securityHelper.getDecryptionCypher(backup.getSaltByteArray(), backup.getIvByteArray());

            ByteArrayInputStream fis = new ByteArrayInputStream(restoreFile);
            InputStream in = new BufferedInputStream(fis, data.length);
            FileOutputStream fout = new FileOutputStream(tempEncryptedDatabaseFileName);
            securityHelper.decrypt(in, fout, cipher);
            fis.close();

            int count;

            // Entries go to this app's database folder, wherever the backup was made.
            String zipPath = new File(database).getParentFile().getCanonicalPath();

            FileInputStream fileInputStream = new FileInputStream(tempEncryptedDatabaseFileName);
            ZipInputStream zipInputStream = new ZipInputStream(fileInputStream);
            ZipEntry entry;

            String packageName = context.getPackageName();
            while ((entry = zipInputStream.getNextEntry()) != null) {

                // Only the last name component is kept, so an entry named
                // /data/.../databases/app.db is written as app.db inside zipPath.
                File entryFile = new File(zipPath, new File(entry.getName()).getName());
                String canonicalPath = entryFile.getCanonicalPath();
                // Only restore entries that resolve into the app's own data directory
                if (!canonicalPath.startsWith(zipPath) || !canonicalPath.contains(packageName)) {
                    // A skipped entry is only logged and the loop goes on, so the restore can
                    // still return true.
                    Log.e(TAG, String.format("Found Zip Path Traversal Vulnerability with %s", canonicalPath));
                    continue;
                }

                FileOutputStream fos = new FileOutputStream(entryFile);

                // The zip stream returns bytes of the current entry only and signals its end, so
                // each file gets just its own data.
                while ((count = zipInputStream.read(data)) > 0) {
                    fos.write(data, 0, count);
                }
                fos.flush();
                fos.close();
            }

            zipInputStream.close();
            fis.close();

            return true;
        } catch (IOException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException e) {
            e.printStackTrace();
            return false;
        } finally {
            File file = new File(tempEncryptedDatabaseFileName);
            if (file.exists()) file.delete();
        }
    }

    /**
     * Sorts all of the user's records newest first by creationTime, the order findOldBackups needs
     * to keep the newest ones. A failed query is only logged.
     */
    private void clearOldBackups(final FirebaseUser firebaseUser) {
        firebaseFirestore.collection("user/" + firebaseUser.getUid() + "/backup/").orderBy("creationTime", Query.Direction.DESCENDING).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    QuerySnapshot querySnapshot = task.getResult();
                    if (querySnapshot == null || querySnapshot.isEmpty()) return;
                    List<DocumentSnapshot> oldBackups = findOldBackups(querySnapshot.getDocuments());
                    deleteBackups(oldBackups, firebaseUser);
                } else {
                    Log.e(TAG, "Error cleaning up old backups", task.getException());
                }
            }
        });
    }

    /**
     * Walks the newest-first list counting auto and manual records separately; once a count passes
     * its limit, every further record of that kind is old. For kinds A, A, M, A, A, M it returns
     * the fourth A and the second M. Records with no data are skipped and not counted.
     */
    private List<DocumentSnapshot> findOldBackups(List<DocumentSnapshot> backups) {
        List<DocumentSnapshot> oldBackups = new ArrayList<>();
        if (backups.size() > 0) {
            int autoBackups = 0;
            int manBackups = 0;
            for (DocumentSnapshot doc : backups) {
                if (doc.getData() == null) continue;
                // The stored autoBackup value is cast to boolean, so a present field must hold a
                // Boolean.
                Map<String, Object> data = doc.getData();
                // A missing flag counts as an auto backup
                boolean isAutoBackup = (data.get("autoBackup") != null && !(boolean) data.get("autoBackup")) ? false : true;
                if (isAutoBackup) {
                    autoBackups++;
                    if (autoBackups > MAX_AUTO_BACKUPS) {
                        oldBackups.add(doc);
                    }
                } else {
                    manBackups++;
                    if (manBackups > MAX_MANUAL_BACKUPS) {
                        oldBackups.add(doc);
                    }
                }
            }
        }
        return oldBackups;
    }

    /**
     * For each record the Firestore document is deleted, then the storage object at its url; a
     * record without data loses only its document. Every deletion is started independently and not
     * awaited, and failures are only logged.
     */
    private void deleteBackups(List<DocumentSnapshot> backups, FirebaseUser firebaseUser) {
        if (backups.size() > 0) {
            for (DocumentSnapshot doc : backups) {
                deleteDocument(doc, firebaseUser);
                if (doc.getData() == null) continue;
                String path = (String) doc.getData().get("url");
                deleteBackup(path, firebaseUser);
            }
        }
    }

    private void deleteDocument(DocumentSnapshot documentSnapshot, FirebaseUser firebaseUser) {
        firebaseFirestore.collection("user/" + firebaseUser.getUid() + "/backup/").document(documentSnapshot.getId()).delete().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d(TAG, "cleanup: DocumentSnapshot successfully deleted");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.w(TAG, "cleanup: Error deleting document", e);
            }
        });
    }

    /**
     * The backup argument is a storage path, the url saved in the record.
     */
    private void deleteBackup(String backup, FirebaseUser firebaseUser) {
        firebaseStorage.getReference().child(backup).delete().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d(TAG, "cleanup: Backup successfully deleted");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.w(TAG, "cleanup: Error deleting backup", e);
            }
        });
    }

    /**
     * onBackupStarted comes first, then one of onBackupFinished or onBackupFailed.
     */
    public interface OnCreateBackupListener {
        void onBackupStarted();
        void onBackupFinished();
        void onBackupFailed();
    }

    /**
     * onRestoreStarted comes first. Then comes onRestoreDownloadFailed, or onRestoreFailed for an
     * empty download, or onRestoreDownloadSuccess followed by onRestoreFinished or
     * onRestoreFailed.
     */
    public interface OnRestoreBackupListener {
        void onRestoreStarted();
        void onRestoreDownloadSuccess();
        void onRestoreDownloadFailed();
        void onRestoreFailed();
        void onRestoreFinished();
    }
}
