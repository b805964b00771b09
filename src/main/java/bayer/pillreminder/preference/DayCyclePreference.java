/*
 * List preference for the current day of the pill cycle, used to shift the active blister.
 * populateData reads the blister from the injected BlisterManager, builds the selectable days, and
 * derives today's day and the remaining-pill count into the summary and description views when
 * they exist. It runs on attach, on refresh and after a positive dialog result, which first
 * re-arranges the blister around the chosen day. Injection in onAttachedToActivity must precede
 * populateData, which needs mBlisterManager.
 */
package bayer.pillreminder.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.common.blister.BlisterType;
import bayer.pillreminder.common.pill.Pill;
import bayer.pillreminder.databinding.RowDayCyclePreferenceItemBinding;
import bayer.pillreminder.settings.SettingsFragment;

import com.bayer.ph.qlairaApp.R;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class DayCyclePreference extends BaseListPreference {

	@Inject SharedPreferences mSharedPreferences;
	@Inject BlisterManager mBlisterManager;

	private TextView mSummary;
	private TextView mDescription;
	/**
	 * Day shown in the summary: 0 while the blister has not started, otherwise today's 1-based
	 * position in the pill list.
	 */
	private int mDayCycle;
	private int mRemainPill;

	public DayCyclePreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Title and key must come from the XML attributes; a missing one fails construction.
		if (getTitle() == null) {
			throw new RuntimeException(DayCyclePreference.class.getSimpleName() + " Title must be SET.");
		}

		if (getKey() == null) {
			throw new RuntimeException(DayCyclePreference.class.getSimpleName() + " Key must be SET.");
		}
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		super.onCreateView(parent);
		LayoutInflater inflater =
				(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RowDayCyclePreferenceItemBinding binding =
				DataBindingUtil.inflate(inflater, R.layout.row_day_cycle_preference_item, parent, false);
		binding.title.setText(getTitle());
		mSummary = binding.summary;
		mDescription = binding.txtDescription1;
		mSummary.setText(String.valueOf(mDayCycle));
		mDescription.setText(getContext().getResources().getString(R.string.day_cycle_info, String.valueOf(mRemainPill)));

		return binding.getRoot();
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if (positiveResult) {
			String value = getValue();
			// getValue holds one of the numeric strings populateData set as entry values, so
			// parseInt yields the day handed to the BlisterManager.
			mBlisterManager.reArrangeBlister(Integer.parseInt(value));
			if (mSummary != null) {
				mSummary.setText(String.valueOf(mDayCycle));
			}
			// Recomputes day, entries and remaining count from the re-arranged blister,
			// overwriting the summary just set.
			populateData();
		}
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
		builder.setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}

	private void populateData() {
		// Without a blister nothing is recomputed and all fields keep their previous values.
		if (mBlisterManager.getBlister() != null) {
			Date startDate = mBlisterManager.getBlister().getStartDate();
			Calendar todayCalendar = Calendar.getInstance();
			Calendar startDateCalendar = Calendar.getInstance();
			startDateCalendar.setTime(startDate);
			startDateCalendar.set(Calendar.HOUR_OF_DAY, 0);
			startDateCalendar.set(Calendar.MINUTE, 0);
			startDateCalendar.set(Calendar.SECOND, 0);
			startDateCalendar.set(Calendar.MILLISECOND, 0);
			// Today, with its time, is compared to the start date's midnight, so this branch runs
			// only while the start day is still ahead, e.g. a blister starting tomorrow.
			if (todayCalendar.before(startDateCalendar)){
				String[] entries;
				int startAddedDay;
				if (mBlisterManager.getBlister().getBlisterType().equals(BlisterType.PR_BLISTER_TYPE_84_7)) {
					// Days 0..91 for the 84+7 blister or 0..28 otherwise, where 0 means not yet
					// started.
					entries = new String[92];
					startAddedDay = 0;
				} else {
					entries = new String[29];
					startAddedDay = 0;
				}
				for (int i = 0; i < entries.length; i++) {
					entries[i] = String.valueOf(i + startAddedDay);
				}
				mDayCycle = 0;
				setEntries(entries);
				setEntryValues(entries);
				setValue(String.valueOf(mDayCycle));
				mRemainPill = getRemainingPill(mDayCycle);
				if (mDescription != null) {
					mDescription.setText(getContext().getResources().getString(R.string.day_cycle_info, String.valueOf(mRemainPill)));
				}
				if (mSummary != null) {
					mSummary.setText(String.valueOf(mDayCycle));
				}
			} else {
				Pill pillAtDate = mBlisterManager.getPillAtDateWithZeroTime(new Date());
				// indexOf is 0-based, hence +1; if today's pill is not in the list, indexOf gives
				// -1 and the day becomes 0.
				mDayCycle = mBlisterManager.getBlister().getPillList().indexOf(pillAtDate) + 1;
				String[] entries;
				int startAddedDay;
				if (mBlisterManager.getBlister().getBlisterType().equals(BlisterType.PR_BLISTER_TYPE_84_7)) {
					// Days 1..91 or 1..28 once the blister is running.
					entries = new String[91];
					startAddedDay = 1;
				} else {
					entries = new String[28];
					startAddedDay = 1;
				}
				for (int i = 0; i < entries.length; i++) {
					entries[i] = String.valueOf(i + startAddedDay);
				}
				setEntries(entries);
				setEntryValues(entries);
				setValue(String.valueOf(mDayCycle));
				mRemainPill = getRemainingPill(mDayCycle);
				if (mDescription != null) {
					mDescription.setText(getContext().getResources().getString(R.string.day_cycle_info, String.valueOf(mRemainPill)));
				}
				if (mSummary != null) {
					mSummary.setText(String.valueOf(mDayCycle));
				}
			}
		}
	}

	/**
	 * Maps a day to the pills still left for the blister type. Types without placebo clamp at 0,
	 * e.g. type 21 gives 16 on day 5 and 0 on day 25; placebo and 28-pill types use 28 - day, the
	 * 84+7 type 91 - day, and an unlisted type keeps the previous mRemainPill.
	 */
	private int getRemainingPill(int day) {
		int remainPill = mRemainPill;
		switch (mBlisterManager.getBlister().getBlisterType()) {
			case PR_BLISTER_TYPE_21:
				remainPill = Math.max(0,  21 - day);
				break;
			case PR_BLISTER_TYPE_21_AND_PLACEBO:
			case PR_BLISTER_TYPE_22_AND_PLACEBO:
			case PR_BLISTER_TYPE_24_AND_PLACEBO:
			case PR_BLISTER_TYPE_26_AND_PLACEBO:
			case PR_BLISTER_TYPE_28:
				remainPill = 28 - day;
				break;
			case PR_BLISTER_TYPE_22:
				remainPill = Math.max(0,  22 - day);
				break;
			case PR_BLISTER_TYPE_24:
				remainPill = Math.max(0,  24 - day);
				break;
			case PR_BLISTER_TYPE_26:
				remainPill = Math.max(0,  26 - day);
				break;
			case PR_BLISTER_TYPE_84_7:
				remainPill = 91 - day;
				break;
			default:
				break;
		}
		return remainPill;
	}

	/**
	 * Lets callers recompute the day after the blister changes elsewhere.
	 */
	public void refresh() {
		populateData();
	}

	@Override
	protected void onAttachedToActivity() {
		super.onAttachedToActivity();
		SettingsFragment.getComponent(getContext()).inject(this);
		populateData();
	}
}
