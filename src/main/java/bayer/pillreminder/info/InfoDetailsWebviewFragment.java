/*
 * Shows one info page in a WebView, choosing a bundled HTML asset, toolbar title and logo from the
 * row id passed under the "id" argument. onCreateView binds the views and sets up the WebView. It
 * attaches a PrivacyStatementJsInterface as "jsinterface" so page scripts can read and write the
 * tracking preference in the default SharedPreferences. Only then does it call setupFragmentInfo,
 * which picks the asset from the ScreenUtils checks on the device locale's country and language.
 * Back navigation is handed to the hosting activity.
 */
package bayer.pillreminder.info;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.databinding.FragmentInfoDetailsWebviewBinding;
import bayer.pillreminder.tracking.TrackUtils;

import com.bayer.ph.qlairaApp.R;

public class InfoDetailsWebviewFragment extends BaseFragment {
    private TextView tvToolbarTitle;
    private WebView webView;
    private ImageView imgInWebView;
    private LinearLayout llBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentInfoDetailsWebviewBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info_details_webview, container, false);

        View view = binding.getRoot();


        tvToolbarTitle = view.findViewById(R.id.info_details_toolbar_title);
        imgInWebView = view.findViewById(R.id.logo_in_webview);
        llBack = view.findViewById(R.id.ll_back);
        // getActivity() returns null once the fragment is detached, so the guard keeps a late tap
        // from throwing.
        llBack.setOnClickListener(v -> {
            if(getActivity() != null ) {
                getActivity().onBackPressed();
            }
        });

        webView = view.findViewById(R.id.info_detail_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // An alpha of 1 out of 255 makes the WebView background almost fully transparent, so the
        // layout behind it shows through.
        webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        webView.getSettings().setUseWideViewPort(true);
        // Pages are loaded without the cache, so each load reads the asset again.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The bridge is registered before setupFragmentInfo calls loadUrl, so it already exists
        // when a page's scripts run; the JavaScript setting above is needed for pages to reach it
        // at all.
        webView.addJavascriptInterface(new PrivacyStatementJsInterface(sharedPreferences), "jsinterface");


        // With no arguments nothing is loaded and the title keeps its layout default; a bundle
        // without "id" yields -1, which lands in the default case and also loads nothing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            setupFragmentInfo(bundle.getInt("id", -1));
        }

        return view;
    }

    /**
     * Each case sets the title, the logo and a screen-tracking event, then loads a locale-specific
     * asset. Example: layoutInfoContact on a Hong Kong locale whose language passes
     * checkIsLocaleEN loads contact_hk_en.htm.
     */
    private void setupFragmentInfo(int id) {
        switch (id) {
            case R.id.layoutInfoPrivacy :
                tvToolbarTitle.setText(R.string.privacy);
                imgInWebView.setImageResource(R.drawable.logo_qlaira_flat);
                imgInWebView.setVisibility(View.VISIBLE);
                TrackUtils.pushOpenScreenEvent(getContext(), "Privacy");
                // Only Hong Kong and Portugal locales have a privacy page in this case.
                if (ScreenUtils.isHongKongCountryInLocale(getActivity())) {
                    webView.loadUrl("file:///android_asset/privacy_hk_en.htm");
                } else if (ScreenUtils.isPortugalCountryInLocale(getActivity())) {
                    webView.loadUrl("file:///android_asset/privacy_pt.htm");
                }

                break;
            case R.id.layoutInfoImprint :
                tvToolbarTitle.setText(R.string.imprint);
                TrackUtils.pushOpenScreenEvent(getContext(), "Imprint");
                webView.loadUrl("file:///android_asset/imprint_de.htm");
                imgInWebView.setVisibility(View.VISIBLE);
                imgInWebView.setImageResource(R.drawable.logo_qlaira_flat);
                break;
            case R.id.layoutInfoTerms:
                tvToolbarTitle.setText(R.string.term_of_use_title);
                imgInWebView.setImageResource(R.drawable.logo_qlaira_flat);
                imgInWebView.setVisibility(View.VISIBLE);
                TrackUtils.pushOpenScreenEvent(getContext(), "Terms of use");
                webView.loadUrl("file:///android_asset/term_of_use_de.htm");
                break;
            // This case sets no title, no logo and no tracking event, and outside Hong Kong it
            // leaves the WebView empty.
            case R.id.layoutOrientationNutzung:
                if (ScreenUtils.isHongKongCountryInLocale(getActivity())) {
                    if (ScreenUtils.checkIsLocaleEN(getActivity())) {
                        webView.loadUrl("file:///android_asset/term_of_use_hk_en.htm");
                    } else {
                        webView.loadUrl("file:///android_asset/term_of_use_hk.htm");
                    }
                }
                break;

            case R.id.layoutInfoContact:
                tvToolbarTitle.setText(R.string.contact);
                TrackUtils.pushOpenScreenEvent(getContext(), "Contact");

                // The checks run in order: Portuguese language in Portugal, then Pakistan, then
                // Hong Kong. Any other locale reaches the else branch and loads the same
                // Portuguese contact page.
                if (ScreenUtils.checkIsLocalePT(getActivity()) && ScreenUtils.isPortugalCountryInLocale(getActivity())) {
                    webView.loadUrl("file:///android_asset/contact_pt.htm");
                } else if (ScreenUtils.isPakistanCountryInLocale(getActivity())) {
                    webView.loadUrl("file:///android_asset/contact_pk.htm");
                } else if (ScreenUtils.isHongKongCountryInLocale(getActivity())) {
                    if (ScreenUtils.checkIsLocaleEN(getActivity())) {
                        webView.loadUrl("file:///android_asset/contact_hk_en.htm");
                    } else {
                        webView.loadUrl("file:///android_asset/contact_hk.htm");
                    }
                } else{
                    webView.loadUrl("file:///android_asset/contact_pt.htm");
                }
                break;
            // Unknown ids, including the -1 fallback, leave the WebView blank.
            default:
                break;
        }
    }

}
