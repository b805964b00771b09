/*
 * Shows the details page for one info topic, chosen by an integer "id" argument that holds the
 * view id of the row the user tapped. onCreateView inflates the layout, caches the views it needs
 * in fields and passes the id to setupFragmentInfo. That method fills the title, body, source and
 * related-link rows from string resources, adjusts them with locale and country checks from
 * ScreenUtils, and pushes a screen-open tracking event for most topics. Taps on the two related
 * rows reach onClick, which reads the same "id" argument again and maps it to an ACTION_VIEW
 * intent. The content mapping in setupFragmentInfo and the link mappings in clickRelatedLink1 and
 * clickRelatedLink2 are separate switches, so a topic added to one must be checked in the others.
 */
package bayer.pillreminder.info;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.base.databinding.bindingadapter.ImageBindingAdapter;
import bayer.pillreminder.databinding.FragmentInfoDetailsBinding;
import bayer.pillreminder.tracking.TrackUtils;
import bayer.pillreminder.utils.HtmlUtils;

import com.bayer.ph.qlairaApp.R;

/**
 * Implements View.OnClickListener so both related-link rows share one onClick, which tells them
 * apart by view id.
 */
public class InfoDetailsFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "InfoDetailsFragment";
    /**
     * View references are set in onCreateView before setupFragmentInfo runs. setupFragmentInfo and
     * the click handlers use them without null checks, so they must stay assigned in that order.
     */
    private TextView tvToolbarTitle;
    private TextView tvInfoDetailsTitleLine2;
    private TextView tvInfoDetailsTitle;
    private TextView tvInfoDetailsBody;
    private TextView tvInfoDetailsSource;
    /**
     * Its visibility is first set from country rules in setupFragmentInfo. Several topic branches
     * then override it, so the final state depends on both the topic and the country.
     */
    private LinearLayout layoutGeneral;
    private RelativeLayout layoutInfoDetails1;
    private RelativeLayout layoutInfoDetails2;
    /**
     * Heading above the related links. It keeps its layout text unless a Taiwan branch replaces
     * it.
     */
    private TextView tvRelatedTitle;
    private TextView tvRelatedLink1;
    private TextView tvRelatedLink2;
    /**
     * Header image, loaded through ImageBindingAdapter only when ScreenUtils.checkIsLocalePT is
     * true for the topic. Otherwise it keeps whatever the layout gives it.
     */
    private ImageView mImgView;
    private LinearLayout llBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root from onCreateView and the
        // fragment manager adds it to the container.
        FragmentInfoDetailsBinding fragmentInfoDetailsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_info_details, container, false);

        View view = fragmentInfoDetailsBinding.getRoot();

        // Views are looked up by id on the bound root rather than through binding fields. They
        // must all be found before setupFragmentInfo is called below.
        tvToolbarTitle = view.findViewById(R.id.info_details_toolbar_title);
        tvInfoDetailsTitle = view.findViewById(R.id.tvInfoDetailsTitle);
        tvInfoDetailsTitleLine2 = view.findViewById(R.id.tvInfoDetailsTitleLine2);
        tvInfoDetailsBody = view.findViewById(R.id.tvInfoDetailsBody);
        tvInfoDetailsSource = view.findViewById(R.id.tvInfoDetailsSource);
        layoutGeneral = view.findViewById(R.id.layout_genearal);
        // LinkMovementMethod makes link spans in the source text respond to taps. Without it,
        // links in that text would only be displayed.
        tvInfoDetailsSource.setMovementMethod(LinkMovementMethod.getInstance());
        // For a Portugal country locale the source line starts hidden. Only the Brazil check in
        // the Contact branch sets it visible again.
        if (ScreenUtils.isPortugalCountryInLocale(getActivity())){
            tvInfoDetailsSource.setVisibility(View.GONE);
        }

        // Both related rows send their clicks to this fragment's onClick.
        layoutInfoDetails1 = view.findViewById(R.id.layoutInfoDetailsRelated1);
        layoutInfoDetails1.setOnClickListener(this);

        layoutInfoDetails2 = view.findViewById(R.id.layoutInfoDetailsRelated2);
        layoutInfoDetails2.setOnClickListener(this);

        tvRelatedTitle = view.findViewById(R.id.tvInfoDetailsRelated);
        tvRelatedLink1 = view.findViewById(R.id.tvInfoDetailsRelated1);
        tvRelatedLink2 = view.findViewById(R.id.tvInfoDetailsRelated2);
        mImgView = view.findViewById(R.id.imgView);

        llBack = view.findViewById(R.id.ll_back);
        // Back row hands off to the activity's back handling. The null check skips the call when
        // the fragment is no longer attached to an activity.
        llBack.setOnClickListener(v -> {
            if (getActivity()!=null){
                getActivity().onBackPressed();
            }
        });

        // When arguments exist but hold no "id", the value falls back to -1, and setupFragmentInfo
        // shows its default content. When there are no arguments at all, setupFragmentInfo is not
        // called and the views keep their layout defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            int id = bundle.getInt("id", -1);
            setupFragmentInfo(id);
        }
        // Returning true consumes every touch that reaches the root and is not handled by a child.
        // As a result, touches do not fall through to views lying beneath this page.
        view.setOnTouchListener((v, event) -> true);
        layoutInfoDetails1.setOnClickListener(this);
        layoutInfoDetails2.setOnClickListener(this);
        return view;
    }

    private void setupFragmentInfo(int id) {

        // Baseline visibility for layoutGeneral: hidden for Portuguese language with a Portugal
        // country, or for a Germany country, and visible otherwise. Pakistan is hidden just below.
        // Example: a Germany country hides it here, the Contact branch makes it visible, and then
        // the Germany check in that branch hides it again.
        if ((ScreenUtils.checkIsLocalePT(getActivity()) && ScreenUtils.isPortugalCountryInLocale(getActivity())) || ScreenUtils.isGermanyCountryInLocale(getActivity())){
            layoutGeneral.setVisibility(View.GONE);
        } else {
            layoutGeneral.setVisibility(View.VISIBLE);
        }
        // Second title line is hidden by default. Only the Contraception branch under
        // checkIsLocalePT shows it again.
        tvInfoDetailsTitleLine2.setVisibility(View.GONE);
        if (ScreenUtils.isPakistanCountryInLocale(getActivity())){
            layoutGeneral.setVisibility(View.GONE);
        }

        switch (id){
            // Sexually transmitted infections topic. For Taiwan the second related row is hidden
            // and the related heading gets the Taiwan text, so only one link is offered.
            case R.id.layoutInfoDSTs:
                if (ScreenUtils.checkIsLocalePT(getContext())) {
                    ImageBindingAdapter.setScreenWidth(mImgView, R.drawable.dts, 100.0);
                }
                tvToolbarTitle.setText(R.string.dsts);
                TrackUtils.pushOpenScreenEvent(getContext(), "STIs");
                tvInfoDetailsTitle.setText(R.string.dsts);
                // HtmlUtils.fromHtml turns the markup stored in the string resource into a
                // Spanned, so formatting in the body text is rendered instead of shown as tags.
                Spanned dstDetail = HtmlUtils.fromHtml(getString(R.string.dts_detail));
                tvInfoDetailsBody.setText(dstDetail);
                tvInfoDetailsSource.setText(getString(R.string.dts_detail_info_link));
                tvRelatedLink1.setText(getString(R.string.dts_related_link_title_1));
                tvRelatedLink2.setText(getString(R.string.dts_related_link_title_2));
                if (ScreenUtils.isTaiwanCountryInLocale(getActivity())){
                    layoutInfoDetails2.setVisibility(View.GONE);
                    tvRelatedTitle.setText(getString(R.string.related_link_tw_2));
                }
                break;
            // Contact topic. The title is hidden, and the body is made link-clickable and
            // focusable so links inside the contact text can be tapped.
            case R.id.layoutInfoContact:
                if (ScreenUtils.checkIsLocalePT(getContext())) {
                    ImageBindingAdapter.setScreenWidth(mImgView, R.drawable.infocontato, 100.0);
                }
                tvToolbarTitle.setText(R.string.contact);
                TrackUtils.pushOpenScreenEvent(getContext(), "Contact");
                tvInfoDetailsTitle.setVisibility(View.GONE);
                // Forces layoutGeneral visible, overriding the country baseline above. The Germany
                // branch below is the only case that hides it again for this topic.
                layoutGeneral.setVisibility(View.VISIBLE);
                tvInfoDetailsBody.setMovementMethod(LinkMovementMethod.getInstance());
                tvInfoDetailsBody.setLinksClickable(true);
                tvInfoDetailsBody.setFocusable(true);
                // Germany renders the contact text as HTML and restores the title. The other
                // countries take the resource text as stored and clear the source.
                if (ScreenUtils.isGermanyCountryInLocale(getActivity())){
                    Spanned contactContent = HtmlUtils.fromHtml(getString(R.string.contact_info_content));
                    tvInfoDetailsBody.setText(contactContent);
                    tvInfoDetailsTitle.setVisibility(View.VISIBLE);
                    tvInfoDetailsTitle.setText(R.string.contact);
                    tvInfoDetailsSource.setVisibility(View.GONE);
                    layoutGeneral.setVisibility(View.GONE);

                } else {
                    tvInfoDetailsBody.setText(R.string.contact_info_content);
                    tvInfoDetailsSource.setText("");
                }
                // Brazil shows a source link even after the other rules in this branch have
                // cleared or hidden it.
                if (ScreenUtils.isBrazilCountryInLocale(getActivity())) {
                    tvInfoDetailsSource.setVisibility(View.VISIBLE);
                    tvInfoDetailsSource.setText(R.string.contact_detail_info_link);
                }
                // First related row is labelled with the contact string, and clickRelatedLink1
                // gives it a URL only for Portuguese language or a Switzerland country. Taiwan
                // hides the row entirely.
                tvRelatedLink1.setText(getString(R.string.contact));
                if (ScreenUtils.isTaiwanCountryInLocale(getActivity())){
                    layoutInfoDetails1.setVisibility(View.GONE);
                }
                // Contact always hides the second row, matching clickRelatedLink2, which has no
                // Contact case.
                layoutInfoDetails2.setVisibility(View.GONE);
                break;
            // Imprint shows fixed text with no source and no general layout. Neither click mapping
            // has an Imprint case, so its related rows start nothing.
            case R.id.layoutInfoImprint:
                tvToolbarTitle.setText(R.string.imprint);
                TrackUtils.pushOpenScreenEvent(getContext(), "Imprint");
                tvInfoDetailsTitle.setText(R.string.imprint);
                Spanned imprint = HtmlUtils.fromHtml("(To be defined)");
                tvInfoDetailsBody.setText(imprint);
                tvInfoDetailsSource.setText("");
                layoutGeneral.setVisibility(View.GONE);
                break;
            // Contraception is the only topic whose Portuguese-language branch also shows the
            // second title line, next to the header image.
            case R.id.layoutInfoContraception:
                if (ScreenUtils.checkIsLocalePT(getContext())) {
                    ImageBindingAdapter.setScreenWidth(mImgView, R.drawable.contraception, 100.0);
                    tvInfoDetailsTitleLine2.setVisibility(View.VISIBLE);
                    tvInfoDetailsTitleLine2.setText(R.string.contraception_title_line2);
                }
                tvToolbarTitle.setText(R.string.contraception);
                TrackUtils.pushOpenScreenEvent(getContext(), "Contraception");
                tvInfoDetailsTitle.setText(R.string.contraception);
                Spanned contraceptionDetail = HtmlUtils.fromHtml(getString(R.string.contraception_detail));
                tvInfoDetailsBody.setText(contraceptionDetail);
                tvInfoDetailsSource.setText(getResources().getString(R.string.contraception_detail_info_link));
                tvRelatedLink1.setText(getString(R.string.contraception_related_link_title_1));
                tvRelatedLink2.setText(getString(R.string.contraception_related_link_title_2));
                break;
            // Female cycle topic. Taiwan gets the alternate related heading and loses the second
            // link, as in the sexually transmitted infections branch.
            case R.id.layoutInfoFemaleCycle:
                if (ScreenUtils.checkIsLocalePT(getContext())) {
                    ImageBindingAdapter.setScreenWidth(mImgView, R.drawable.female_cycle, 100.0);
                }
                tvToolbarTitle.setText(R.string.female_cycle);
                TrackUtils.pushOpenScreenEvent(getContext(), "Female cycle");
                tvInfoDetailsTitle.setText(R.string.female_cycle_title);
                Spanned femaleCycleDetail = HtmlUtils.fromHtml(getString(R.string.femail_cycle_detail));
                tvInfoDetailsBody.setText(femaleCycleDetail);
                tvInfoDetailsSource.setText(getString(R.string.femail_cycle_info_link));
                tvRelatedLink1.setText(getString(R.string.female_cycle_related_link_title_1));
                tvRelatedLink2.setText(getString(R.string.female_cycle_related_link_title_2));
                if (ScreenUtils.isTaiwanCountryInLocale(getActivity())){
                    tvRelatedTitle.setText(getString(R.string.related_link_tw_2));
                    layoutInfoDetails2.setVisibility(View.GONE);
                }
                break;
            // This branch sets the second row explicitly in both directions: hidden for Taiwan and
            // visible for everyone else.
            case R.id.layoutInfoHowDoPillsWork:
                if (ScreenUtils.checkIsLocalePT(getContext())) {
                    ImageBindingAdapter.setScreenWidth(mImgView, R.drawable.how_it_work, 100.0);
                }
                tvToolbarTitle.setText(R.string.how_do_pills_work);
                TrackUtils.pushOpenScreenEvent(getContext(), "How do pills work?");
                tvInfoDetailsTitle.setText(getResources().getString(R.string.how_do_pills_work));
                Spanned how_pill_it_work = HtmlUtils.fromHtml(getResources().getString(R.string.how_pill_it_work_detail));
                tvInfoDetailsBody.setText(how_pill_it_work);
                tvInfoDetailsSource.setText(getResources().getString(R.string.how_it_work_info_link));
                tvRelatedLink1.setText(getString(R.string.how_it_work_related_link_title_1));
                tvRelatedLink2.setText(getString(R.string.how_it_work_related_link_title_2));
                if (ScreenUtils.isTaiwanCountryInLocale(getActivity())){
                    layoutInfoDetails2.setVisibility(View.GONE);
                }else {
                    layoutInfoDetails2.setVisibility(View.VISIBLE);
                }
                break;
            // For Hong Kong the second row is hidden and its label is never set. The other
            // countries get the second link title.
            case R.id.layoutInfoIveMissedPill:
                if (ScreenUtils.checkIsLocalePT(getContext())) {
                    ImageBindingAdapter.setScreenWidth(mImgView, R.drawable.misspill, 100.0);
                }
                tvToolbarTitle.setText(R.string.ive_missed_pill);
                TrackUtils.pushOpenScreenEvent(getContext(), "I've missed a pill");
                tvInfoDetailsTitle.setText(R.string.ive_missed_pill);
                Spanned missedPillDetail = HtmlUtils.fromHtml(getString(R.string.i_miss_pill_detail));
                tvInfoDetailsBody.setText(missedPillDetail);
                tvInfoDetailsSource.setText(getString(R.string.i_miss_pill_info_link));
                tvRelatedLink1.setText(getString(R.string.i_miss_pill_related_link_title_1));
                if (ScreenUtils.isHongKongCountryInLocale(getContext())){
                    layoutInfoDetails2.setVisibility(View.GONE);
                } else {
                    tvRelatedLink2.setText(getString(R.string.i_miss_pill_related_link_title_2));
                }
                break;
            // Risks topic. The source link appears only for Germany or Pakistan and is cleared for
            // the other countries. Hong Kong additionally hides layoutGeneral.
            case R.id.layoutInfoRisksSidesEffects:
                if (ScreenUtils.checkIsLocalePT(getContext())) {
                    ImageBindingAdapter.setScreenWidth(mImgView, R.drawable.risk_affect, 100.0);
                }
                tvToolbarTitle.setText(R.string.risks_side_affects);
                TrackUtils.pushOpenScreenEvent(getContext(), "Risks and side effects");
                tvInfoDetailsTitle.setText(R.string.risks_side_affects);
                Spanned riskSideAffect = HtmlUtils.fromHtml(getString(R.string.risk_side_affect_detail));
                tvInfoDetailsBody.setText(riskSideAffect);
                if (ScreenUtils.isGermanyCountryInLocale(getActivity()) || ScreenUtils.isPakistanCountryInLocale(getActivity())) {
                    tvInfoDetailsSource.setText(getString(R.string.risk_side_affect_info_link));
                } else {
                    tvInfoDetailsSource.setText("");
                }
                tvRelatedLink1.setText(getString(R.string.risk_side_affect_related_link_title_1));
                tvRelatedLink2.setText(getString(R.string.risk_side_affect_related_link_title_2));
                if (ScreenUtils.isTaiwanCountryInLocale(getActivity())){
                    tvRelatedTitle.setText(getString(R.string.related_link_tw_2));
                }
                if (ScreenUtils.isHongKongCountryInLocale(getActivity())){
                    layoutGeneral.setVisibility(View.GONE);
                }
                break;
            // The alarm topic body is set from the resource without passing through HtmlUtils.
            // Only the detail title has a Taiwan variant; the toolbar title stays the same for
            // every country.
            case R.id.layoutOrientationAlarm:
                tvToolbarTitle.setText(R.string.info_orientation_alarm_title);
                TrackUtils.pushOpenScreenEvent(getContext(), "Alarm operation");
                if (ScreenUtils.isTaiwanCountryInLocale(getActivity())) {
                    tvInfoDetailsTitle.setText(R.string.info_orientation_alarm_title_tw_2);
                } else {
                    tvInfoDetailsTitle.setText(R.string.info_orientation_alarm_title);
                }
                tvInfoDetailsBody.setText(R.string.orientation_alarm_content);
                tvInfoDetailsSource.setText("");
                layoutGeneral.setVisibility(View.GONE);
                break;
            // This and the following settings-help topics follow one shape: a title, an HTML body,
            // an empty source and a hidden layoutGeneral. None of them has a case in the click
            // mappings, so a tap on their related rows starts nothing.
            case R.id.rl_FirstLastDayPeriod:
                tvToolbarTitle.setText(R.string.first_last_day_period_info_title);
                TrackUtils.pushOpenScreenEvent(getContext(), "First day and last day of period");
                tvInfoDetailsTitle.setText(R.string.first_last_day_period_info_title);
                Spanned firstLastDayPeriod = HtmlUtils.fromHtml(getString(R.string.first_last_day_period_info_detail_content));
                tvInfoDetailsBody.setText(firstLastDayPeriod);
                tvInfoDetailsSource.setText("");
                layoutGeneral.setVisibility(View.GONE);
                break;
            case R.id.rl_AvarageLength:
                tvToolbarTitle.setText(R.string.length_menstruation_pref_title);
                TrackUtils.pushOpenScreenEvent(getContext(), "Average length of period");
                tvInfoDetailsTitle.setText(R.string.length_menstruation_pref_title);
                Spanned avarageLength = HtmlUtils.fromHtml(getString(R.string.average_length_content_info_detail));
                tvInfoDetailsBody.setText(avarageLength);
                tvInfoDetailsSource.setText("");
                layoutGeneral.setVisibility(View.GONE);
                break;
            case R.id.rl_ReminderInterval:
                tvToolbarTitle.setText(R.string.interval_for_doctor_appointment);
                TrackUtils.pushOpenScreenEvent(getContext(), "Interval for healthcare provider appointments");
                tvInfoDetailsTitle.setText(R.string.interval_for_doctor_appointment);
                Spanned doctorAppointment = HtmlUtils.fromHtml(getString(R.string.interval_doctor_appointment_content_info_detail));
                tvInfoDetailsBody.setText(doctorAppointment);
                tvInfoDetailsSource.setText("");
                layoutGeneral.setVisibility(View.GONE);
                break;
            case R.id.rl_MisspillWindow:
                tvToolbarTitle.setText(R.string.edit_cycle3);
                TrackUtils.pushOpenScreenEvent(getContext(), "Missed pill window");
                tvInfoDetailsTitle.setText(R.string.edit_cycle3);
                Spanned misspillWindow = HtmlUtils.fromHtml(getString(R.string.missed_pill_window_content_info_detail));
                tvInfoDetailsBody.setText(misspillWindow);
                tvInfoDetailsSource.setText("");
                layoutGeneral.setVisibility(View.GONE);
                break;
            case R.id.rl_CurrentdayInCycle:
                tvToolbarTitle.setText(R.string.current_day_pref_title);
                TrackUtils.pushOpenScreenEvent(getContext(), "Current day in cycle");
                tvInfoDetailsTitle.setText(R.string.current_day_pref_title);
                Spanned currentDayInCycle = HtmlUtils.fromHtml(getString(R.string.current_day_in_cycle_content_info_detail));
                tvInfoDetailsBody.setText(currentDayInCycle);
                tvInfoDetailsSource.setText("");
                layoutGeneral.setVisibility(View.GONE);
                break;
            case R.id.rl_BlisterStock:
                tvToolbarTitle.setText(R.string.packing_stock_title);
                TrackUtils.pushOpenScreenEvent(getContext(), "Blister pack stock/ package size");
                tvInfoDetailsTitle.setText(R.string.packing_stock_title);
                Spanned blisterStock = HtmlUtils.fromHtml(getString(R.string.blister_stock_content_info_detail));
                tvInfoDetailsBody.setText(blisterStock);
                tvInfoDetailsSource.setText("");
                layoutGeneral.setVisibility(View.GONE);
                break;
            // Taiwan gets its own title string for both the toolbar and the detail title. The body
            // is the same for every country.
            case R.id.rl_BlisterType:
                if (ScreenUtils.isTaiwanCountryInLocale(getContext())) {
                    tvToolbarTitle.setText(R.string.blister_type_pref_title_info_tw);
                    tvInfoDetailsTitle.setText(R.string.blister_type_pref_title_info_tw);
                } else {
                    tvToolbarTitle.setText(R.string.blister_type_pref_title);
                    tvInfoDetailsTitle.setText(R.string.blister_type_pref_title);
                }
                Spanned blisterType = HtmlUtils.fromHtml(getString(R.string.type_of_blister_pack_content_info_detail));
                tvInfoDetailsBody.setText(blisterType);
                tvInfoDetailsSource.setText("");
                layoutGeneral.setVisibility(View.GONE);
                break;
            case R.id.rl_28DayBlister:
                tvToolbarTitle.setText(R.string.day_blister_extended_info_title);
                TrackUtils.pushOpenScreenEvent(getContext(), "28 day blister extended regimen");
                tvInfoDetailsTitle.setText(R.string.day_blister_extended_info_title);
                Spanned dayBlister = HtmlUtils.fromHtml(getString(R.string.day_blister_extended_info_detail_content));
                tvInfoDetailsBody.setText(dayBlister);
                tvInfoDetailsSource.setText("");
                layoutGeneral.setVisibility(View.GONE);
                break;
            // Any id not listed, including the -1 fallback, lands here and shows fixed English
            // text with its own tracking label.
            default:
                tvToolbarTitle.setText("To be define");
                TrackUtils.pushOpenScreenEvent(getContext(), "to be defined");
                tvInfoDetailsTitle.setText("To be define");
                Spanned toBeDefined = HtmlUtils.fromHtml("(To be defined)");
                tvInfoDetailsBody.setText(toBeDefined);
                tvInfoDetailsSource.setText("");
                layoutGeneral.setVisibility(View.GONE);
                break;
        }
        // Runs after the switch, so it applies to every branch. If the body text ends up empty,
        // the view is collapsed instead of leaving an empty block.
        if (tvInfoDetailsBody.getText().toString().equals("")){
            tvInfoDetailsBody.setVisibility(View.GONE);
        }
    }

    /**
     * Gets the intent for the tapped row from the matching helper. A null intent means the current
     * topic has no link for that row, and the tap does nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()){
            case R.id.layoutInfoDetailsRelated1:
                intent = clickRelatedLink1();
                break;
            case R.id.layoutInfoDetailsRelated2:
                intent = clickRelatedLink2();
                break;
        }
        if (intent != null) {
            try {
                // If no installed app can handle the ACTION_VIEW URL, the
                // ActivityNotFoundException is caught and the tap simply has no effect.
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    /**
     * Reads the "id" argument again rather than storing it, so it always agrees with the topic
     * shown, and defaults to -1 when it is missing. Maps the topic to a browse intent for its
     * first related URL string resource. Example: a female cycle id yields ACTION_VIEW on
     * female_cycle_related_link_1, while -1 or a settings-help id returns null.
     */
    private Intent clickRelatedLink1() {
        Intent intent = null;
        Bundle bundle = getArguments();
        int id = -1;
        if (bundle != null) {
            id = bundle.getInt("id", -1);
        }

        switch (id){
            case R.id.layoutInfoDSTs:
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.dts_related_link_1)));
                break;
            case R.id.layoutInfoRisksSidesEffects:
                intent =  new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.risk_side_affect_related_link_1)));
                break;
            case R.id.layoutInfoContact:
                // Contact has a first link only for Portuguese language or a Switzerland country.
                // For other locales the method returns null even though the row may be visible.
                if (ScreenUtils.checkIsLocalePT(getContext()) || ScreenUtils.isSwitzerlandCountryInLocale(getContext())) {
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.contact_info_link)));
                }
                break;
            case R.id.layoutInfoContraception:
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.contraception_related_link_1)));
                break;
            case R.id.layoutInfoFemaleCycle:
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.female_cycle_related_link_1)));
                break;
            case R.id.layoutInfoIveMissedPill:
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.i_miss_pill_related_link_1)));
                break;
            case R.id.layoutInfoHowDoPillsWork:
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.how_it_work_related_link_1)));
                break;
            default:
                break;
        }

        return intent;

    }
    /**
     * Same lookup as clickRelatedLink1, but for the second row's URLs. There is no Contact case
     * because the Contact branch of setupFragmentInfo always hides the second row.
     */
    private Intent clickRelatedLink2() {
        Intent intent = null;
        Bundle bundle = getArguments();
        int id = -1;
        if (bundle != null) {
            id = bundle.getInt("id", -1);
        }

        switch (id){
            case R.id.layoutInfoDSTs:
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.dts_related_link_2)));
                break;
            case R.id.layoutInfoRisksSidesEffects:
                intent =  new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.risk_side_affect_related_link_2)));
                break;
            case R.id.layoutInfoContraception:
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.contraception_related_link_2)));
                break;
            case R.id.layoutInfoFemaleCycle:
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.female_cycle_related_link_2)));
                break;
            case R.id.layoutInfoIveMissedPill:
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.i_miss_pill_related_link_2)));
                break;
            case R.id.layoutInfoHowDoPillsWork:
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.how_it_work_related_link_2)));
                break;
            default:
                break;
        }

        return intent;

    }
}
