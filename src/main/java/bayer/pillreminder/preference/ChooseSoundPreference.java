/*
 * A list preference for picking an alert sound. It plays each choice as the user taps it, and it
 * keeps its own selected value and display text rather than using the base list's value. The
 * constructor copies the entries and entry values once. Building the dialog creates a MediaPlayer
 * and marks the current value, each tap loads the matching raw resource into that player, and
 * closing the dialog commits the last tapped index through setValue and then releases the player.
 * setValue is the one place that changes the stored value, the persisted string and the summary
 * text.
 */
package bayer.pillreminder.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.databinding.RowPreferenceSoundBinding;

import com.bayer.ph.qlairaApp.R;

import java.io.IOException;

public class ChooseSoundPreference extends BaseListPreference {

    /**
     * Selected entry value and its label; both change only through setValue.
     */
    private String mValue;
    private String mStringDisplay;
    CharSequence[] mEntryValues;
    CharSequence[] mEntries;
    private TextView mSummary;
    private MediaPlayer mMediaPlayer;
    private Context mContext;
    /**
     * Index last tapped in the dialog. It starts at the current value's index, so pressing Done
     * without tapping keeps that index; it is -1 when the value is not in the list.
     */
    private int mClickedDialogEntryIndex;

    @Override
    public String getValue() {
        return mValue;
    }

    private int getValueIndex() {
        return findIndexOfValue(mValue);
    }

    /**
     * Scans from the end, so with duplicate values the last match wins: values [a, b, a] and "a"
     * give 2. A null value or a null list gives -1.
     */
    public int findIndexOfValue(String value) {
        if (value != null && mEntryValues != null) {
            for (int i = mEntryValues.length - 1; i >= 0; i--) {
                if (mEntryValues[i].equals(value)) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * Title, key, entries and entry values must all be set in the XML, otherwise inflating the
     * preference throws.
     */
    public ChooseSoundPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        if (getTitle() == null) {
            throw new RuntimeException(ChooseSoundPreference.class.getSimpleName() + " Title must be SET.");
        }
        if (getKey() == null) {
            throw new RuntimeException(ChooseSoundPreference.class.getSimpleName() + " Key must be SET.");
        }
        if (getEntries() == null) {
            throw new RuntimeException(ChooseSoundPreference.class.getSimpleName() + " Entries must be SET.");
        }
        if (getEntryValues() == null) {
            throw new RuntimeException(ChooseSoundPreference.class.getSimpleName() + " EntryValues must be SET.");
        }
        mEntries = getEntries();
        mEntryValues = getEntryValues();

    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        RowPreferenceSoundBinding binding = DataBindingUtil.inflate((LayoutInflater)getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE), R.layout.row_preference_sound, parent, false);
        binding.title.setText(getTitle());
        binding.summary.setText(getEntry());
        mSummary = binding.summary;
        // Overwrites the entry text set just above with mStringDisplay, so the summary shows the
        // label last passed to setValue; an empty label hides the summary.
        mSummary.setText(mStringDisplay);
        if (mSummary.getText().toString().length() == 0) {
            mSummary.setVisibility(View.GONE);
        } else {
            mSummary.setVisibility(View.VISIBLE);
        }
        return binding.getRoot();
    }


    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        // A new player is made for each dialog, and onDialogClosed stops and releases it, so these
        // two steps belong together.
        mMediaPlayer = new MediaPlayer();
        if (mEntries == null || mEntryValues == null) {
            throw new IllegalStateException(
                    "ListPreference requires an entries array and an entryValues array.");
        }

        mClickedDialogEntryIndex = getValueIndex();
        builder.setSingleChoiceItems(mEntries, mClickedDialogEntryIndex, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mClickedDialogEntryIndex = which;
                        String sound = mEntryValues[which].toString();
                        int resId = mContext.getResources().getIdentifier(sound, "raw", mContext.getPackageName());
                        Uri soundUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + resId);
                        try {
                            // reset lets one player serve every tap by dropping the sound loaded
                            // before.
                            mMediaPlayer.reset();
                            mMediaPlayer.setDataSource(mContext, soundUri);
                            mMediaPlayer.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mMediaPlayer.start();
                            }
                        });

                    }
                }
        );
        builder.setPositiveButton(getContext().getString(R.string.done), this);
        builder.setNegativeButton(getContext().getString(R.string.cancel), this);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // Commits only when the user presses Done, the index is valid and the change listener
        // accepts the new value; Cancel leaves mValue unchanged.
        if (positiveResult && mClickedDialogEntryIndex >= 0 && mEntryValues != null) {
            String value = mEntryValues[mClickedDialogEntryIndex].toString();
            String display = mEntries[mClickedDialogEntryIndex].toString();
            if (callChangeListener(value)) {
                setValue(value, display);
            }
        }
        mMediaPlayer.stop();
        mMediaPlayer.release();
    }

    public void setValue(String value, String stringDisplay) {
        mValue = value;
        mStringDisplay = stringDisplay;
        // Only the value is persisted; the display text lives in memory and onSetInitialValue
        // rebuilds it from the entries.
        persistString(value);
        if(mSummary != null) {
            mSummary.setText(stringDisplay);
        }
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        int valueIndex;
        // When restoring, reads the persisted string and falls back to the current mValue;
        // otherwise uses the XML default. Either result is mapped to its index to recover the
        // matching label.
        valueIndex = findIndexOfValue((restoreValue) ? getPersistedString(mValue) : (String) defaultValue);
        setValue(mEntryValues[valueIndex].toString(), mEntries[valueIndex].toString());
    }

}
