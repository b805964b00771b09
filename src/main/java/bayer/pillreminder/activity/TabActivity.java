/*
 * Hosts the app's four tab pages (home, calendar, settings, info) in a ViewPager and keeps a back
 * stack of fragments for each tab. On creation it uses stored preferences to decide whether to run
 * first-time setup or finish a restore, and then builds the blister. Each resume registers a
 * broadcast receiver for in-app messages, cancels stored notifications and shows any in-app
 * message whose preference flag is set; each pause unregisters the receiver and saves the blister.
 * It also runs Firebase sign-in before cloud backup and restore, and shows progress and result
 * dialogs driven by BackupHelper callbacks.
 */
package bayer.pillreminder.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import bayer.pillreminder.alarm.BayerJobIntentService;
import bayer.pillreminder.alarm.InAppMessageReceiver;
import bayer.pillreminder.application.BaseApplication;
import bayer.pillreminder.backup.Backup;
import bayer.pillreminder.backup.BackupHelper;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.calendar.CalendarFragment;
import bayer.pillreminder.common.Const;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.common.inappmessage.TypeInAppMsg;
import bayer.pillreminder.context.BayerContextWrapper;
import bayer.pillreminder.dialog.CloudBackUpDialog;
import bayer.pillreminder.dialog.InAppMessageDialogFragment;
import bayer.pillreminder.home.CalendarUtils;
import bayer.pillreminder.home.HomeFragment;
import bayer.pillreminder.info.InfoDetailsFragment;
import bayer.pillreminder.info.InfoDetailsWebviewFragment;
import bayer.pillreminder.info.InfoFragment;
import bayer.pillreminder.preference.CreateBackupPreference;
import bayer.pillreminder.preference.CustomSwitchPreferenceBackup;
import bayer.pillreminder.preference.RestoreBackupPreference;
import bayer.pillreminder.remotenotification.NotificationId;
import bayer.pillreminder.settings.SettingsFragment;
import bayer.pillreminder.tracking.TrackUtils;
import bayer.pillreminder.utils.FacebookLogUtils;
import bayer.pillreminder.utils.HtmlUtils;
import bayer.pillreminder.utils.LocaleHelper;

import com.bayer.ph.qlairaApp.R;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.TimeZone;

import javax.inject.Inject;

public class TabActivity extends AppCompatActivity
        implements ViewPager.OnPageChangeListener, InAppMessageReceiver.Callback,
        CreateBackupPreference.OnCreateBackupListener, RestoreBackupPreference.OnRestoreBackupListener,
        BackupHelper.OnCreateBackupListener, BackupHelper.OnRestoreBackupListener, CustomSwitchPreferenceBackup.OnAutomaticBackupListener,
        CloudBackUpDialog.OnBackUpSelectedListener {

    /**
     * Implemented by the settings tab fragment, which onBackUpSelected tells to show its backup
     * section after the pager has switched to page 2.
     */
    public interface BackupPageSelectedListener {
        void backupPageSelected();
    }
    /**
     * Implemented by the info tab fragment, which is called 500 ms after an intent carrying a
     * tabPosition extra switches the pager to page 3.
     */
    public interface NotificationPageSelectedListener {
        void notificationPageSelected();
    }
    private static final String TAG = "TabActivity";
    /**
     * The three sign-in request codes tell onActivityResult which action to resume after login:
     * backup, restore, or nothing further.
     */
    private static final int REQUEST_CODE_SIGN_IN_FOR_BACKUP = 10106;
    private static final int REQUEST_CODE_SIGN_IN_FOR_RESTORE = 10107;
    private static final int REQUEST_CODE_SIGN_IN = 10108;
    private static final int REQUEST_CODE_SELECT_FILE = 10206;
    private static final String fragmentWarningNotificationVolumeTag = "in app message dialog fragment warning notification sound";

    /**
     * Built in onCreate from the application component and used to inject the two fields below, so
     * they are null until inject runs.
     */
    private TabComponent mTabComponent;

    @Inject
    protected BlisterManager mBlisterManager;
    @Inject
    protected SharedPreferences mSharedPreferences;

    private TabAdapter adapter;
    private ViewPager mViewPager;

    /**
     * Maps a tab key to that tab's fragment back stack. Entries are weak references, so get() may
     * return null once a fragment is collected. onBackPressed pops a stack only while it holds
     * more than one entry, so the root fragment pushed in onCreate stays at the bottom.
     */
    private HashMap<String, Stack<WeakReference<Fragment>>> mStacks;

    private InAppMessageReceiver inAppMessageReceiver;

    /**
     * Static, so it is shared by every instance. It is true between onResume and onPause, and
     * broadcast-driven messages are shown only while it is true.
     */
    public static boolean isActive;
    /**
     * Set in onCreate to the settings and info fragments. Both are used later from callbacks and
     * delayed posts.
     */
    private BackupPageSelectedListener listener;
    private NotificationPageSelectedListener infoFragmentListener;
    /**
     * Holds the one backup or restore dialog that is showing. Each new progress or result dialog
     * dismisses the one held here before it replaces it, so only one is visible at a time.
     */
    private AlertDialog backupDialog;
    private BayerJobIntentService jobIntentService;

    /**
     * Set true for each dialog; the types that show only the close button clear it.
     */
    private boolean isRelateLink = true;
    /**
     * Container for in-app message fragments. onPageSelected shows it on the home page and hides
     * it on every other page.
     */
    private FrameLayout frameContainerInAppMessage;
    /**
     * Tags of in-app message fragments in the order they were added. Cancel removes the last tag,
     * and the list size becomes the number in the next tag.
     */
    private ArrayList<String> lstTagFragmentInAppMessages;

    /**
     * Return stacks
     *
     * @return {@link #mStacks}
     */
    public HashMap<String, Stack<WeakReference<Fragment>>> getStacks() {
        // Returns the live map rather than a copy, so callers that push or pop change the
        // activity's own back stacks.
        return mStacks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before the first mSharedPreferences read below, or that field is
        // still null.
        mTabComponent = TabComponent.Initializer.init(BaseApplication.getComponent(this), this);
        mTabComponent.inject(this);
        inAppMessageReceiver = new InAppMessageReceiver();
        setContentView(R.layout.activity_tab);
        // Both flags have defaults, so a fresh install reads first-time true and after-backup
        // false and takes the first branch.
        boolean isFirstTimeSetUp = mSharedPreferences.getBoolean("KEY_FIRST_TIME_SET_UP", true);
        boolean isAfterBackUp = mSharedPreferences.getBoolean("backup_status", false);
        // init() writes KEY_FIRST_TIME_SET_UP as false, so this branch runs on one launch only. If
        // both flags are false, no blister work is done here at all.
        if (isFirstTimeSetUp && !isAfterBackUp) {
            init();
            Calendar lastUsed = Calendar.getInstance();
            // Dates the blister start back by the stored current-day count. For example, a stored
            // "5" gives a calendar five days before now, and a missing value gives today. parseInt
            // throws if the stored string is not an integer.
            lastUsed.add(Calendar.DATE, -1 * Integer.parseInt(mSharedPreferences.getString(getResources().getString(R.string.current_day_pref), "0")));
            mBlisterManager.createBlister(lastUsed);
        }
        // Post-restore path: it clears the restore flag, advances the stored day by one (for
        // example "5" becomes "6"), rebuilds the blister from now and rearranges it to that new
        // day.
        if (isAfterBackUp) {
            init();
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean("backup_status", false);
            int currentDay = Integer.parseInt(mSharedPreferences.getString(getString(R.string.current_day_pref), "0"));
            editor.putString(getResources().getString(R.string.current_day_pref), String.valueOf(currentDay + 1));
            editor.apply();
            BlisterManager.getInstance().createBlister(Calendar.getInstance(), false, false);
            BlisterManager.getInstance().reArrangeBlister(currentDay + 1);
        }
        mViewPager = (ViewPager)findViewById(R.id.viewpager);
        // create fragment
        /**
         * 0. tab1_home
         * 1. tab2_Calendar
         * 2. tab3_setting
         * 3. tab4_info
         */
        HomeFragment fragment1 = new HomeFragment();
        CalendarFragment fragment2 = new CalendarFragment();
        SettingsFragment fragment3 = new SettingsFragment();
        InfoFragment fragment4 = new InfoFragment();
        // The array order sets the page index: 0 home, 1 calendar, 2 settings, 3 info.
        // trackOpenScreen, the tabPosition handling and onBackUpSelected all rely on these
        // indices.
        Fragment[] fragments = {fragment1, fragment2, fragment3, fragment4};
        listener = fragment3;
        infoFragmentListener = fragment4;
        frameContainerInAppMessage = findViewById(R.id.frameContainerInAppMessage);
        lstTagFragmentInAppMessages = new ArrayList<>();

        // Each tab key must be present before pushFragment runs, because pushFragment dereferences
        // mStacks.get(tag) without a null check.
        mStacks = new HashMap<>();
        // init stack for each tab
        mStacks.put("tab_home", new Stack<>());
        mStacks.put("tab_calendar", new Stack<>());
        mStacks.put("tab_setting", new Stack<>());
        mStacks.put("tab_info", new Stack<>());

        // put first fragment into each stack
        pushFragment("tab_home", fragment1);
        pushFragment("tab_calendar", fragment2);
        pushFragment("tab_setting", fragment3);
        pushFragment("tab_info", fragment4);

        // set adapter
        adapter = new TabAdapter(this.getSupportFragmentManager());
        adapter.setListFragment(fragments);
        adapter.setStack(mStacks);
        mViewPager.setAdapter(adapter);
        // A limit of 4 is at least the three neighbours any page can have, so all four tab
        // fragments stay created while the user switches pages.
        mViewPager.setOffscreenPageLimit(4);

        // init tabs
        SlidingTabLayout tabLayout = findViewById(R.id.sliding_tabs);
        tabLayout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(this);
        // Any tabPosition value other than -1 opens the info page (index 3); the value itself is
        // not used. The 500 ms delay runs the info listener after the page switch has been posted.
        // onNewIntent repeats this for later intents.
        if (getIntent() != null && getIntent().getIntExtra("tabPosition", -1) != -1) {
            mViewPager.setCurrentItem(3);
            mViewPager.postDelayed(() -> infoFragmentListener.notificationPageSelected(), 500);
        }
    }

    /**
     * Stores the current time zone ID and DST offset twice, once under the reminder keys and once
     * under the message keys. It marks first-time setup as done and, when no Firebase user is
     * signed in, turns automatic backup off. All of these writes go through one asynchronous
     * apply().
     */
    private void init() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        String currentTimezoneId = TimeZone.getDefault().getID();
        editor.putString("reminder_time_zone", currentTimezoneId);
        editor.putLong("reminder_dst_offset", Calendar.getInstance().get(Calendar.DST_OFFSET));
        editor.putString("reminder_time_zone_message", currentTimezoneId);
        editor.putLong("reminder_dst_offset_message", Calendar.getInstance().get(Calendar.DST_OFFSET));
        editor.putBoolean("KEY_FIRST_TIME_SET_UP", false);

        if (FirebaseAuth.getInstance().getCurrentUser() == null)
            editor.putBoolean(getString(R.string.auto_backup_pref), false);
        editor.apply();
    }

    /**
     * Checks each stored flag in turn, so several messages can be queued in one call, each added
     * on top of the last. The stored int picks the message type and defaults to 1, 3 or 5 when
     * absent. showInAppMessageDialog clears each flag it handles.
     */
    public void checkInAppMessageShow() {
        if (mSharedPreferences.getBoolean("is_show_missed_pill_dialog_DACH", false)) {
            showInAppMessageDialog(TypeInAppMsg.valueOf(mSharedPreferences.getInt("condition_show_which_missed_pill_dialog_DACH", 1)));
        }
        if (mSharedPreferences.getBoolean("is_need_show_heavy_bleed_dialog_DACH", false)) {
            showInAppMessageDialog(TypeInAppMsg.valueOf(mSharedPreferences.getInt("condition_show_which_heavy_bleeding_dialog_DACH", 3)));
        }
        if (mSharedPreferences.getBoolean("is_need_show_bleed_hormone_dialog_DACH", false)) {
            showInAppMessageDialog(TypeInAppMsg.valueOf(mSharedPreferences.getInt("condition_show_which_bleeding_hormone_dialog_DACH", 5)));
        }
        if (mSharedPreferences.getBoolean("is_need_show_blister28_DACH", false)) {
            showInAppMessageDialog(TypeInAppMsg.BLISTER_28_EXTENDED_REGIMEN);
        }
    }

    /**
     * Throws NullPointerException for a tag that onCreate did not register.
     */
    public void pushFragment(String tag, Fragment fragment) {
        mStacks.get(tag).push(new WeakReference<>(fragment));
    }

    /**
     * Throws EmptyStackException on an empty stack, and returns null when the weak reference has
     * already been cleared.
     */
    public Fragment popFragment(String tag) {
        return mStacks.get(tag).pop().get();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the references are dropped here; the receiver itself is unregistered in onPause,
        // which runs before onDestroy.
        this.inAppMessageReceiver = null;

        if (mStacks != null) {
            mStacks.clear();
        }

        mTabComponent = null;

        mViewPager = null;
    }

    @Override
    public void onShowInAppMessageDialog(TypeInAppMsg typeInAppMsg) {
        // Broadcasts that arrive while the activity is not resumed are dropped here and are not
        // queued.
        if (isActive) {
            showInAppMessageDialog(typeInAppMsg);
        }
    }

    /**
     * Picks the message text and the info row to open for the given type, adds a dialog fragment
     * to the message container, and then clears the preference flag for that type. The two
     * bleeding-in-hormone types return early for the Hong Kong locale, before the reset call, so
     * their stored flag is left unchanged.
     */
    public void showInAppMessageDialog(TypeInAppMsg typeInAppMsg) {
        String message = null;
        int idViewShow = R.id.layoutInfoIveMissedPill;
        // Reset on every call, because the field would otherwise keep a false value set by the
        // previous message.
        isRelateLink = true;
        switch(typeInAppMsg) {
            case MISSED_PILL_3:
                if (ScreenUtils.isSwitzerlandCountryInLocale(this)){
                    isRelateLink = false;
                }
                FacebookLogUtils.logMissedPill3(getBaseContext());
                message = getString(R.string.prompt_miss_3_pill_last_cycle);
                break;
            case MISSED_PILL_6:
                if (ScreenUtils.isSwitzerlandCountryInLocale(getApplicationContext())) {
                    isRelateLink = false;
                }
                FacebookLogUtils.logMissedPill6(getBaseContext());
                message = getString(R.string.prompt_miss_6_pill_2_cycle);
                break;
            case HEAVY_BLEEDING_3:
                if (ScreenUtils.isSwitzerlandCountryInLocale(getApplicationContext())
                        || ScreenUtils.isHongKongCountryInLocale(getApplicationContext())) {
                    isRelateLink = false;
                }
                message = getString(R.string.prompt_bleeding_3_current_cycle);
                idViewShow = R.id.layoutInfoFemaleCycle;
                break;
            case HEAVY_BLEEDING_6:
                if (ScreenUtils.checkIsLocaleDE(getApplicationContext())
                    || ScreenUtils.isSwitzerlandCountryInLocale(this)
                    || ScreenUtils.isHongKongCountryInLocale(getApplicationContext())) {
                    isRelateLink = false;
                }
                message = getString(R.string.prompt_bleeding_6_2_cycle);
                idViewShow = R.id.layoutInfoFemaleCycle;
                break;
            case BLEEDING_IN_HORMONE_3:
                if (ScreenUtils.isHongKongCountryInLocale(getApplicationContext()))
                    return;
                if (ScreenUtils.checkIsLocaleDE(getApplicationContext())
                        || ScreenUtils.isSwitzerlandCountryInLocale(this)) {
                    isRelateLink =false;
                }
                message = getString(R.string.prompt_bleeding_within_hormone_3_cycle);
                idViewShow = R.id.layoutInfoFemaleCycle;
                break;
            case BLEEDING_IN_HORMONE_6:
                if (ScreenUtils.isHongKongCountryInLocale(getApplicationContext()))
                    return;
                if (ScreenUtils.checkIsLocaleDE(getApplicationContext())
                        || ScreenUtils.isSwitzerlandCountryInLocale(this)) {
                    isRelateLink = false;
                }
                message = getString(R.string.prompt_bleeding_within_hormone_6_2_cycle);
                idViewShow = R.id.layoutInfoFemaleCycle;
                break;
            // Any type not listed, including BLISTER_28_EXTENDED_REGIMEN, uses the missed-pill
            // text with the female-cycle row.
            default:
                if (ScreenUtils.isSwitzerlandCountryInLocale(getApplicationContext())) {
                    isRelateLink =false;
                }
                message = getString(R.string.prompt_miss_3_pill_last_cycle);
                idViewShow = R.id.layoutInfoFemaleCycle;
                break;
        }
        Log.d(TAG, "showInAppMessageDialog: " + message);

        InAppMessageDialogFragment inAppMessageDialogFragment;
        // With a related link the dialog gets only the message. Without one it gets an explicit
        // button label (OK for the Hong Kong locale, Close otherwise), and the two boolean
        // arguments passed to the dialog fragment.
        if (isRelateLink) {
            inAppMessageDialogFragment = InAppMessageDialogFragment.newInstance(message);
        } else {
            inAppMessageDialogFragment = InAppMessageDialogFragment.newInstance(message, null,
                    ScreenUtils.isHongKongCountryInLocale(getApplicationContext()) ?
                            getString(R.string.ok_button):getString(R.string.close_button), false, true);
        }
        // An effectively final copy, because the anonymous listener below cannot capture
        // idViewShow, which is reassigned in the switch.
        int idViewShow1 = idViewShow;
        inAppMessageDialogFragment.setOnInAppMessageDialogListener(new InAppMessageDialogFragment.OnInAppMessageDialogListener() {
            @Override
            public void onClickCancelButton() {
                FragmentManager fmFragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fmFragmentManager.beginTransaction();
                // Removes the most recently added message fragment by its tag, then drops that tag
                // so the next message reuses the same number. It throws if the tag list is empty.
                String fragmentTag = lstTagFragmentInAppMessages.get(lstTagFragmentInAppMessages.size() - 1);
                Fragment fragment = fmFragmentManager.findFragmentByTag(fragmentTag);
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commit();
                lstTagFragmentInAppMessages.remove(fragmentTag);
            }

            @Override
            public void onClickYesButton() {
                // For the DE locale it opens a web link, and only if some app can handle the view
                // intent. Otherwise it switches to the info tab and opens the chosen row there.
                if (ScreenUtils.checkIsLocaleDE(getApplicationContext())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(getResources().getString(R.string.how_it_work_info_link)));

                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } else {
                    mViewPager.setCurrentItem(3);
                    // Which fragment the adapter returns for page 3 decides the route. A root
                    // InfoFragment gets a simulated row click. A details fragment is first popped
                    // off the info stack and removed, and then a new details fragment is pushed in
                    // its place.
                    Fragment fragment = adapter.getItem(3);
                    if (fragment instanceof InfoFragment) {
                        ((InfoFragment) fragment).performClickRow(idViewShow1);
                    } else if (fragment instanceof InfoDetailsFragment) {
                        Fragment f = mStacks.get(Const.TAB[3]).pop().get();
                        getSupportFragmentManager()
                                .beginTransaction()
                                .remove(f)
                                .commit();
                        if (idViewShow1 == R.id.layoutInfoImprint) {
                            InfoDetailsWebviewFragment infoDetailsWebviewFragment = new InfoDetailsWebviewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", idViewShow1);
                            infoDetailsWebviewFragment.setArguments(bundle);
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.fragment_info_container, infoDetailsWebviewFragment)
                                    .commit();
                            pushFragment("tab_info", infoDetailsWebviewFragment);
                        } else {
                            InfoDetailsFragment infoDetailsFragment = new InfoDetailsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", idViewShow1);
                            infoDetailsFragment.setArguments(bundle);
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.fragment_info_container, infoDetailsFragment)
                                    .commit();
                            pushFragment("tab_info", infoDetailsFragment);
                        }
                    }
                }
            }
        });
        // The tag number is the current list size. For example, with two messages already showing,
        // the new fragment is tagged "...fragment 2".
        String fragmentTag = "in app message dialog fragment " + lstTagFragmentInAppMessages.size();
        Log.d(TAG, "fragmentTag: " + fragmentTag);
        lstTagFragmentInAppMessages.add(fragmentTag);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frameContainerInAppMessage, inAppMessageDialogFragment, fragmentTag);
        fragmentTransaction.commit();
        // Runs after the commit is queued, so a flag is cleared as soon as its message is added,
        // whether or not the user acts on it.
        resetInAppMessageSharedPreferences(typeInAppMsg);
    }

    /**
     * Each 3 and 6 pair clears the same flag. Types not listed here clear nothing.
     */
    private void resetInAppMessageSharedPreferences(TypeInAppMsg typeInAppMessage) {
        if (typeInAppMessage == TypeInAppMsg.MISSED_PILL_3 || typeInAppMessage == TypeInAppMsg.MISSED_PILL_6) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean("is_show_missed_pill_dialog_DACH", false);
            editor.apply();
        }
        else if (typeInAppMessage == TypeInAppMsg.HEAVY_BLEEDING_3) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean("is_need_show_heavy_bleed_dialog_DACH", false);
            editor.apply();
        }
        else if (typeInAppMessage == TypeInAppMsg.HEAVY_BLEEDING_6) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean("is_need_show_heavy_bleed_dialog_DACH", false);
            editor.apply();
        }
        else if (typeInAppMessage == TypeInAppMsg.BLEEDING_IN_HORMONE_3) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean("is_need_show_bleed_hormone_dialog_DACH", false);
            editor.apply();
        }
        else if (typeInAppMessage == TypeInAppMsg.BLEEDING_IN_HORMONE_6) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean("is_need_show_bleed_hormone_dialog_DACH", false);
            editor.apply();
        }
        else if (typeInAppMessage == TypeInAppMsg.BLISTER_28_EXTENDED_REGIMEN) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean("is_need_show_blister28_DACH", false);
            editor.apply();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs after onCreate has set up the pager, so getCurrentItem is safe here and
        // reports the page being reopened.
        trackOpenScreen(mViewPager.getCurrentItem());
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;

        inAppMessageReceiver.setCallback(this);
        // From API 33 (TIRAMISU) the receiver is registered as not exported, so only this app's
        // own broadcasts reach it. Older versions use the plain two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(inAppMessageReceiver,
                    new IntentFilter("bayer.pillreminder.SHOW_IN_APP_MESSAGE_DIALOG_DACH"),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(inAppMessageReceiver, new IntentFilter("bayer.pillreminder.SHOW_IN_APP_MESSAGE_DIALOG_DACH"));
        }
        CalendarUtils.updateReminderTime(this, mSharedPreferences);
        mBlisterManager.checkBlisterSize();

        // Reads a JSON list of notification IDs stored in preferences, cancels each notification
        // through Gson's typed list, and then empties the preference so the same IDs are not
        // cancelled again. An empty string skips the whole step.
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        String json = mSharedPreferences.getString(getString(R.string.notification_id_pref), "");
        if (!json.isEmpty()) {
            Type listType = new TypeToken<ArrayList<NotificationId>>(){}.getType();
            ArrayList<NotificationId> idList = new Gson().fromJson(json, listType);
            for (NotificationId entry : idList) {
                notificationManager.cancel(entry.getId());
            }
            mSharedPreferences.edit().putString(getString(R.string.notification_id_pref), "").apply();
        }
        // Runs last, after the receiver callback is set and isActive is true, so both stored and
        // broadcast messages can show from here on.
        checkInAppMessageShow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;

        // The callback is cleared before unregistering, so a broadcast already in flight does not
        // reach a paused activity.
        inAppMessageReceiver.setCallback(null);

        // Must stay paired with the registration in onResume, because unregisterReceiver throws
        // for a receiver that is not registered.
        unregisterReceiver(inAppMessageReceiver);

        if (mBlisterManager != null) {
            mBlisterManager.saveBlister();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the app's stored locale to the base context before the activity uses any
        // resources, so strings and layouts load in that language.
        Locale locale = LocaleHelper.getLocale(newBase);
        Context context = LocaleHelper.onAttach(newBase, locale);
        String language = locale.getLanguage();

        super.attachBaseContext(BayerContextWrapper.wrap(context, language));
    }

    @Override
    public Context getBaseContext() {
        Context base = super.getBaseContext();
        Locale locale = LocaleHelper.getLocale(base);
        return BayerContextWrapper.wrap(super.getBaseContext(), locale.getLanguage());
    }

    @Override
    public void onBackPressed() {
        // Pops the current tab's top fragment when the stack holds more than its root. For
        // example, an info stack of [InfoFragment, InfoDetailsFragment] returns to the root. Only
        // when the root is left does the system back action run. A cleared weak reference is still
        // popped, but nothing is removed.
        if (mStacks.get(Const.TAB[mViewPager.getCurrentItem()]).size() > 1) {
            Fragment fragment = mStacks.get(Const.TAB[mViewPager.getCurrentItem()]).pop().get();
            if (fragment != null && fragment.getFragmentManager() != null) {
                fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
            }
        } else {
            super.onBackPressed();
        }

        // Runs on both paths, so the keyboard is hidden even when the activity is finishing.
        ScreenUtils.hideSoftKeyboard(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Message fragments stay visible only on the home page. Any exception from an empty stack
        // or a cleared reference is swallowed, so the page switch still completes.
        if (position == 0) {
            frameContainerInAppMessage.setVisibility(View.VISIBLE);
            try {
                if (mStacks.get("tab_home").get(0).get() instanceof HomeFragment) {
                    ((HomeFragment) mStacks.get("tab_home").get(0).get()).hideOverlay();
                }
            } catch (Exception e) {}
        }
        else {
            frameContainerInAppMessage.setVisibility(View.GONE);
        }
        // Every page change is tracked, and onStart tracks the page shown on return.
        trackOpenScreen(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 99: a grant records the location flags in preferences, and a denial
            // opens the system location settings.
            case 99:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SharedPreferences.Editor editor = mSharedPreferences.edit();
                    editor.putBoolean("is_location_in_app_on_DACH", true);
                    editor.putBoolean("is_can_not_detect_location_DACH", false);
                    editor.apply();
                } else {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
                break;
            // Request code 123: a grant needs no action, and a denial shows an information dialog
            // with a bold custom title and an OK button.
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    TextView titleView = new TextView(this);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    titleView.setText(HtmlUtils.fromHtml("<b> " + getApplicationContext().getString(R.string.notification_denied_title) + "</b>"));
                    titleView.setPadding(70, 50, 50, 2);
                    titleView.setTextColor(getResources().getColor(R.color.black));
                    titleView.setTextSize(17);

                    builder.setCustomTitle(titleView);
                    builder.setMessage(R.string.notification_denied_message);
                    builder.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
        }
    }

    /**
     * Maps the page index to a screen name. Any index outside 0 to 3 is reported as Home.
     */
    private void trackOpenScreen(int currentPage) {
        switch(currentPage) {
            case 0:
                TrackUtils.pushOpenScreenEvent(this, "Home");
                break;
            case 1:
                TrackUtils.pushOpenScreenEvent(this, "Calendar month");
                break;
            case 2:
                TrackUtils.pushOpenScreenEvent(this, "Settings");
                break;
            case 3:
                TrackUtils.pushOpenScreenEvent(this, "Info area");
                break;
            default:
                TrackUtils.pushOpenScreenEvent(this, "Home");
        }
    }

    @Override
    public void onCreateBackupClicked() {
        // Without a signed-in user it starts sign-in and stops. onActivityResult calls this method
        // again after a successful login.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            openSignInDialog(REQUEST_CODE_SIGN_IN_FOR_BACKUP);
            return;
        }
        BackupHelper.getInstance(this).createBackup(FirebaseAuth.getInstance().getCurrentUser(), false, this);
    }

    @Override
    public void onRestoreBackupClicked() {
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            openSignInDialog(REQUEST_CODE_SIGN_IN_FOR_RESTORE);
            return;
        }
        // The picker returns the chosen Backup as a parcelable extra, which onActivityResult reads
        // under the request code REQUEST_CODE_SELECT_FILE.
        Intent intent = BackupPickerActivity.createIntent(this);
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    /**
     * Starts FirebaseUI sign-in with Google as the only provider and Smart Lock disabled. The
     * request code tells onActivityResult what to do after login.
     */
    private void openSignInDialog(int requestCode) {
        List<AuthUI.IdpConfig> providers = Arrays.asList(
                new AuthUI.IdpConfig.GoogleBuilder().build());
        Intent signInIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setIsSmartLockEnabled(false)
                .setAvailableProviders(providers)
                .build();
        startActivityForResult(signInIntent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SIGN_IN_FOR_BACKUP:
            case REQUEST_CODE_SIGN_IN_FOR_RESTORE:
            case REQUEST_CODE_SIGN_IN:
                // After a successful login, backup resumes only if a user is now present. Restore
                // re-enters onRestoreBackupClicked, which checks for a user itself. Plain sign-in
                // from the automatic-backup switch does nothing more. On failure with a non-null
                // response, an error dialog is shown and logged; a null response skips the dialog.
                IdpResponse response = IdpResponse.fromResultIntent(data);
                if (resultCode == RESULT_OK) {
                    if (requestCode == REQUEST_CODE_SIGN_IN_FOR_BACKUP && FirebaseAuth.getInstance().getCurrentUser() != null)
                        onCreateBackupClicked();
                    else if (requestCode == REQUEST_CODE_SIGN_IN_FOR_RESTORE)
                        onRestoreBackupClicked();

                } else if (response != null) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                    alertBuilder.setTitle(R.string.google_login_failed_title);
                    alertBuilder.setMessage(R.string.google_login_failed_message);
                    alertBuilder.setNeutralButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = alertBuilder.create();
                    alertDialog.show();
                    Log.e(TAG, "Login Error", response.getError());
                }
                break;
            case REQUEST_CODE_SELECT_FILE:
                // Needs both RESULT_OK and extras. Any other result leaves the current data
                // unchanged.
                if (resultCode == RESULT_OK && data.getExtras() != null) {
                    final Backup backup = data.getExtras().getParcelable("backup");
                    showBackupRestoreConfirmDialog(backup);
                }
        }
    }

    /**
     * Stores the dialog in backupDialog, so the restore-started callback can dismiss it. On
     * confirm it passes the stored current day to the restore, and parseInt throws if that value
     * is not an integer.
     */
    private void showBackupRestoreConfirmDialog(final Backup backup) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(R.string.backup_restore_confirm_dialog_title)
                .setMessage(R.string.backup_restore_confirm_dialog_message)
                .setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int currentDay = Integer.parseInt(mSharedPreferences.getString(getString(R.string.current_day_pref), "0"));
                        BackupHelper.getInstance(getBaseContext()).restoreBackup(backup, currentDay, TabActivity.this);
                    }
                })
                .setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        backupDialog = alertBuilder.create();
        backupDialog.show();
    }

    /**
     * Each progress callback replaces whatever backup dialog is showing with a view from the
     * progress layout, and the matching finished or failed callback later replaces it.
     */
    @Override
    public void onBackupStarted() {
        if (backupDialog != null && backupDialog.isShowing())
            backupDialog.dismiss();
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(R.string.backup_create_progress_title);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_backup_progress, null);
        alertBuilder.setView(view);
        TextView messageTv = view.findViewById(R.id.dialog_message);
        messageTv.setText(R.string.backup_create_progress_message);
        backupDialog = alertBuilder.create();
        backupDialog.show();
    }

    @Override
    public void onBackupFinished() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(R.string.backup_created_success_title);
        alertBuilder.setMessage(R.string.backup_created_success_message);
        alertBuilder.setNeutralButton(R.string.ok_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (backupDialog != null && backupDialog.isShowing())
            backupDialog.dismiss();
        backupDialog = alertBuilder.create();
        backupDialog.show();
    }

    @Override
    public void onBackupFailed() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(R.string.backup_created_failure_title);
        alertBuilder.setMessage(R.string.backup_created_failure_message);
        alertBuilder.setNeutralButton(R.string.ok_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (backupDialog != null && backupDialog.isShowing())
            backupDialog.dismiss();
        backupDialog = alertBuilder.create();
        backupDialog.show();
    }

    @Override
    public void onRestoreStarted() {
        if (backupDialog != null && backupDialog.isShowing())
            backupDialog.dismiss();
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(R.string.backup_restore_progress_title);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_backup_progress, null);
        alertBuilder.setView(view);
        TextView messageTv = view.findViewById(R.id.dialog_message);
        messageTv.setText(R.string.backup_restore_progress_message);
        backupDialog = alertBuilder.create();
        backupDialog.show();
    }

    @Override
    public void onRestoreDownloadSuccess() {

    }

    @Override
    public void onRestoreDownloadFailed() {
        // A download failure shows the same dialog as any other restore failure.
        onRestoreFailed();
    }

    @Override
    public void onRestoreFinished() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(R.string.backup_restore_success_title);
        alertBuilder.setMessage(R.string.backup_restore_success_message);
        // Not cancelable, so the blister is rebuilt only through the OK button. That button
        // rebuilds the blister from now and rearranges it to the stored current day, and unlike
        // the post-restore path in onCreate it does not add one to that day.
        alertBuilder.setCancelable(false);
        alertBuilder.setNeutralButton(R.string.ok_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int currentDay = Integer.parseInt(mSharedPreferences.getString(getString(R.string.current_day_pref), "0"));
                BlisterManager.getInstance().createBlister(Calendar.getInstance(), false, false);
                BlisterManager.getInstance().reArrangeBlister(currentDay);
                dialog.dismiss();
            }
        });
        if (backupDialog != null && backupDialog.isShowing())
            backupDialog.dismiss();
        backupDialog = alertBuilder.create();
        backupDialog.show();
    }

    @Override
    public void onRestoreFailed() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(R.string.backup_restore_failure_title);
        alertBuilder.setMessage(R.string.backup_restore_failure_message);
        alertBuilder.setNeutralButton(R.string.ok_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (backupDialog != null && backupDialog.isShowing())
            backupDialog.dismiss();
        backupDialog = alertBuilder.create();
        backupDialog.show();
    }

    @Override
    public void onAutomaticBackupClicked() {
        // Only starts sign-in when no user is present. A signed-in user needs no further action
        // here.
        if (FirebaseAuth.getInstance().getCurrentUser() == null)
            openSignInDialog(REQUEST_CODE_SIGN_IN);
    }

    @Override
    public void onBackUpSelected() {
        // Switches the pager to page 2 (the settings page) before it notifies the settings
        // fragment.
        mViewPager.setCurrentItem(2);
        listener.backupPageSelected();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles an intent delivered to a running instance the same way as in onCreate: any
        // tabPosition other than -1 opens the info page. getIntent() is not updated here.
        if (intent != null && intent.getIntExtra("tabPosition", -1) != -1) {
            mViewPager.setCurrentItem(3);
            mViewPager.postDelayed(() -> infoFragmentListener.notificationPageSelected(), 500);
        }
    }
}
