/*
 * Keeps the single current blister of pills, stores it by Java serialization in a file in app
 * storage, and keeps the calendar database and shared preferences in step with it. newInstance
 * loads the stored blister once and caches the manager, and later code reaches it through
 * getInstance. createBlister starts a new pack at the reminder time, updates cycle and stock
 * preferences, writes predicted empty and bleeding days into the calendar through
 * generatePredictData, and can mark pills before today as taken. reArrangeBlister shifts the start
 * date when the reported number of taken pills differs from the days elapsed, and checkBlisterSize
 * adjusts the stock count and its alerts. Most changes end with saveBlister and broadcasts so that
 * listeners reload.
 */
package bayer.pillreminder.common.blister;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import bayer.pillreminder.alarm.SchedulingManager;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.common.BroadcastUtils;
import bayer.pillreminder.common.Const;
import bayer.pillreminder.common.MenstruationState;
import bayer.pillreminder.common.inappmessage.HandleInAppMessage;
import bayer.pillreminder.common.pill.Pill;
import bayer.pillreminder.common.pill.PillState;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.database.PRCalendarDate;
import bayer.pillreminder.dialog.ProtectionReminderHelper;
import bayer.pillreminder.home.CalendarUtils;
import bayer.pillreminder.utils.LocaleHelper;

import com.bayer.ph.qlairaApp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BlisterManager {
    private static final String TAG = "BlisterManager";
    /**
     * Process-wide instance set by newInstance; getInstance returns null until newInstance has run
     * once.
     */
    private static BlisterManager blisterManager;
    private Context mContext;
    /**
     * The pack in use; every pill index in this class is an offset in days from its start date,
     * and saveBlister writes it to the blister_BZ file.
     */
    private Blister mBlister;
    private SharedPreferences mSharedPreferences;
	private CalendarDao mCalendarDao;
	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds, one day without a clock shift.
	 */
	public static final int DAY_IN_MILLISECONDS = 24 * 60 * 60 * 1000;

    /**
     * Only stores its arguments and opens the DAO; it does not load the blister, so callers that
     * need mBlister filled go through newInstance.
     */
    public BlisterManager(Context pContext, SharedPreferences sharedPreferences) {
        mContext = pContext;
        mSharedPreferences = sharedPreferences;
		try {
			mCalendarDao = new CalendarDao(pContext);
		} catch (Exception e) {
			// The failure is only logged, so mCalendarDao stays null for the life of this object.
			Log.e(TAG, e.getLocalizedMessage(), e);
		}

    }

    /**
     * Once an instance exists, later calls return it and ignore both arguments, so the first
     * Context and preferences stay in use.
     */
    public static BlisterManager newInstance(Context pContext, SharedPreferences preferences) {
        if (blisterManager != null)
            return blisterManager;
        BlisterManager manager = new BlisterManager(pContext, preferences);
        try {
            // readBlister throws when the file is missing, and the catch below swallows that, so
            // the manager is cached with a null blister; the create branch runs only when the file
            // deserializes to null.
            manager.mBlister = manager.readBlister(pContext);
            if (manager.mBlister == null) {
                Log.w(TAG, "Read Blister returned a 'null' blister, creating new one");
                // Starts a pack today at the reminder time, with back-filling and prediction reset
                // both on.
                manager.createBlister(Calendar.getInstance());
            }
        } catch (IOException | ClassNotFoundException e) {
        }
        // Cached even when loading failed, so later calls never retry the read.
        blisterManager = manager;
        return manager;
    }

    public static BlisterManager getInstance() {
        return blisterManager;
    }

    /**
     * Shortcut that both marks earlier pills as taken and resets prediction info; see the
     * four-argument overload.
     */
    public void createBlister(Calendar pCalendar) {
        createBlister(pCalendar, true, true);
    }

    /**
     * Wraps blister creation in per-cycle preference bookkeeping, then delegates to the
     * four-argument overload with the stored next blister type. All edits go through one editor,
     * so each apply commits everything put so far, and the apply after the block commits the
     * counter and type even when the reset flag skips the block.
     */
    public void createBlister(Calendar pCalendar, boolean isAutoScheduleCalendar,
                              boolean isShouldResetPredictionInfo) {
	    //count the total cycles and the cycles with missed pills
	    SharedPreferences.Editor editor = mSharedPreferences.edit();
	    int numberCycleMissPill = mSharedPreferences
			    .getInt(mContext.getString(R.string.current_cycle_missed_pill_pref), 0);
	    long cycleMissPillStartDate = mSharedPreferences.getLong(
			    mContext.getString(R.string.date_start_cycle_missed_pill_pref), new Date().getTime());
	    Date startDateCycleMissPillRange = new Date(cycleMissPillStartDate);
	    mCalendarDao.doQueryMissedPillWindow(startDateCycleMissPillRange);

	    // Counts this new cycle; the stored counter runs up to 11 and is written back as 0 on
	    // every 12th call, e.g. 11 becomes 12 and is replaced by 0.
	    numberCycleMissPill++;
	    editor.putInt(mContext.getString(R.string.current_cycle_missed_pill_pref), numberCycleMissPill);
		if (numberCycleMissPill != 0 && numberCycleMissPill % 12 == 0) {
			editor.putInt(mContext.getString(R.string.current_cycle_missed_pill_pref), 0);
		}
	    
		// Moves pCalendar to the reminder time with seconds and milliseconds cleared; if the
		// stored text fails to parse, pCalendar keeps its time and only the error is logged.
		// Example: "20:30" gives 20:30:00.000 on the caller's date.
		String reminderTime = mSharedPreferences.getString(mContext.getString(R.string.reminder_time_pref),
				"08:00");
		Date cr = null;
		try {
			cr = Const.TimeFormat(LocaleHelper.getDeviceLocale(mContext)).parse(reminderTime);
			Calendar cal = Calendar.getInstance();
			cal.setTime(cr);
			pCalendar.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
			pCalendar.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
			pCalendar.set(Calendar.SECOND, 0);
			pCalendar.set(Calendar.MILLISECOND, 0);
        } catch (Exception pE) {
            Log.e(TAG, pE.toString());
        }
        // The pending next type becomes both the blister type and the current type preference, so
        // the outgoing type survives only in currentBlisterType for the checks below.
        String currentBlisterType = mSharedPreferences.getString(mContext.getString(R.string
                .blister_type_pref), "5");
        CharSequence nextBlisterType = mSharedPreferences.getString(mContext.getString(R.string
                .next_blister_type_pref), "5");
	    editor.putString(mContext.getString(R.string.blister_type_pref), nextBlisterType.toString());
	    editor.putString(mContext.getString(R.string.current_blister_type_pref),
			    nextBlisterType.toString());
        String stockSizeStr = mSharedPreferences.getString(mContext.getString(R.string
                .blister_stock_pref), "3");
	    String defaultPackageSizeStr = mSharedPreferences.getString(mContext.getString(R.string
			    .package_size_pref), "3");
	    // The stock count falls back to the package size when it is exhausted or the type changes,
	    // e.g. stock "0" with package size "3" becomes "3".
	    if (stockSizeStr.equals("0") || !currentBlisterType.equals(nextBlisterType)) {
		    editor.putString(mContext.getString(R.string.blister_stock_pref),
				    defaultPackageSizeStr);
	    }
	    // total_cycle_DACH starts at -1 when absent, so the first pass through the block stores 0.
	    int totalCycle = mSharedPreferences.getInt("total_cycle_DACH", -1);
	    boolean isResetSetting = mSharedPreferences.getBoolean("is_reset_setting_DACH", false);
	    // The is_reset_setting_DACH flag skips in-app message handling and last-known-cycle
	    // bookkeeping for one call; it is cleared right after the block.
	    if (!isResetSetting) {
		    // These in-app helpers receive mBlister while it still holds the outgoing pack, since
		    // the new Blister is built only in the overload; the extra call runs only under a PT
		    // locale with an outgoing PR_BLISTER_TYPE_28 pack.
		    if (ScreenUtils.checkIsLocalePT(mContext) && BlisterType.valueOf((CharSequence) currentBlisterType) == BlisterType.PR_BLISTER_TYPE_28) {
			    HandleInAppMessage.handle28BlisterForBZInAppMessage(mContext, mSharedPreferences, mBlister, mCalendarDao);
		    }
            HandleInAppMessage.handleMissedPillInAppMessage(mContext, mSharedPreferences, mBlister);
		    HandleInAppMessage
				    .handleHeavyBleedingInAppMessages(mContext, mSharedPreferences, mBlister,
						    mCalendarDao);
		    HandleInAppMessage
				    .handleBleedingWithinHormoneInAppMessages(mContext, mSharedPreferences, mBlister,
						    mCalendarDao);
		    // The missed-pill count comes from the outgoing pack, and only once total_cycle_DACH
		    // is non-negative.
		    int numberMissPill = 0;
		    if (totalCycle >= 0 && mBlister != null) {
			    numberMissPill = mBlister.getNumberOfMissedPill();
		    }
		    if (mBlister != null) {
			    // Alternates between cycles: when the incremented total is even the
			    // last-known-cycle record is cleared, otherwise it stores the outgoing pack's
			    // missed count, its start date and an end date one day before the new start.
			    // Example: total -1 gives 0 and clears; total 0 gives 1 and stores.
			    if ((totalCycle + 1) % 2 == 0) {
			    	editor.putInt("count_missed_pill_last_known_DACH", 0);
			    	editor.apply();
				    editor.putLong("start_date_last_know_cycle_DACH", 0);
				    editor.apply();
				    editor.putLong("end_date_last_know_cycle_DACH", 0);
				    editor.apply();
			    } else {
				    editor.putInt("count_missed_pill_last_known_DACH", numberMissPill);
				    editor.apply();
				    editor.putLong("start_date_last_know_cycle_DACH", mBlister.getStartDate().getTime());
				    editor.apply();
				    // pCalendar already holds the new start at the reminder time, so the stored
				    // end is the previous day at that time.
				    Date materialDate = pCalendar.getTime();
				    Calendar endCalendarLastKnowDate = Calendar.getInstance();
				    endCalendarLastKnowDate.setTime(materialDate);
				    endCalendarLastKnowDate.add(Calendar.DATE, -1);
				    Date endDateLastKnowCycle = endCalendarLastKnowDate.getTime();
				    editor.putLong("end_date_last_know_cycle_DACH", endDateLastKnowCycle.getTime());
				    editor.apply();
			    }
		    } else {
			    // With no outgoing pack the two dates are zeroed but the stored missed count is
			    // left as it was.
			    editor.putLong("start_date_last_know_cycle_DACH", 0);
			    editor.apply();
			    editor.putLong("end_date_last_know_cycle_DACH", 0);
			    editor.apply();
		    }
		    totalCycle = totalCycle + 1;
		    editor.putInt("total_cycle_DACH", totalCycle);
		    editor.apply();
	    }
	    editor.putBoolean("is_reset_setting_DACH", false);
	    editor.apply();
        // The calendar passed on is the reminder-aligned one, and the type is the stored next
        // type.
        createBlister(pCalendar, BlisterType.valueOf(nextBlisterType), isAutoScheduleCalendar,
                isShouldResetPredictionInfo);
    }

    /**
     * Builds and saves the new Blister starting at pCalendar, writes predictions, optionally
     * back-fills pills before today, and broadcasts. pCalendar is changed in place: it may be
     * moved back here and generatePredictData then advances it, so callers must not rely on its
     * value afterwards.
     */
    public void createBlister(Calendar pCalendar,
                              BlisterType pBlisterType,
                              boolean isAutoScheduleCalendar,
                              boolean isShouldResetPredictionInfo) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // When prediction info is kept, the start moves back so the stored current day stays on
        // today, e.g. current day "5" moves pCalendar back 4 days; a non-numeric value leaves it
        // unchanged with a warning.
        if (!isShouldResetPredictionInfo) {
            String currentDay = mSharedPreferences.getString(mContext.getResources().getString(R
                    .string.current_day_pref), "0");
            try {
                int date = Integer.parseInt(currentDay);
                pCalendar.add(Calendar.DAY_OF_MONTH, -(date - 1));
            } catch (NumberFormatException pE) {
                Log.w(TAG, "Could not parse current day of blister");
            }
        }
	    // The protection-reminder flag records whether the protection reminder still had days
	    // remaining when this blister was created.
	    String appName = "qlaira";
		if (appName.toLowerCase().contains("qlaira")) {
			if (ProtectionReminderHelper.getProtectionReminderRemainingDays(mContext) > 0) {
				editor.putBoolean("PREF_PROTECTION_REMINDER_FROM_PREV_BLISTER", true);
			} else {
				editor.putBoolean("PREF_PROTECTION_REMINDER_FROM_PREV_BLISTER", false);
			}
		}
        // first_date_blister mirrors the start date in preferences, and the file is written before
        // predictions, so the new pack is already stored if a database step throws.
        mBlister = new Blister(pCalendar.getTime(), pBlisterType);
	    editor.putLong("first_date_blister", pCalendar.getTimeInMillis());
	    editor.apply();
	    saveBlister();
        generatePredictData(pCalendar, pBlisterType);
        // Today at the reminder time, built apart from pCalendar, which generatePredictData has
        // already moved.
        Calendar dateReminder = Calendar.getInstance();

        String reminderTime = mSharedPreferences.getString(mContext.getString(R.string.reminder_time_pref),
                "08:00");
        Date cr = null;
        try {
	        cr = Const.TimeFormat(LocaleHelper.getDeviceLocale(mContext)).parse(reminderTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(cr);
            dateReminder.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
            dateReminder.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
        } catch (Exception pE) {
            /*no-op*/
        }

        // With the flag false, no pill before today is marked taken and no calendar row is touched
        // here.
        if (isAutoScheduleCalendar) {
	        //mark the pills before today as taken
	        Pill currentPill = getPillAtDateWithZeroTime(dateReminder.getTime());
            int currentPillIdx = mBlister.getPillList().indexOf(currentPill);

            for (int i = 0; i < currentPillIdx; i++) {
                // Indexes below the normal-pill count become normal taken; later indexes become
                // placebo taken only when the pack has placebos, otherwise they keep their state.
                if (i < mBlister.getNumOfNomrmalPill()) {//normal pill
                    mBlister.getPillList().get(i).setPillState(PillState.PILL_STATE_NORMAL_TAKEN);
                } else if (mBlister.getNumOfPlacebo() != 0){// placebo pill
	                mBlister.getPillList().get(i).setPillState(PillState.PILL_STATE_PLACEBO_TAKEN);
                }
	            // Each back-filled pill is also written to its day's calendar row, so the calendar
	            // matches the pack; getDateOfPill places it at 08:00 on start plus index.
	            Date dateOfUsedPill = getDateOfPill(mBlister.getPillList().get(i));
	            if (dateOfUsedPill != null) {
		            PRCalendarDate predictData = mCalendarDao.doQueryForDate(
				            PRCalendarDate.getStandardDate(dateOfUsedPill.getTime()));
		            predictData.setPillState(mBlister.getPillList().get(i).getPillState());
		            mCalendarDao.doCreateOrUpdate(predictData);
                }
            }
            // A second save keeps the taken states set in the loop.
            saveBlister();
        }
	    // Three broadcasts announce the database, blister and new-cycle changes.
	    BroadcastUtils.sendBroadCast(mContext, "bayer.pillreminder.DATABASE_CHANGED_DACH");
	    BroadcastUtils.sendBroadCast(mContext, "bayer.pillreminder.BLISTER_CHANGED_DACH");
	    BroadcastUtils.sendBroadCast(mContext, "bayer.pillreminder.NEW_DAY_CYCLE_DACH");
    }

	/**
	 * Writes predicted days into the calendar database relative to the blister start in pCalendar,
	 * which it advances in place. Each type without placebo first marks its pill-free days, up to
	 * day 27 after start, as empty and then falls through into its placebo case, so both get the
	 * bleeding prediction; other types change nothing.
	 */
	private void generatePredictData(Calendar pCalendar, BlisterType pBlisterType) {
		// Bleeding length from preferences, default 5; a non-numeric value throws
		// NumberFormatException here.
		int durationPeriod = Integer.parseInt(mSharedPreferences.getString(mContext.getString(R.string.length_menstruation_pref), "5"));
		Calendar afterPillTaken = Calendar.getInstance();
		afterPillTaken.setTime(pCalendar.getTime());

		switch (pBlisterType) {
			case PR_BLISTER_TYPE_21:
				// Each loop pass adds a day before writing, so for 21 pills days 21 to 27 after
				// start are marked empty, seven days.
				afterPillTaken.add(Calendar.DAY_OF_MONTH, 20);
				for (int i = 0; i < 7; i++) {
					afterPillTaken.add(Calendar.DAY_OF_MONTH, 1);
					PRCalendarDate emptyState = mCalendarDao.doQueryForDate(PRCalendarDate.getStandardDate(afterPillTaken.getTimeInMillis()));
					emptyState.setPillState(PillState.PILL_STATE_EMPTY);
					mCalendarDao.doCreateOrUpdate(emptyState);
				}
			case PR_BLISTER_TYPE_21_AND_PLACEBO:
				// The bleeding window starts the day after the 21st pill day: with start as day 0
				// and length 5, days 22 to 26 are marked, the first three NORMAL and the last two
				// LIGHT, with day 22 flagged first and day 26 last. With length 1 only the first
				// flag is set, because the branches exclude each other.
				pCalendar.add(Calendar.DAY_OF_MONTH, 21);
				// Clears first and last flags of existing periods near the window before the new
				// ones are set.
				cleanFirstAndLastDate(pCalendar, durationPeriod);
				for (int i = 0; i < durationPeriod; i++) {
					pCalendar.add(Calendar.DAY_OF_MONTH, 1);
					PRCalendarDate prCalendarDate = mCalendarDao.doQueryForDate(PRCalendarDate.getStandardDate(pCalendar.getTimeInMillis()));
					prCalendarDate.setMenstruationState((i < 3) ? MenstruationState.NORMAL : MenstruationState.LIGHT);

					if (i == 0) {
						prCalendarDate.setIsFirstDate(true);
					} else if (i == durationPeriod - 1) {
						prCalendarDate.setIsLastDate(true);
					}

					mCalendarDao.doCreateOrUpdate(prCalendarDate);
				}
				break;
			case PR_BLISTER_TYPE_22:
				// For 22 pills the empty days are 22 to 27, and bleeding starts on day 23.
				afterPillTaken.add(Calendar.DAY_OF_MONTH, 21);
				for (int i = 0; i < 6; i++) {
					afterPillTaken.add(Calendar.DAY_OF_MONTH, 1);
					PRCalendarDate emptyState = mCalendarDao.doQueryForDate(PRCalendarDate.getStandardDate(afterPillTaken.getTimeInMillis()));
					emptyState.setPillState(PillState.PILL_STATE_EMPTY);
					mCalendarDao.doCreateOrUpdate(emptyState);
				}
			case PR_BLISTER_TYPE_22_AND_PLACEBO:
				pCalendar.add(Calendar.DAY_OF_MONTH, 22);
				cleanFirstAndLastDate(pCalendar, durationPeriod);
				for (int i = 0; i < durationPeriod; i++) {
					pCalendar.add(Calendar.DAY_OF_MONTH, 1);
					PRCalendarDate prCalendarDate = mCalendarDao.doQueryForDate(PRCalendarDate.getStandardDate(pCalendar.getTimeInMillis()));
					prCalendarDate.setMenstruationState((i < 3) ? MenstruationState.NORMAL : MenstruationState.LIGHT);

					if (i == 0) {
						prCalendarDate.setIsFirstDate(true);
					} else if (i == durationPeriod - 1) {
						prCalendarDate.setIsLastDate(true);
					}

					mCalendarDao.doCreateOrUpdate(prCalendarDate);
				}
				break;
			case PR_BLISTER_TYPE_24:
				// For 24 pills the empty days are 24 to 27, and bleeding starts on day 25.
				afterPillTaken.add(Calendar.DAY_OF_MONTH, 23);
				for (int i = 0; i < 4; i++) {
					afterPillTaken.add(Calendar.DAY_OF_MONTH, 1);
					PRCalendarDate emptyState = mCalendarDao.doQueryForDate(PRCalendarDate.getStandardDate(afterPillTaken.getTimeInMillis()));
					emptyState.setPillState(PillState.PILL_STATE_EMPTY);
					mCalendarDao.doCreateOrUpdate(emptyState);
				}
			case PR_BLISTER_TYPE_24_AND_PLACEBO:
				pCalendar.add(Calendar.DAY_OF_MONTH, 24);
				cleanFirstAndLastDate(pCalendar, durationPeriod);
				for (int i = 0; i < durationPeriod; i++) {
					pCalendar.add(Calendar.DAY_OF_MONTH, 1);
					PRCalendarDate prCalendarDate = mCalendarDao.doQueryForDate(PRCalendarDate.getStandardDate(pCalendar.getTimeInMillis()));
					prCalendarDate.setMenstruationState((i < 3) ? MenstruationState.NORMAL : MenstruationState.LIGHT);

					if (i == 0) {
						prCalendarDate.setIsFirstDate(true);
					} else if (i == durationPeriod - 1) {
						prCalendarDate.setIsLastDate(true);
					}

					mCalendarDao.doCreateOrUpdate(prCalendarDate);
				}
				break;
			case PR_BLISTER_TYPE_26:
				// For 26 pills the empty days are 26 and 27, and bleeding starts on day 27.
				afterPillTaken.add(Calendar.DAY_OF_MONTH, 25);
				for (int i = 0; i < 2; i++) {
					afterPillTaken.add(Calendar.DAY_OF_MONTH, 1);
					PRCalendarDate emptyState = mCalendarDao.doQueryForDate(PRCalendarDate.getStandardDate(afterPillTaken.getTimeInMillis()));
					emptyState.setPillState(PillState.PILL_STATE_EMPTY);
					mCalendarDao.doCreateOrUpdate(emptyState);
				}
			case PR_BLISTER_TYPE_26_AND_PLACEBO:
				pCalendar.add(Calendar.DAY_OF_MONTH, 26);
				cleanFirstAndLastDate(pCalendar, durationPeriod);
				for (int i = 0; i < durationPeriod; i++) {
					pCalendar.add(Calendar.DAY_OF_MONTH, 1);
					PRCalendarDate prCalendarDate = mCalendarDao.doQueryForDate(PRCalendarDate.getStandardDate(pCalendar.getTimeInMillis()));
					prCalendarDate.setMenstruationState((i < 3) ? MenstruationState.NORMAL : MenstruationState.LIGHT);

					if (i == 0) {
						prCalendarDate.setIsFirstDate(true);
					} else if (i == durationPeriod - 1) {
						prCalendarDate.setIsLastDate(true);
					}

					mCalendarDao.doCreateOrUpdate(prCalendarDate);
				}
				break;
			// Other types, such as PR_BLISTER_TYPE_28, get no predicted days.
			default:
				break;
		}
	}

	/**
	 * pCalendar is the day before the new bleeding window, which spans pCalendar+1 through
	 * pCalendar+durationPeriod. Clears the first-day flag the DAO finds from the window start,
	 * with the last-day flag found from that day, then clears the last-day flag found from the
	 * window end, with the first-day flag found from there. Any exception is printed and ends the
	 * cleanup.
	 */
	private void cleanFirstAndLastDate(Calendar pCalendar, int durationPeriod) {
		try {
			// Works on clones so the caller's pCalendar, which generatePredictData keeps
			// advancing, is not moved.
			Calendar rangeStartDate = (Calendar)pCalendar.clone();
			rangeStartDate.add(Calendar.DAY_OF_MONTH, 1);

			Calendar rangeEndDate = (Calendar)pCalendar.clone();
			rangeEndDate.add(Calendar.DAY_OF_MONTH, durationPeriod);

			PRCalendarDate calendarDate = mCalendarDao.doGetNearestFirstDateMenstruation(rangeStartDate);
			if (calendarDate != null) {
				calendarDate.setIsFirstDate(false);
				mCalendarDao.doCreateOrUpdate(calendarDate);

				Calendar searchCalendar = Calendar.getInstance();
				searchCalendar.setTime(calendarDate.getDate());
				PRCalendarDate previousCalendarDate = mCalendarDao.doGetNearestLastDateMenstruation(searchCalendar);
				if (previousCalendarDate != null) {
					previousCalendarDate.setIsLastDate(false);
					mCalendarDao.doCreateOrUpdate(previousCalendarDate);
				}
			}

			// The same clearing, starting from the window end: its last-day flag, then the
			// matching first-day flag.
			calendarDate = mCalendarDao.doGetNearestLastDateMenstruation(rangeEndDate);
			if (calendarDate != null) {
				calendarDate.setIsLastDate(false);
				mCalendarDao.doCreateOrUpdate(calendarDate);

				Calendar searchCalendar = Calendar.getInstance();
				searchCalendar.setTime(calendarDate.getDate());
				calendarDate = mCalendarDao.doGetNearestFirstDateMenstruation(searchCalendar);
				calendarDate.setIsFirstDate(false);
				mCalendarDao.doCreateOrUpdate(calendarDate);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Synchronized on the class, as saveBlister is, so reading and writing the file through these
     * methods never interleave. Throws IOException when the file is missing and
     * ClassNotFoundException when the stored class can't be resolved.
     */
    private Blister readBlister(Context pContext) throws IOException, ClassNotFoundException {
        synchronized(BlisterManager.class) {
            File file = new File(pContext.getFilesDir(), "blister_BZ");
            if(!file.exists()) {
                throw new IOException("File blister_BZ does not exist !");
            }
            ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(file));
            Blister blister = (Blister)objectInputStream.readObject();
            objectInputStream.close();
	        return  blister;
        }
    }

    /**
     * Overwrites the blister_BZ file with the serialized mBlister; any I/O or serialization error
     * is rethrown as RuntimeException, so callers get an unchecked failure.
     */
    public void saveBlister() {
        synchronized(BlisterManager.class) {
            try {
                File file = new File(mContext.getFilesDir(), "blister_BZ");

                ObjectOutputStream objectOutputStream = new ObjectOutputStream
                        (new FileOutputStream(file));
                objectOutputStream.writeObject(mBlister);
                objectOutputStream.close();
            }
            catch (Exception pE) {
                throw new RuntimeException(pE);
            }
        }
    }

    /**
     * Null when there is no blister or the index is past the end; a negative index throws from the
     * list.
     */
    public Pill getPillAtIndex(int index) {
        if (mBlister == null || index >= mBlister.getPillList().size())
            return null;
        return mBlister.getPillList().get(index);
    }

    /**
     * Pill for the day pDate falls in, counted from the reminder-aligned start with the DST
     * offset; null outside the pack. TimeUnit conversion truncates toward zero, so a time less
     * than a day before start gives index 0, not -1.
     */
    public Pill getPillAtDate(Date pDate) {
        long index = getRangeFromDate(pDate);
        if (index < 0 || index >= mBlister.getPillList().size())
            return null;
        return mBlister.getPillList().get((int) index);
    }

    /**
     * Same lookup counting whole days from start midnight, e.g. pDate at 07:00 two days after the
     * start day is 55 hours, index 2.
     */
    public Pill getPillAtDateWithZeroTime(Date pDate) {
        long index = getRangeFromDateWithZeroTime(pDate);
        if (index < 0 || index >= mBlister.getPillList().size())
            return null;
        return mBlister.getPillList().get((int) index);
    }

    /**
     * 08:00 on start plus index days, whatever the reminder time; null when the pill is not in the
     * list. indexOf finds the first equal pill, so the result depends on Pill equality.
     */
    public Date getDateOfPill(Pill pPill) {
        int pillIndex = mBlister.getPillList().indexOf(pPill);
        if (pillIndex == -1)
            return null;
        Calendar cal = Calendar.getInstance();
        cal.setTime(mBlister.getStartDate());
        cal.set(Calendar.HOUR_OF_DAY, 8);
        cal.set(Calendar.MINUTE, 0);
        cal.add(Calendar.DAY_OF_MONTH, pillIndex);
        return cal.getTime();
    }

    /**
     * Whole days from start to pDate: cStart takes the start date aligned by CalendarUtils with
     * the reminder calendar, and the stored reminder_dst_offset in milliseconds is added to the
     * difference before it truncates to days.
     */
    public long getRangeFromDate(Date pDate) {
        Calendar cStart = Calendar.getInstance();
        cStart.setTime(mBlister.getStartDate());
        Calendar cReminder = Calendar.getInstance();
        CalendarUtils.setReminder(mContext, mSharedPreferences, cReminder);
        CalendarUtils.setReminderCalendar(cStart, cReminder);
        long timeDiff = pDate.getTime() - cStart.getTimeInMillis()
                + mSharedPreferences.getLong("reminder_dst_offset", 0);
        return TimeUnit.DAYS.convert(timeDiff, TimeUnit.MILLISECONDS);
    }

    /**
     * Start is cleared to midnight, so any time on the start day gives 0 and each later midnight
     * adds one.
     */
    public long getRangeFromDateWithZeroTime(Date pDate) {
        Calendar cStart = Calendar.getInstance();
        cStart.setTime(mBlister.getStartDate());
        cStart.set(Calendar.HOUR_OF_DAY, 0);
        cStart.set(Calendar.MINUTE, 0);
        cStart.set(Calendar.SECOND, 0);
        cStart.set(Calendar.MILLISECOND, 0);
        long timeDiff = pDate.getTime() - cStart.getTimeInMillis();
        return TimeUnit.DAYS.convert(timeDiff, TimeUnit.MILLISECONDS);
    }

    /**
     * Live reference; changes made through it reach the file only when saveBlister runs.
     */
    public Blister getBlister() {
        return mBlister;
    }

    public SharedPreferences getSharedPreferences() {
        return mSharedPreferences;
    }

    //realign the blister start date with the number of pills already taken
    public void reArrangeBlister(int pNumberPillTaken) {
        // Reconciles the pack with pNumberPillTaken, the count of pills reported taken.
        // dayForwardNextBlister is days elapsed including today minus pills taken: positive moves
        // the start later, negative moves it earlier, zero copies stored states into the pills.
        // Example: start 9 days ago gives interval 9 and 10 days, so 7 taken gives 3 and 12 taken
        // gives -2.
        Calendar starBlisterCalendar = Calendar.getInstance();
        starBlisterCalendar.setTime(mBlister.getStartDate());
        starBlisterCalendar.set(Calendar.HOUR_OF_DAY, 0);
        starBlisterCalendar.set(Calendar.MINUTE, 0);
        starBlisterCalendar.set(Calendar.SECOND, 0);
        starBlisterCalendar.set(Calendar.MILLISECOND, 0);

	    Calendar nowTimeCalendar = Calendar.getInstance();
        // Compares with start midnight, so a start later today does not count; e.g. start tomorrow
        // with 1 pill taken moves the start to today, keeping its time of day.
        if (nowTimeCalendar.before(starBlisterCalendar)
	            && pNumberPillTaken == 1) {
            starBlisterCalendar.setTime(mBlister.getStartDate());
            starBlisterCalendar.add(Calendar.DATE, -1);
            mBlister.setStartDate(starBlisterCalendar.getTimeInMillis());
            mSharedPreferences.edit()
                    .putLong("first_date_blister", starBlisterCalendar.getTimeInMillis()).apply();
        }

        // Measured from the start as possibly moved back just above.
        long interval = getRangeFromDateWithZeroTime(new Date());
        int dayForwardNextBlister = (int) interval + 1;
		dayForwardNextBlister -= pNumberPillTaken;

        // fewer pills taken than days elapsed: drop the leading pills and move the start date forward
        if (dayForwardNextBlister > 0) {
            // Clears the predicted bleeding after the old start: from the first date the DAO finds
            // from the start to the nearest last date, each day loses its menstruation state and
            // both flags.
            Date currentDate = mBlister.getStartDate();
			PRCalendarDate cal = mCalendarDao.doFindFirstDateInRange(currentDate);
			if (cal != null) {
				Calendar calendarFirstDate = Calendar.getInstance();
				calendarFirstDate.setTime(cal.getDate());
				cal = mCalendarDao.doGetNearestLastDateMenstruation(calendarFirstDate);
				if (cal != null) {
					Calendar calendarLastDate = Calendar.getInstance();
					calendarLastDate.setTime(cal.getDate());
					calendarLastDate.set(Calendar.HOUR, 23);
					calendarLastDate.set(Calendar.MINUTE, 59);
					calendarLastDate.set(Calendar.SECOND, 59);
					// The end was moved late in the day so the loop, which steps by whole days,
					// also clears the last day.
					while (calendarFirstDate.before(calendarLastDate)) {
						PRCalendarDate calendarDate = mCalendarDao
								.doQueryForDate(PRCalendarDate.getStandardDate(calendarFirstDate.getTimeInMillis()));
						calendarDate.setMenstruationState(MenstruationState.NONE);
						calendarDate.setIsFirstDate(false);
						calendarDate.setIsLastDate(false);
						mCalendarDao.doCreateOrUpdate(calendarDate);
						calendarFirstDate.add(Calendar.DAY_OF_MONTH, 1);
					}
				}
			}

            // Without placebos, days from start plus the normal-pill count through start plus 27
            // are reset to NORMAL_UNDEFINED; the loop stops before the end, so the end day is
            // written separately.
            if (mBlister.getNumOfPlacebo() == 0) {
                Calendar afterPillTakenStart = Calendar.getInstance();
                afterPillTakenStart.setTime(currentDate);
                afterPillTakenStart.add(Calendar.DATE, mBlister.getNumOfNomrmalPill());
                Calendar afterPillTakenEnd = Calendar.getInstance();
                afterPillTakenEnd.setTime(currentDate);
				afterPillTakenEnd.add(Calendar.DATE, 27);
				while (afterPillTakenStart.before(afterPillTakenEnd)) {
					PRCalendarDate calendarDate = mCalendarDao
							.doQueryForDate(PRCalendarDate.getStandardDate(afterPillTakenStart.getTimeInMillis()));
					calendarDate.setPillState(PillState.PILL_STATE_NORMAL_UNDEFINED);
					mCalendarDao.doCreateOrUpdate(calendarDate);
					afterPillTakenStart.add(Calendar.DAY_OF_MONTH, 1);
				}
				PRCalendarDate calendarDate = mCalendarDao
						.doQueryForDate(PRCalendarDate.getStandardDate(afterPillTakenEnd.getTimeInMillis()));
				calendarDate.setPillState(PillState.PILL_STATE_NORMAL_UNDEFINED);
				mCalendarDao.doCreateOrUpdate(calendarDate);
			}

            // Drops the first dayForwardNextBlister pills, then Blister.refillBlister gets the
            // shift and the taken count; a shift larger than the list size makes subList throw.
            mBlister.getPillList().subList(0, dayForwardNextBlister).clear();
            mBlister.refillBlister(dayForwardNextBlister, pNumberPillTaken);

	        // New start is the old start aligned by CalendarUtils with the reminder, plus the
	        // shift, e.g. a shift of 3 moves it three days later.
	        Calendar newStartDate = Calendar.getInstance();
	        newStartDate.setTime(mBlister.getStartDate());
	        Calendar cReminder = Calendar.getInstance();
	        CalendarUtils.setReminder(mContext, mSharedPreferences, cReminder);
	        CalendarUtils.setReminderCalendar(newStartDate, cReminder);
            newStartDate.add(Calendar.DAY_OF_MONTH, dayForwardNextBlister);
            mBlister.setStartDate(newStartDate.getTimeInMillis());
	        mSharedPreferences.edit()
			        .putLong("first_date_blister", newStartDate.getTimeInMillis()).apply();
	        saveBlister();
	        int numOfNormalPill = mBlister.getNumOfNomrmalPill();
            // Writes the states of the last dayForwardNextBlister normal slots, then of the last
            // dayForwardNextBlister slots of the pack not below the normal count, to their days in
            // the calendar. Example: 21 normal pills and a shift of 3 first write indexes 18 to
            // 20.
            for (int i = Math.max(0, numOfNormalPill - dayForwardNextBlister); i < numOfNormalPill; i++) {
                Pill pill = mBlister.getPillList().get(i);
                Date dateOfInsertedPill = getDateOfPill(pill);
	            PRCalendarDate calendarDate = mCalendarDao
			            .doQueryForDate(PRCalendarDate.getStandardDate(dateOfInsertedPill.getTime()));
	            calendarDate.setPillState(pill.getPillState());
	            mCalendarDao.doCreateOrUpdate(calendarDate);
            }
            for (int i = Math.max(numOfNormalPill,
                    Blister.BLISTER_SIZE - dayForwardNextBlister); i < Blister.BLISTER_SIZE; i++) {
                Pill pill = mBlister.getPillList().get(i);
                Date dateOfInsertedPill = getDateOfPill(pill);
	            PRCalendarDate calendarDate = mCalendarDao
			            .doQueryForDate(PRCalendarDate.getStandardDate(dateOfInsertedPill.getTime()));
	            calendarDate.setPillState(pill.getPillState());
	            mCalendarDao.doCreateOrUpdate(calendarDate);
            }

	        // Predictions are regenerated from the new start on a fresh calendar, since
	        // generatePredictData advances it.
	        Calendar predictCalendar = Calendar.getInstance();
	        predictCalendar.setTime(mBlister.getStartDate());
	        generatePredictData(predictCalendar, mBlister.getBlisterType());

            // more pills taken than days elapsed: move the start date back
        } else if (dayForwardNextBlister < 0) {
            Date currentDate = mBlister.getStartDate();
			// Clears the first and last flags on the first date found from the old start and on
			// its nearest last date; the menstruation states themselves stay.
			PRCalendarDate cal = mCalendarDao.doFindFirstDateInRange(currentDate);
			if (cal != null) {
				Calendar calendarFirstDate = Calendar.getInstance();
				calendarFirstDate.setTime(cal.getDate());
				cal = mCalendarDao.doGetNearestLastDateMenstruation(calendarFirstDate);
				if (cal != null) {
					PRCalendarDate calendarDate = mCalendarDao
							.doQueryForDate(PRCalendarDate.getStandardDate(calendarFirstDate.getTimeInMillis()));
					calendarDate.setIsFirstDate(false);
					calendarDate.setIsLastDate(false);
					mCalendarDao.doCreateOrUpdate(calendarDate);
					calendarDate = mCalendarDao
							.doQueryForDate(PRCalendarDate.getStandardDate(cal.getDate().getTime()));
					calendarDate.setIsFirstDate(false);
					calendarDate.setIsLastDate(false);
					mCalendarDao.doCreateOrUpdate(calendarDate);
				}
			}

            // Without placebos, BLISTER_SIZE minus the normal count days after the normal pills
            // are set to NORMAL.
            if (mBlister.getNumOfPlacebo() == 0) {
	            Calendar afterPillTakenStart = Calendar.getInstance();
	            afterPillTakenStart.setTime(currentDate);
	            afterPillTakenStart.add(Calendar.DATE, mBlister.getNumOfNomrmalPill());
                for (int i= 0; i < (Blister.BLISTER_SIZE - mBlister.getNumOfNomrmalPill()); i++) {
	                PRCalendarDate calendarDate = mCalendarDao
							.doQueryForDate(PRCalendarDate.getStandardDate(afterPillTakenStart.getTimeInMillis()));
                	calendarDate.setPillState(PillState.PILL_STATE_NORMAL);
                	mCalendarDao.doCreateOrUpdate(calendarDate);
	                afterPillTakenStart.add(Calendar.DAY_OF_MONTH, 1);
                }
            }
	        // doDeleteFromDate is called with now before predictions are regenerated below.
	        mCalendarDao.doDeleteFromDate(new Date());

	        Calendar firstDateBlister = Calendar.getInstance();
	        firstDateBlister.setTime(mBlister.getStartDate());
	        Calendar cReminder = Calendar.getInstance();
	        CalendarUtils.setReminder(mContext, mSharedPreferences, cReminder);
	        CalendarUtils.setReminderCalendar(firstDateBlister, cReminder);
            // dayForwardNextBlister is negative here, so the start moves back, e.g. -2 gives two
            // days before the reminder-aligned old start.
            firstDateBlister.add(Calendar.DAY_OF_MONTH, dayForwardNextBlister);
            Calendar cLastFillNumberOfTotalPillTaken =
                    (Calendar) firstDateBlister.clone();
			cLastFillNumberOfTotalPillTaken.add(Calendar.DAY_OF_MONTH, pNumberPillTaken - 1);
            int indexOfPill = mBlister.getNumOfNomrmalPill();

            int numberOfDummyPill = mBlister.getNumOfPlacebo();
            // Moves each state -dayForwardNextBlister slots later: pill i is copied to i -
            // dayForwardNextBlister. The loop runs from the highest source down, so each source is
            // read before a copy overwrites it. Example: 12 taken with a shift of -2 copies
            // indexes 9 to 0 into 11 to 2.
            for (int i = pNumberPillTaken + dayForwardNextBlister - 1; i >= 0; i--) {
                Pill pill = mBlister.getPillList().get(i);
                Pill prePill = mBlister.getPillList().get(i - dayForwardNextBlister);
                // A state copies as is when source and target lie on the same side of the normal
                // count; since targets lie above sources, the only crossing is from normal into
                // placebo slots, where NORMAL becomes PLACEBO and NORMAL_TAKEN becomes
                // PLACEBO_TAKEN, other states leave the target as it was, and with no placebos the
                // target becomes EMPTY.
                if ((i < indexOfPill && i - dayForwardNextBlister < indexOfPill)
                        || (i >= indexOfPill && i - dayForwardNextBlister >= indexOfPill)) {
	                prePill.setPillState(pill.getPillState());
                } else {
                    if (numberOfDummyPill != 0) {
                        if (pill.getPillState() == PillState.PILL_STATE_NORMAL) {
                            prePill.setPillState(PillState.PILL_STATE_PLACEBO);
                        } else if (pill.getPillState() == PillState.PILL_STATE_NORMAL_TAKEN) {
                            prePill.setPillState(PillState.PILL_STATE_PLACEBO_TAKEN);
                        }
                    } else {
                        prePill.setPillState(PillState.PILL_STATE_EMPTY);
                    }
                }
            }
            // The vacated first -dayForwardNextBlister slots are marked taken: with no placebos
            // only those below the normal count, otherwise normal taken below it and placebo taken
            // from it on. Example: a shift of -2 marks indexes 0 and 1 NORMAL_TAKEN.
            if (numberOfDummyPill == 0) {
                for (int i = 0; i < Math.min(-dayForwardNextBlister, indexOfPill); i++) {
                    Pill pill = mBlister.getPillList().get(i);
                    pill.setPillState(PillState.PILL_STATE_NORMAL_TAKEN);
                }
            } else {
                for (int i = 0; i < -dayForwardNextBlister; i++) {
                    Pill pill = mBlister.getPillList().get(i);
                    if (i >= indexOfPill) {
                        pill.setPillState(PillState.PILL_STATE_PLACEBO_TAKEN);
                    } else {
                        pill.setPillState(PillState.PILL_STATE_NORMAL_TAKEN);
                    }
                }
            }

            // Both the blister and first_date_blister get the new start before
            // generatePredictData, which advances firstDateBlister in place.
            mBlister.setStartDate(firstDateBlister.getTimeInMillis());
	        mSharedPreferences.edit()
			        .putLong("first_date_blister", firstDateBlister.getTimeInMillis()).apply();
	        generatePredictData(firstDateBlister, mBlister.getBlisterType());
	        saveBlister();
        } else {
            // Days elapsed match the count: each of the first pNumberPillTaken pills takes the
            // state stored in the calendar row for start plus i days, when such a row exists
            // between start and now and has a state.
            Date currentDate = mBlister.getStartDate();
	        List<PRCalendarDate> lstCalendar = mCalendarDao.doQueryForRange(currentDate, nowTimeCalendar.getTime());
            for (int i = 0; i < pNumberPillTaken; i++) {
                int index = findIndex(getDate(currentDate, i), lstCalendar);
                if (index != -1 && lstCalendar.get(index).getPillState() != null) {
                    Pill pill = mBlister.getPillList().get(i);
                    pill.setPillState(lstCalendar.get(index).getPillState());
                }
            }
            // Refreshes the stored appointment text and its notification flags from the nearest
            // appointment, then schedules its alert.
            PRCalendarDate cal = mCalendarDao.doGetNearestAppointment();
            if (cal != null) {
	            SharedPreferences.Editor editor = mSharedPreferences.edit();
	            Calendar doctorAppointmentDate = Calendar.getInstance();
	            doctorAppointmentDate.setTime(cal.getDate());
	            // Calendar.HOUR is the 12-hour field, so the text shows 8 in the same AM or PM
	            // half as the stored date, with minutes cleared.
	            doctorAppointmentDate.set(Calendar.HOUR, 8);
	            doctorAppointmentDate.set(Calendar.MINUTE, 0);
	            Date reminderDatetime = doctorAppointmentDate.getTime();
	            String appointmentText = Const.FULL_DATE_TIME_FORMAT(LocaleHelper.getDeviceLocale(mContext))
			            .format(reminderDatetime);
	            editor.putString("appointment", appointmentText).apply();
	            Calendar tmpCal = Calendar.getInstance();
			    tmpCal.setTime(cal.getDate());
	            // Both flags are true only for an appointment after now.
	            if (tmpCal.after(Calendar.getInstance())) {
		            editor.putBoolean(mContext.getResources().getString(R.string
				            .is_type_real_msg_notify_doctor_appointment_pref), true);
		            editor.putBoolean(mContext.getResources().getString(R.string
				            .is_type_real_msg_inapp_doctor_appointment_pref), true);
	            } else {
		            editor.putBoolean(mContext.getResources().getString(R.string
				            .is_type_real_msg_notify_doctor_appointment_pref), false);
		            editor.putBoolean(mContext.getResources().getString(R.string
				            .is_type_real_msg_inapp_doctor_appointment_pref), false);
	            }
	            editor.apply();
	            // The alert uses the stored appointment date, not the 8 o'clock display time.
	            SchedulingManager.getInstance(mContext)
			            .setAlertAppointmentNext(mContext, mSharedPreferences, tmpCal.getTimeInMillis());
            }
            saveBlister();
        }
	    // Every branch ends with the blister and database broadcasts.
	    BroadcastUtils.sendBroadCast(mContext, "bayer.pillreminder.BLISTER_CHANGED_DACH");
	    BroadcastUtils.sendBroadCast(mContext, "bayer.pillreminder.DATABASE_CHANGED_DACH");
    }

    /**
     * Adds pRange calendar days, so month and year boundaries roll over, e.g. adding 3 to the last
     * day of a month gives the third day of the next.
     */
    public Date getDate(Date pStart, int pRange) {
	    Calendar cal = Calendar.getInstance();
	    cal.setTime(pStart);
	    cal.add(Calendar.DAY_OF_MONTH, pRange);
	    return cal.getTime();
    }

    /**
     * Index of the first row on the same day as pDate, or -1. Only hour and minute are cleared, so
     * a row matches only when its seconds and milliseconds also equal those of pDate.
     */
    public int findIndex(Date pDate, List<PRCalendarDate> pListCalendar) {
	    Calendar cal = Calendar.getInstance();
	    cal.setTime(pDate);
	    cal.set(Calendar.HOUR_OF_DAY, 0);
	    cal.set(Calendar.MINUTE, 0);
	    Date newDate = cal.getTime();
	    for (int i = 0; i < pListCalendar.size(); ++i) {
		    cal.setTime(pListCalendar.get(i).getDate());
		    cal.set(Calendar.HOUR_OF_DAY, 0);
		    cal.set(Calendar.MINUTE, 0);
		    if (newDate.compareTo(cal.getTime()) == 0)
			    return i;
	    }
	    return -1;
    }

    /**
     * Keeps the stock preference in step with whether the pack is in use: the first taken or
     * forgotten pill takes one pack out of stock, and clearing all of them puts it back.
     * isRemoveFromStock on the blister records which happened, so each pack counts once however
     * often this runs.
     */
    public void checkBlisterSize() {
        if (mBlister != null) {
            boolean didTakeSomePills = false;
            for (int i = 0; i < mBlister.getPillList().size(); i++) {
                if (mBlister.getPillList().get(i).getPillState() ==
                        PillState.PILL_STATE_PLACEBO_TAKEN ||
                        mBlister.getPillList().get(i).getPillState() ==
                                PillState.PILL_STATE_NORMAL_TAKEN ||
                        mBlister.getPillList().get(i).getPillState() ==
                                PillState.PILL_STATE_NORMAL_FORGOT ||
                        mBlister.getPillList().get(i).getPillState() ==
                                PillState.PILL_STATE_PLACEBO_FORGOT) {
                    didTakeSomePills = true;
                    break;
                }
            }
            // Stored stock never drops below 0, and the alert is scheduled only when the decrement
            // lands exactly on 0, e.g. 1 becomes 0.
            if (didTakeSomePills && !mBlister.isRemoveFromStock()) {
                mBlister.setIsRemoveFromStock(true);
                int stockSize = Integer.parseInt(mSharedPreferences.getString(mContext.getString
                        (R.string.blister_stock_pref), "3"));
                stockSize--;
                mSharedPreferences.edit()
                        .putString(mContext.getString(R.string.blister_stock_pref),
                                String.valueOf(Math.max(stockSize, 0))).apply();

                if (stockSize == 0) {
                    generateBlisterStockNotification(mContext);
                }
                BroadcastUtils.sendBroadCast(mContext, "bayer.pillreminder.STOCK_SIZE_CHANGE_DACH");
            } else if (!didTakeSomePills && mBlister.isRemoveFromStock()) {
                mBlister.setIsRemoveFromStock(false);
                int stockSize = Integer.parseInt(mSharedPreferences.getString(mContext.getString
                        (R.string.blister_stock_pref), "3"));
                // Capped at 6 on the way back.
                stockSize++;
                mSharedPreferences.edit()
                        .putString(mContext.getString(R.string.blister_stock_pref),
                                String.valueOf(Math.min(stockSize, 6))).apply();
                cancelBlisterStockNotification();
                BroadcastUtils.sendBroadCast(mContext, "bayer.pillreminder.STOCK_SIZE_CHANGE_DACH");
            } else {
                // No transition: alerts are rescheduled when stock is 0 and cancelled otherwise,
                // so repeated calls keep them aligned with the current start date.
                int stockSize = Integer.parseInt(mSharedPreferences.getString(mContext.getString(R.string
                        .blister_stock_pref), "3"));
                if (stockSize != 0) {
                    cancelBlisterStockNotification();
                } else {
                    generateBlisterStockNotification(mContext);
                }
            }
            // Sent on every call with a blister, on top of the branch broadcasts.
            BroadcastUtils.sendBroadCast(mContext, "bayer.pillreminder.STOCK_SIZE_CHANGE_DACH");
        }
    }

    //schedule the low-stock alerts 14 and 3 days before the current blister ends
    private synchronized void generateBlisterStockNotification(Context pContext) {
        // Last pill day is start plus normal plus placebo count minus one, at the reminder time;
        // e.g. 21 + 7 pills gives day 27, so the 14-day mark is day 13 and the 3-day mark day 24.
        Calendar calendarSoonestDate = Calendar.getInstance();
        calendarSoonestDate.setTime(mBlister.getStartDate());
        int dateToAdd = mBlister.getNumOfNomrmalPill() + mBlister.getNumOfPlacebo() - 1;
        calendarSoonestDate.add(Calendar.DATE, dateToAdd);

        Calendar mCalendar = Calendar.getInstance();
        CalendarUtils.setReminder(pContext, mSharedPreferences, mCalendar);

        calendarSoonestDate.set(Calendar.HOUR_OF_DAY, mCalendar.get(Calendar.HOUR_OF_DAY));
        calendarSoonestDate.set(Calendar.MINUTE, mCalendar.get(Calendar.MINUTE));
        calendarSoonestDate.set(Calendar.SECOND, mCalendar.get(Calendar.SECOND));

        Calendar calendarNotifyEarliestDate14 = (Calendar) calendarSoonestDate.clone();
        calendarNotifyEarliestDate14.add(Calendar.DAY_OF_MONTH, -14);

        Calendar calendarNotifyEarliestDate3 = (Calendar) calendarSoonestDate.clone();
        calendarNotifyEarliestDate3.add(Calendar.DAY_OF_MONTH, -3);

        Calendar calendar = Calendar.getInstance();
        // Before the 14-day mark both alerts are replaced and both shown flags reset; between the
        // marks only the 3-day alert is set; after the 3-day mark nothing is scheduled or
        // cancelled.
        if (calendar.before(calendarNotifyEarliestDate14)) {
	        SchedulingManager.getInstance(mContext).cancelAlertStockBlister17Days();
	        SchedulingManager.getInstance(mContext).cancelAlertStockBlister3Days();
	        SchedulingManager.getInstance(mContext).setAlertStockBlisterBefore17Days(
					        calendarNotifyEarliestDate14.getTimeInMillis());
	        SchedulingManager.getInstance(mContext).setAlertStockBlisterBefore3Days(
					        calendarNotifyEarliestDate3.getTimeInMillis());
	        mSharedPreferences.edit().putBoolean("isBlister17Alert", false).apply();
	        mSharedPreferences.edit().putBoolean("isBlister3Alert", false).apply();
        } else if (calendar.before(calendarNotifyEarliestDate3)) {
	        SchedulingManager.getInstance(mContext).cancelAlertStockBlister17Days();
	        SchedulingManager.getInstance(mContext).cancelAlertStockBlister3Days();
	        SchedulingManager.getInstance(mContext).setAlertStockBlisterBefore3Days(
					        calendarNotifyEarliestDate3.getTimeInMillis());
	        mSharedPreferences.edit().putBoolean("isBlister3Alert", false).apply();
        }
    }

    /**
     * Cancels both stock alerts; used when a pack goes back into stock or stock is not zero.
     */
    private void cancelBlisterStockNotification() {
	    SchedulingManager.getInstance(mContext).cancelAlertStockBlister17Days();
	    SchedulingManager.getInstance(mContext).cancelAlertStockBlister3Days();
    }

    /**
     * True when any pill is normal or placebo taken; unlike checkBlisterSize, forgotten pills
     * don't count. Needs a loaded blister.
     */
    public boolean isBlisterAlreadyTaken() {
        boolean hasTaken = false;
        for (int i = 0; i < mBlister.getPillList().size(); i++) {
            if (mBlister.getPillList().get(i).getPillState() ==
                    PillState.PILL_STATE_PLACEBO_TAKEN ||
                    mBlister.getPillList().get(i).getPillState() ==
                            PillState.PILL_STATE_NORMAL_TAKEN) {
                hasTaken = true;
                break;
            }
        }
        return hasTaken;
    }

}
