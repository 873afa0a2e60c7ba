/*
 * Shows switches for two watch settings, upHander and timeFormat, and sends each change to the
 * connected band through one of two SDK managers, chosen by app.deviceType. For deviceType 1, the
 * starting values come from static fields of ZhjDeviceStateBean. For other types, initData sends a
 * request, and the values arrive later as BleMsgEvent messages handled on the main thread.
 * initData reads app, which initView assigns, so initView must run first. A BleConnectStateEvent
 * with state 1 closes the screen.
 */
package com.calrano.runmefit.ui.main.device.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.lorretra.sdk_mrd2019.Lorretra;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.SdkManages.Mrd.MrdBleManager;
import com.calrano.runmefit.SdkManages.Zhj.ZhjBleManager;
import com.calrano.runmefit.SdkManages.Zhj.beans.ZhjDeviceStateBean;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.entity.event.BleConnectStateEvent;
import com.calrano.runmefit.data.entity.event.BleMsgEvent;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DeviceState;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：设置界面。
 **/
public class SettingsActivity extends BaseActivity {

    private final String TAG = SettingsActivity.class.getSimpleName();
    @BindView(R.id.tv_up_hander)
    TextView tv_up_hander;
    @BindView(R.id.switch_up_hander)
    Switch switch_up_hander;
    @BindView(R.id.tv_time_format)
    TextView tv_time_format;
    @BindView(R.id.switch_time_format)
    Switch switch_time_format;
    private App app;
    /**
     * Mirrors switch_up_hander: 1 when checked, 0 when not.
     */
    private int upHander = 0;
    /**
     * Mirrors switch_time_format: 1 when checked, 0 when not, and is the value passed to
     * setHourUnit.
     */
    private int timeFormat = 0;
    private DeviceState deviceState;

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_device_settings));
        app = (App) getApplication();
        // A Switch runs this listener on user toggles and also whenever setChecked from initData
        // or getBleMsg changes its state, so those paths send the value to the device as well.
        switch_up_hander.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The new state is sent before the field and the label colour are updated; setWrist
            // takes isChecked directly, not upHander.
            setWrist(isChecked);
            if (isChecked) {
                upHander = 1;
                tv_up_hander.setTextColor(getResources().getColor(R.color.black));
            } else {
                upHander = 0;
                tv_up_hander.setTextColor(getResources().getColor(R.color.black_60));
            }
        });
        switch_time_format.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                timeFormat = 1;
                tv_time_format.setTextColor(getResources().getColor(R.color.black));
            } else {
                timeFormat = 0;
                tv_time_format.setTextColor(getResources().getColor(R.color.black_60));
            }
            // Runs after timeFormat is set, so the device receives 1 or 0 matching the switch.
            setHourUnit(timeFormat);
        });
    }

    @Override
    protected void initData() {
        // Type 1 reads the cached static values at once; any non-zero value counts as on.
        if (app.deviceType == 1) {
            if (ZhjDeviceStateBean.upHander == 0) {
                switch_up_hander.setChecked(false);
            } else {
                switch_up_hander.setChecked(true);
            }
            if (ZhjDeviceStateBean.timeFormat == 0) {
                switch_time_format.setChecked(false);
            } else {
                switch_time_format.setChecked(true);
            }
        } else {
            // Other types only send a request here; the answer arrives as msgType 19 in getBleMsg.
            MrdBleManager.getInstance(this).sendMsg(app.commonBleDevice,
                    Lorretra.getMrdSend().loadWristStatus().getDatas());
        }

    }

    /**
     * On the type 1 path, this writes the shared static ZhjDeviceStateBean value first and then
     * calls setDeviceState, which takes no arguments. Other types get the boolean directly in an
     * Mrd command.
     */
    private void setWrist(boolean onOff) {
        if (app.deviceType == 1) {
            if (onOff) {
                ZhjDeviceStateBean.setUpHander(1);
            } else {
                ZhjDeviceStateBean.setUpHander(0);
            }
            ZhjBleManager.getInstance(this).setDeviceState();
        } else {
            MrdBleManager.getInstance(this).sendMsg(app.commonBleDevice,
                    Lorretra.getMrdSend().setWristOnOff(onOff).getDatas());
        }
    }

    /**
     * format is 0 or 1 from the time-format listener; it is routed to the device by the same
     * deviceType split as setWrist.
     */
    private void setHourUnit(int format) {
        if (app.deviceType == 1) {
            ZhjDeviceStateBean.setTimeFormat(format);
            ZhjBleManager.getInstance(this).setDeviceState();
        } else {
            MrdBleManager.getInstance(this).sendMsg(app.commonBleDevice,
                    Lorretra.getMrdSend().setHourSelect(format).getDatas());
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleConnectState(BleConnectStateEvent event) {
        if (event.state == 1) {//蓝牙已断开
            finish();
            LogUtils.e(TAG, "蓝牙已断开");
        }
    }

    /**
     * Finishes the request chain that initData starts for non-type-1 devices. Type 19 carries the
     * upHander state in booleanData and triggers a getHourSelect request. Type 20 carries the time
     * format in intData, where 0 is off and anything else is on. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleMsg(BleMsgEvent event) {
        switch (event.msgType) {
            case 20:
                if (event.intData == 0) {
                    switch_time_format.setChecked(false);
                } else {
                    switch_time_format.setChecked(true);
                }
                break;
            case 19:
                // The hour-format request goes out before the switch is updated; its reply comes
                // back as type 20.
                MrdBleManager.getInstance(this).sendMsg(app.commonBleDevice,
                        Lorretra.getMrdSend().getHourSelect().getDatas());
                boolean onOff = event.booleanData;
                switch_up_hander.setChecked(onOff);
                break;
            default:
                break;
        }
    }
}
