/*
 * Lets the user choose which records to send (diary, menstruation or both) and a date range, then
 * opens a PreviewFragment with those choices. onCreateView binds the views, wires the toggles and
 * the two date pickers, and seeds the range from the first of the current month to now. The shared
 * dateListener updates mStartDate or mEndDate and their labels. The send button reads the toggle
 * states and both dates, packs them into the preview's arguments, shows it in the child container
 * and pushes it onto the TabActivity's stack.
 */
package bayer.pillreminder.calendar;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.common.Const;
import bayer.pillreminder.picker.AppLocaleDatePickerDialog;
import bayer.pillreminder.tracking.TrackUtils;
import bayer.pillreminder.utils.LocaleHelper;

import com.bayer.ph.qlairaApp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SendDataCalendarFragment extends BaseFragment {

    private static final String TAG = "CalendarFragment";
    /**
     * Set to VIEW_BOTH on creation; the type sent to the preview is derived from the toggle states
     * at click time instead.
     */
    private int mTypeView;
    private LinearLayout mBackSendData;
    private ImageView mSendData;
    private TextView mTitlte;

    private RelativeLayout mBtnDiary, mLlTimeStart, mLlTimeEnd;
    private RelativeLayout mBtnMenstruation;
    private TextView mTxtTimeStart, mTxtTimeEnd;
    private ImageView mImgCheckCalendar, mImgCheckMenstruation;
    /**
     * Bounds of the exported range, sent to the preview as epoch milliseconds; the date listener
     * keeps start strictly before end.
     */
    private Date mEndDate, mStartDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, layout params declared on the layout's root element are not applied.
        View rootView = inflater.inflate(R.layout.fragment_send_data, null);
        mTypeView = Const.VIEW_BOTH;
        mBackSendData = rootView.findViewById(R.id.back_send_data_calendar);
        mTitlte = rootView.findViewById(R.id.send_data_calendar_title);
        mSendData = rootView.findViewById(R.id.btn_send_data);
        mBackSendData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        mSendData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle handlers keep at least one of the two types selected, and both dates
                // are set before onCreateView returns, so both are non-null here.
                if (mBtnDiary.isSelected() || mBtnMenstruation.isSelected()) {
                    Fragment fragCal = new PreviewFragment();
                    Bundle args = new Bundle();
                    args.putLong("start", mStartDate.getTime());
                    args.putLong("end", mEndDate.getTime());
                    // TypeView: 2 = both, 1 = diary only, 0 = menstruation only
                    if (mBtnDiary.isSelected() && mBtnMenstruation.isSelected()) {
                        args.putInt("TypeView", Const.VIEW_BOTH);
                    } else if (mBtnDiary.isSelected()) {
                        args.putInt("TypeView", Const.VIEW_DIARY);
                    } else if (mBtnMenstruation.isSelected()) {
                        args.putInt("TypeView", Const.VIEW_MENSTRUATION);
                    }
                    fragCal.setArguments(args);
                    // The preview goes into this fragment's own child container and is also handed
                    // to TabActivity.pushFragment; the cast throws if the host activity is not a
                    // TabActivity.
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.fragment_container, fragCal)
                            .commit();
                    ((TabActivity) getActivity()).pushFragment("tab_calendar", fragCal);

                }
            }
        });
        // These views are bound after the send listener is created, which works because that
        // listener only reads them when clicked.
        mBtnDiary = rootView.findViewById(R.id.rl_diary);
        mBtnMenstruation = rootView.findViewById(R.id.rl_menstruation);
        mImgCheckCalendar = rootView.findViewById(R.id.img_check_calendar);
        mImgCheckMenstruation = rootView.findViewById(R.id.img_check_menstruation);
        mLlTimeStart = rootView.findViewById(R.id.time_start);
        mLlTimeEnd = rootView.findViewById(R.id.time_end);
        mTxtTimeStart = rootView.findViewById(R.id.txt_current_day);
        mTxtTimeEnd = rootView.findViewById(R.id.txt_length_period);
        // Diary starts selected alone; each row and its check icon are always set together, so
        // their selected states mirror each other.
        mBtnDiary.setSelected(true);
        mBtnMenstruation.setSelected(false);
        mImgCheckCalendar.setSelected(true);
        mImgCheckMenstruation.setSelected(false);
        mBtnDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deselecting diary forces menstruation on, so at least one type stays selected:
                // diary alone becomes menstruation alone, and both selected also becomes
                // menstruation alone.
                if (mBtnDiary.isSelected()) {
                    mBtnDiary.setSelected(false);
                    mImgCheckCalendar.setSelected(false);
                    mBtnMenstruation.setSelected(true);
                    mImgCheckMenstruation.setSelected(true);
                } else {
                    mBtnDiary.setSelected(true);
                    mImgCheckCalendar.setSelected(true);

                }
            }
        });
        mBtnMenstruation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the diary handler: turning menstruation off forces diary on.
                if (mBtnMenstruation.isSelected()) {
                    mBtnMenstruation.setSelected(false);
                    mImgCheckMenstruation.setSelected(false);
                    mBtnDiary.setSelected(true);
                    mImgCheckCalendar.setSelected(true);
                } else {
                    mBtnMenstruation.setSelected(true);
                    mImgCheckMenstruation.setSelected(true);
                }
            }
        });
        // Same logic as the diary row, so tapping the icon or the row has the same effect.
        mImgCheckCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBtnDiary.isSelected()) {
                    mBtnDiary.setSelected(false);
                    mImgCheckCalendar.setSelected(false);
                    mBtnMenstruation.setSelected(true);
                    mImgCheckMenstruation.setSelected(true);
                } else {
                    mBtnDiary.setSelected(true);
                    mImgCheckCalendar.setSelected(true);

                }
            }
        });
        // Same logic as the menstruation row.
        mImgCheckMenstruation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBtnMenstruation.isSelected()) {
                    mBtnMenstruation.setSelected(false);
                    mImgCheckMenstruation.setSelected(false);
                    mBtnDiary.setSelected(true);
                    mImgCheckCalendar.setSelected(true);
                } else {
                    mBtnMenstruation.setSelected(true);
                    mImgCheckMenstruation.setSelected(true);
                }
            }
        });
        mLlTimeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // The picker opens on the current start, and its max date is the current end, so
                // start cannot be moved past end.
                c.setTime(mStartDate);
                AppLocaleDatePickerDialog dpd = new AppLocaleDatePickerDialog(getActivity(),
                        dateListener,
                        c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                // tag 0 marks the start date picker
                dpd.getDatePicker().setTag(0);
                dpd.getDatePicker().setMaxDate(mEndDate.getTime());
                dpd.show();
            }
        });
        mLlTimeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                c.setTime(mEndDate);
                AppLocaleDatePickerDialog dpd = new AppLocaleDatePickerDialog(getActivity(),
                        dateListener,
                        c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                // tag 1 marks the end date picker
                dpd.getDatePicker().setTag(1);
                // End may range from the current start up to the present moment, so no future date
                // can be picked.
                dpd.getDatePicker().setMinDate(mStartDate.getTime());
                dpd.getDatePicker().setMaxDate(new Date().getTime());
                dpd.show();
            }
        });
        // The range defaults to month-to-date. End is the current instant and start is day 1 of
        // this month at the same time of day. For example, opening on day 15 at 14:30 gives day 1
        // 14:30 to day 15 14:30.
        Calendar cal = Calendar.getInstance();
        mEndDate = cal.getTime();
        cal.set(Calendar.DATE, 1);
        mStartDate = cal.getTime();
        // Portuguese-locale devices get two-digit day, full month name and four-digit year
        // separated by slashes; other locales use the format from Const.
        if (ScreenUtils.checkIsLocalePT(getContext())) {
            mTxtTimeStart.setText(new SimpleDateFormat("dd/MMMM/yyyy", LocaleHelper.getDeviceLocale(getContext())).format(mStartDate));
            mTxtTimeEnd.setText(new SimpleDateFormat("dd/MMMM/yyyy", LocaleHelper.getDeviceLocale(getContext())).format(mEndDate));
        } else {
            mTxtTimeStart.setText(Const.MONTH_DATE_FORMAT(LocaleHelper.getDeviceLocale(getContext())).format(mStartDate));
            mTxtTimeEnd.setText(Const.MONTH_DATE_FORMAT(LocaleHelper.getDeviceLocale(getContext())).format(mEndDate));
        }
        // Returning true consumes every touch on the root, so touches do not fall through to views
        // behind this fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires on every resume, including returns from the date dialogs or the preview.
        TrackUtils.pushOpenScreenEvent(getContext(), "send data");
    }

    /**
     * One listener serves both dialogs; the tag set on the DatePicker before show() tells which
     * end of the range to update.
     */
    private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The tag is the boxed Integer from setTag; 0 means start, and any other value is
            // treated as end.
            if ((int) view.getTag() == 0) {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Start snaps to midnight, keeping the milliseconds of now, so the whole first day
                // is included. It is stored only if before mEndDate; otherwise the pick is ignored
                // and the label stays unchanged.
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                if (c.getTime().before(mEndDate)) {
                    mStartDate = c.getTime();
                    if (ScreenUtils.checkIsLocalePT(getContext())) {
                        mTxtTimeStart.setText(new SimpleDateFormat("dd/MMMM/yyyy", LocaleHelper.getDeviceLocale(getContext())).format(mStartDate));
                    } else {
                        mTxtTimeStart.setText(Const.MONTH_DATE_FORMAT(LocaleHelper.getDeviceLocale(getContext())).format(mStartDate));
                    }
                }
            } else {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // End snaps to 23:59:59 so the whole last day is included; for example, picking
                // day 20 yields day 20 at 23:59:59.
                c.set(Calendar.HOUR_OF_DAY, 23);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                // The new end is kept only if it lies strictly after the start (the picker caps it
                // at today); otherwise the pick is dropped.
                if (c.getTime().after(mStartDate)) {
                    mEndDate = c.getTime();
                    if (ScreenUtils.checkIsLocalePT(getContext())) {
                        mTxtTimeEnd.setText(new SimpleDateFormat("dd/MMMM/yyyy", LocaleHelper.getDeviceLocale(getContext())).format(mEndDate));
                    } else {
                        mTxtTimeEnd.setText(Const.MONTH_DATE_FORMAT(LocaleHelper.getDeviceLocale(getContext())).format(mEndDate));
                    }

                }

            }
        }
    };
}
