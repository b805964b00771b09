package bayer.pillreminder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bayer.pillreminder.backup.Backup;
import bayer.pillreminder.backup.BackupListAdapter;

import com.bayer.ph.qlairaApp.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the signed-in user's backups, newest first, and returns the tapped one to the calling
 * activity as a result.
 */
public class BackupPickerActivity extends AppCompatActivity implements BackupListAdapter.OnBackupClickListener {

    private static final String TAG = "BackupPickerActivity";

    BackupListAdapter backupAdapter;
    RecyclerView backupList;
    View progressBar;
    List<Backup> backups;
    TextView noBackupsTextView;

    /**
     * Creates an Intent that redirects to {@link BackupPickerActivity}
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, BackupPickerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_picker);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

        noBackupsTextView = findViewById(R.id.tv_no_backups);

        // init progress bar
        progressBar = findViewById(R.id.progress_bar);
        backupList = findViewById(R.id.backup_list);
        backupAdapter = new BackupListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        backupList.setLayoutManager(linearLayoutManager);
        backupList.setAdapter(backupAdapter);
        // Requires a signed-in user; sorting by creationTime descending puts the newest backup at
        // the top.
        db.collection("user/" + firebaseAuth.getCurrentUser().getUid() + "/backup/")
                .orderBy("creationTime", Query.Direction.DESCENDING)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                // Hidden on every completion, success or failure, so the spinner never stays up.
                showProgressBar(false);
                if (task.isSuccessful()) {
                    QuerySnapshot document = task.getResult();
                    // check if document exists
                    if (document != null && !document.isEmpty()) {
                        List<DocumentSnapshot> snapshots = document.getDocuments();
                        if (snapshots.size() > 0) {
                            deserializeBackups(snapshots);
                            showEmptyView(false);
                            updateBackupList(backups);
                            return;
                        }
                    }
                    // if there are no backups stored in the DB
                    showEmptyView(true);
                } else { // if an error occured while receiving data from DB
                    // A failed query shows the same empty view as having no backups; the cause
                    // only goes to the log.
                    showEmptyView(true);
                    Log.e(TAG, "Error receiving backups from DB", task.getException());
                }
            }
        });
    }

    /**
     * Takes in a List of DocumentSnapshots received from the DB and deserializes them into Backup objects.
     * Then sets backups to a List of the deserialized Backup objects.
     */
    private void deserializeBackups(List<DocumentSnapshot> snapshots) {
        // Replaces backups rather than appending, so a second call drops earlier results.
        Gson gson = new Gson();
        backups = new ArrayList<>();
        for (DocumentSnapshot document: snapshots) {
            // Round-trips the document map through a JSON tree, so Backup field names must match
            // the document keys; unknown keys are ignored and missing ones leave defaults.
            JsonElement jsonElement = gson.toJsonTree(document.getData());
            backups.add(gson.fromJson(jsonElement, Backup.class));
        }
    }

    /**
     * Takes in a List of Backup objects and updates the recycler view to display them
     */
    private void updateBackupList(List<Backup> backups) {
        backupAdapter.setBackups(backups);
        // The whole list is redrawn because the adapter gets no per-item change events.
        backupAdapter.notifyDataSetChanged();
    }

    /**
     * Show or hide the ProgressBar
     */
    private void showProgressBar(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the bar's space in the layout, so the list does not shift.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows or hides empty view of the list
     */
    private void showEmptyView(boolean show) {
        if (show) {
            // Clears earlier rows so the empty message never sits over stale backups.
            backups = new ArrayList<>();
            updateBackupList(backups);
            noBackupsTextView.setVisibility(View.VISIBLE);
        } else {
            noBackupsTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called whenever a backup in the recycler view is clicked.
     * Takes in the Backup that was clicked, and then sends it as in Intent back to the Activity
     * that called it for restoring
     */
    @Override
    public void onBackupClicked(Backup backup) {
        Intent backupIntent = new Intent();
        backupIntent.putExtra("backup", backup);
        setResult(RESULT_OK, backupIntent);
        finish();
    }
}
