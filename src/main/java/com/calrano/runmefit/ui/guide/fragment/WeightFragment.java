/*
 * Lets the user pick a weight from 40 to 180 and, when hidden, completes the guide's user record.
 * It stores the weight on UserInfo and derives a stride from the height and sex already on that
 * object. It then inserts the UserInfo through UserInfoDaoUtil and a WeightInfo for today through
 * WeightInfoDaoUtil. Height and sex reflect the earlier pages only if their own onHiddenChanged
 * writes to the same UserInfo ran first. initView creates the DAO helpers that onHiddenChanged
 * uses, so initView must run before the page is hidden.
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
import com.calrano.runmefit.data.dao.WeightInfo;
import com.calrano.runmefit.data.dao.utils.UnitInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.UserInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.WeightInfoDaoUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeightFragment extends BaseFragment {
    @BindView(R.id.wheelview)
    WheelView wheelView;

    private List<String> wheelValue = new ArrayList<>();
    private String select_weight;
    private UserInfo userInfo;
    private UserInfoDaoUtil userInfoDaoUtil;
    private UnitInfoDaoUtil unitInfoDaoUtil;
    private WeightInfoDaoUtil weightInfoDaoUtil;

    public WeightFragment() {
    }

    /**
     * The UserInfo passed here is read and written on hide; unlike the other pages,
     * onHiddenChanged does not check it for null.
     */
    public WeightFragment(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weight;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        userInfoDaoUtil = new UserInfoDaoUtil(getActivity());
        unitInfoDaoUtil = new UnitInfoDaoUtil(getActivity());
        weightInfoDaoUtil = new WeightInfoDaoUtil(getActivity());

        for (int i = 40; i <= 180; i++) {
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
        // Index 15 in a list that starts at 40 is "55", the default weight.
        wheelView.setCurrentItem(15);
        // Read back so that an untouched wheel still yields the default.
        select_weight = wheelValue.get(wheelView.getCurrentItem());
        wheelView.setOnItemSelectedListener(index -> select_weight = wheelValue.get(index));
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
            // Weight is stored as the chosen string, not parsed into a number.
            userInfo.setWeight(select_weight);
            int sex = userInfo.getSex();
            int stride = 0;
            // Sex 0, the first button on the sex page, uses 0.415 and any other value uses 0.413.
            // For height 175, sex 0 gives (int) 72.625 = 72 and the other case gives (int) 72.275
            // = 72. The cast truncates toward zero.
            if (sex == 0) {
                stride = (int) (userInfo.getHeight() * 0.415f);
            } else {
                stride = (int) (userInfo.getHeight() * 0.413f);
            }
            userInfo.setStride(stride);
            // Called after setStride, so the stored record includes the weight and stride set just
            // above.
            userInfoDaoUtil.insert(userInfo);

            // Zeroing the time fields makes the id the local midnight of today, so every weight
            // saved on the same day gets the same _id.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            WeightInfo weightInfo = new WeightInfo();
            weightInfo.set_id(cal.getTimeInMillis());
            weightInfo.setYear(cal.get(Calendar.YEAR));
            // Adds 1 to the 0-based Calendar month to get the natural month, the same convention
            // the birthday page uses.
            weightInfo.setMoth(cal.get(Calendar.MONTH) + 1);
            weightInfo.setDay(cal.get(Calendar.DAY_OF_MONTH));
            weightInfo.setWeight(select_weight);
            weightInfoDaoUtil.insert(weightInfo);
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
