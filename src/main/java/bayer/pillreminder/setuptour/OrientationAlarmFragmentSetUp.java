/*
 * Setup-tour intro screen whose Next button opens WelcomeFragmentSetUp and passes along the
 * arguments this fragment received.
 */
package bayer.pillreminder.setuptour;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import bayer.pillreminder.base.BaseFragment;

import com.bayer.ph.qlairaApp.R;

public class OrientationAlarmFragmentSetUp extends BaseFragment implements View.OnClickListener {
    TextView btnNext;
    TextView welcomeText;
    ViewPager mPagerBlister;
    /**
     * Arguments received at creation, forwarded as-is to the next screen.
     */
    Bundle bundleDataR;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.orientation_alarm_layout, container, false);
        btnNext = view.findViewById(R.id.btn_welcome_next);
        welcomeText = view.findViewById(R.id.welcome_pill);
        bundleDataR = getArguments();
        btnNext.setOnClickListener(this);
        btnNext.setClickable(true);
        // Each time the view is created, the button is made clickable and given the blue_tab
        // colour.
        btnNext.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_tab));
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_welcome_next:
                Fragment fragment = new WelcomeFragmentSetUp();
                // A fresh empty Bundle is used when none was supplied, so the next screen never
                // gets null arguments.
                if (bundleDataR == null)
                    bundleDataR = new Bundle();
                fragment.setArguments(bundleDataR);
                // Replaces the container through the child fragment manager and passes the
                // fragment to the host's pushFragment; the host must be a SetUpTourActivity.
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
                ((SetUpTourActivity) (getActivity())).pushFragment(fragment);
                break;
        }
    }
}
