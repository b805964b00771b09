/*
 * Builds a single-choice list dialog from the fragment arguments data, index, title and
 * isPreselect, read when the dialog is created. Every tap reports its position through
 * Callback.onClickItem. Without preselect a tap also closes the dialog; with preselect the dialog
 * stays open, remembers the tap, and reports it through onClickDone when done is pressed. Cancel
 * only closes it.
 */
package bayer.pillreminder.preference;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.bayer.ph.qlairaApp.R;

// Dialog with a single-choice list
public class PickerFragment extends DialogFragment {

    public static final int DEFAULT_INDEX = 2;

    // When set, a choice is only confirmed with the done button
    private boolean isPreSelect;
    private String[] mData;
    /**
     * Starts as the index argument and, in preselect mode, follows the latest tap.
     */
    private Integer mIndex;
    private String mTitle;

    private Callback mCallback;

    public void setCallback(Callback callback) {

        mCallback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        // Arguments must be set before the dialog is created. An absent index reads as 0, and an
        // absent title leaves the dialog untitled.
        mData = getArguments().getStringArray("data");
        mIndex = getArguments().getInt("index");
        mTitle = getArguments().getString("title");
        isPreSelect = getArguments().getBoolean("isPreselect", false);

        builder.setSingleChoiceItems(mData, mIndex, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (mCallback != null) {
                    mCallback.onClickItem(which);
                }

                if (isPreSelect) {
                    mIndex = which;
                } else {
                    dialog.dismiss();
                }
            }
        });

        builder.setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        if (isPreSelect) {
            builder.setPositiveButton(getContext().getString(R.string.done), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mCallback != null) {
                        // Reports mIndex. With data {"A","B","C"} and index 2, tapping 0 and then
                        // done gives onClickDone(0), while done with no tap gives 2. The button
                        // also closes the dialog.
                        mCallback.onClickDone(mIndex);
                    }
                }
            });
        }

        builder.setTitle(mTitle);

        return builder.create();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    public interface Callback {

        void onClickItem(int index);

        void onClickDone(int index);
    }
}
