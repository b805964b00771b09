/*
 * Lists glossary entries; tapping any entry opens InfoDetailsFragment with that row's view id
 * under "id". Like the other info screens, the detail fragment replaces the content of
 * fragment_info_container and is pushed to the hosting TabActivity under "tab_info". For a Taiwan
 * locale, the blister type label gets its own string.
 */
package bayer.pillreminder.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.databinding.FragmentInfoGlossaryBinding;
import bayer.pillreminder.tracking.TrackUtils;

import com.bayer.ph.qlairaApp.R;

public class InfoGlossaryFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentInfoGlossaryBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info_glossary, container, false);

        View view = binding.getRoot();

        LinearLayout llBack = view.findViewById(R.id.ll_back);
        llBack.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        // All eight rows share one onClick, so the clicked view's id is the only data passed to
        // the detail screen.
        view.findViewById(R.id.rl_AvarageLength).setOnClickListener(this);
        view.findViewById(R.id.rl_CurrentdayInCycle).setOnClickListener(this);
        view.findViewById(R.id.rl_BlisterType).setOnClickListener(this);
        view.findViewById(R.id.rl_BlisterStock).setOnClickListener(this);
        view.findViewById(R.id.rl_ReminderInterval).setOnClickListener(this);
        view.findViewById(R.id.rl_MisspillWindow).setOnClickListener(this);
        view.findViewById(R.id.rl_FirstLastDayPeriod).setOnClickListener(this);
        view.findViewById(R.id.rl_28DayBlister).setOnClickListener(this);

        // Only the label text changes here; the row's id, and so its detail entry, stays the same.
        if (ScreenUtils.isTaiwanCountryInLocale(getActivity())) {
            ((TextView) view.findViewById(R.id.tvBlisterType)).setText(getResources().getString(R.string.blister_type_pref_title_info_tw));
        }


        return view;
    }

    @Override
    public void onClick(View v) {
        // A new detail instance is built on each tap and replaces whatever is currently in the
        // container.
        Fragment detailFragment = new InfoDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", v.getId());

        detailFragment.setArguments(bundle);

        getChildFragmentManager().beginTransaction().replace(R.id.fragment_info_container, detailFragment).commit();

        ((TabActivity)getActivity()).pushFragment("tab_info", detailFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on every resume, so returning from a detail screen counts again.
        TrackUtils.pushOpenScreenEvent(getContext(), "Glossary");
    }
}
