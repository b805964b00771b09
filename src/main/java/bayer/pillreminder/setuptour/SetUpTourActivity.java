/*
 * Hosts the setup tour. On creation it picks one of three entry screens from the launch intent and
 * stored preferences: the terms-of-use web page, the access-code welcome fragment, or the blister
 * description fragment, each swapped into R.id.fragment_container. A stack of weak fragment
 * references, fed by pushFragment from this activity and from its fragments, decides what Back
 * does. The activity also handles backup restore: without a signed-in user it first runs Firebase
 * Google sign-in, then opens a backup picker, asks for confirmation and hands the backup to
 * BackupHelper. BackupHelper's progress callbacks each dismiss the dialog held in backupDialog and
 * store their own there.
 */
package bayer.pillreminder.setuptour;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bayer.pillreminder.activity.BackupPickerActivity;
import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.backup.Backup;
import bayer.pillreminder.backup.BackupHelper;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.common.Const;
import bayer.pillreminder.common.blister.BlisterType;
import bayer.pillreminder.context.BayerContextWrapper;
import bayer.pillreminder.utils.LocaleHelper;

import com.bayer.ph.qlairaApp.R;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class SetUpTourActivity extends AppCompatActivity implements BackupHelper.OnRestoreBackupListener, BackupSetUpTourFragment.BackupSetUpTourListener {
    private final static String TAG = SetUpTourActivity.class.getSimpleName();

    /**
     * Request codes that let onActivityResult tell the picker flow from the two sign-in flows;
     * they must differ from each other and from any other request code this activity receives.
     */
    private final static int REQUEST_CODE_SELECT_FILE = 10306;
    private final static int REQUEST_CODE_SIGN_IN_FOR_RESTORE = 10307;
    private final static int REQUEST_CODE_SIGN_IN = 10308;

    /**
     * Fragments recorded by the tour, newest on top, held weakly so the stack keeps none of them
     * alive. Only its size and top entry matter to onBackPressed, and onDestroy clears it and sets
     * it to null.
     */
    private Stack<WeakReference<Fragment>> mStacks;
    WebView wv_term_of_use;
    Button btnAgreeTerm;
    /**
     * Region returned by ScreenUtils.checkArea; it decides which terms-of-use asset the web view
     * loads.
     */
    private Const.Area area;
    /**
     * The single restore-related dialog currently tracked, so the next restore step can dismiss it
     * before showing its own.
     */
    private AlertDialog backupDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.terms_of_use_layout);
        boolean isPassAgree = getIntent().getBooleanExtra("isPassAgree", false);
        // The stack must exist before a screen is chosen, because every branch below pushes a
        // fragment onto it.
        mStacks = new Stack<>();

        // Must be set before showTermsOfUse runs, since its switch reads it.
        area = ScreenUtils.checkArea(this);

        // The order of checks matters: terms come first when the intent flags a first launch or a
        // changed terms version, then the access-code screen while no valid code is stored, and
        // otherwise the tour starts at the blister description.
        if (UtilsSetupTour.isShowTermOfUseNeeded(getIntent())) {
            showTermsOfUse();
        } else if (UtilsSetupTour.isShowAccessNumberScreenNeeded(this)) {
            showAccessNumberScreen();
        } else {
            startWelcomeTour();
        }
    }

    private void startWelcomeTour() {
        Fragment blisterDescFragSetUp = new BlisterDescriptionFragment();

        Bundle bundle = new Bundle();
        // Fixed to the 24-plus-placebo blister type, passed as its string form;
        // WelcomeFragmentSetUp passes the same value, so both paths open the same description.
        bundle.putString(UtilsSetupTour.BLISER_TYPE, BlisterType.PR_BLISTER_TYPE_24_AND_PLACEBO.getValue().toString());
        blisterDescFragSetUp.setArguments(bundle);

        //Fragment manager to switch from and to fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.fragment_container, blisterDescFragSetUp);
        fragmentTransaction.commit();
        // This leaves one entry on the stack, so Back finishes the activity instead of removing
        // the only visible fragment.
        pushFragment(blisterDescFragSetUp);
    }

    private void showAccessNumberScreen() {
        Fragment welcomeFragSetUp = new WelcomeFragmentSetUp();

        //Fragment manager to switch from and to fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.fragment_container, welcomeFragSetUp);
        fragmentTransaction.commit();
        pushFragment(welcomeFragSetUp);
    }

    private void showTermsOfUse() {
        btnAgreeTerm = findViewById(R.id.btn_agree_terms);
        // On agree, the default of true for KEY_FIRST_TIME_SET_UP means a missing key starts the
        // welcome fragment; a stored false skips the tour, opens TabActivity and finishes this
        // activity.
        btnAgreeTerm.setOnClickListener(view -> {

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(SetUpTourActivity.this);

            if (sharedPreferences.getBoolean("KEY_FIRST_TIME_SET_UP", true)) {
                Fragment welcomeFragSetUp = new WelcomeFragmentSetUp();

                //Fragment manager to switch from and to fragment
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                fragmentTransaction.replace(R.id.fragment_container, welcomeFragSetUp);
                fragmentTransaction.commit();
            } else {
                Intent intent = new Intent(SetUpTourActivity.this, TabActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Gives the stack exactly one entry while the terms are shown, so Back finishes the
        // activity; the fragment itself is never added to a transaction.
        Fragment fragTermsOfUseSetUp = new OrientationAlarmFragmentSetUp();
        pushFragment(fragTermsOfUseSetUp);
        wv_term_of_use = findViewById(R.id.wv_term_of_use);
        wv_term_of_use.getSettings().setJavaScriptEnabled(true);
        wv_term_of_use.setBackgroundColor(Color.TRANSPARENT);
        // The later call wins: the background ends as black with alpha 1 of 255, nearly but not
        // fully transparent.
        wv_term_of_use.setBackgroundColor(Color.argb(1, 0, 0, 0));
        wv_term_of_use.getSettings().setUseWideViewPort(true);
        // LOAD_NO_CACHE makes the web view load the asset page again rather than serve it from the
        // cache.
        wv_term_of_use.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        wv_term_of_use.setFocusable(false);
        wv_term_of_use.setFocusableInTouchMode(false);

        // Only DE and GL load a page; any other area value leaves the web view empty.
        switch (area) {
            case DE:
                wv_term_of_use.loadUrl("file:///android_asset/term_of_use_de.htm");
                break;
            case GL:
                wv_term_of_use.loadUrl("file:///android_asset/term_of_use_gl.htm");
                break;
        }
    }

    /**
     * Only records the fragment for Back handling and does not show it; callers commit their own
     * transaction first, as WelcomeFragmentSetUp does through its child fragment manager.
     */
    public void pushFragment(final Fragment f) {
        mStacks.push(new WeakReference<>(f));
    }

    @Override
    public void onRestoreBackupClicked() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            openSignInDialog(REQUEST_CODE_SIGN_IN_FOR_RESTORE);
        } else {
            startActivityForResult(BackupPickerActivity.createIntent(this), REQUEST_CODE_SELECT_FILE);
        }
    }

    @Override
    public void onAutomaticBackupClicked() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            openSignInDialog(REQUEST_CODE_SIGN_IN);
        }
    }

    /**
     * Builds a FirebaseUI sign-in screen with Google as the sole provider and Smart Lock turned
     * off; the caller's request code comes back to onActivityResult unchanged.
     */
    private void openSignInDialog(int requestCode) {
        List<AuthUI.IdpConfig> providers = Arrays.asList(
                new AuthUI.IdpConfig.GoogleBuilder().build()
        );

        Intent intent = AuthUI.getInstance().createSignInIntentBuilder()
                .setIsSmartLockEnabled(false)
                .setAvailableProviders(providers)
                .build();

        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed() {
        // With two or more entries, Back removes only the top fragment through its own fragment
        // manager, and only if the weak reference still resolves. With exactly one entry, for
        // example right after startWelcomeTour, it finishes the activity, and with none it falls
        // back to the default behaviour.
        if (mStacks.size() > 1) {
            WeakReference<Fragment> f = mStacks.pop();
            Log.e("Fragment", f + "");
            if (f != null) {
                if (f.get() != null) {
                    if (f.get().getFragmentManager() != null) {
                        f.get().getFragmentManager().beginTransaction().remove(f.get()).commit();
                    }
                }
            }
        } else if (mStacks.size() == 1) {
            this.finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Wraps the base context with the user's stored locale.
     */
    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so the layout inflated there already resolves resources in the
        // user's locale. LocaleHelper applies the locale first, then the context wrapper receives
        // its language code.
        Locale userLocale = LocaleHelper.getLocale(base);
        base = LocaleHelper.onAttach(base, userLocale);
        super.attachBaseContext(BayerContextWrapper.wrap(base, userLocale.getLanguage()));
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStacks.clear();
        mStacks = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both sign-in codes share the response handling; FirebaseUI returns a null response when
        // the user cancels, so only a real error shows the failure dialog and gets logged.
        if (requestCode == REQUEST_CODE_SIGN_IN_FOR_RESTORE || requestCode == REQUEST_CODE_SIGN_IN) {
            IdpResponse response = IdpResponse.fromResultIntent(data);
            if (resultCode == RESULT_OK) {
                if (requestCode == REQUEST_CODE_SIGN_IN_FOR_RESTORE) {
                    onRestoreBackupClicked();
                }
            } else {
                // Sign in failed
                if (response != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.google_login_failed_title);
                    builder.setMessage(R.string.google_login_failed_message);
                    builder.setNeutralButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    Log.e(TAG, "Login Error", response.getError());
                }
            }
        } else if (requestCode == REQUEST_CODE_SELECT_FILE && resultCode == RESULT_OK && data.getExtras() != null) {
            Backup backup = data.getExtras().getParcelable("backup");
            showBackupRestoreConfirmDialog(backup);
        }
    }


    private void showBackupRestoreConfirmDialog(final Backup backup) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.backup_restore_confirm_dialog_title)
                .setMessage(R.string.backup_restore_confirm_dialog_message)
                .setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The current day is stored as a string preference and defaults to "0";
                        // Integer.parseInt throws if the stored text is not a number.
                        int currentDayCycle = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(SetUpTourActivity.this)
                                .getString(getString(R.string.current_day_pref), "0"));

                        // Passes this activity as the listener, so BackupHelper's progress reaches
                        // onRestoreStarted, onRestoreFinished and the failure callbacks below.
                        BackupHelper.getInstance(getBaseContext()).restoreBackup(backup, currentDayCycle, SetUpTourActivity.this);
                    }
                })
                .setNegativeButton(R.string.cancel_button, (dialog, which) -> dialog.dismiss());

        // Kept in backupDialog so onRestoreStarted can dismiss it when the restore begins.
        this.backupDialog = builder.create();
        this.backupDialog.show();
    }

    @Override
    public void onRestoreStarted() {
        // Replaces the confirmation dialog with a progress dialog that has no buttons; it stays
        // until a later callback dismisses it.
        if (backupDialog != null && backupDialog.isShowing()) {
            backupDialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.backup_restore_progress_title);
        // Inflated with a null parent because the dialog supplies its own container once setView
        // attaches the view.
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_backup_progress, null);
        builder.setView(v);
        TextView textView = v.findViewById(R.id.dialog_message);
        textView.setText(R.string.backup_restore_progress_message);

        this.backupDialog = builder.create();
        this.backupDialog.show();
    }

    @Override
    public void onRestoreDownloadFailed() {
        // A failed download ends in the same failure dialog as a failed restore.
        onRestoreFailed();
    }

    @Override
    public void onRestoreDownloadSuccess() {
    }

    @Override
    public void onRestoreFinished() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.backup_restore_success_title);
        builder.setMessage(R.string.backup_restore_success_message);
        // Not cancelable, so the flags below are written only when the user presses OK.
        builder.setCancelable(false);
        builder.setNeutralButton(R.string.ok_button, (dialog, which) -> {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            // Marks a backup as restored and clears the reset flag; apply writes the preferences
            // asynchronously.
            editor.putBoolean("backup_status", true);
            editor.putBoolean("is_reset_setting_DACH", false);
            editor.apply();
            dialog.dismiss();
        });

        // Dismisses the progress dialog from onRestoreStarted before the result dialog takes its
        // place.
        if (backupDialog != null && backupDialog.isShowing()) {
            backupDialog.dismiss();
        }

        backupDialog = builder.create();
        backupDialog.show();
    }

    @Override
    public void onRestoreFailed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.backup_restore_failure_title);
        builder.setMessage(R.string.backup_restore_failure_message);
        builder.setNeutralButton(R.string.ok_button, (dialog, which) -> dialog.dismiss());
        
        // Same hand-over as in onRestoreFinished: the progress dialog is dismissed and the failure
        // dialog becomes the tracked one.
        if (backupDialog != null && backupDialog.isShowing()) {
            backupDialog.dismiss();
        }

        backupDialog = builder.create();
        backupDialog.show();
    }
}
