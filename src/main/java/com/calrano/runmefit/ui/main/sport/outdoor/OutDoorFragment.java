/*
 * Shows the total distance of all stored records of sport type 0 as a number with two decimals. It
 * loads the records from the database when the fragment first loads its data, and again whenever
 * it is shown after being hidden. No presenter or event bus subscription is used.
 */
package com.calrano.runmefit.ui.main.sport.outdoor;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.calrano.base_library.base.BaseFragment;
import com.calrano.base_library.mvp.BasePresenter;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.SportInfo;
import com.calrano.runmefit.data.dao.utils.SportInfoDaoUtil;

import java.util.List;

public class OutDoorFragment extends BaseFragment {

    private final String TAG = OutDoorFragment.class.getSimpleName();

    @BindView(R.id.tv_run_value)
    TextView tv_run_value;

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
        return R.layout.fragment_out_doors;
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
        // Skips the query when the fragment is being hidden; the refresh runs before the base
        // class handles the change.
        if (!hidden) {
            refreshData();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Sums the stored distance strings parsed as doubles. For example, "3" and "0.456" give 3.456,
     * displayed rounded as "3.46", while no records gives "0.00". Formatting follows the default
     * locale, so the separator may be a comma.
     */
    private void refreshData() {
        SportInfoDaoUtil sportInfoDaoUtil = new SportInfoDaoUtil(getContext());
        List<SportInfo> sportInfoList = sportInfoDaoUtil.queryStepInfoBySportType(0);
        double distance = 0;
        for (int i = 0; i < sportInfoList.size(); i++) {
            distance += Double.parseDouble(sportInfoList.get(i).getDistance());
        }
        tv_run_value.setText(String.format("%.2f", distance));
    }
}
