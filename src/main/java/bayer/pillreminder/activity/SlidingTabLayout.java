/*
 * A horizontal tab bar kept in step with a ViewPager. setViewPager inflates one tab cell per
 * adapter page into a SlidingTabStrip. Each cell gets an icon from LIST_IMG and a label from
 * LIST_LABEL, and all cells share the bar width equally. Selection is synced in both directions: a
 * tap moves the pager and marks the tapped cell selected, and pager events move the strip and mark
 * the matching cell. Pager events are also passed on to an optional outside listener when one is
 * set. The context must be an Activity, and the adapter may have at most four pages because the
 * icon array and cell slots hold four.
 */
package bayer.pillreminder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bayer.pillreminder.base.android.ScreenUtils;

import com.bayer.ph.qlairaApp.R;

public class SlidingTabLayout extends LinearLayout {

    /**
     * Indexed by page position, so page 0 gets the first icon; a fifth page would index past the
     * end.
     */
    public static final  int[] LIST_IMG   = new int[]{R.drawable.icon_home,
            R.drawable.icon_calendar,
            R.drawable.icon_setting,
            R.drawable.icon_info};

    /**
     * Static default labels that every constructor call overwrites from the tab_label string
     * array, so all instances share the latest value.
     */
    public static String[] LIST_LABEL = new String[]{"Home", "Calendar", "Settings", "Info"};

    public interface TabColorizer {

        /**
         * @return return the color of the indicator used when {@code position} is selected.
         */
        int getIndicatorColor(int position);

        /**
         * @return return the color of the divider drawn to the right of {@code position}.
         */
        int getDividerColor(int position);

    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {

        /**
         * Holds the last scroll state so onPageSelected can tell a settled pager from one that is
         * being dragged or settling.
         */
        private int mScrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = mTabStrip.getChildCount();
            // Ignores callbacks for an empty strip or a position with no tab; for example,
            // position 4 with four tabs returns early.
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }

            // Passes the page index and its fractional offset toward the next page to the strip,
            // so the indicator follows the swipe continuously.
            mTabStrip.onViewPagerPageChanged(position, positionOffset);

            if (null != mViewPagerPageChangeListener) {
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            // Runs on every scroll callback, so a keyboard opened on one page is closed as soon as
            // the user swipes.
            ScreenUtils.hideSoftKeyboard(mActivity);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;
            if (null != mViewPagerPageChangeListener) {
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // While dragging or settling, onPageScrolled is already moving the strip; only an idle
            // selection needs the strip set directly to the exact position with zero offset.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                mTabStrip.onViewPagerPageChanged(position, 0f);
            }

            // Leaves exactly one cell selected: the one at the chosen page index.
            for (int i = 0; i < mListOfView.length; i++) {
                if (i == position) {
                    mListOfView[i].setSelected(true);
                } else {
                    mListOfView[i].setSelected(false);
                }
            }

            if (null != mViewPagerPageChangeListener) {
                mViewPagerPageChangeListener.onPageSelected(position);
            }


        }

    }

    private class TabClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Finds the tapped cell by identity among the strip's children; its index equals the
            // page index because populateTabStrip adds cells in page order.
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                if (v == mTabStrip.getChildAt(i)) {
                    // Moving the pager also triggers onPageSelected, which marks selection again;
                    // the loop below makes the tapped cell selected right away.
                    mViewPager.setCurrentItem(i);

                    for (int j = 0; j < mListOfView.length; j++) {
                        if (j == i) {
                            mListOfView[j].setSelected(true);
                        } else {
                            mListOfView[j].setSelected(false);
                        }
                    }

                    return;
                }
            }
        }

    }

    /**
     * Container for the tab cells; it is created once in the constructor and reused, and its
     * children are rebuilt by setViewPager.
     */
    private final SlidingTabStrip              mTabStrip;
    private       Activity                     mActivity;
    private       ViewPager                    mViewPager;
    private       ViewPager.OnPageChangeListener mViewPagerPageChangeListener;
    /**
     * Fixed four slots indexed by page, filled by populateTabStrip and read for selection
     * toggling.
     */
    private       View[]                       mListOfView;
    private       InternalViewPagerListener    mPageListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Labels come from resources so they can be localized, replacing the hard-coded defaults.
        LIST_LABEL = context.getResources().getStringArray(R.array.tab_label);

        setHorizontalScrollBarEnabled(false);
        // Throws ClassCastException when the view is inflated with a context that is not an
        // Activity; the activity is needed for screen width and hiding the keyboard.
        mActivity = (Activity) context;
        // Make sure that the Tab Strips fills this View
        mListOfView = new View[4];
        mTabStrip = new SlidingTabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setViewPager(ViewPager viewPager) {
        // Clearing the old cells first means calling setViewPager again does not append a
        // duplicate row of tabs.
        mTabStrip.removeAllViews();

        // Detaches from the previous pager so it no longer drives this bar.
        if (mViewPager != null && mPageListener != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        // Passing null leaves the bar empty and unattached.
        if (viewPager != null) {
            mPageListener = new InternalViewPagerListener();
            viewPager.addOnPageChangeListener(mPageListener);
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        // The pager must already have an adapter, since its page count decides how many cells are
        // built.
        final PagerAdapter adapter = mViewPager.getAdapter();
        final TabClickListener tabClickListener = new TabClickListener();

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabCell = LayoutInflater.from(getContext()).inflate(R.layout.tab_cell, mTabStrip, false);

            ImageView imgView = tabCell.findViewById(R.id.imgView);
            TextView tvLabel = tabCell.findViewById(R.id.label);
            imgView.setImageResource(LIST_IMG[i]);
            // Icon side is 8% of the screen width, truncated; on a 1080px-wide screen that is 86px
            // (86.4 truncated).
            int widthPic = (int) (ScreenUtils.getScreenWidth(mActivity) * 0.08);
            imgView.getLayoutParams().width = widthPic;
            imgView.getLayoutParams().height = widthPic;
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            imgView.requestLayout();
            tvLabel.setText(LIST_LABEL[i]);

            // Label size is set in raw pixels at 3% of screen width, so about 32px on a
            // 1080px-wide screen.
            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (ScreenUtils.getScreenWidth(mActivity) * 3) / 100);

            tabCell.setOnClickListener(tabClickListener);

            TypedArray a = this.getContext()
                    .getTheme()
                    .obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
            a.recycle();
            // Zero width with weight 1 splits the width evenly; four tabs on 1080px get about
            // 270px each.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;



            mTabStrip.addView(tabCell, params);
            mListOfView[i] = tabCell;

            // The first cell starts selected whatever the pager's current item is, until the first
            // page event or tap updates it.
            if (i == 0) {
                tabCell.setSelected(true);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

}
