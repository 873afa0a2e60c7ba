/*
 * Dial screen with two tabs, recommended and own, switching between two fragments in the fl_dial
 * container. initView builds the tab titles, gives them to the CommonTabLayout, and creates
 * FragmentTabLayoutAdapter with the fragment list. This pairs tabs and fragments by position, so
 * the title order and the getFragments order must match. A Bluetooth disconnect event closes the
 * screen.
 */
package com.calrano.runmefit.ui.main.device.dial;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.entity.TabEntity;
import com.calrano.runmefit.data.entity.event.BleConnectStateEvent;
import com.calrano.runmefit.ui.main.adapter.fragment.FragmentTabLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialCoreActivity extends BaseActivity{
    private final String TAG = DialCoreActivity.class.getSimpleName();

    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;

    private ArrayList<CustomTabEntity> tabEntities;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dial_core);
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_dial_core));
        tabEntities = new ArrayList<>();
        // Tab index 0 pairs with DialRecommendFragment and index 1 with DialMindFragment in
        // getFragments.
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_recommend)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_mind)));
        tabLayout.setTabData(tabEntities);
        // The adapter instance is not stored; only its construction is used here.
        new FragmentTabLayoutAdapter(
                this,
                getFragments(),
                R.id.fl_dial,
                tabLayout);

    }

    /**
     * New fragment instances are built on each call, in tab order.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DialRecommendFragment());
        fragments.add(new DialMindFragment());
        return fragments;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleConnectState(BleConnectStateEvent bleConnectStateEvent){
        // State 1 is treated as a disconnect and closes the screen; other states are ignored.
        if(bleConnectStateEvent.state == 1){
            finish();
            LogUtils.e(TAG,"蓝牙已断开");
        }
    }
}
