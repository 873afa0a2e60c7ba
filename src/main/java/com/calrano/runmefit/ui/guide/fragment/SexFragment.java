/*
 * Shows a radio group for sex, checks its first child by default, and when hidden stores the
 * position of the checked child in the shared UserInfo. The stored value is a child index rather
 * than a view id, so its meaning depends on the order of the buttons in the layout.
 */
package com.calrano.runmefit.ui.guide.fragment;

import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.calrano.base_library.base.BaseFragment;
import com.calrano.base_library.mvp.BasePresenter;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.UserInfo;

public class SexFragment extends BaseFragment{
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;

    private UserInfo userInfo;

    public SexFragment() {
    }

    public SexFragment(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sex;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Checking the first child at start ensures that getCheckedRadioButtonId finds a checked
        // button when the page is hidden.
        rg_sex.check(rg_sex.getChildAt(0).getId());//默认选中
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
        if (hidden && userInfo != null) {
            // Maps the checked id back to its position among the children; e.g. the second button
            // gives 1. WeightFragment reads this value to choose a stride factor and treats 0
            // differently from every other value.
            int childIndex = rg_sex.indexOfChild(rg_sex.findViewById(rg_sex.getCheckedRadioButtonId()));
            userInfo.setSex(childIndex);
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
