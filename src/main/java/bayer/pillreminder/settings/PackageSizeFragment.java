/*
 * Settings screen for package size and stock, built from an XML preference resource inside the
 * shared settings layout. While the screen is resumed, it listens for a stock-size-change
 * broadcast and refreshes the stock preference, so the shown stock keeps in step with changes made
 * elsewhere. The receiver is registered in onResume and unregistered in onPause, and those two
 * calls must stay paired.
 */
package bayer.pillreminder.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.databinding.FragmentSettingBinding;
import bayer.pillreminder.preference.PreferenceFragment;
import bayer.pillreminder.preference.StockSizePreference;
import bayer.pillreminder.tracking.TrackUtils;

import com.bayer.ph.qlairaApp.R;

public class PackageSizeFragment extends PreferenceFragment {
    private StockSizePreference mStockSizePreference;
    /**
     * Checks the preference for null because findPreference returns null when the key is absent
     * from the loaded resource.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mStockSizePreference != null) {
                mStockSizePreference.refresh();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.package_size_settings);
        // Looked up only after the XML is added. The cast throws ClassCastException if the key
        // maps to another preference type.
        mStockSizePreference = (StockSizePreference) findPreference(getString(R.string.blister_stock_pref));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSettingBinding binding = DataBindingUtil.inflate(inflater,R.layout.fragment_setting, container, false);
        View view = binding.getRoot();
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });


        // The title text depends on the locale check in ScreenUtils; all other locales get the
        // general title.
        if (ScreenUtils.isGermanyCountryInLocale(getActivity())) {
            binding.settingToolbarTitle.setText(getResources().getString(R.string.packing_size_stock_setting_de));
        } else {
            binding.settingToolbarTitle.setText(getResources().getString(R.string.packing_size_stock));
        }



        return view;

    }

	@Override
	public void onResume() {
		super.onResume();
		// From API 33 a runtime receiver must state whether it is exported; RECEIVER_NOT_EXPORTED
		// keeps broadcasts from other apps out.
		if (Build.VERSION.SDK_INT >= 33) {
			getActivity().registerReceiver(mReceiver, new IntentFilter("bayer.pillreminder.STOCK_SIZE_CHANGE_DACH"), Context.RECEIVER_NOT_EXPORTED);
		} else {
			getActivity().registerReceiver(mReceiver, new IntentFilter("bayer.pillreminder.STOCK_SIZE_CHANGE_DACH"));
		}

		TrackUtils.pushOpenScreenEvent(getContext(), "Package size/stock Setting");
	}

    @Override
    public void onPause() {
        // Unregisters on every pause to balance the registration in onResume. Skipping this would
        // leak the receiver, while unregistering twice would throw IllegalArgumentException.
        if (getActivity() != null && mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
