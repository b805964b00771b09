/*
 * Hosts the overlay's ViewPager, page indicator and close arrow, and slides itself in and out
 * through its parent FragmentManager. onCreate injects the fields from the application component,
 * and onCreateView inflates the binding. setup and setCalendarDao must run after that and before
 * setPage or any page change, since those use both the pager and the DAO. Showing or selecting
 * page 0 writes LIGHT into today's calendar record if it has no menstruation state yet, then sends
 * the database-change broadcast.
 */
package bayer.pillreminder.overlay;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import javax.inject.Inject;

import bayer.pillreminder.application.BaseApplication;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.common.BroadcastUtils;
import bayer.pillreminder.common.MenstruationState;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.database.PRCalendarDate;
import bayer.pillreminder.databinding.FragmentOverlayBinding;

import com.bayer.ph.qlairaApp.R;

public class OverlayFragment extends Fragment implements ViewPager.OnPageChangeListener {
    Context mContext;

    @Inject
    protected BlisterManager mBlisterManager;
    @Inject
    protected SharedPreferences mSharedPreferences;

    private FragmentOverlayBinding mFragmentOverlayBinding;
    private CustomViewPager mViewPager;
    private CalendarDao mCalendarDao;

    private boolean isMenstruationAlreadyShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        BaseApplication.getComponent(mContext).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentOverlayBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_overlay, container, false);
        return mFragmentOverlayBinding.getRoot();
    }

    /**
     * Needs the binding from onCreateView, so it can only run once the view exists. It registers
     * this fragment as the page listener so that onPageSelected sees swipes.
     */
    public void setup(OverlayAdapter adapter) {
        mViewPager = mFragmentOverlayBinding.vp;
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);
        mFragmentOverlayBinding.circleIndicator.setViewPager(mViewPager);
        mFragmentOverlayBinding.ivImgUp.setOnClickListener(onImgUpClick);
    }

    public void setCalendarDao(CalendarDao calendarDao) {
        mCalendarDao = calendarDao;
    }

    /**
     * Moves the pager first. Only if the fragment is hidden does it show the fragment with a
     * slide-from-top animation. The default-to-LIGHT step runs only on that show path with
     * position 0; when the fragment is already visible, page 0 is handled by onPageSelected, which
     * ViewPager fires only if the current item changes. Example: hidden, position 0, today's state
     * null -> the fragment is shown, the state is saved as LIGHT and the broadcast is sent. With
     * state NORMAL, it is shown and nothing is written.
     */
    public void setPage(int position) {
        mViewPager.setCurrentItem(position);
        if (isHidden()) {
            getParentFragmentManager().beginTransaction().setCustomAnimations(R.anim.abc_slide_in_top, R.anim.abc_slide_out_top).show(this).commit();
            if (position == 0) {
                PRCalendarDate prCalendarDate = mCalendarDao.doQueryForToday();
                if (prCalendarDate.getMenstruationState() == null) {
                    prCalendarDate.setMenstruationState(MenstruationState.LIGHT);
                    mCalendarDao.doCreateOrUpdate(prCalendarDate);

                    BroadcastUtils.sendBroadCast(getContext(), "bayer.pillreminder.DATABASE_CHANGED_DACH");
                }
            }
        }
    }

    /**
     * Hides with the same animation pair used to show it, and closes the soft keyboard so it does
     * not stay over the screen beneath.
     */
    private View.OnClickListener onImgUpClick = v -> {
        getParentFragmentManager().beginTransaction().setCustomAnimations(R.anim.abc_slide_in_top, R.anim.abc_slide_out_top).hide(this).commit();
        ScreenUtils.hideSoftKeyboard(getActivity());
    };

    /**
     * Fires repeatedly during any drag or animated scroll, so the keyboard is dismissed as soon as
     * the user swipes between pages.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position == 0) {
            isMenstruationAlreadyShown = true;
        }
        ScreenUtils.hideSoftKeyboard(getActivity());
    }

    /**
     * On page 0, only a null state on today's record is replaced with LIGHT and saved. Any stored
     * state, including NONE, is left as is. Example: NONE -> nothing written and no broadcast.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            isMenstruationAlreadyShown = true;
            PRCalendarDate prCalendarDate = mCalendarDao.doQueryForToday();
            if (prCalendarDate.getMenstruationState() == null) {
                prCalendarDate.setMenstruationState(MenstruationState.LIGHT);
                mCalendarDao.doCreateOrUpdate(prCalendarDate);

                BroadcastUtils.sendBroadCast(getContext(), "bayer.pillreminder.DATABASE_CHANGED_DACH");
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
