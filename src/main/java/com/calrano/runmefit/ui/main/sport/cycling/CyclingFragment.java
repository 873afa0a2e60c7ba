/*
 * Shows the total distance of all stored records of sport type 2 as a number with two decimals. It
 * reads the records from the database when the fragment first loads its data, and again each time
 * it becomes visible after being hidden. It has no presenter and does not subscribe to the event
 * bus.
 */
package com.calrano.runmefit.ui.main.sport.cycling;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.calrano.base_library.base.BaseFragment;
import com.calrano.base_library.mvp.BasePresenter;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.SportInfo;
import com.calrano.runmefit.data.dao.utils.SportInfoDaoUtil;

import java.util.List;

public class CyclingFragment extends BaseFragment {

    @BindView(R.id.tv_cycling_value)
    TextView tv_cycling_value;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cycling;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        refreshData();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refreshes only when the fragment becomes visible, and does so before the base class
        // handles the change.
        if (!hidden) {
            refreshData();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Parses each stored distance string as a double and adds them up. For example, "1.5" and
     * "2.25" give 3.75, shown as "3.75", and an empty list shows "0.00". The format uses the
     * default locale, so the decimal separator may be a comma.
     */
    private void refreshData() {
        SportInfoDaoUtil sportInfoDaoUtil = new SportInfoDaoUtil(getContext());
        List<SportInfo> sportInfoList = sportInfoDaoUtil.queryStepInfoBySportType(2);
        double distance = 0;
        for (int i = 0; i < sportInfoList.size(); i++) {
            distance += Double.parseDouble(sportInfoList.get(i).getDistance());
        }
        tv_cycling_value.setText(String.format("%.2f", distance));
    }
}
