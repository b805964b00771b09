/*
 * Shows one overlay page from the view_pager_menstruation layout and binds it to an
 * OverlayViewModel and a BlisterViewModel. onCreateView inflates the binding and then tries
 * injection through onComponentSet. When the HomeComponent is available, it injects both view
 * models and hands them to the binding.
 */
package bayer.pillreminder.overlay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import javax.inject.Inject;

import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.databinding.ViewPagerMenstruationBinding;
import bayer.pillreminder.home.BlisterViewModel;
import bayer.pillreminder.home.HomeComponent;
import bayer.pillreminder.home.HomeFragment;

import com.bayer.ph.qlairaApp.R;

public class MenstruationFragment extends BaseFragment implements HomeFragment.Observer {
    @Inject
    protected OverlayViewModel mOverlayViewModel;
    @Inject
    protected BlisterViewModel mBlisterViewModel;

    private ViewPagerMenstruationBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.view_pager_menstruation, container, false);
        onComponentSet();
        return mBinding.getRoot();
    }

    /**
     * This is also the HomeFragment.Observer callback, so it may run again after onCreateView. It
     * uses mBinding, so it must follow inflation. When getComponent returns null, it returns
     * without injecting and leaves the binding variables unset.
     */
    @Override
    public void onComponentSet() {
        HomeComponent component = HomeFragment.getComponent(this);
        if (component == null) {
            return;
        }
        component.inject(this);
        mBinding.setOverlay(mOverlayViewModel);
        mBinding.setBlister(mBlisterViewModel);
    }
}
