/*
 * Shows two switches, one for the measurement unit and one for the temperature unit, saves each
 * choice in the "unit" preferences file and pushes it to the connected watch. Checked is stored as
 * 0 and unchecked as 1, under the keys "message_main" and "com.other". initView reads both keys
 * back with a default of 0, so on a first run both switches show as checked. On each toggle the
 * preference is written first and then the device path is chosen: deviceType 1 goes through the
 * static ZhjDeviceStateBean fields and ZhjBleManager, and any other type, or no connection, goes
 * through setMrdUnits.
 */
package com.calrano.runmefit.ui.main.mine.system;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.base_library.utils.SpfUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.SdkManages.Mrd.MrdBleManager;
import com.calrano.runmefit.SdkManages.Zhj.ZhjBleManager;
import com.calrano.runmefit.SdkManages.Zhj.beans.ZhjDeviceStateBean;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.views.switchView.SwitchView;

/**
 * 系统设置
 */
public class SystemSetingActivity extends BaseActivity {

    private static final String TAG = "SystemSetingActivity";
    @BindView(R.id.sw_unit)
    SwitchView sw_unit;

    @BindView(R.id.sw_temp)
    SwitchView sw_temp;
    private App app;
    private SpfUtils spfUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_system_setting));
        app = (App) getApplication();
        // Both switches write through this one preferences instance, so it must exist before
        // either listener below can run.
        spfUtils = new SpfUtils(this, "unit");

        int unit = (int) spfUtils.getValue("message_main", 0);
        if (unit == 0) {
            sw_unit.setChecked(true);
        } else {
            sw_unit.setChecked(false);
        }
        int temUnit = (int) spfUtils.getValue("com.other", 0);
        if (temUnit == 0) {
            sw_temp.setChecked(true);
        } else {
            sw_temp.setChecked(false);
        }

        // The preference is written before the connection check, so the choice is kept even when
        // no device is connected.
        sw_unit.setOnClickCheckedListener(() -> {
            if (sw_unit.isChecked()) {
                spfUtils.put("message_main", 0);
            } else {
                spfUtils.put("message_main", 1);
            }
            if (!app.isConnect) {
                setMrdUnits();
                return;
            }
            // ZhjDeviceStateBean holds the unit as static state, and setDeviceState is called
            // after it is set so that the send carries the new value.
            if (app.deviceType == 1) {
                if (sw_unit.isChecked()) {
                    ZhjDeviceStateBean.setUnit(0);
                } else {
                    ZhjDeviceStateBean.setUnit(1);
                }
                ZhjBleManager.getInstance(this).setDeviceState();
            } else {
                setMrdUnits();
            }
        });

        sw_temp.setOnClickCheckedListener(() -> {
            if (sw_temp.isChecked()) {
                spfUtils.put("com.other", 0);
            } else {
                spfUtils.put("com.other", 1);
            }
            // Follows the same flow as the unit switch: save first, then route by connection state
            // and device type.
            if (!app.isConnect) {
                setMrdUnits();
                return;
            }
            if (app.deviceType == 1) {
                if (sw_temp.isChecked()) {
                    ZhjDeviceStateBean.setTempUnit(0);
                } else {
                    ZhjDeviceStateBean.setTempUnit(1);
                }
                LogUtils.e(TAG, "ZHJ - 设置温度制式 = " + ZhjDeviceStateBean.tempUnit);
                ZhjBleManager.getInstance(this).setDeviceState();
            } else {
                setMrdUnits();
            }
        });
    }

    /**
     * 设置Mrd设备单位
     */
    private void setMrdUnits() {
        // Reads back the two values the listeners have just saved; here they are only logged, and
        // setUnit receives just the stored device and false.
        int unit = (int) spfUtils.getValue("message_main", 0);
        int tempUnit = (int) spfUtils.getValue("com.other", 0);
        LogUtils.e(TAG, "单位制式 = " + unit + " 温度制式 = " + tempUnit);
        MrdBleManager.getInstance(this).setUnit(app.commonBleDevice, false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void getIntent(Intent intent) {
    }
}
