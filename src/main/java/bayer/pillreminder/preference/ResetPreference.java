/*
 * Shows a confirm dialog that resets the app's setup. On "yes" it turns off automatic backup and
 * flags the reset in shared preferences. It then clears the first and last markers on calendar
 * entries tied to the current blister, deletes upcoming calendar entries, restarts the setup tour
 * and finishes the host activity. The injected CalendarDao, BlisterManager and SharedPreferences
 * are filled in onAttachedToActivity. setMainActivity must be called before the user confirms,
 * because the reset is skipped while no activity is set. The row view shows only the title.
 */
package bayer.pillreminder.preference;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.backup.AutoBackupHelper;
import bayer.pillreminder.base.android.FeatureUtils;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.database.PRCalendarDate;
import bayer.pillreminder.databinding.RowPreferenceItemBinding;
import bayer.pillreminder.settings.SettingsFragment;
import bayer.pillreminder.setuptour.SetUpTourActivity;

import com.bayer.ph.qlairaApp.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class ResetPreference extends BaseDialogPreference {
    /**
     * Null until injection runs in onAttachedToActivity, which the click handler relies on.
     */
    @Inject
    CalendarDao mCalendarDao;

    @Inject
    BlisterManager mBlisterManager;

    @Inject
    SharedPreferences mSharedPreferences;

    /**
     * The host activity is used to deactivate backup, look up strings, launch the setup tour and
     * finish itself; it is set through setMainActivity.
     */
    private Activity mMainActivity;

    public ResetPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The constructor throws when the XML gives no title or key, so a misconfigured layout
        // fails as soon as it is inflated.
        if (getTitle() == null) {
            throw new RuntimeException(
                    CustomPickerPreference.class.getSimpleName() + " Title must be SET.");
        }
        if (getKey() == null) {
            throw new RuntimeException(
                    CustomPickerPreference.class.getSimpleName() + " Key must be SET.");
        }
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The view returned by super is discarded; the row uses its own data-bound layout.
        super.onCreateView(parent);
        LayoutInflater
                inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RowPreferenceItemBinding
                b =
                DataBindingUtil.inflate(inflater, R.layout.row_preference_item, parent, false);
        b.title.setText(getTitle());
        // The summary is set to empty here, so the check below always hides it.
        b.summary.setText("");
        if (b.summary.getText()
                    .toString()
                    .length() == 0) {
            b.summary.setVisibility(View.GONE);
        } else {
            b.summary.setVisibility(View.VISIBLE);
        }
        return b.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        builder.setTitle(getContext().getResources().getString(R.string.reset_setting_title));
        builder.setMessage(getContext().getResources().getString(R.string.reset_setting_detail));
        builder.setPositiveButton(getContext().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed first, and the reset continues inside this
                        // listener afterwards.
                        dialog.dismiss();
                        // With no activity set, nothing is reset, not even the preferences.
                        if (mMainActivity != null) {
                            AutoBackupHelper.onAutoBackupDeactivated(mMainActivity);

                            // Both backup flags are turned off along with the reset marker; apply
                            // writes them asynchronously.
                            SharedPreferences.Editor editor = mSharedPreferences.edit();
                            editor.putBoolean("is_reset_setting_DACH", true);
                            editor.putBoolean(
                                    mMainActivity.getString(R.string.use_backup_pref),
                                    false);
                            editor.putBoolean(
                                    mMainActivity.getString(R.string.auto_backup_pref),
                                    false);
                            editor.apply();

                            // The first-date entry is looked up from the blister start date;
                            // whether it exists decides which delete range is used.
                            PRCalendarDate
                                    firstDate =
                                    mCalendarDao.doFindFirstDateInRange(mBlisterManager.getBlister()
                                            .getStartDate());

                            if (firstDate != null) {
                                Calendar c = Calendar.getInstance();
                                c.setTime(firstDate.getDate());
                                // The nearest last menstruation date is searched from the first
                                // date's day.
                                PRCalendarDate
                                        lastDate =
                                        mCalendarDao.doGetNearestLastDateMenstruation(c);

                                // Clearing the flag and saving keeps the entry but removes its
                                // first-date marker; the last date is handled the same way below.
                                firstDate.setIsFirstDate(false);
                                mCalendarDao.doCreateOrUpdate(firstDate);

                                if (lastDate != null) {
                                    lastDate.setIsLastDate(false);
                                    mCalendarDao.doCreateOrUpdate(lastDate);

                                    // The cutoff is the blister start plus 28 days.
                                    Date startDate = mBlisterManager.getBlister()
                                            .getStartDate();
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(startDate);
                                    calendar.add(Calendar.DATE, 28);

                                    List<PRCalendarDate> list;
                                    Date lastDateDuongKinh = lastDate.getDate();
                                    // The range end is the later of the last date and the cutoff.
                                    // Example: a start on day 0 gives cutoff day 28; a last date
                                    // on day 20 gives end day 28, and one on day 35 gives end day
                                    // 35.
                                    if (lastDate.getDate()
                                            .before(calendar.getTime())) {
                                        lastDateDuongKinh = calendar.getTime();
                                    }

                                    // Entries are deleted from the current time up to that end.
                                    list = mCalendarDao.doQueryForRange(new Date(), lastDateDuongKinh);
                                    mCalendarDao.doDelete(list);
                                } else {
                                    // With no last date, deletion runs from now up to the 28-day
                                    // cutoff only.
                                    Date startDate = mBlisterManager.getBlister()
                                            .getStartDate();
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(startDate);
                                    calendar.add(Calendar.DATE, 28);
                                    List<PRCalendarDate>
                                            list =
                                            mCalendarDao.doQueryForRange(new Date(), calendar.getTime());
                                    mCalendarDao.doDelete(list);
                                }

                            } else {
                                // With no first date, the same 28-day range is used as in the
                                // no-last-date case.
                                Date startDate = mBlisterManager.getBlister()
                                        .getStartDate();
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(startDate);
                                calendar.add(Calendar.DATE, 28);

                                List<PRCalendarDate> list = mCalendarDao.doQueryForRange(new Date(), calendar.getTime());
                                mCalendarDao.doDelete(list);
                            }

                            // This runs after the range delete, whichever branch was taken.
                            mCalendarDao.doDeleteFromDate(new Date());

                            // The setup tour restarts with the agreement flag set and the saved
                            // access code, which is an empty string when none is stored. Finishing
                            // the current activity keeps Back from returning to it.
                            Intent intent = new Intent(mMainActivity, SetUpTourActivity.class);
                            intent.putExtra("isPassAgree", true);
                            intent.putExtra("accesscode",
                                    mSharedPreferences.getString(getContext().getResources().getString(R.string.access_code_pref), ""));
                            mMainActivity.startActivity(intent);
                            mMainActivity.finish();
                        }
                    }
                });

        // Only the negative button's label depends on the feature and locale; both versions just
        // dismiss.
        if (FeatureUtils.isPillreminder() && ScreenUtils.isTaiwanCountryInLocale(getContext())) {
            builder.setNegativeButton(getContext().getString(R.string.no_setting),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else {
            builder.setNegativeButton(getContext().getString(R.string.no),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    @Override
    protected View onCreateDialogView() {
        return super.onCreateDialogView();
    }

    public void setMainActivity(Activity activity) {
        mMainActivity = activity;
    }

    @Override
    protected void onAttachedToActivity() {
        super.onAttachedToActivity();
        // Injection happens here rather than in the constructor, so the injected fields are usable
        // only once the preference is attached.
        SettingsFragment.getComponent(getContext()).inject(this);
    }
}
