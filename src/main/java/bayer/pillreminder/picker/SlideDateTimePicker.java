package bayer.pillreminder.picker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date and then a time of day. The date dialog is shown through the given fragment
 * manager; after a date is set the time dialog follows, and the listener gets the combined date
 * or, if either step is cancelled, onDateTimeCancel.
 */
public class SlideDateTimePicker {

    public static final String TAG = "SlideDateTimePicker";

    private final FragmentManager mFragmentManager;
    private final SlideDateTimeListener mListener;
    /** The date and time the dialogs open on. */
    private final Date mInitialDate;

    private SlideDateTimePicker(FragmentManager fm, SlideDateTimeListener listener, Date initialDate) {
        mFragmentManager = fm;
        mListener = listener;
        mInitialDate = initialDate;
    }

    public void show() {
        DateTimeDialogFragment fragment = new DateTimeDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(DateTimeDialogFragment.ARG_INITIAL_DATE, mInitialDate);
        fragment.setArguments(args);
        fragment.mListener = mListener;
        // Kept across a configuration change, so the recreated dialog still has its listener.
        fragment.setRetainInstance(true);
        fragment.show(mFragmentManager, TAG);
    }

    public static class Builder {
        private final FragmentManager mFragmentManager;
        private SlideDateTimeListener mListener;
        private Date mInitialDate;

        public Builder(FragmentManager fm) {
            mFragmentManager = fm;
        }

        public Builder setListener(SlideDateTimeListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            mInitialDate = initialDate;
            return this;
        }

        public SlideDateTimePicker build() {
            return new SlideDateTimePicker(mFragmentManager, mListener, mInitialDate);
        }
    }

    /**
     * Hosts the date step; the time step is a plain dialog on the same activity.
     */
    public static class DateTimeDialogFragment extends DialogFragment {
        static final String ARG_INITIAL_DATE = "initialDate";

        SlideDateTimeListener mListener;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime((Date) requireArguments().getSerializable(ARG_INITIAL_DATE));
            return new DatePickerDialog(requireActivity(), (view, year, month, dayOfMonth) -> {
                calendar.set(year, month, dayOfMonth);
                showTimeDialog(calendar);
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        private void showTimeDialog(final Calendar calendar) {
            TimePickerDialog timeDialog = new TimePickerDialog(requireActivity(), (view, hourOfDay, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                mListener.onDateTimeSet(calendar.getTime());
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                    DateFormat.is24HourFormat(requireActivity()));
            timeDialog.setOnCancelListener(dialog -> mListener.onDateTimeCancel());
            timeDialog.show();
        }

        @Override
        public void onCancel(@NonNull DialogInterface dialog) {
            super.onCancel(dialog);
            mListener.onDateTimeCancel();
        }
    }
}
