/*
 * Shows and edits a healthcare provider's contact details, stored as six strings in injected
 * SharedPreferences: name, street, postal code, city, telephone and email. The screen has two
 * modes sharing one toolbar button, a read-only view and an edit form, tracked by isViewData.
 * onCreateView injects the preferences, then opens the form when all six values are empty and the
 * read-only view otherwise. Pressing the button in view mode opens the form; in edit mode it saves
 * and commits the form, then re-renders the view from the stored values.
 */
package bayer.pillreminder.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.databinding.FragmentDoctorDataBinding;
import bayer.pillreminder.tracking.TrackUtils;

import com.bayer.ph.qlairaApp.R;

public class DoctorDataFragment extends BaseFragment {

    FragmentDoctorDataBinding binding;
    protected SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * True while the read-only container is shown, and decides whether the toolbar button opens
     * the form or saves it. onCreateView always resets it through one of the two show methods.
     */
    boolean isViewData = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_doctor_data, container, false);
        // Consumes every touch on the root so taps do not fall through to views beneath this
        // fragment.
        binding.getRoot().setOnTouchListener((v, event) -> true);
        View view = binding.getRoot();
        // Injection must come before the edit() call below, because mSharedPreferences is null
        // until then.
        SettingsFragment.getComponent(getActivity()).inject(this);
        mEditor = mSharedPreferences.edit();
        binding.llBack.setOnClickListener(v -> {
            if (getActivity() != null)
                getActivity().onBackPressed();
        });
        binding.settingToolbarTitle.setText(getResources().getString(R.string.doctor_data_pref_title));
        binding.settingToolbarSaveEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // View mode opens the form; edit mode saves and then tries to show the read-only
                // view. The keyboard is hidden in both cases.
                if (isViewData){
                    showEditData();
                }else {
                    saveEditData();
                    showViewData();
                }
                ScreenUtils.hideSoftKeyboard(getActivity());
            }
        });

        String doctorNamePref = mSharedPreferences.getString(getResources().getString(R.string.doctor_name_pref), "");
        String doctorStreetPref = mSharedPreferences.getString(getResources().getString(R.string.doctor_street_pref), "");
        String doctorPostalCodePref = mSharedPreferences.getString(getResources().getString(R.string.doctor_postal_code_pref), "");
        String doctorCityPref = mSharedPreferences.getString(getResources().getString(R.string.doctor_city_pref), "");
        String doctorTelephonePrefEdit = mSharedPreferences.getString(getResources().getString(R.string.doctor_telephone_pref), "");
        String doctorEmailPrefEdit = mSharedPreferences.getString(getResources().getString(R.string.doctor_email_pref), "");

        // Starts in the form only when all six values are empty; a single stored field, such as
        // just a telephone number, is enough for the read-only view.
        if (TextUtils.isEmpty(doctorNamePref) && TextUtils.isEmpty(doctorStreetPref) && TextUtils.isEmpty(doctorPostalCodePref) && TextUtils.isEmpty(doctorCityPref) && TextUtils.isEmpty(doctorTelephonePrefEdit) && TextUtils.isEmpty(doctorEmailPrefEdit)){
            showEditData();
        }else {
            showViewData();
        }
        return view;
    }

    /**
     * Reads every form field, trims it and writes it under its preference key. commit() writes
     * synchronously, so showViewData, called right after, reads the new values.
     */
    public void saveEditData() {
        mEditor.putString(getResources().getString(R.string.doctor_city_pref), binding.edtCity.getText().toString().trim());
        String doctorNamePref = binding.edtDoctorName.getText().toString().trim();
        // Adds the title prefix only when it is missing. "Smith" becomes "Dr. Smith", while "Dr.
        // Smith" and "Dr.Smith" stay as typed, and an empty name stays empty so the all-empty
        // checks still hold.
        if (!doctorNamePref.equals("") && !doctorNamePref.startsWith("Dr.")) {
            doctorNamePref = "Dr. " + doctorNamePref;
        }
        mEditor.putString(getResources().getString(R.string.doctor_name_pref), doctorNamePref);
        mEditor.putString(getResources().getString(R.string.doctor_postal_code_pref), binding.edtDoctorPostalCode.getText().toString().trim());
        mEditor.putString(getResources().getString(R.string.doctor_telephone_pref), binding.edtTel.getText().toString().trim());
        mEditor.putString(getResources().getString(R.string.doctor_email_pref), binding.edtEmail.getText().toString().trim());
        mEditor.putString(getResources().getString(R.string.doctor_street_pref), binding.edtDoctorStreet.getText().toString().trim());
        mEditor.commit();
    }

    public void showViewData(){
        String doctorNamePref = mSharedPreferences.getString(getResources().getString(R.string.doctor_name_pref), "");
        String doctorStreetPref = mSharedPreferences.getString(getResources().getString(R.string.doctor_street_pref), "");
        String doctorPostalCodePref = mSharedPreferences.getString(getResources().getString(R.string.doctor_postal_code_pref), "");
        String doctorCityPref = mSharedPreferences.getString(getResources().getString(R.string.doctor_city_pref), "");
        String doctorTelephonePrefEdit = mSharedPreferences.getString(getResources().getString(R.string.doctor_telephone_pref), "");
        String doctorEmailPrefEdit = mSharedPreferences.getString(getResources().getString(R.string.doctor_email_pref), "");

        // When everything is empty the UI is left untouched. Saving a blank form therefore keeps
        // the edit form open, with isViewData still false and the button still saving.
        if(TextUtils.isEmpty(doctorNamePref) && TextUtils.isEmpty(doctorStreetPref) && TextUtils.isEmpty(doctorPostalCodePref) && TextUtils.isEmpty(doctorCityPref) && TextUtils.isEmpty(doctorTelephonePrefEdit) && TextUtils.isEmpty(doctorEmailPrefEdit)) {
            return;
        }else {
            binding.settingToolbarSaveEdit.setText(getContext().getString(R.string.edit));
            binding.containerDoctorDataEdit.setVisibility(View.GONE);
            binding.containerDoctorDataView.setVisibility(View.VISIBLE);
            this.isViewData = true;

            binding.txtDoctorDataName.setText(mSharedPreferences.getString(getResources().getString(R.string.doctor_name_pref), ""));
            binding.txtDoctorDataStreet.setText(mSharedPreferences.getString(getResources().getString(R.string.doctor_street_pref), ""));
            // Postal code and city share one line joined by a space; "12345" and "Town" give
            // "12345 Town", and two empty values give a lone space.
            binding.txtDoctorDataCodeCity.setText(mSharedPreferences.getString(getResources().getString(R.string.doctor_postal_code_pref), "") + " " + mSharedPreferences.getString(getResources().getString(R.string.doctor_city_pref), ""));
            binding.txtDoctorDataTelephone.setText(mSharedPreferences.getString(getResources().getString(R.string.doctor_telephone_pref), ""));
            binding.txtDoctorDataEmail.setText(mSharedPreferences.getString(getResources().getString(R.string.doctor_email_pref), ""));
        }
    }

    /**
     * Fills the form from stored values, so editing starts from what was last saved rather than
     * from leftover text.
     */
    public void showEditData(){
        binding.settingToolbarSaveEdit.setText(getContext().getString(R.string.save));
        binding.containerDoctorDataEdit.setVisibility(View.VISIBLE);
        binding.containerDoctorDataView.setVisibility(View.GONE);
        this.isViewData = false;

        binding.edtDoctorName.setText(mSharedPreferences.getString(getResources().getString(R.string.doctor_name_pref), ""));
        binding.edtEmail.setText(mSharedPreferences.getString(getResources().getString(R.string.doctor_email_pref), ""));
        binding.edtTel.setText(mSharedPreferences.getString(getResources().getString(R.string.doctor_telephone_pref), ""));
        binding.edtCity.setText(mSharedPreferences.getString(getResources().getString(R.string.doctor_city_pref), ""));
        binding.edtDoctorStreet.setText(mSharedPreferences.getString(getResources().getString(R.string.doctor_street_pref), ""));
        binding.edtDoctorPostalCode.setText(mSharedPreferences.getString(getResources().getString(R.string.doctor_postal_code_pref), ""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen under a fixed name each time it becomes visible again.
        TrackUtils.pushOpenScreenEvent(getContext(), "Healthcare provider data");
    }
}
