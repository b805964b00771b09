/*
 * A plain preference drawn with row_preference_item that shows only its title, reusing the binding
 * of a recycled view when one is passed in. When the preference declares a fragment class name,
 * the row becomes clickable. A click shows an instance of that class in the settings fragment's
 * container and pushes it onto the tab activity's "tab_setting" stack.
 */
package bayer.pillreminder.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.databinding.RowPreferenceItemBinding;
import bayer.pillreminder.settings.SettingsFragment;

import com.bayer.ph.qlairaApp.R;

public class CustomPreference extends Preference {

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        RowPreferenceItemBinding binding;

        // A null convertView means a new binding is inflated; otherwise the binding that data
        // binding attached to the recycled view is reused.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(
                    LayoutInflater.from(getContext()),
                    R.layout.row_preference_item,
                    parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        binding.title.setText(getTitle());
        // The click listener is set again on every getView call, so a recycled row opens this
        // preference's fragment rather than a previous one.
        setPreferenceFragment(binding.getRoot());

        return binding.getRoot();
    }

    private void setPreferenceFragment(View rootView) {
        if (getFragment() == null) {
            return;
        }

        try {
            // The fragment is created when the row is bound, not on each click, so repeated clicks
            // reuse the same instance. A wrong class name fails here as an unchecked exception
            // when the row is shown.
            final Fragment fragment = (Fragment) Class.forName(this.getFragment()).newInstance();
            rootView.setOnClickListener(v -> {
                final Fragment currentFragment = SettingsFragment.getFragment(getContext());
                // The fragment replaces the container content first and is then recorded on the
                // tab stack.
                currentFragment.getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
                final TabActivity tabActivity = (TabActivity) SettingsFragment.getFragment(getContext()).getActivity();
                tabActivity.pushFragment("tab_setting", fragment);
            });
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }
}
