/*
 * Lets the user pick a height from 100 to 220 on a single wheel and writes it into the shared
 * UserInfo when the page is hidden. initView builds the list of strings and preselects a value.
 * The selection listener keeps curr_height current, and onHiddenChanged parses it into an int.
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

public class HeightFragment extends BaseFragment {
    @BindView(R.id.wheelview)
    WheelView wheelView;

    private List<String> wheelValue = new ArrayList<>();
    /**
     * Always one of the strings in wheelValue, so Integer.parseInt in onHiddenChanged receives a
     * plain number.
     */
    private String curr_height;
    private UserInfo userInfo;

    public HeightFragment() {
    }

    public HeightFragment(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_height;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        for (int i = 100; i <= 220; i++) {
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
        // Index 75 in a list that starts at 100 is "175", the default height.
        wheelView.setCurrentItem(75);
        // Read back here so that a user who never scrolls still has a value to save.
        curr_height = wheelValue.get(wheelView.getCurrentItem());
        wheelView.setOnItemSelectedListener(index -> curr_height = wheelValue.get(index));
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
        // Writes nothing when the fragment was built with the no-argument constructor, since
        // userInfo stays null.
        if (hidden && userInfo != null) {
            userInfo.setHeight(Integer.parseInt(curr_height));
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
