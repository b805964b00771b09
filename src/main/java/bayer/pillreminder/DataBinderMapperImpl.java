/*
 * Turns layout identifiers and root-view tags into binding objects for the AndroidX data binding
 * library. A static SparseIntArray maps each R.layout value this module knows to a small internal
 * code from 1 to 41. getDataBinder switches on that code, then compares the root view's tag string
 * to pick one layout variant and build its binding. getLayoutId goes from a tag string back to the
 * R.layout value, and convertBrIdToString maps an int to a name from a small table. All lookup
 * tables are filled in static initializers and only read afterwards, so calls need no set-up
 * order.
 */
package bayer.pillreminder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bayer.pillreminder.databinding.DialogCloudBackupBindingImpl;
import bayer.pillreminder.databinding.DialogPowerUtilsBindingImpl;
import bayer.pillreminder.databinding.FragmentCityBindingImpl;
import bayer.pillreminder.databinding.FragmentDoctorDataBindingImpl;
import bayer.pillreminder.databinding.FragmentHomeBindingImpl;
import bayer.pillreminder.databinding.FragmentHomeBindingSw600dpImpl;
import bayer.pillreminder.databinding.FragmentInfoBindingImpl;
import bayer.pillreminder.databinding.FragmentInfoDetailsBindingImpl;
import bayer.pillreminder.databinding.FragmentInfoDetailsWebviewBindingImpl;
import bayer.pillreminder.databinding.FragmentInfoGlossaryBindingImpl;
import bayer.pillreminder.databinding.FragmentInfoNotificationBindingImpl;
import bayer.pillreminder.databinding.FragmentMessageBindingImpl;
import bayer.pillreminder.databinding.FragmentOverlayBindingImpl;
import bayer.pillreminder.databinding.FragmentPreferenceEtBindingImpl;
import bayer.pillreminder.databinding.FragmentPreferenceTimeBindingImpl;
import bayer.pillreminder.databinding.FragmentReportBugBindingImpl;
import bayer.pillreminder.databinding.FragmentSettingBindingImpl;
import bayer.pillreminder.databinding.FragmentWhatsNewBindingImpl;
import bayer.pillreminder.databinding.ItemDialogMessageBindingImpl;
import bayer.pillreminder.databinding.MissPillWindowSetupLayoutBindingH800dpImpl;
import bayer.pillreminder.databinding.MissPillWindowSetupLayoutBindingImpl;
import bayer.pillreminder.databinding.MissPillWindowSetupLayoutBindingSw600dpImpl;
import bayer.pillreminder.databinding.OrientationAlarmLayoutBindingImpl;
import bayer.pillreminder.databinding.RowDayCyclePreferenceItemBindingImpl;
import bayer.pillreminder.databinding.RowDividerCategoryBindingImpl;
import bayer.pillreminder.databinding.RowDividerSubcategoryBindingImpl;
import bayer.pillreminder.databinding.RowHtmlTextBindingImpl;
import bayer.pillreminder.databinding.RowMessageBindingImpl;
import bayer.pillreminder.databinding.RowPreferenceCreateBackupBindingImpl;
import bayer.pillreminder.databinding.RowPreferenceHeaderBindingImpl;
import bayer.pillreminder.databinding.RowPreferenceHeaderNextBindingImpl;
import bayer.pillreminder.databinding.RowPreferenceInputLocationBindingImpl;
import bayer.pillreminder.databinding.RowPreferenceIntervalBindingImpl;
import bayer.pillreminder.databinding.RowPreferenceItemBindingImpl;
import bayer.pillreminder.databinding.RowPreferenceRestoreBackupBindingImpl;
import bayer.pillreminder.databinding.RowPreferenceSoundBindingImpl;
import bayer.pillreminder.databinding.RowPreferenceSummaryBindingImpl;
import bayer.pillreminder.databinding.RowPreferenceSwitchBindingImpl;
import bayer.pillreminder.databinding.ViewBoardBindingImpl;
import bayer.pillreminder.databinding.ViewBoardBindingSw600dpImpl;
import bayer.pillreminder.databinding.ViewPagerMenstruationBindingImpl;
import bayer.pillreminder.databinding.ViewPagerSexBindingImpl;
import bayer.pillreminder.databinding.ViewPagerSymptomBindingImpl;
import bayer.pillreminder.databinding.ViewPagerSymptomEditTextBindingImpl;
import bayer.pillreminder.databinding.ViewPillScheduleBindingImpl;

import com.bayer.ph.qlairaApp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper, so the library calls its overridden methods. The class has no instance
 * fields, so one instance can serve every lookup and every thread once the static tables are
 * built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal codes start at 1, not 0. SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads 0 as "not a layout of this mapper", so no layout may be given code 0.
     */
    private static final int LAYOUT_DIALOGCLOUDBACKUP = 1;

    private static final int LAYOUT_DIALOGPOWERUTILS = 2;

    private static final int LAYOUT_FRAGMENTCITY = 3;

    private static final int LAYOUT_FRAGMENTDOCTORDATA = 4;

    private static final int LAYOUT_FRAGMENTHOME = 5;

    private static final int LAYOUT_FRAGMENTINFO = 6;

    private static final int LAYOUT_FRAGMENTINFODETAILS = 7;

    private static final int LAYOUT_FRAGMENTINFODETAILSWEBVIEW = 8;

    private static final int LAYOUT_FRAGMENTINFOGLOSSARY = 9;

    private static final int LAYOUT_FRAGMENTINFONOTIFICATION = 10;

    private static final int LAYOUT_FRAGMENTMESSAGE = 11;

    private static final int LAYOUT_FRAGMENTOVERLAY = 12;

    private static final int LAYOUT_FRAGMENTPREFERENCEET = 13;

    private static final int LAYOUT_FRAGMENTPREFERENCETIME = 14;

    private static final int LAYOUT_FRAGMENTREPORTBUG = 15;

    private static final int LAYOUT_FRAGMENTSETTING = 16;

    private static final int LAYOUT_FRAGMENTWHATSNEW = 17;

    private static final int LAYOUT_ITEMDIALOGMESSAGE = 18;

    /**
     * miss_pill_window_setup_layout has three tag variants but only one code. getDataBinder tells
     * the variants apart by the view tag, not by this code.
     */
    private static final int LAYOUT_MISSPILLWINDOWSETUPLAYOUT = 19;

    private static final int LAYOUT_ORIENTATIONALARMLAYOUT = 20;

    private static final int LAYOUT_ROWDAYCYCLEPREFERENCEITEM = 21;

    private static final int LAYOUT_ROWDIVIDERCATEGORY = 22;

    private static final int LAYOUT_ROWDIVIDERSUBCATEGORY = 23;

    private static final int LAYOUT_ROWHTMLTEXT = 24;

    private static final int LAYOUT_ROWMESSAGE = 25;

    private static final int LAYOUT_ROWPREFERENCECREATEBACKUP = 26;

    private static final int LAYOUT_ROWPREFERENCEHEADER = 27;

    private static final int LAYOUT_ROWPREFERENCEHEADERNEXT = 28;

    private static final int LAYOUT_ROWPREFERENCEINPUTLOCATION = 29;

    private static final int LAYOUT_ROWPREFERENCEINTERVAL = 30;

    private static final int LAYOUT_ROWPREFERENCEITEM = 31;

    private static final int LAYOUT_ROWPREFERENCERESTOREBACKUP = 32;

    private static final int LAYOUT_ROWPREFERENCESOUND = 33;

    private static final int LAYOUT_ROWPREFERENCESUMMARY = 34;

    private static final int LAYOUT_ROWPREFERENCESWITCH = 35;

    /**
     * view_board, like fragment_home, has a default and an sw600dp variant that share this one
     * code.
     */
    private static final int LAYOUT_VIEWBOARD = 36;

    private static final int LAYOUT_VIEWPAGERMENSTRUATION = 37;

    private static final int LAYOUT_VIEWPAGERSEX = 38;

    private static final int LAYOUT_VIEWPAGERSYMPTOM = 39;

    private static final int LAYOUT_VIEWPAGERSYMPTOMEDITTEXT = 40;

    /**
     * The highest code is 41 and the codes run without gaps from 1. The capacity passed to
     * INTERNAL_LAYOUT_ID_LOOKUP equals this count, so the array is sized for every put in the
     * static block.
     */
    private static final int LAYOUT_VIEWPILLSCHEDULE = 41;

    /**
     * Keys are R.layout values; values are the LAYOUT_ codes above. A capacity of 41 is only a
     * starting size, and SparseIntArray grows if more entries are added. A new layout needs a put
     * here, a matching case in getDataBinder, and its tags in InnerLayoutIdLookup, or it will not
     * bind.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

    static {
        // One put per layout, even when the layout has several variants. Example: fragment_home
        // appears once here, with code 5, while its two tag strings appear separately in
        // InnerLayoutIdLookup.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cloud_backup, LAYOUT_DIALOGCLOUDBACKUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_power_utils, LAYOUT_DIALOGPOWERUTILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_city, LAYOUT_FRAGMENTCITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doctor_data, LAYOUT_FRAGMENTDOCTORDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info_details, LAYOUT_FRAGMENTINFODETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info_details_webview, LAYOUT_FRAGMENTINFODETAILSWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info_glossary, LAYOUT_FRAGMENTINFOGLOSSARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info_notification, LAYOUT_FRAGMENTINFONOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_overlay, LAYOUT_FRAGMENTOVERLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preference_et, LAYOUT_FRAGMENTPREFERENCEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preference_time, LAYOUT_FRAGMENTPREFERENCETIME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_bug, LAYOUT_FRAGMENTREPORTBUG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_whats_new, LAYOUT_FRAGMENTWHATSNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_message, LAYOUT_ITEMDIALOGMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.miss_pill_window_setup_layout, LAYOUT_MISSPILLWINDOWSETUPLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.orientation_alarm_layout, LAYOUT_ORIENTATIONALARMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_day_cycle_preference_item, LAYOUT_ROWDAYCYCLEPREFERENCEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_divider_category, LAYOUT_ROWDIVIDERCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_divider_subcategory, LAYOUT_ROWDIVIDERSUBCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_html_text, LAYOUT_ROWHTMLTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message, LAYOUT_ROWMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_preference_create_backup, LAYOUT_ROWPREFERENCECREATEBACKUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_preference_header, LAYOUT_ROWPREFERENCEHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_preference_header_next, LAYOUT_ROWPREFERENCEHEADERNEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_preference_input_location, LAYOUT_ROWPREFERENCEINPUTLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_preference_interval, LAYOUT_ROWPREFERENCEINTERVAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_preference_item, LAYOUT_ROWPREFERENCEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_preference_restore_backup, LAYOUT_ROWPREFERENCERESTOREBACKUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_preference_sound, LAYOUT_ROWPREFERENCESOUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_preference_summary, LAYOUT_ROWPREFERENCESUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_preference_switch, LAYOUT_ROWPREFERENCESWITCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_board, LAYOUT_VIEWBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pager_menstruation, LAYOUT_VIEWPAGERMENSTRUATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pager_sex, LAYOUT_VIEWPAGERSEX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pager_symptom, LAYOUT_VIEWPAGERSYMPTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pager_symptom_edit_text, LAYOUT_VIEWPAGERSYMPTOMEDITTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pill_schedule, LAYOUT_VIEWPILLSCHEDULE);
    }

    /**
     * Builds the binding for a single inflated root view. The layoutId picks the case, and the
     * view's tag picks the concrete binding class. It returns null when layoutId is not in this
     * mapper's table. It throws when the id is known but the tag is missing or matches no variant.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layoutId that was never put, such as a layout from another module, get returns the
        // default 0. That skips the whole block and reaches the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only codes 1 to 41 pass this test. Because each of those codes has a case below, a call
        // that gets past this test either returns a binding or throws.
        if(localizedLayoutId > 0) {
            // The tag is read only after the id is known to belong here. An untagged view with an
            // unknown id still just gets null.
            final Object tag = view.getTag();
            // A null tag leaves no way to choose among variants. So a known layout with no tag
            // fails loudly with a RuntimeException instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no default branch, but none is reachable. Every value that passes the
            // > 0 check is one of the 41 constant cases.
            switch(localizedLayoutId) {
                case  LAYOUT_DIALOGCLOUDBACKUP: {
                    // The literal is compared with equals(tag), so a tag that is not a String
                    // fails the test without a ClassCastException and falls through to the throw.
                    // Every tag ends in "_0" and starts with the layout folder name, here
                    // "layout".
                    if("layout/dialog_cloud_backup_0".equals(tag)) {
                        return new DialogCloudBackupBindingImpl(component, view);
                    }
                    // A known layout with an unexpected tag is treated as a caller error: an
                    // IllegalArgumentException whose message holds the received tag for diagnosis.
                    throw new IllegalArgumentException("The tag for dialog_cloud_backup is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPOWERUTILS: {
                    if("layout/dialog_power_utils_0".equals(tag)) {
                        return new DialogPowerUtilsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_power_utils is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCITY: {
                    if("layout/fragment_city_0".equals(tag)) {
                        return new FragmentCityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_city is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDOCTORDATA: {
                    if("layout/fragment_doctor_data_0".equals(tag)) {
                        return new FragmentDoctorDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_doctor_data is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOME: {
                    // Example: layoutId R.layout.fragment_home maps to code 5 and lands here. A
                    // root tagged "layout-sw600dp/fragment_home_0" gets
                    // FragmentHomeBindingSw600dpImpl. A root tagged "layout/fragment_home_0" gets
                    // FragmentHomeBindingImpl, and any other tag throws. The tests are exact
                    // string matches, so the order of the two ifs does not change the result.
                    if("layout-sw600dp/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBindingSw600dpImpl(component, view);
                    }
                    // The default-folder variant is tested second; each variant needs its own
                    // branch because neither tag is a prefix match of the other.
                    if("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTINFO: {
                    if("layout/fragment_info_0".equals(tag)) {
                        return new FragmentInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTINFODETAILS: {
                    if("layout/fragment_info_details_0".equals(tag)) {
                        return new FragmentInfoDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_info_details is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTINFODETAILSWEBVIEW: {
                    if("layout/fragment_info_details_webview_0".equals(tag)) {
                        return new FragmentInfoDetailsWebviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_info_details_webview is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTINFOGLOSSARY: {
                    if("layout/fragment_info_glossary_0".equals(tag)) {
                        return new FragmentInfoGlossaryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_info_glossary is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTINFONOTIFICATION: {
                    if("layout/fragment_info_notification_0".equals(tag)) {
                        return new FragmentInfoNotificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_info_notification is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMESSAGE: {
                    if("layout/fragment_message_0".equals(tag)) {
                        return new FragmentMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTOVERLAY: {
                    if("layout/fragment_overlay_0".equals(tag)) {
                        return new FragmentOverlayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_overlay is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPREFERENCEET: {
                    if("layout/fragment_preference_et_0".equals(tag)) {
                        return new FragmentPreferenceEtBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_preference_et is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPREFERENCETIME: {
                    if("layout/fragment_preference_time_0".equals(tag)) {
                        return new FragmentPreferenceTimeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_preference_time is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTREPORTBUG: {
                    if("layout/fragment_report_bug_0".equals(tag)) {
                        return new FragmentReportBugBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_report_bug is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSETTING: {
                    if("layout/fragment_setting_0".equals(tag)) {
                        return new FragmentSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWHATSNEW: {
                    if("layout/fragment_whats_new_0".equals(tag)) {
                        return new FragmentWhatsNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_whats_new is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDIALOGMESSAGE: {
                    if("layout/item_dialog_message_0".equals(tag)) {
                        return new ItemDialogMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_dialog_message is invalid. Received: " + tag);
                }
                case  LAYOUT_MISSPILLWINDOWSETUPLAYOUT: {
                    // Three variants share code 19. The tag's folder part ("layout-h800dp",
                    // "layout-sw600dp" or "layout") chooses among
                    // MissPillWindowSetupLayoutBindingH800dpImpl,
                    // MissPillWindowSetupLayoutBindingSw600dpImpl and
                    // MissPillWindowSetupLayoutBindingImpl.
                    if("layout-h800dp/miss_pill_window_setup_layout_0".equals(tag)) {
                        return new MissPillWindowSetupLayoutBindingH800dpImpl(component, view);
                    }
                    if("layout-sw600dp/miss_pill_window_setup_layout_0".equals(tag)) {
                        return new MissPillWindowSetupLayoutBindingSw600dpImpl(component, view);
                    }
                    // The plain "layout/" tag is matched last, but since matching is by exact
                    // string, a sw600dp or h800dp tag never reaches this branch.
                    if("layout/miss_pill_window_setup_layout_0".equals(tag)) {
                        return new MissPillWindowSetupLayoutBindingImpl(component, view);
                    }
                    // Reached when the tag names none of the three folders. For example,
                    // "layout-land/miss_pill_window_setup_layout_0" would throw here, because it
                    // has no branch above.
                    throw new IllegalArgumentException("The tag for miss_pill_window_setup_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ORIENTATIONALARMLAYOUT: {
                    if("layout/orientation_alarm_layout_0".equals(tag)) {
                        return new OrientationAlarmLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for orientation_alarm_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWDAYCYCLEPREFERENCEITEM: {
                    if("layout/row_day_cycle_preference_item_0".equals(tag)) {
                        return new RowDayCyclePreferenceItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_day_cycle_preference_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWDIVIDERCATEGORY: {
                    if("layout/row_divider_category_0".equals(tag)) {
                        return new RowDividerCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_divider_category is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWDIVIDERSUBCATEGORY: {
                    if("layout/row_divider_subcategory_0".equals(tag)) {
                        return new RowDividerSubcategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_divider_subcategory is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWHTMLTEXT: {
                    if("layout/row_html_text_0".equals(tag)) {
                        return new RowHtmlTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_html_text is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWMESSAGE: {
                    if("layout/row_message_0".equals(tag)) {
                        return new RowMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_message is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWPREFERENCECREATEBACKUP: {
                    if("layout/row_preference_create_backup_0".equals(tag)) {
                        return new RowPreferenceCreateBackupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_preference_create_backup is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWPREFERENCEHEADER: {
                    if("layout/row_preference_header_0".equals(tag)) {
                        return new RowPreferenceHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_preference_header is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWPREFERENCEHEADERNEXT: {
                    if("layout/row_preference_header_next_0".equals(tag)) {
                        return new RowPreferenceHeaderNextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_preference_header_next is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWPREFERENCEINPUTLOCATION: {
                    if("layout/row_preference_input_location_0".equals(tag)) {
                        return new RowPreferenceInputLocationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_preference_input_location is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWPREFERENCEINTERVAL: {
                    if("layout/row_preference_interval_0".equals(tag)) {
                        return new RowPreferenceIntervalBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_preference_interval is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWPREFERENCEITEM: {
                    if("layout/row_preference_item_0".equals(tag)) {
                        return new RowPreferenceItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_preference_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWPREFERENCERESTOREBACKUP: {
                    if("layout/row_preference_restore_backup_0".equals(tag)) {
                        return new RowPreferenceRestoreBackupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_preference_restore_backup is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWPREFERENCESOUND: {
                    if("layout/row_preference_sound_0".equals(tag)) {
                        return new RowPreferenceSoundBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_preference_sound is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWPREFERENCESUMMARY: {
                    if("layout/row_preference_summary_0".equals(tag)) {
                        return new RowPreferenceSummaryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_preference_summary is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWPREFERENCESWITCH: {
                    if("layout/row_preference_switch_0".equals(tag)) {
                        return new RowPreferenceSwitchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_preference_switch is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWBOARD: {
                    // Same two-variant pattern as fragment_home. Example: the tag
                    // "layout-sw600dp/view_board_0" gives ViewBoardBindingSw600dpImpl, and
                    // "layout/view_board_0" gives ViewBoardBindingImpl.
                    if("layout-sw600dp/view_board_0".equals(tag)) {
                        return new ViewBoardBindingSw600dpImpl(component, view);
                    }
                    if("layout/view_board_0".equals(tag)) {
                        return new ViewBoardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_board is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWPAGERMENSTRUATION: {
                    if("layout/view_pager_menstruation_0".equals(tag)) {
                        return new ViewPagerMenstruationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_pager_menstruation is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWPAGERSEX: {
                    if("layout/view_pager_sex_0".equals(tag)) {
                        return new ViewPagerSexBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_pager_sex is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWPAGERSYMPTOM: {
                    if("layout/view_pager_symptom_0".equals(tag)) {
                        return new ViewPagerSymptomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_pager_symptom is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWPAGERSYMPTOMEDITTEXT: {
                    if("layout/view_pager_symptom_edit_text_0".equals(tag)) {
                        return new ViewPagerSymptomEditTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_pager_symptom_edit_text is invalid. Received: " + tag);
                }
                // Code 41 is the last case and the highest value put into
                // INTERNAL_LAYOUT_ID_LOOKUP.
                case  LAYOUT_VIEWPILLSCHEDULE: {
                    if("layout/view_pill_schedule_0".equals(tag)) {
                        return new ViewPillScheduleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_pill_schedule is invalid. Received: " + tag);
                }
            }
        }
        // Only reached when localizedLayoutId is 0, which means the layoutId is not one of this
        // mapper's 41 layouts. Each known code returns or throws inside its case.
        return null;
    }

    /**
     * Overload for a layout whose binding spans several root views. A null or empty array returns
     * null before any lookup, so views[0] below is never out of bounds.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // The same table and the same zero-means-unknown rule as the single-view overload.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the tags of the other array elements are not
            // read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // For a known layoutId whose first view has no tag, this throws, just like the
                // single-view overload.
                throw new RuntimeException("view must have a tag");
            }
            // This switch has no cases. A known layoutId with a tagged first view therefore falls
            // through to return null, and so does any unknown id.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a tag string to its R.layout value, with 0 meaning "not found".
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag is answered with 0 before the map is touched, the same value used for an
        // unknown tag.
        if (tag == null) {
            return 0;
        }
        // Several tags can give the same value. Example: "layout/view_board_0" and
        // "layout-sw600dp/view_board_0" both return R.layout.view_board. A tag not in the map,
        // such as one with a different suffix than "_0", gives null here.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check comes before unboxing; without it, auto-unboxing a missing entry would
        // throw NullPointerException instead of returning 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Looks up the name for a localId in InnerBrLookup. Example: 4 gives "item" and 0 gives
     * "_all".
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a key that was never put, so any localId outside 0 to 7
        // yields null. That null is returned as is rather than turned into a default string.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns the other mappers this one depends on, here exactly one. A new list is built on each
     * call, so callers may change it without affecting later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single add below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The fully qualified name is needed because the dependency has the same simple name,
        // DataBinderMapperImpl, as this class. An unqualified reference would resolve to this
        // class itself.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * As a nested static class, InnerBrLookup is initialized on its first use under Java
     * class-loading rules. Its table is therefore built only when convertBrIdToString is first
     * called, not when the outer class loads.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 8 equals the number of puts below. Keys 0 to 7 are dense, so each lookup
         * of an unknown key simply misses and returns null.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(8);

        static {
            // Key 0 is "_all". The other seven names follow in alphabetical order with consecutive
            // keys, so a new name inserted alphabetically would shift the keys of the names after
            // it.
            sKeys.put(0, "_all");
            sKeys.put(1, "blister");
            sKeys.put(2, "board");
            sKeys.put(3, "home");
            sKeys.put(4, "item");
            sKeys.put(5, "message");
            sKeys.put(6, "model");
            sKeys.put(7, "overlay");
        }
    }

    /**
     * Inverse of the tag tests in getDataBinder. It holds one entry per tag string, which gives 45
     * entries. The 41 layouts each have one plain tag, and four more come from variants:
     * fragment_home adds 1, miss_pill_window_setup_layout adds 2 and view_board adds 1, so 41 + 4
     * = 45. Like InnerBrLookup, it is built on first use, here the first non-null getLayoutId
     * call.
     */
    private static class InnerLayoutIdLookup {
        /**
         * With an initial capacity of 45, HashMap rounds its table up to 64 buckets, which under
         * the default 0.75 load factor holds 48 entries. All 45 puts therefore fit without a
         * resize.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

        static {
            // Keys must match, character for character, the literals that getDataBinder compares
            // against. A tag added there but missing here makes getLayoutId return 0 for it, and
            // the reverse mismatch makes getDataBinder throw.
            sKeys.put("layout/dialog_cloud_backup_0", R.layout.dialog_cloud_backup);
            sKeys.put("layout/dialog_power_utils_0", R.layout.dialog_power_utils);
            sKeys.put("layout/fragment_city_0", R.layout.fragment_city);
            sKeys.put("layout/fragment_doctor_data_0", R.layout.fragment_doctor_data);
            // Two keys map to the same value here. The map allows duplicate values but not
            // duplicate keys, so every variant's tag must be distinct.
            sKeys.put("layout-sw600dp/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_info_0", R.layout.fragment_info);
            sKeys.put("layout/fragment_info_details_0", R.layout.fragment_info_details);
            sKeys.put("layout/fragment_info_details_webview_0", R.layout.fragment_info_details_webview);
            sKeys.put("layout/fragment_info_glossary_0", R.layout.fragment_info_glossary);
            sKeys.put("layout/fragment_info_notification_0", R.layout.fragment_info_notification);
            sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
            sKeys.put("layout/fragment_overlay_0", R.layout.fragment_overlay);
            sKeys.put("layout/fragment_preference_et_0", R.layout.fragment_preference_et);
            sKeys.put("layout/fragment_preference_time_0", R.layout.fragment_preference_time);
            sKeys.put("layout/fragment_report_bug_0", R.layout.fragment_report_bug);
            sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
            sKeys.put("layout/fragment_whats_new_0", R.layout.fragment_whats_new);
            sKeys.put("layout/item_dialog_message_0", R.layout.item_dialog_message);
            // The three miss_pill_window_setup_layout tags all map to the same value, matching the
            // three branches of case 19 in getDataBinder.
            sKeys.put("layout-h800dp/miss_pill_window_setup_layout_0", R.layout.miss_pill_window_setup_layout);
            sKeys.put("layout-sw600dp/miss_pill_window_setup_layout_0", R.layout.miss_pill_window_setup_layout);
            sKeys.put("layout/miss_pill_window_setup_layout_0", R.layout.miss_pill_window_setup_layout);
            sKeys.put("layout/orientation_alarm_layout_0", R.layout.orientation_alarm_layout);
            sKeys.put("layout/row_day_cycle_preference_item_0", R.layout.row_day_cycle_preference_item);
            sKeys.put("layout/row_divider_category_0", R.layout.row_divider_category);
            sKeys.put("layout/row_divider_subcategory_0", R.layout.row_divider_subcategory);
            sKeys.put("layout/row_html_text_0", R.layout.row_html_text);
            sKeys.put("layout/row_message_0", R.layout.row_message);
            sKeys.put("layout/row_preference_create_backup_0", R.layout.row_preference_create_backup);
            sKeys.put("layout/row_preference_header_0", R.layout.row_preference_header);
            sKeys.put("layout/row_preference_header_next_0", R.layout.row_preference_header_next);
            sKeys.put("layout/row_preference_input_location_0", R.layout.row_preference_input_location);
            sKeys.put("layout/row_preference_interval_0", R.layout.row_preference_interval);
            sKeys.put("layout/row_preference_item_0", R.layout.row_preference_item);
            sKeys.put("layout/row_preference_restore_backup_0", R.layout.row_preference_restore_backup);
            sKeys.put("layout/row_preference_sound_0", R.layout.row_preference_sound);
            sKeys.put("layout/row_preference_summary_0", R.layout.row_preference_summary);
            sKeys.put("layout/row_preference_switch_0", R.layout.row_preference_switch);
            // view_board's two tags also share one value, so the variant a tag came from cannot be
            // recovered from the result of getLayoutId.
            sKeys.put("layout-sw600dp/view_board_0", R.layout.view_board);
            sKeys.put("layout/view_board_0", R.layout.view_board);
            sKeys.put("layout/view_pager_menstruation_0", R.layout.view_pager_menstruation);
            sKeys.put("layout/view_pager_sex_0", R.layout.view_pager_sex);
            sKeys.put("layout/view_pager_symptom_0", R.layout.view_pager_symptom);
            sKeys.put("layout/view_pager_symptom_edit_text_0", R.layout.view_pager_symptom_edit_text);
            // Last of the 45 entries. As with the other rows, a layout added here also needs its
            // put in INTERNAL_LAYOUT_ID_LOOKUP and a case in getDataBinder.
            sKeys.put("layout/view_pill_schedule_0", R.layout.view_pill_schedule);
        }
    }
}
