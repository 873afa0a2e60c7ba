/*
 * Shows a month calendar that marks period and pregnancy days for the month of one fixed selected
 * date, and reports each tapped day back to a listener. The constructor copies the given date as
 * midnight. initView creates the DAO helper and the three empty lists and sets the initial date.
 * setDates reloads that month's records, splits them by date type into two day lists and hands
 * them to the view. setDates runs on resume, when the fragment is shown again and on a PeriodEvent
 * with isChange set, so it relies on initView having created the lists and the DAO helper first.
 */
package com.calrano.runmefit.ui.main.home.femaleHealth.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.calrano.base_library.base.BaseFragment;
import com.calrano.base_library.mvp.BasePresenter;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.FemaleHealthInfo;
import com.calrano.runmefit.data.dao.utils.FemaleInfoDaoUtil;
import com.calrano.runmefit.data.entity.event.PeriodEvent;
import com.calrano.runmefit.views.calender.CustomDateView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：  女性健康日历
 */
public class CalenderFragment extends BaseFragment {

    private final String TAG = "CalenderFragment";

    @BindView(R.id.customDateView)
    CustomDateView customDateView;

    private OnCheckDateListener onCheckDateListener;

    private List<FemaleHealthInfo> healthInfoList;

    private FemaleInfoDaoUtil femaleInfoDaoUtil;

    private List<Integer> periodList;

    private List<Integer> pregnancyList;

    /**
     * The selected date. The two-argument constructor resets it to midnight; the no-argument
     * constructor leaves it at the current time of day.
     */
    private Calendar currCalender = Calendar.getInstance();//被选中日期

    public CalenderFragment() {
    }

    public CalenderFragment(Calendar currCalender, OnCheckDateListener onCheckDateListener) {
        this.onCheckDateListener = onCheckDateListener;
        // clear() wipes every field, so only year, month and day are copied. For example, 14:30 on
        // the 5th becomes 00:00 on the 5th, and later changes to the caller's Calendar do not
        // reach this copy.
        this.currCalender.clear();
        this.currCalender.set(currCalender.get(Calendar.YEAR), currCalender.get(Calendar.MONTH), currCalender.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected boolean useEventBus() {
        // Enables event-bus delivery, so getPeriodChangeEvent can receive PeriodEvent.
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calender;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        femaleInfoDaoUtil = new FemaleInfoDaoUtil(getActivity());
        healthInfoList = new ArrayList<>();
        periodList = new ArrayList<>();
        pregnancyList = new ArrayList<>();

        //默认选中时间
        customDateView.setCurrentDate(currCalender.getTimeInMillis());
        // Forwards every calendar tap to the listener from the constructor, as millis, when one was given.
        customDateView.setOnCheckedListener(calendar -> {
            if (onCheckDateListener != null) {
                onCheckDateListener.onCheckDate(calendar.getTimeInMillis());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        setDates();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment skips reloading and catches up when it is shown again.
        if (!hidden) {
            setDates();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPeriodChangeEvent(PeriodEvent event) {
        // Only events flagged as a change trigger a reload.
        if (event.isChange) {
            setDates();
        }
    }

    private void setDates() {
        // All three lists are emptied first, so repeated reloads from resume, unhide or an event
        // do not add the same days twice.
        periodList.clear();
        pregnancyList.clear();
        healthInfoList.clear();
        // Calendar.MONTH is zero-based, so one is added before the query. For example, March is
        // index 2 and is queried as 3. currCalender is not reassigned in this class, so every
        // reload reads the same month.
        healthInfoList.addAll(femaleInfoDaoUtil.queryByMonth(currCalender.get(Calendar.YEAR), currCalender.get(Calendar.MONTH) + 1));
        for (FemaleHealthInfo info : healthInfoList) {
            // Type 1 goes to the period list and type 2 to the pregnancy list. Records with any
            // other type are skipped.
            if (info.getDateType() == 1) {
                periodList.add(info.getDay());
            } else if (info.getDateType() == 2) {
                pregnancyList.add(info.getDay());
            }
        }
        customDateView.setPeriodDates(periodList, pregnancyList);
    }

    /**
     * 日历选中监听
     */
    public interface OnCheckDateListener {
        void onCheckDate(long time);
    }
}
