/*
 * Lets the user type an access code into a dialog and, once UtilsSetupTour.checkAccessCode accepts
 * it, moves on to the blister description fragment. A code can arrive pre-filled in the fragment
 * arguments under "accesscode". Those same arguments are extended with the code and a fixed
 * blister type, handed to the next fragment and recorded with SetUpTourActivity.pushFragment. Next
 * looks and acts enabled only while some code is entered; a wrong code is reported only when Next
 * is pressed.
 */
package bayer.pillreminder.setuptour;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.common.blister.BlisterType;
import bayer.pillreminder.tracking.TrackUtils;

import com.bayer.ph.qlairaApp.R;

public class WelcomeFragmentSetUp extends BaseFragment implements View.OnClickListener {

    TextView btnNext;
    private TextView btnBack;
    /**
     * The fragment's own arguments bundle; it is changed in place and passed on, so the next
     * fragment and this one share it.
     */
    Bundle bundleDataR;
    /**
     * Current entry, null or empty until it comes from the arguments or the edit dialog.
     */
    public String accessCode;
    TextView tvAccessCode;
    View accessCodeLayout;
    TextView welcomeText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a screen-open tracking event each time the fragment resumes, including on return
        // from another screen.
        TrackUtils.pushOpenScreenEvent(getContext(), "Welcome tour - Approval number check");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welcome_to_pill_reminder_layout, container, false);
        btnNext = view.findViewById(R.id.btn_welcome_next);
        btnBack = view.findViewById(R.id.btn_welcome_back);
        accessCodeLayout = view.findViewById(R.id.access_code_layout);
        tvAccessCode = view.findViewById(R.id.tv_enter_access_code);
        welcomeText = view.findViewById(R.id.welcome_pill);
        // Back is hidden on this screen, so its click branch runs only if the view is made visible
        // again.
        btnBack.setVisibility(View.INVISIBLE);

        TextView tvWellComeText = view.findViewById(R.id.welcome_pill_text);

        // Lets long welcome text scroll inside its TextView instead of being cut off.
        tvWellComeText.setMovementMethod(new ScrollingMovementMethod());


        bundleDataR = getArguments();
        if (bundleDataR != null) {
            accessCode = bundleDataR.getString("accesscode");
        }

        if (!TextUtils.isEmpty(accessCode)) {
            tvAccessCode.setText(accessCode);
        }
        btnNext.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        accessCodeLayout.setOnClickListener(this);
        // Next starts inactive unless the arguments supplied a code.
        setNextButtonActive(!TextUtils.isEmpty(accessCode));
        return view;
    }

    public void onNextWelcomeScreen() {
        // A non-empty but wrong code shows the error dialog and keeps the user on this screen.
        if (!UtilsSetupTour.checkAccessCode(accessCode)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            builder.setTitle(R.string.welcome_access_code_wrong_title);
            builder.setMessage(R.string.welcome_access_code_wrong_text);
            builder.setPositiveButton(R.string.ok_button, (dialog, which) -> dialog.dismiss());

            builder.create().show();
            return;
        }

        Fragment blisterDescFragSetUp = new BlisterDescriptionFragment();
        if (bundleDataR != null) {
            // Reading and writing back the ints keeps any present values; a missing key reads as 0
            // and is then stored as 0.
            int currentDayCycle = bundleDataR.getInt(UtilsSetupTour.CURRENT_DATE_CYCLE);
            int yourAge = bundleDataR.getInt(UtilsSetupTour.YOUR_AGE);
            int lengthPeriod = bundleDataR.getInt(UtilsSetupTour.LENGTH_PERIOD);

            bundleDataR.putInt(UtilsSetupTour.CURRENT_DATE_CYCLE, currentDayCycle);
            bundleDataR.putInt(UtilsSetupTour.YOUR_AGE, yourAge);
            bundleDataR.putInt(UtilsSetupTour.LENGTH_PERIOD, lengthPeriod);

        } else {
            bundleDataR = new Bundle();
        }
        // Both branches end with the code and the blister type in the bundle that the next
        // fragment receives.
        bundleDataR.putString(UtilsSetupTour.ACCESS_CODE, accessCode);

        String blisterType = BlisterType.PR_BLISTER_TYPE_24_AND_PLACEBO.getValue().toString();
        bundleDataR.putString(UtilsSetupTour.BLISER_TYPE, blisterType);
        blisterDescFragSetUp.setArguments(bundleDataR);
        //Fragment manager to switch from and to fragment
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.fragment_container, blisterDescFragSetUp);
        fragmentTransaction.commit();
        ((SetUpTourActivity) getActivity()).pushFragment(blisterDescFragSetUp);
    }

    private void setNextButtonActive(boolean active) {
        // Runs after setOnClickListener, which makes the view clickable, so a false value here is
        // not undone; inactive Next shows in gray, active in blue_tab.
        btnNext.setClickable(active);
        btnNext.setTextColor(active ? ContextCompat.getColor(getContext(), R.color.blue_tab) : ContextCompat.getColor(getContext(), R.color.gray));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_welcome_next:
                onNextWelcomeScreen();
                break;
            case R.id.btn_welcome_back:
                // Writes the current code back into the bundle before delegating to the activity's
                // onBackPressed, which pops the tour stack.
                if (bundleDataR != null) {
                    int currentDayCycle = bundleDataR.getInt(UtilsSetupTour.CURRENT_DATE_CYCLE);
                    int yourAge = bundleDataR.getInt(UtilsSetupTour.YOUR_AGE);
                    int lengthPeriod = bundleDataR.getInt(UtilsSetupTour.LENGTH_PERIOD);

                    bundleDataR.putInt(UtilsSetupTour.CURRENT_DATE_CYCLE, currentDayCycle);
                    bundleDataR.putInt(UtilsSetupTour.YOUR_AGE, yourAge);
                    bundleDataR.putInt(UtilsSetupTour.LENGTH_PERIOD, lengthPeriod);

                } else {
                    bundleDataR = new Bundle();
                }
                bundleDataR.putString(UtilsSetupTour.ACCESS_CODE, accessCode);
                getActivity().onBackPressed();
                break;
            case R.id.access_code_layout:
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                final EditText edtText = new EditText(getContext());
                builder.setView(edtText);

                // Pre-fills the dialog with the current code so the user can edit it rather than
                // retype it.
                if (!TextUtils.isEmpty(accessCode)) {
                    edtText.setText(accessCode);
                } else {
                    edtText.setText("");
                }



                builder.setTitle(getResources().getString(R.string.welcome_access_code_dialog_title));
                builder.setMessage(getResources().getString(R.string.welcome_access_code_dialog_text));
                edtText.setHint(getResources().getString(R.string.welcome_access_code_label));
                builder.setPositiveButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Input is trimmed, so "  " becomes empty: the code is set to null, the
                        // prompt text returns and Next is made inactive.
                        String code = edtText.getText().toString().trim();
                        if (!TextUtils.isEmpty(code)) {
                            accessCode = code;
                            tvAccessCode.setText(accessCode);
                        } else {
                            accessCode = null;
                            tvAccessCode.setText(getResources().getString(R.string.welcome_enter_here));
                        }
                        setNextButtonActive(!TextUtils.isEmpty(accessCode));
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            default:
                break;
        }
    }
}
