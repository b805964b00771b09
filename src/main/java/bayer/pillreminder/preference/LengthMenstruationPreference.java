/*
 * List preference for the length of a menstrual period in days; choosing one rewrites the stored
 * period days in the calendar database. On a positive result it updates the summary and finds,
 * through CalendarDao, a recorded period from the blister start date. It clears that span to NONE,
 * then marks the chosen number of days from the same first day as NORMAL or LIGHT and flags the
 * final one as last. A database-changed broadcast follows only when that rewrite happens.
 */
package bayer.pillreminder.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.common.BroadcastUtils;
import bayer.pillreminder.common.MenstruationState;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.database.PRCalendarDate;
import bayer.pillreminder.databinding.RowPreferenceItemBinding;
import bayer.pillreminder.settings.SettingsFragment;

import com.bayer.ph.qlairaApp.R;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class LengthMenstruationPreference extends BaseListPreference {
	@Inject CalendarDao mCalendarDao;
	private TextView mSummary;
	@Inject BlisterManager mBlisterManager;

	/**
	 * Title, key, entries and entry values must all be set in XML; any missing one throws during
	 * construction.
	 */
	public LengthMenstruationPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (getTitle() == null) {
			throw new RuntimeException(LengthMenstruationPreference.class.getSimpleName() + " Title must be SET.");
		}

		if (getKey() == null) {
			throw new RuntimeException(LengthMenstruationPreference.class.getSimpleName() + " Key must be SET.");
		}

		if (getEntries() == null) {
			throw new RuntimeException(LengthMenstruationPreference.class.getSimpleName() + " Entries must be SET.");
		}

		if (getEntryValues() == null) {
			throw new RuntimeException(LengthMenstruationPreference.class.getSimpleName() + " EntryValues must be SET.");
		}
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		super.onCreateView(parent);
		LayoutInflater inflater =
				(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RowPreferenceItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_preference_item, parent, false);
		binding.title.setText(getTitle());
		// getEntry is the label of the stored value; with no match the summary stays empty and is
		// hidden below.
		binding.summary.setText(getEntry());
		mSummary = binding.summary;
		if (mSummary.getText().toString().length() == 0) {
			mSummary.setVisibility(View.GONE);
		} else {
			mSummary.setVisibility(View.VISIBLE);
		}
		return binding.getRoot();
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if (positiveResult) {
			// The summary updates even when the database rewrite below is skipped.
			if (mSummary != null) {
				mSummary.setText(getEntry());
				mSummary.setVisibility(View.VISIBLE);
			}
			// Entry values must be numeric day counts for parseInt.
			int value = Integer.parseInt(getValue());
			Calendar cal = Calendar.getInstance();
			cal.setTime(mBlisterManager.getBlister().getStartDate());
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			// Clear old data
			PRCalendarDate lastBeforeCycleDate = mCalendarDao.doFindFirstDateInRange(cal.getTime());
			if (lastBeforeCycleDate != null) {
				Calendar lastBeforeCycleCal = Calendar.getInstance();
				lastBeforeCycleCal.setTime(lastBeforeCycleDate.getDate());
				// lastBeforeCycleCal keeps the first found day, where both the clearing and the
				// rewrite begin; the entry returned here supplies the end of the span that is
				// cleared.
				lastBeforeCycleDate = mCalendarDao.doGetNearestLastDateMenstruation(lastBeforeCycleCal);
				// Clones let each loop advance its own calendar while lastBeforeCycleCal stays on
				// the first day for the rewrite.
				Calendar firstBeforeCycleCal = (Calendar)lastBeforeCycleCal.clone();
				Calendar maxDateRange = Calendar.getInstance();
				if (lastBeforeCycleDate != null) {
					maxDateRange.setTime(lastBeforeCycleDate.getDate());
					// Clears every day before maxDateRange; the end day is handled after the loop
					// so its last-day flag can be reset as well.
					while (firstBeforeCycleCal.before(maxDateRange)) {
						Date standardDateBeforeCycle = PRCalendarDate.getStandardDate(firstBeforeCycleCal.getTimeInMillis());
						PRCalendarDate prCalendarDate = mCalendarDao.doQueryForDate(standardDateBeforeCycle);
						prCalendarDate.setMenstruationState(MenstruationState.NONE);
						mCalendarDao.doCreateOrUpdate(prCalendarDate);
						firstBeforeCycleCal.add(Calendar.DAY_OF_MONTH, 1);
					}
					Date standardDateBeforeCycle = PRCalendarDate.getStandardDate(maxDateRange.getTimeInMillis());
					PRCalendarDate prCalendarDate = mCalendarDao.doQueryForDate(standardDateBeforeCycle);
					prCalendarDate.setMenstruationState(MenstruationState.NONE);
					prCalendarDate.setIsLastDate(false);
					mCalendarDao.doCreateOrUpdate(prCalendarDate);
					Calendar startRange = (Calendar)lastBeforeCycleCal.clone();
					Calendar endRange = (Calendar)lastBeforeCycleCal.clone();
					// The new period spans value days counted from the first day, so its end lies
					// value - 1 days later.
					endRange.add(Calendar.DAY_OF_MONTH, value - 1);
					int periodDayCount = 0;
					// Covers every day but the last; the first three get NORMAL, later ones LIGHT.
					// E.g. value 5: days 0-2 NORMAL, day 3 LIGHT, count ends at 4, so day 4 below
					// is LIGHT and last. With value 1 the loop is skipped and the single day is
					// NORMAL and last.
					while (startRange.before(endRange)) {
						Date startStandardDate = PRCalendarDate.getStandardDate(startRange.getTimeInMillis());
						PRCalendarDate rangeDate = mCalendarDao.doQueryForDate(startStandardDate);
						if (periodDayCount < 3) {
							rangeDate.setMenstruationState(MenstruationState.NORMAL);
						} else {
							rangeDate.setMenstruationState(MenstruationState.LIGHT);
						}
						periodDayCount++;
						mCalendarDao.doCreateOrUpdate(rangeDate);
						startRange.add(Calendar.DAY_OF_MONTH, 1);
					}
					Date endStandardDate = PRCalendarDate.getStandardDate(endRange.getTimeInMillis());
					PRCalendarDate endDate = mCalendarDao.doQueryForDate(endStandardDate);
					if (periodDayCount < 3) {
						endDate.setMenstruationState(MenstruationState.NORMAL);
					} else {
						endDate.setMenstruationState(MenstruationState.LIGHT);
					}
					endDate.setIsLastDate(true);
					mCalendarDao.doCreateOrUpdate(endDate);
					// Sent only after the full rewrite; if either lookup returns null, no day is
					// changed and no broadcast goes out.
					BroadcastUtils.sendBroadCast(getContext(), "bayer.pillreminder.DATABASE_CHANGED_DACH");
				}
			}
		}
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
		// Adds a Cancel button that only dismisses the dialog, leaving the stored value unchanged.
		builder.setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}

	@Override
	protected void onAttachedToActivity() {
		super.onAttachedToActivity();
		SettingsFragment.getComponent(getContext()).inject(this);
	}
}
