/*
 * Builds the info tab's menu of rows and sends taps to the matching detail screens. onCreateView
 * shows, hides and wires rows through ScreenUtils country checks, with separate branches for
 * Taiwan, Hong Kong, Switzerland and Pakistan and a default branch for every other locale. Rows
 * wired to this fragment reach performClickRow through onClick, which opens
 * InfoDetailsWebviewFragment for rows backed by HTML assets and InfoDetailsFragment for the rest.
 * Each detail screen replaces the content of fragment_info_container in a child-fragment
 * transaction and is also pushed to the host under "tab_info", so the host must be a TabActivity.
 */
package bayer.pillreminder.info;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.databinding.FragmentInfoBinding;
import bayer.pillreminder.tracking.TrackUtils;

import com.bayer.ph.qlairaApp.R;

public class InfoFragment extends BaseFragment implements View.OnClickListener, TabActivity.NotificationPageSelectedListener {
    private static final String TAG = InfoFragment.class.getSimpleName();
    /**
     * Set in onAttach and null before that; notificationPageSelected does nothing while it is
     * null.
     */
    private Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentInfoBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info, container, false);
        View view = binding.getRoot();

        view.findViewById(R.id.layoutOrientationAlarm).setOnClickListener(this);

        view.findViewById(R.id.layoutInfoImprint).setOnClickListener(this);
        view.findViewById(R.id.layoutInfoHowDoPillsWork).setOnClickListener(this);
        view.findViewById(R.id.layoutInfoIveMissedPill).setOnClickListener(this);
        view.findViewById(R.id.layoutInfoContraception).setOnClickListener(this);
        view.findViewById(R.id.layoutInfoFemaleCycle).setOnClickListener(this);
        view.findViewById(R.id.layoutInfoRisksSidesEffects).setOnClickListener(this);
        view.findViewById(R.id.layoutInfoDSTs).setOnClickListener(this);
        // The contact row is always visible, but whether it reacts to taps depends on the branch
        // below. Taiwan clears its listener, Switzerland never sets one, and Hong Kong, Pakistan
        // and the default branch point it at this fragment.
        view.findViewById(R.id.layoutInfoContact).setVisibility(View.VISIBLE);

        // The privacy row is shown and tappable only for Portuguese language in Portugal; the Hong
        // Kong branch below shows and wires it again.
        if (ScreenUtils.checkIsLocalePT(getActivity()) && ScreenUtils.isPortugalCountryInLocale(getActivity())) {
            view.findViewById(R.id.layoutInfoPrivacy).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layoutInfoPrivacy).setOnClickListener(this);
        } else {
            view.findViewById(R.id.layoutInfoPrivacy).setVisibility(View.GONE);
        }

        // In Taiwan the imprint and contact rows become static: the description text appears, the
        // arrow is hidden and the listener is cleared, so a tap does nothing. Nothing later in
        // this method resets these two listeners.
        if(ScreenUtils.isTaiwanCountryInLocale(getActivity())) {
            view.findViewById(R.id.tvInfoImprintDes).setVisibility(View.VISIBLE);
            view.findViewById(R.id.imInfoImprintNext).setVisibility(View.GONE);
            view.findViewById(R.id.layoutInfoImprint).setOnClickListener(null);

            view.findViewById(R.id.tvInfoContactDes).setVisibility(View.VISIBLE);
            view.findViewById(R.id.info_contact_ic_next).setVisibility(View.GONE);
            view.findViewById(R.id.layoutInfoContact).setOnClickListener(null);
        } else if (ScreenUtils.isHongKongCountryInLocale(getActivity())) {
            // hide
            view.findViewById(R.id.layoutInfoFemaleCycle).setVisibility(View.GONE);
            view.findViewById(R.id.layoutInfoDSTs).setVisibility(View.GONE);
            view.findViewById(R.id.layoutInfoHowDoPillsWork).setVisibility(View.GONE);
            view.findViewById(R.id.layoutInfoContraception).setVisibility(View.GONE);

            // show
            view.findViewById(R.id.layoutInfoPrivacy).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layoutInfoPrivacy).setOnClickListener(this);
            view.findViewById(R.id.layoutInfoImprint).setOnClickListener(this);
            view.findViewById(R.id.layoutInfoContact).setOnClickListener(this);
            // The terms row gets a listener only in this branch, and performClickRow sends the
            // terms id to the web view only for a Hong Kong locale.
            view.findViewById(R.id.layoutInfoTerms).setOnClickListener(this);

        } else if (ScreenUtils.isSwitzerlandCountryInLocale(getActivity())) {
            // In Switzerland the glossary row shows its description instead of an arrow, and the
            // medical category and its topic rows are hidden. The glossary listener set after the
            // branches still applies.
            view.findViewById(R.id.glossary_cate_ic_next).setVisibility(View.GONE);
            view.findViewById(R.id.glossary_cate_description).setVisibility(View.VISIBLE);
            view.findViewById(R.id.medical_cate).setVisibility(View.GONE);
            view.findViewById(R.id.layoutInfoHowDoPillsWork).setVisibility(View.GONE);
            view.findViewById(R.id.layoutInfoIveMissedPill).setVisibility(View.GONE);
            view.findViewById(R.id.layoutInfoContraception).setVisibility(View.GONE);
            view.findViewById(R.id.layoutInfoFemaleCycle).setVisibility(View.GONE);
            view.findViewById(R.id.layoutInfoRisksSidesEffects).setVisibility(View.GONE);
            view.findViewById(R.id.layoutInfoDSTs).setVisibility(View.GONE);
            view.findViewById(R.id.info_contact_ic_next).setVisibility(View.GONE);
        } else if (ScreenUtils.isPakistanCountryInLocale(getActivity())) {
            // Pakistan hides only the terms row; the other rows keep their layout visibility and
            // the listeners set at the top of the method.
            view.findViewById(R.id.layoutInfoTerms).setVisibility(View.GONE);
            view.findViewById(R.id.layoutInfoContact).setOnClickListener(this);
        }else {
            // The default branch covers Portugal and every country not checked above. It makes
            // each topic row visible and tappable and hides the terms row, so the layout's
            // defaults do not decide these rows.
            view.findViewById(R.id.glossary_cate).setVisibility(View.VISIBLE);
            view.findViewById(R.id.glossary_cate_ic_next).setVisibility(View.VISIBLE);
            view.findViewById(R.id.glossary_cate_description).setVisibility(View.GONE);
            view.findViewById(R.id.medical_cate).setVisibility(View.VISIBLE);

            view.findViewById(R.id.layoutInfoHowDoPillsWork).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layoutInfoIveMissedPill).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layoutInfoContraception).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layoutInfoFemaleCycle).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layoutInfoRisksSidesEffects).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layoutInfoDSTs).setVisibility(View.VISIBLE);
            view.findViewById(R.id.info_contact_ic_next).setVisibility(View.VISIBLE);

            view.findViewById(R.id.layoutInfoHowDoPillsWork).setOnClickListener(this);
            view.findViewById(R.id.layoutInfoIveMissedPill).setOnClickListener(this);
            view.findViewById(R.id.layoutInfoContraception).setOnClickListener(this);
            view.findViewById(R.id.layoutInfoFemaleCycle).setOnClickListener(this);
            view.findViewById(R.id.layoutInfoRisksSidesEffects).setOnClickListener(this);
            view.findViewById(R.id.layoutInfoDSTs).setOnClickListener(this);
            view.findViewById(R.id.layoutInfoContact).setOnClickListener(this);
            view.findViewById(R.id.layoutInfoImprint).setOnClickListener(this);

            view.findViewById(R.id.layoutInfoTerms).setVisibility(View.GONE);

            view.findViewById(R.id.glossary_cate).setOnClickListener(v ->{
                InfoGlossaryFragment detailFragment = new InfoGlossaryFragment();
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_info_container, detailFragment).commit();
                ((TabActivity) getActivity()).pushFragment("tab_info", detailFragment);
            });
        }

        // None of these three orientation ids meets the web-view condition in performClickRow, so
        // each of them opens InfoDetailsFragment.
        view.findViewById(R.id.layoutOrientationAlarm).setOnClickListener(this);
        view.findViewById(R.id.layoutOrientationDaten).setOnClickListener(this);
        view.findViewById(R.id.layoutOrientationNutzung).setOnClickListener(this);

        // The glossary and notification rows open their own fragments directly instead of going
        // through performClickRow, but they use the same container-and-push pattern.
        view.findViewById(R.id.glossary_cate).setOnClickListener(v ->{
            InfoGlossaryFragment detailFragment = new InfoGlossaryFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_info_container, detailFragment).commit();
            ((TabActivity) getActivity()).pushFragment("tab_info", detailFragment);
        });

        view.findViewById(R.id.layoutInfoNotification).setVisibility(View.VISIBLE);
        view.findViewById(R.id.layoutInfoNotification).setOnClickListener(v ->{
            InfoNotificationFragment detailFragment = new InfoNotificationFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_info_container, detailFragment).commit();
            ((TabActivity) getActivity()).pushFragment("tab_info", detailFragment);
        });

        return view;
    }

    /**
     * Public, so it accepts any id. Imprint and privacy always open the web view, and contact does
     * so for Portuguese-in-Portugal, Pakistan or Hong Kong locales. Terms opens it only in Hong
     * Kong. Example: the contact id in a Pakistan locale opens InfoDetailsWebviewFragment, which
     * loads contact_pk.htm; the terms id outside Hong Kong goes to InfoDetailsFragment.
     */
    public void performClickRow(int id) {
        if (id == R.id.layoutInfoImprint || id == R.id.layoutInfoPrivacy
                || (ScreenUtils.checkIsLocalePT(getActivity()) && ScreenUtils.isPortugalCountryInLocale(getActivity()) && id == R.id.layoutInfoContact)
                || (ScreenUtils.isPakistanCountryInLocale(getActivity()) && id == R.id.layoutInfoContact)
                || (ScreenUtils.isHongKongCountryInLocale(getActivity()) && id == R.id.layoutInfoContact)
                || (ScreenUtils.isHongKongCountryInLocale(getActivity()) && id == R.id.layoutInfoTerms)){

            Fragment detailWebviewFragment = new InfoDetailsWebviewFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("id", id);
            detailWebviewFragment.setArguments(bundle);

            // commit() schedules the replacement instead of running it at once, and the same
            // instance is handed to the host right after.
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_info_container, detailWebviewFragment).commit();

            ((TabActivity) getActivity()).pushFragment("tab_info", detailWebviewFragment);

        } else {
            Fragment detailFragment = new InfoDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("id", id);
            detailFragment.setArguments(bundle);

            getChildFragmentManager().beginTransaction().replace(R.id.fragment_info_container, detailFragment).commit();

            ((TabActivity) getActivity()).pushFragment("tab_info", detailFragment);
        }
    }

    @Override
    public void onClick(View v) {
        performClickRow(v.getId());
    }

    /**
     * A null intent is ignored, and if no activity can handle the intent the exception is caught
     * and nothing is shown.
     */
    public void startBrowser(Intent intent) {
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tracking event fires on every resume, not only when the view is first created.
        TrackUtils.pushOpenScreenEvent(getContext(), "Info area");
    }

    /**
     * Called through TabActivity.NotificationPageSelectedListener to jump straight to the
     * notification screen. It is skipped before onAttach, and any exception from the transaction
     * or the cast is printed and swallowed, leaving the current screen in place.
     */
    @Override
    public void notificationPageSelected() {
        if(mActivity != null) {
            try {
                InfoNotificationFragment detailFragment = new InfoNotificationFragment();

                getChildFragmentManager().beginTransaction().replace(R.id.fragment_info_container, detailFragment).commit();

                ((TabActivity) getActivity()).pushFragment("tab_info", detailFragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires an Activity context; any other context type throws ClassCastException
        // here.
        mActivity = (Activity) context;
    }
}
