/*
 * Shows Backup records in a RecyclerView, one item_backup row each with the name, the readable
 * creation time and an "auto" or "manual" label. A tap hands that row's Backup to the
 * OnBackupClickListener given at construction.
 */
package bayer.pillreminder.backup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bayer.ph.qlairaApp.R;

import java.util.List;

public class BackupListAdapter extends RecyclerView.Adapter<BackupListAdapter.BackupListViewHolder> {
    private List<Backup> backups;
    private BackupListAdapter.OnBackupClickListener listener;

    public BackupListAdapter(BackupListAdapter.OnBackupClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only swaps the list reference; the RecyclerView redraws only once the adapter is notified of
     * the change.
     */
    public void setBackups(List<Backup> backupList) {
        this.backups = backupList;
    }

    @NonNull
    @Override
    public BackupListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_backup, parent, false);
        return new BackupListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BackupListViewHolder holder, int position) {
        // The click listener captures this row's Backup, so a tap reports the record bound here
        // rather than one looked up by position later.
        Backup current = backups.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackupListAdapter.this.listener.onBackupClicked(current);
            }
        });

        holder.backupName.setText(current.getName());
        holder.backupTime.setText(current.getCreationTimeReadable());
        holder.backupIsAutoBackup.setText(current.isAutoBackup() ? "auto" : "manual");
    }

    @Override
    public int getItemCount() {
        // Before setBackups is called, or after it is given null, the list shows no rows.
        return (backups == null) ? 0 : backups.size();
    }

    class BackupListViewHolder extends RecyclerView.ViewHolder {
        TextView backupName;
        TextView backupTime;
        TextView backupIsAutoBackup;

        BackupListViewHolder(@NonNull View itemView) {
            super(itemView);

            backupName = itemView.findViewById(R.id.tv_backup_name);
            backupTime = itemView.findViewById(R.id.tv_backup_time);
            backupIsAutoBackup = itemView.findViewById(R.id.tv_backup_is_auto_backup);
        }
    }

    public interface OnBackupClickListener {
        public void onBackupClicked(final Backup item);
    }
}
