/*
 * Shows a settings row that, when tapped, logs a tracking event and opens the system share
 * chooser. The shared item is a plain-text recommendation of the app with its store link. The row
 * uses the same data-binding layout and the same required-attribute checks as the rate-app row,
 * and its summary line stays hidden.
 */
package bayer.pillreminder.preference;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.databinding.RowPreferenceItemBinding;
import bayer.pillreminder.tracking.TrackUtils;

import com.bayer.ph.qlairaApp.R;

public class AppReferralPreference extends Preference {
    /**
     * Constructor of this class
     *
     * @param context context of the activity
     * @param attrs   attribute set to {@link AppReferralPreference}
     */
    public AppReferralPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // If the title or key is missing from the XML, construction stops with a RuntimeException.
        if (getTitle() == null) {
            throw new RuntimeException(CustomPickerPreference.class.getSimpleName() + " " + "Title must be SET.");
        }
        if (getKey() == null) {
            throw new RuntimeException(CustomPickerPreference.class.getSimpleName() + " " + "Key must be SET.");
        }

    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
        final RowPreferenceItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_preference_item, parent, false);
        binding.title.setText(getTitle());
        binding.summary.setText("");

        // The summary was set to an empty string just above, so the row is always laid out without
        // it.
        if (binding.summary.getText().toString().length() == 0) {
            binding.summary.setVisibility(View.GONE);
        } else {
            binding.summary.setVisibility(View.VISIBLE);
        }

        binding.reminderTimeIntervalLayout.setOnClickListener(view -> shareApplication());

        return binding.getRoot();
    }

    private void shareApplication() {
        TrackUtils.pushOpenScreenEvent(getContext(), "App Referral Setting");
        try {
            // The message starts with a newline, then the three resource strings joined by single
            // spaces, then a blank line, for example "\n<let_me_recommend_you> <app_name>
            // <recommend>\n\n". The link and another blank line are appended next.
            String sAux = "\n" + String.format("%s %s %s", getContext().getResources().getString(R.string.let_me_recommend_you),
                    getContext().getResources().getString(R.string.app_name),
                    getContext().getResources().getString(R.string.recommend)) + "\n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=com.bayer.ph.qlairaApp" + "\n\n";
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            i.setType("text/plain");
            // A null title gives the chooser its default heading. Any exception while building or
            // starting the chooser is caught below and only printed, so the settings screen stays
            // as it was.
            Intent chooser = Intent.createChooser(i, null);
            getContext().startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
