/*
 * Keeps a time of day as a string and lets the user change it through a fragment-based time
 * picker. onSetInitialValue fills mTimeValue from the persisted or default value, onCreateView
 * shows it as the summary, and showDialog opens the picker preset to it. A picked time is
 * rewritten as a zero-padded "hour:minute" string, shown, persisted, announced by broadcast and
 * followed by a scheduling reset. That reset uses the BlisterManager and SharedPreferences
 * injected in onAttachedToActivity.
 */
package bayer.pillreminder.preference;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import bayer.pillreminder.alarm.SchedulingUtils;
import bayer.pillreminder.common.BroadcastUtils;
import bayer.pillreminder.common.Const;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.databinding.RowPreferenceItemBinding;
import bayer.pillreminder.settings.SettingsFragment;
import bayer.pillreminder.setuptour.CustomTimePickerDialog;
import bayer.pillreminder.utils.LocaleHelper;

import com.bayer.ph.qlairaApp.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class CustomTimePreference extends BaseDialogPreference {
	/**
	 * Current time string; null until onSetInitialValue runs or a time is picked.
	 */
	String mTimeValue;
	@Inject protected BlisterManager mBlisterManager;
	@Inject SharedPreferences mSharedPreferences;
	/**
	 * Kept so the picker listener can update the summary later; it is set only in onCreateView, so
	 * the row must have been created before a time is picked.
	 */
	RowPreferenceItemBinding binding;

	public CustomTimePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		super.onCreateView(parent);
		LayoutInflater inflater =
				(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		binding = DataBindingUtil.inflate(inflater, R.layout.row_preference_item, parent, false);
		if (getTitle() != null) {
			binding.title.setText(getTitle());
		}
		binding.summary.setText(mTimeValue);
		// An empty or missing time hides the summary line instead of leaving a blank gap.
		if (binding.summary.getText().toString().length() == 0) {
			binding.summary.setVisibility(View.GONE);
		} else {
			binding.summary.setVisibility(View.VISIBLE);
		}
		return binding.getRoot();
	}

	private void showPickerTimeDialog(boolean is24hour) throws ParseException {
		Date date = new Date();
		// If mTimeValue cannot be parsed, date keeps the current moment, so the picker opens at
		// the present time.
		try {
			date =
					Const.TimeFormat(LocaleHelper.getDeviceLocale(getContext()))
							.parse(mTimeValue);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog();
		Bundle timeBundle = new Bundle();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Only the hour (0-23) and minute reach the picker; the date part of the parsed value is
		// dropped.
		timeBundle.putInt("hour", calendar.get(Calendar.HOUR_OF_DAY));
		timeBundle.putInt("minute", calendar.get(Calendar.MINUTE));
		timePickerDialog.setArguments(timeBundle);
		timePickerDialog.setListener(mTimePickerListener);
		// The cast requires the preference's context to be a FragmentActivity.
		timePickerDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(),
				"timePicker");
	}

	@Override
	protected void showDialog(Bundle state) {
		try {
			showPickerTimeDialog(true);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		if (restoreValue) {
			// The persisted value falls back to the current mTimeValue when nothing is stored.
			mTimeValue = getPersistedString(mTimeValue);
		} else {
			mTimeValue = (String) defaultValue;
		}
	}

	private TimePickerDialog.OnTimeSetListener mTimePickerListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {

			String mhour = String.valueOf(hourOfDay);

			String mMin = String.valueOf(minuteOfHour);

			// Each part is padded to two digits, e.g. 7 and 5 become "07:05".
			if (mhour.length() == 1) {
				mhour = "0" + mhour;
			}
			if (mMin.length() == 1) {
				mMin = "0" + mMin;
			}

			mTimeValue = mhour + ":" + mMin;

			binding.summary.setText(mTimeValue);
			binding.summary.setVisibility(View.VISIBLE);
			// Persisting first means the stored time is already updated when the broadcast and the
			// rescheduling run.
			persistString(mTimeValue);
			BroadcastUtils.sendBroadCast(getContext(), "bayer.pillreminder.BLISTER_CHANGED_DACH");
			SchedulingUtils.reset(getContext(), mSharedPreferences, mBlisterManager);
		}
	};

	@Override
	protected void onAttachedToActivity() {
		super.onAttachedToActivity();
		SettingsFragment.getComponent(getContext()).inject(this);
	}
}
