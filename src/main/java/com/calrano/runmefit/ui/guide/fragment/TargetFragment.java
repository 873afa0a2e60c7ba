/*
 * Offers daily step goals from 0 to 100000, in steps of 1000, on a wheel. When hidden, it stores
 * the chosen step goal in UserInfo together with fixed calorie and mileage goals. The listener
 * keeps select_target in step with the wheel, and onHiddenChanged converts it to an int.
 */
package com.calrano.runmefit.ui.guide.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;

import butterknife.BindView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.calrano.base_library.base.BaseFragment;
import com.calrano.base_library.mvp.BasePresenter;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class TargetFragment extends BaseFragment {
    @BindView(R.id.wheelview)
    WheelView wheelView;

    private List<String> wheelValue = new ArrayList<>();
    private String select_target;
    private UserInfo userInfo;

    public TargetFragment() {
    }

    public TargetFragment(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_target;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Produces 101 entries: 0, 1000, 2000, up to 100000.
        for (int i = 0; i <= 100000; i += 1000) {
            wheelValue.add(i + "");
        }

        wheelView.setCyclic(false);
        wheelView.setTextSize(50f);
        wheelView.setItemsVisibleCount(3);
        wheelView.setGravity(Gravity.CENTER);
        wheelView.setDividerWidth(0);
        wheelView.setTextColorCenter(Color.parseColor("#FF48B3C1"));
        wheelView.setTextColorOut(Color.parseColor("#4d000000"));
        ArrayWheelAdapter<String> healthMapWheelAdapter = new ArrayWheelAdapter<>(wheelValue);
        wheelView.setAdapter(healthMapWheelAdapter);
        wheelView.setMinimumHeight(200);
        // Index 10 is "10000", the default goal.
        wheelView.setCurrentItem(10);
        // Read back so that an untouched wheel still yields the default.
        select_target = wheelValue.get(wheelView.getCurrentItem());
        wheelView.setOnItemSelectedListener(index -> select_target = wheelValue.get(index));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Skipped when the no-argument constructor left userInfo null.
        if (hidden && userInfo != null) {
            userInfo.setTargetStep(Integer.parseInt(select_target));
            // These two goals are not chosen on this page; they are set to 500 and 5000 every time
            // the step goal is saved.
            userInfo.setTargetCalorie(500);
            userInfo.setTargetMileage(5000);
        }
    }

    @Override
    public void showError(String error) {
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }
}
