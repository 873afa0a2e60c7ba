/*
 * Shows the total walking distance. It reads every stored record of sport type 1, sums their
 * distances and writes the sum with two decimals into tv_walk_value. This runs on first load and
 * again each time the fragment is shown.
 */
package com.calrano.runmefit.ui.main.sport.walk;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.calrano.base_library.base.BaseFragment;
import com.calrano.base_library.mvp.BasePresenter;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.SportInfo;
import com.calrano.runmefit.data.dao.utils.SportInfoDaoUtil;

import java.util.List;

public class WalkFragment extends BaseFragment {

    @BindView(R.id.tv_walk_value)
    TextView tv_walk_value;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_walk;
    }

    @Override
    protected boolean useEventBus() {
        return false;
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
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A hidden fragment skips the query; it runs again only when the fragment becomes visible.
        if (!hidden) {
            refreshData();
        }
        super.onHiddenChanged(hidden);
    }

    private void refreshData() {
        List<SportInfo> sportInfoList = new SportInfoDaoUtil(getContext()).queryStepInfoBySportType(1);
        double totalDistance = 0;
        for (SportInfo sportInfo : sportInfoList) {
            // Distance is stored as text, and a non-numeric value throws NumberFormatException.
            // For example, "1.5" and "2.25" sum to 3.75.
            totalDistance += Double.parseDouble(sportInfo.getDistance());
        }
        // Formatted with the default locale, so 3.75 shows as "3.75" and an empty list shows
        // "0.00"; the decimal separator can differ by locale.
        tv_walk_value.setText(String.format("%.2f", totalDistance));
    }

}
