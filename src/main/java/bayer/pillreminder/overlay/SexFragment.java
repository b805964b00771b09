package bayer.pillreminder.overlay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import javax.inject.Inject;

import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.databinding.ViewPagerSexBinding;
import bayer.pillreminder.home.HomeComponent;
import bayer.pillreminder.home.HomeFragment;

import com.bayer.ph.qlairaApp.R;

/**
 * Page for today's sex toggle. It binds the overlay view model once the home component can be reached.
 */
public class SexFragment extends BaseFragment implements HomeFragment.Observer {
    @Inject
    protected OverlayViewModel mOverlayViewModel;

    private ViewPagerSexBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before onComponentSet runs, because that method writes the view
        // model into it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.view_pager_sex, container, false);
        onComponentSet();
        return mBinding.getRoot();
    }

    @Override
    public void onComponentSet() {
        HomeComponent component = HomeFragment.getComponent(this);
        // Without a home component nothing is injected and the binding variable stays unset.
        if (component == null) {
            return;
        }
        component.inject(this);
        mBinding.setModel(mOverlayViewModel);
    }
}
