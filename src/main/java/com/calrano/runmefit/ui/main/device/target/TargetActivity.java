/*
 * Edits three goals (steps, calories and distance) kept in the UserInfo record with id 1, and
 * forwards changes to the band. initView loads the record and fills the labels. Each card click
 * opens a wheel dialog of fixed values; confirming updates the label, writes the record back
 * through UserInfoDaoUtil.insert and notifies the device. Type 2 devices get setTarget for every
 * goal and once on opening. Type 1 is sent only the step goal, through ZhjBleManager. A
 * BleConnectStateEvent with state 1 closes the screen.
 */
package com.calrano.runmefit.ui.main.device.target;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.SdkManages.Mrd.MrdBleManager;
import com.calrano.runmefit.SdkManages.Zhj.ZhjBleManager;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.dao.UserInfo;
import com.calrano.runmefit.data.dao.utils.UserInfoDaoUtil;
import com.calrano.runmefit.data.entity.event.BleConnectStateEvent;
import com.calrano.runmefit.views.dialog.SingleWheelViewDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：运动目标设置。
 **/
public class TargetActivity extends BaseActivity {
    private final String TAG = TargetActivity.class.getSimpleName();
    @BindView(R.id.tv_steps_num)
    TextView tv_steps_num;
    @BindView(R.id.tv_calorie_num)
    TextView tv_calorie_num;
    @BindView(R.id.tv_distance_num)
    TextView tv_distance_num;
    private App app;
    private UserInfo userInfo;
    private UserInfoDaoUtil userInfoDaoUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (App) getApplication();
        setContentView(R.layout.activity_target);
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_target_set));
        userInfoDaoUtil = new UserInfoDaoUtil(TargetActivity.this);
        // Expects a record with id 1 to exist; the next lines dereference it, so a missing record
        // throws here.
        userInfo = userInfoDaoUtil.queryById(1L);
        tv_steps_num.setText(userInfo.getTargetStep() + getResources().getString(R.string.text_unit_step));
        tv_calorie_num.setText(userInfo.getTargetCalorie() + getResources().getString(R.string.card_unit_calorie));
        // Distance is stored as 1000 times the chosen km value (see the distance dialog), so a
        // stored 5000 shows as 5.
        tv_distance_num.setText((userInfo.getTargetMileage() / 1000) + getResources().getString(R.string.unit_km));
    }

    @Override
    protected void initData() {
        // On opening, only type 2 devices get setTarget; type 1 receives nothing until a goal is
        // changed.
        if (app.deviceType == 2) {
            MrdBleManager.getInstance(this).setTarget(app.commonBleDevice, false);
        }
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.card_steps, R.id.card_calorie, R.id.card_distance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_steps: {
                List<String> valueList = new ArrayList<>();
                // Builds 101 entries: 0, 1000, … 100000. The dialog returns an index into this
                // list, so position 10 maps back to "10000".
                for (int i = 0; i <= 100000; i += 1000) {
                    valueList.add(i + "");
                }
                SingleWheelViewDialog dialog = new SingleWheelViewDialog(this, getResources().getString(R.string.title_steps), valueList, 10);
                dialog.setOnSingleWheelDialogSuccessListener(position -> {
                    // The chosen string is parsed back to an int; the list only holds digit
                    // strings, so parsing cannot fail.
                    int value = Integer.parseInt(valueList.get(position));
                    tv_steps_num.setText(value + getResources().getString(R.string.text_unit_step));
                    userInfo.setTargetStep(value);
                    // The same object loaded in initView is changed and written back, so the other
                    // two goals keep their current values.
                    userInfoDaoUtil.insert(userInfo);
                    // Only the step goal is pushed to type 1 devices; the calorie and distance
                    // dialogs skip type 1.
                    if (app.deviceType == 1) {
                        ZhjBleManager.getInstance(this).setTargetSteps(value);
                    } else if (app.deviceType == 2) {
                        MrdBleManager.getInstance(this).setTarget(app.commonBleDevice, false);
                    }
                });
                dialog.showDialog();
                break;
            }
            case R.id.card_calorie: {
                List<String> valueList = new ArrayList<>();
                // Builds 21 entries from 0 to 2000 in steps of 100; for example, position 7 gives
                // 700.
                for (int i = 0; i <= 2000; i += 100) {
                    valueList.add(i + "");
                }
                SingleWheelViewDialog dialog2 = new SingleWheelViewDialog(this, getResources().getString(R.string.text_calorie), valueList, 5);
                dialog2.setOnSingleWheelDialogSuccessListener(position -> {
                    int value = Integer.parseInt(valueList.get(position));
                    tv_calorie_num.setText(value + getResources().getString(R.string.card_unit_calorie));
                    userInfo.setTargetCalorie(value);
                    userInfoDaoUtil.insert(userInfo);
                    if (app.deviceType == 2) {
                        MrdBleManager.getInstance(this).setTarget(app.commonBleDevice, false);
                    }
                });
                dialog2.showDialog();
                break;
            }
            case R.id.card_distance: {
                List<String> valueList = new ArrayList<>();
                // Builds 51 entries, 0 to 50 km in steps of 1.
                for (int i = 0; i <= 50; i ++) {
                    valueList.add(i + "");
                }
                SingleWheelViewDialog dialog3 = new SingleWheelViewDialog(this, getResources().getString(R.string.title_distance), valueList, 5);
                dialog3.setOnSingleWheelDialogSuccessListener(position -> {
                    int value = Integer.parseInt(valueList.get(position));
                    tv_distance_num.setText(value + getResources().getString(R.string.unit_km));
                    // Stored in units of 1/1000 km: picking 12 stores 12000, which initView
                    // divides back to 12.
                    userInfo.setTargetMileage((value* 1000));
                    userInfoDaoUtil.insert(userInfo);
                    if (app.deviceType == 2) {
                        MrdBleManager.getInstance(this).setTarget(app.commonBleDevice, false);
                    }
                });
                dialog3.showDialog();
                break;
            }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleConnectState(BleConnectStateEvent event) {
        if (event.state == 1) {//蓝牙已断开
            finish();
            LogUtils.e(TAG, "蓝牙已断开");
        }
    }
}
