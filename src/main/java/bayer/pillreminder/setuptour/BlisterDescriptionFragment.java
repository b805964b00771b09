/*
 * Shows the blister description step of the setup tour and moves forward or back while carrying
 * the tour's arguments Bundle. Next passes the same Bundle instance to EditFragmentSetup, which is
 * shown in this fragment's child fragment_container and passed to the host SetUpTourActivity. Back
 * writes the blister type and missed-pill window into that Bundle, then lets the activity handle
 * the back press.
 */
package bayer.pillreminder.setuptour;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.tracking.TrackUtils;

import com.bayer.ph.qlairaApp.R;

public class BlisterDescriptionFragment extends BaseFragment implements View.OnClickListener {

    TextView btnBack;
    TextView btnNext;
    TextView editTextMissedPill;
    int missPillWindows;
    String blisterType = "";
    Bundle bundleS;
    SharedPreferences.Editor editor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPref.edit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.setup_blister_description, container, false);
        btnNext = (TextView) rootView.findViewById(R.id.btn_edit_next);
        btnBack = (TextView) rootView.findViewById(R.id.btn_edit_back);
        // Without arguments the values keep their defaults, 0 and an empty string. getString still
        // leaves blisterType null if the key is missing.
        bundleS = getArguments();
        if (bundleS != null) {
            missPillWindows = bundleS.getInt("misspillwindow");
            blisterType = bundleS.getString("BlisterType");

        }
        btnNext.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackUtils.pushOpenScreenEvent(getContext(), "Welcome tour - choose blister");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.btn_edit_next:
                // Only the missed-pill window is rewritten here; the blister type already in the
                // Bundle travels on unchanged.
                bundleS.putInt("misspillwindow", missPillWindows);
                Fragment temp = new EditFragmentSetup();
                temp.setArguments(bundleS);
                FragmentManager fm = this.getChildFragmentManager();
                FragmentTransaction tr = fm.beginTransaction();
                tr.replace(R.id.fragment_container, temp);
                tr.commit();
                ((SetUpTourActivity) getActivity()).pushFragment(temp);
                break;
            case R.id.btn_edit_back:
                // Puts back the two values read in onCreateView before the activity pops this
                // step.
                bundleS.putString("BlisterType", blisterType);
                bundleS.putInt("misspillwindow", missPillWindows);
                getActivity().onBackPressed();
                break;
        }
    }
}
