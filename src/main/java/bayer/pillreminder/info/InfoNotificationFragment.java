/*
 * Shows the last stored notification from the default SharedPreferences: a title, a long
 * description and a time string. All three preference keys come from string resources. Body and
 * date start hidden, and setupNotification reveals the date only when the title is non-empty and
 * the body only when the description is non-empty. The date reads "today" or "yesterday" when it
 * matches those calendar days and is otherwise formatted as dd/MM/yyyy in the device locale.
 */
package bayer.pillreminder.info;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.databinding.FragmentInfoNotificationBinding;
import bayer.pillreminder.tracking.TrackUtils;
import bayer.pillreminder.utils.LocaleHelper;

import com.bayer.ph.qlairaApp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class InfoNotificationFragment extends BaseFragment {
    TextView tvInfoNotificationBody  ;
    TextView tvInfoNotificationDate;
    TextView tvInfoNotificationTitle;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentInfoNotificationBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info_notification, container, false);

        View view = binding.getRoot();

        LinearLayout llBack = view.findViewById(R.id.ll_back);
        tvInfoNotificationTitle = view.findViewById(R.id.tvInfoNotificationTitle);
        tvInfoNotificationBody = view.findViewById(R.id.tvInfoNotificationBody);
        tvInfoNotificationDate = view.findViewById(R.id.tvInfoNotificationDate);
        // Hidden up front so that with nothing stored only the title view, with its layout text,
        // remains.
        tvInfoNotificationBody.setVisibility(View.GONE);
        tvInfoNotificationDate.setVisibility(View.GONE);

        llBack.setOnClickListener(v -> {

            if (getActivity() != null) {
                getActivity().onBackPressed();
            }

        });

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Missing keys read as empty strings, which makes setupNotification skip both blocks.
        setupNotification(preferences.getString(getString(R.string.notification_title_pref), ""),
                preferences.getString(getString(R.string.notification_long_description_pref), ""),
                preferences.getString(getString(R.string.notification_time_pref),""));
        return view;
    }

    /**
     * Whenever the title is non-empty, timePref is parsed with Long.parseLong as epoch
     * milliseconds, so the title and time are expected to be stored together.
     */
    private void setupNotification(String title, String descr, String timePref) {
        // Set title
        if (!title.isEmpty()) {
            tvInfoNotificationTitle.setText(title);
            tvInfoNotificationDate.setVisibility(View.VISIBLE);
            if (isToday(Long.parseLong(timePref))) {
                tvInfoNotificationDate.setText(getString(R.string.today));
            } else if (isYesterday(Long.parseLong(timePref))) {
                tvInfoNotificationDate.setText(getString(R.string.yesterday));
            } else {
                // Dates older than yesterday show a two-digit day and month and a four-digit year,
                // formatted in the device locale.
                Locale currentLocale = LocaleHelper.getDeviceLocale(getActivity());
                String dateStr = new SimpleDateFormat("dd/MM/yyyy", currentLocale).format(new Date(Long.parseLong(timePref)));
                tvInfoNotificationDate.setText(dateStr);
            }
        }

        // Set descr
        if (!descr.isEmpty()) {
            tvInfoNotificationBody.setVisibility(View.VISIBLE);
            tvInfoNotificationBody.setText(descr);
        }
    }


    /**
     * DateUtils.isToday compares calendar days in the default time zone, not a rolling 24-hour
     * window.
     */
    public static boolean isToday(long when) {
        return DateUtils.isToday(when);
    }

    /**
     * Shifting the time forward one day and asking isToday matches the previous calendar day.
     * Example: 23:00 yesterday plus 24 hours is 23:00 today, so the result is true.
     */
    public static boolean isYesterday(long when) {
        return DateUtils.isToday(when + DateUtils.DAY_IN_MILLIS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on every resume of this screen.
        TrackUtils.pushOpenScreenEvent(getContext(), "Notification");
    }
}
