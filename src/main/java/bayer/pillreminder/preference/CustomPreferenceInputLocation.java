/*
 * A preference row holding an editable location field whose enabled state is persisted as this
 * preference's boolean value. The field's text is loaded from the default preferences at view
 * creation, and getText reads what is currently typed. At bind time, the enabled state is chosen
 * from whether LocationUtils.checkProvider reports a provider and from two stored flags. A
 * listener on the default preferences re-persists the state when the flag for an undetectable
 * location changes.
 */
package bayer.pillreminder.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.databinding.RowPreferenceInputLocationBinding;
import bayer.pillreminder.utils.LocationUtils;

import com.bayer.ph.qlairaApp.R;

public class CustomPreferenceInputLocation extends Preference implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String TAG = "PreferenceInputLocation";
    private RowPreferenceInputLocationBinding mBinding;
    /**
     * Mirrors the last enabled state that was applied or persisted.
     */
    public  boolean isEnabledEditText;
    /**
     * This initializer runs after the superclass constructor, so getContext() already returns the
     * context here.
     */
    private SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
    private LocationManager mLocationManager;

    public CustomPreferenceInputLocation(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this);
        mLocationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        mBinding = (RowPreferenceInputLocationBinding) DataBindingUtil.inflate(
                (LayoutInflater) getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE),
                R.layout.row_preference_input_location,
                parent, false);

        // Falls back to an empty field when no location was stored.
        String location = mSharedPreferences.getString("last_known_location_user_input_DACH", "");
        mBinding.edtLocation.setText(location);

        return mBinding.getRoot();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // The branches below cover both results of checkProvider, so this persisted value is
        // always replaced before binding ends.
        setEnableEditTextLocation(getPersistedBoolean(false));
        // Rules: with a provider and in-app location on, the field is enabled only when location
        // cannot be detected; with a provider and in-app location off, it is enabled; with no
        // provider, it is disabled when in-app location is on and enabled otherwise.
        if (LocationUtils.checkProvider(mLocationManager)) {
            if (mSharedPreferences.getBoolean("is_location_in_app_on_DACH", false)) {
                if (mSharedPreferences.getBoolean("is_can_not_detect_location_DACH", false)) { // can not detect location
                    setEnableEditTextLocation(true);
                } else {
                    setEnableEditTextLocation(false);
                }
            } else {
                setEnableEditTextLocation(true);
            }
        } else if (!LocationUtils.checkProvider(mLocationManager)) {
            if (mSharedPreferences.getBoolean("is_location_in_app_on_DACH", false)) {
                setEnableEditTextLocation(false);
            } else {
                setEnableEditTextLocation(true);
            }
        }
    }

    /**
     * mBinding is assigned in onCreateView, so this must not be called before the view exists.
     */
    public String getText() {
        return mBinding.edtLocation.getText().toString();
    }

    /**
     * The value is persisted even before the view exists; the field itself changes only once
     * mBinding is set.
     */
    public void setEnableEditTextLocation(boolean enableEditTextLocation) {
        Log.d(TAG, "setEnableEditTextLocation: " + enableEditTextLocation);
        isEnabledEditText = enableEditTextLocation;
        persistBoolean(isEnabledEditText);
        if (mBinding != null && mBinding.edtLocation != null) {
            mBinding.edtLocation.setEnabled(isEnabledEditText);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only this key is handled. The field and the persisted value are updated, but the
        // EditText keeps its state until the next bind.
        if (key.equals("is_can_not_detect_location_DACH")) {
            isEnabledEditText = sharedPreferences.getBoolean("is_can_not_detect_location_DACH", false);
            persistBoolean(isEnabledEditText);
            Log.d(TAG, "can not detect location : " + getPersistedBoolean(false));
        }
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, true is used if nothing has been persisted yet.
        if (restoreValue) {
            isEnabledEditText = getPersistedBoolean(true);
        } else {
            isEnabledEditText = (Boolean) defaultValue;
        }
    }
}
