/*
 * Shows a bundled HTML page in a WebView under a toolbar whose back control hands off to the
 * activity's back handling. It takes its dependencies from the component cached by
 * SettingsFragment, so it relies on that fragment sitting at the bottom of the activity's
 * "tab_setting" stack. Each resume records a screen-open tracking event.
 */
package bayer.pillreminder.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.databinding.FragmentWhatsNewBinding;
import bayer.pillreminder.tracking.TrackUtils;

import com.bayer.ph.qlairaApp.R;

public class WhatsNewWebviewFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentWhatsNewBinding mBinding;
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_whats_new, container, false);
        View view = mBinding.getRoot();
        SettingsFragment.getComponent(getActivity()).inject(this);
        mBinding.infoDetailsToolbarTitle.setText(R.string.whats_new_pref_title);
        mBinding.llBack.setOnClickListener(v->{
            if( getActivity() != null )
                getActivity().onBackPressed();
        });
        mBinding.infoDetailWebview.getSettings().setJavaScriptEnabled(true);
        // An alpha of 1 out of 255 makes the background almost fully transparent, so the layout
        // behind shows through.
        mBinding.infoDetailWebview.setBackgroundColor(Color.argb(1, 0, 0, 0));
        mBinding.infoDetailWebview.getSettings().setUseWideViewPort(true);
        // LOAD_NO_CACHE loads the page from its source every time rather than from the WebView
        // cache.
        mBinding.infoDetailWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mBinding.infoDetailWebview.setFocusable(false);
        mBinding.infoDetailWebview.setFocusableInTouchMode(false);

        // The page path is fixed and does not follow the device locale.
        String url = "file:///android_asset/whats_new_de.htm";
        mBinding.infoDetailWebview.loadUrl(url);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackUtils.pushOpenScreenEvent(getContext(), "Whats new Setting");
    }
}
