/*
 * Shows a 24-hour time picker in an AlertDialog, starting at the hour and minute passed as
 * arguments. When OK is pressed it reports the chosen time through the listener set with
 * setListener; Cancel only closes the dialog.
 */
package bayer.pillreminder.setuptour;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.bayer.ph.qlairaApp.R;

public class CustomTimePickerDialog extends DialogFragment
{
    int mHours, mMinutes;
    TimePickerDialog.OnTimeSetListener callBack;
    TimePicker mTimePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created; a missing key reads as 0, so 00:00
        // is shown.
        mHours = getArguments().getInt("hour");
        mMinutes = getArguments().getInt("minute");

    }

    /**
     * Must be called before the user presses OK, since the positive button calls this listener
     * directly.
     */
    public void setListener(TimePickerDialog.OnTimeSetListener listener)
    {
        callBack = listener;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TimePicker myTimePicker = new TimePicker(getActivity());
        myTimePicker.setIs24HourView(Boolean.TRUE);

        myTimePicker.setHour(mHours);
        myTimePicker.setMinute(mMinutes);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.pick_time_dialog_title)
                .setPositiveButton(R.string.ok_button, (dialog, which) -> callBack.onTimeSet(mTimePicker, myTimePicker.getHour(), myTimePicker.getMinute()))
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .setView(myTimePicker)
                .create();
    }
}
