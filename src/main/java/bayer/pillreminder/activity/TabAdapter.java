/*
 * Pager adapter whose page count comes from a fragment array and whose pages come from a per-tab
 * stack of weakly held fragments. Both setters must be called before the pager asks for items.
 */
package bayer.pillreminder.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import bayer.pillreminder.common.Const;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Stack;

public class TabAdapter extends FragmentPagerAdapter {

    private Fragment[] mListFragment;
    private HashMap<String, Stack<WeakReference<Fragment>>> mStack;

    public TabAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setListFragment(Fragment[] values) {
        mListFragment = values;
    }

    public void setStack(HashMap<String, Stack<WeakReference<Fragment>>> stack) {
        mStack = stack;
    }

    @Override
    public Fragment getItem(int i) {

        // Page i shows the most recently pushed fragment for the key Const.TAB[i]. This requires
        // setStack to have been called and that tab's stack to be non-empty.
        return mStack.get(Const.TAB[i]).lastElement().get();
    }

    @Override
    public int getCount() {
        // Reports zero pages until setListFragment supplies an array.
        return mListFragment != null ? mListFragment.length : 0;
    }
}
