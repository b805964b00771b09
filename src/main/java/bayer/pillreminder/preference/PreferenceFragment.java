package bayer.pillreminder.preference;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import bayer.pillreminder.base.android.ScreenUtils;

import java.lang.reflect.Method;

/**
 * Fragment that shows a framework preference screen, inflated from XML with the hosting activity
 * as context, in the {@code @android:id/list} ListView of the view the subclass returns.
 */
public class PreferenceFragment extends Fragment {
    private static final int FIRST_REQUEST_CODE = 100;

    private PreferenceManager mPreferenceManager;
    private PreferenceScreen mPreferenceScreen;
    private ListView mList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences get the activity as their context; several cast it to its listeners.
        mPreferenceManager = new PreferenceManager(requireActivity(), FIRST_REQUEST_CODE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mList = view.findViewById(android.R.id.list);
        // Bound at once, so the preferences are attached (and injected) before onResume.
        if (mList != null && mPreferenceScreen != null) {
            mPreferenceScreen.bind(mList);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatch("dispatchActivityStop");
    }

    @Override
    public void onDestroyView() {
        if (mList != null) {
            mList.setAdapter(null);
        }
        mList = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any preference dialog still showing.
        dispatch("dispatchActivityDestroy");
        // Removal runs each row's onPrepareForRemoval, where a row lets go of what it registered.
        if (mPreferenceScreen != null) {
            removeAll(mPreferenceScreen);
        }
        // A settings row re-adds the same instance: it inflates its screen anew, not onto this one.
        mPreferenceScreen = null;
    }

    private static void removeAll(PreferenceGroup group) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            if (group.getPreference(i) instanceof PreferenceGroup) {
                removeAll((PreferenceGroup) group.getPreference(i));
            }
        }
        group.removeAll();
    }

    /**
     * Inflates the given XML into the preference screen, adding to any already loaded.
     */
    public void addPreferencesFromResource(int preferencesResId) {
        mPreferenceScreen = mPreferenceManager.inflateFromResource(requireActivity(),
                preferencesResId, mPreferenceScreen);
    }

    public PreferenceScreen getPreferenceScreen() {
        return mPreferenceScreen;
    }

    public PreferenceManager getPreferenceManager() {
        return mPreferenceManager;
    }

    public ListView getListView() {
        return mList;
    }

    /**
     * Returns null when no screen is loaded or no preference has this key.
     */
    public Preference findPreference(CharSequence key) {
        if (mPreferenceScreen == null) {
            return null;
        }
        return mPreferenceScreen.findPreference(key);
    }

    /**
     * Hides the soft keyboard when any view but an EditText is touched. The touch is not
     * consumed, so clicks still reach the views.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                if (getActivity() != null) {
                    ScreenUtils.hideSoftKeyboard(getActivity());
                }
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setupUI(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Calls one of PreferenceManager's package-private activity callbacks.
     */
    private void dispatch(String methodName) {
        if (mPreferenceManager == null) {
            return;
        }
        try {
            Method method = PreferenceManager.class.getDeclaredMethod(methodName);
            method.setAccessible(true);
            method.invoke(mPreferenceManager);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
