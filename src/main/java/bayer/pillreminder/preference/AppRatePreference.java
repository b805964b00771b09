/*
 * Shows a settings row that, when tapped, logs a tracking event and opens a dialog asking the user
 * to rate the app. The dialog cannot be cancelled, and its positive button sends the user to the
 * app's store listing. The row is inflated from a data-binding layout instead of the platform's
 * default preference view, and its summary line stays hidden.
 */
package bayer.pillreminder.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.databinding.RowPreferenceItemBinding;
import bayer.pillreminder.tracking.TrackUtils;

import com.bayer.ph.qlairaApp.R;

public class AppRatePreference extends Preference {
    private static final String TAG = AppRatePreference.class.getSimpleName();

    /**
     * Constructor of this class
     *
     * @param context context of the activity
     * @param attrs   attribute set to {@link AppRatePreference}
     */
    public AppRatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Title and key are required attributes in the preference XML; if either is missing,
        // construction fails with a RuntimeException when the row is inflated.
        if (getTitle() == null) {
            throw new RuntimeException(CustomPickerPreference.class.getSimpleName() + " " + "Title must be SET.");
        }
        if (getKey() == null) {
            throw new RuntimeException(CustomPickerPreference.class.getSimpleName() + " " + "Key must be SET.");
        }

    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The view built by the parent is discarded; the row returned below comes from the binding
        // instead.
        super.onCreateView(parent);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
        final RowPreferenceItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_preference_item, parent, false);
        binding.title.setText(getTitle());
        binding.summary.setText("");

        // The summary was just set to an empty string, so this test always takes the GONE branch.
        if (binding.summary.getText().toString().length() == 0) {
            binding.summary.setVisibility(View.GONE);
        } else {
            binding.summary.setVisibility(View.VISIBLE);
        }

        binding.reminderTimeIntervalLayout.setOnClickListener(view -> {
            showRateAppFallbackDialog();
        });

        return binding.getRoot();
    }

    private void showRateAppFallbackDialog() {
        TrackUtils.pushOpenScreenEvent(getContext(), "Rate App Setting");
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle(R.string.rate_us);
        dialog.setMessage(R.string.rate_app_message);
        // Because the dialog is not cancelable, back or an outside tap cannot close it; only the
        // two buttons can.
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.rate_btn_pos, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            redirectToPlayStore();
        });
        dialog.setNeutralButton(R.string.rate_btn_nut, (dialogInterface, i) -> dialogInterface.dismiss());
        dialog.create().show();
    }



    /** opening play store for app rate option
     * */
    public void redirectToPlayStore() {
        try {
            // The market: scheme opens only when an app on the device handles it. Without one,
            // startActivity throws ActivityNotFoundException, and the catch opens the same listing
            // as a web URL instead.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.bayer.ph.qlairaApp")));
        } catch (android.content.ActivityNotFoundException anfe) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.bayer.ph.qlairaApp")));
        }
    }
}
