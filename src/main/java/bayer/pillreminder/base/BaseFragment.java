package bayer.pillreminder.base;

import androidx.fragment.app.Fragment;

/**
 * Common base of the app's screen fragments, so the tab stacks can hold any of them.
 */
public abstract class BaseFragment extends Fragment {
}
