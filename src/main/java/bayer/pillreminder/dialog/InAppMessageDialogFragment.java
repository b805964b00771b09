/*
 * A plain Fragment drawn as a message box from its own layout. The factories put the message, the
 * button labels and the button visibility into the arguments. onCreateView finds the views,
 * applies those arguments, then wires the buttons to an optional listener. Pressing the first
 * button reports "yes" and then clicks the second button, so the listener also gets its cancel
 * call.
 */
package bayer.pillreminder.dialog;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bayer.ph.qlairaApp.R;

public class InAppMessageDialogFragment extends Fragment {
    public static final String IN_APP_MESSAGE_DIALOG_FRAGMENT = "in app message dialog fragment";
    private TextView headerMessage, cancelButton, yesButton;
    private RelativeLayout relaDialog, relaContentView;
    private OnInAppMessageDialogListener onInAppMessageDialogListener;

    /**
     * Sets only the message, so setGUI falls back to the default labels
     * (prompt_need_more_information and no) and shows both buttons.
     */
    public static InAppMessageDialogFragment newInstance(String message) {
        InAppMessageDialogFragment inAppMessageDialogFragment = new InAppMessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        inAppMessageDialogFragment.setArguments(bundle);

        return inAppMessageDialogFragment;
    }

    /**
     * nameBtn1 and isShowBtn1 control the yes button, and nameBtn2 and isShowBtn2 control the
     * cancel button.
     */
    public static InAppMessageDialogFragment newInstance(String message, String nameBtn1, String nameBtn2, boolean isShowBtn1, boolean isShowBtn2) {
        InAppMessageDialogFragment inAppMessageDialogFragment = new InAppMessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putString("nameBtn1", nameBtn1);
        bundle.putString("nameBtn2", nameBtn2);
        bundle.putBoolean("isShowBtn1", isShowBtn1);
        bundle.putBoolean("isShowBtn2", isShowBtn2);
        inAppMessageDialogFragment.setArguments(bundle);

        return inAppMessageDialogFragment;
    }

    /**
     * Optional. With no listener, both buttons still respond to clicks but notify no one.
     */
    public void setOnInAppMessageDialogListener(OnInAppMessageDialogListener onInAppMessageDialogListener) {
        this.onInAppMessageDialogListener = onInAppMessageDialogListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init must run first because setGUI and initEvents use the views it looks up.
        View rootView = inflater.inflate(R.layout.fragment_dialog_in_app_message, null);
        init(rootView);
        setGUI();
        initEvents();
        return rootView;
    }

    private void initEvents() {
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onInAppMessageDialogListener != null) {
                    onInAppMessageDialogListener.onClickYesButton();
                }
                // Clicking cancel here sends onClickCancelButton right after onClickYesButton, so
                // listeners must expect both calls for a single yes tap.
                cancelButton.performClick();
            }
        });
        // Nothing here removes the fragment. Cancel only forwards the click to the listener.
        cancelButton.setOnClickListener(view -> {
            if (onInAppMessageDialogListener != null) {
                onInAppMessageDialogListener.onClickCancelButton();
            }
        });
    }

    private void setGUI() {
        // getArguments must be non-null, so the fragment has to be created through one of the
        // newInstance factories.
        String message = getArguments().getString("message");
        // The two-argument getString returns the default only when the key is absent. Keys are
        // absent when the one-argument factory was used.
        String nameBtn1 = getArguments().getString("nameBtn1", getString(R.string.prompt_need_more_information));
        String nameBtn2 = getArguments().getString("nameBtn2", getString(R.string.no));
        boolean isShowBtn1 = getArguments().getBoolean("isShowBtn1", true);
        boolean isShowBtn2 = getArguments().getBoolean("isShowBtn2", true);
        headerMessage.setText(message);

        /**
         * Set width and height for in-app message dialog
         * for products other than Qlaira.
         */
        if (!"qlaira".toLowerCase().contains("qlaira")) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;

            // set relative layout width,height
            int newHeight = (height * 70) / 100;
            int newWidth = (width * 72) / 100;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relaContentView.getLayoutParams();
            params.width = newWidth;
            params.height = newHeight;
            relaContentView.setLayoutParams(params);
        }

        yesButton.setText(nameBtn1);
        cancelButton.setText(nameBtn2);
        // GONE takes the button out of the layout entirely rather than just hiding it.
        if (isShowBtn1) {
            yesButton.setVisibility(View.VISIBLE);
        } else {
            yesButton.setVisibility(View.GONE);
        }
        if (isShowBtn2) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    private void init(View rootView) {

        headerMessage = rootView.findViewById(R.id.tv_header_dialog);

        cancelButton = rootView.findViewById(R.id.txtCancel);
        yesButton = rootView.findViewById(R.id.txtYes);
        relaDialog = rootView.findViewById(R.id.relaDialog);
        // The outer container is left without click or touch handlers, so touching it triggers
        // nothing in this fragment.
        relaDialog.setClickable(false);
        relaDialog.setEnabled(false);
        relaDialog.setOnClickListener(null);
        relaDialog.setOnTouchListener(null);
        relaContentView = rootView.findViewById(R.id.relaContentView);
        // Lets a long message scroll inside its TextView instead of being cut off.
        headerMessage.setMovementMethod(new ScrollingMovementMethod());

    }

    /**
     * Set through setOnInAppMessageDialogListener. A yes tap calls both methods, yes first.
     */
    public interface OnInAppMessageDialogListener {
        void onClickYesButton();

        void onClickCancelButton();
    }
}
