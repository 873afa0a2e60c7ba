/*
 * Shows a radio group of units and checks the first option. When hidden, it saves the index of the
 * checked option through an SpfUtils created with "unit", under the key "message_main". It holds
 * no UserInfo, so it writes on every hide.
 */
package com.calrano.runmefit.ui.guide.fragment;

import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.calrano.base_library.base.BaseFragment;
import com.calrano.base_library.mvp.BasePresenter;
import com.calrano.base_library.utils.SpfUtils;
import com.calrano.runmefit.R;

public class UnitFragment extends BaseFragment{
    @BindView(R.id.rg_unit)
    RadioGroup rg_unit;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Checking the first child at start means a checked button always exists when the index is
        // read on hide.
        rg_unit.check(rg_unit.getChildAt(0).getId());//默认选中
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
        if (hidden) {
            // The saved number is the child's position, e.g. 0 for the first button, so reordering
            // the buttons in the layout changes what stored values mean.
            new SpfUtils(getActivity(), "unit").put("message_main", rg_unit.indexOfChild(rg_unit.findViewById(rg_unit.getCheckedRadioButtonId())));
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
