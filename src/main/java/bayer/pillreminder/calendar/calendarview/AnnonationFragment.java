/*
 * Shows and edits the free-text note attached to one calendar day. onCreateView takes the day from
 * the "Date" argument, fills the editor with any note already stored for it, and writes the day
 * number, weekday name and month-year heading in the app's locale. On save, onClick trims the text
 * and writes it into that day's stored record through CalendarDao. It then broadcasts two change
 * actions so listeners can refresh, and returns to the previous screen. The back control only
 * returns.
 */
package bayer.pillreminder.calendar.calendarview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.common.BroadcastUtils;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.database.PRCalendarDate;
import bayer.pillreminder.utils.LocaleHelper;

import com.bayer.ph.qlairaApp.R;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * mSelectedDay is set only when arguments are present, and the save branch of onClick reads it
 * later.
 */
public class AnnonationFragment extends BaseFragment implements View.OnClickListener {
    TextView mTitleDateAnnotations, mTitleTextDateAnnotations, mTitleYearAnnotations, mButtonSave, mTitlebarText;
    EditText mEditTextAnnotations;
    private LinearLayout mBackAnnotation;
    Date mSelectedDay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_annonation, container, false);
        mBackAnnotation = (LinearLayout) view.findViewById(R.id.back_annotation_calendar);
        mTitleDateAnnotations = (TextView) view.findViewById(R.id.annotations_date_txt);
        mTitleTextDateAnnotations = (TextView) view.findViewById(R.id.annotations_textdate_txt);
        mTitleYearAnnotations = (TextView) view.findViewById(R.id.annotations_year_txt);
        mButtonSave = (TextView) view.findViewById(R.id.btn_save_annotations);
        mEditTextAnnotations = (EditText) view.findViewById(R.id.annotations_edittext);
        mTitlebarText = (TextView) view.findViewById(R.id.annotation_calendar_title);
        Bundle bundle = getArguments();
        if (bundle != null) {
            Calendar cal = Calendar.getInstance();
            // The caller must put a Date under the key "Date". The same instant is kept in
            // mSelectedDay for saving and drives the three headings.
            Date date = (Date) bundle.getSerializable("Date");
            mSelectedDay = date;
            cal.setTime(date);
            try {
                CalendarDao calendarDao = new CalendarDao(getActivity());
                PRCalendarDate prCalendarDate = calendarDao.doQueryForDate(date);
                String annotations = prCalendarDate.getAnnotation();
                // A null or empty stored note leaves the field as it was inflated.
                if (!TextUtils.isEmpty(annotations)) {
                    mEditTextAnnotations.setText(annotations);
                }
            } catch (Exception e) {
                // no stored entry for this day: leave the annotation field empty
            }
            Locale locale = LocaleHelper.getLocale(getContext());
            // With a letter count other than two, SimpleDateFormat prints the full year, so "MMMM
            // yyy" gives the full month name followed by the whole year. Names come from the
            // locale returned by LocaleHelper rather than the device default.
            SimpleDateFormat monthOfyearFormat = new SimpleDateFormat("MMMM yyy", locale);
            SimpleDateFormat dayOfMonth = new SimpleDateFormat("dd", locale);
            SimpleDateFormat weekday_name = new SimpleDateFormat("EEEE", locale);
            String monthAndYear = monthOfyearFormat.format(cal.getTime());
            String currentDate = dayOfMonth.format(cal.getTime());
            String currentDay = weekday_name.format(cal.getTime());
            mTitleDateAnnotations.setText(currentDate);
            mTitleTextDateAnnotations.setText(currentDay);
            mTitleYearAnnotations.setText(monthAndYear);
        }
        // When ScreenUtils.checkIsLocalePT returns false, the title bar is replaced with the
        // symptoms_calendar string. Otherwise the layout's own title text stays.
        if (!ScreenUtils.checkIsLocalePT(getContext())) {
            mTitlebarText.setText(R.string.symptoms_calendar);
        }
        mBackAnnotation.setOnClickListener(this);
        mButtonSave.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.back_annotation_calendar:
                getActivity().onBackPressed();
                break;
            case R.id.btn_save_annotations:
                // Surrounding whitespace is trimmed, so a note of only spaces is stored as an
                // empty string.
                String note = mEditTextAnnotations.getText().toString().trim();

                try {
                    CalendarDao calendarDao = new CalendarDao(getActivity());
                    // The lookup key is the selected instant normalised by
                    // PRCalendarDate.getStandardDate. When no record exists for that day, nothing
                    // is written and no broadcast goes out.
                    PRCalendarDate prCalendarDate = calendarDao.doQueryForDate(PRCalendarDate.getStandardDate(mSelectedDay.getTime()));
                    if (prCalendarDate != null) {
                        prCalendarDate.setAnnotation(note);
                        calendarDao.doCreateOrUpdate(prCalendarDate);
                        // Both broadcasts are sent only after doCreateOrUpdate returns without
                        // throwing SQLException.
                        BroadcastUtils.sendBroadCast(getActivity(), "bayer.pillreminder.DATABASE_CHANGED_DACH");
                        BroadcastUtils.sendBroadCast(getActivity(), "bayer.pillreminder.BLISTER_CHANGED_DACH");
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                // Navigation back happens whether or not the note was stored, including after a
                // caught SQLException.
                getActivity().onBackPressed();

                break;
        }
    }
}
