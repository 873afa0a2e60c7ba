/*
 * Lets the user set the connected device's do-not-disturb mode to off, all day or a timed range,
 * keeping two mutually exclusive switches and two time rows in step with the device.
 * app.deviceType chooses one of two paths. Type 1 reads and writes a SleepBean through
 * BleSdkWrapper callbacks. Type 2 sends MrdNotDisturb commands through MrdBleManager and gets the
 * current setting back as a BleMsgEvent. initData requests the setting, and the reply fills the
 * rows and switches; from then on each switch change or time pick edits the held object and sends
 * it at once.
 */
package com.calrano.runmefit.ui.main.device.disturb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorretra.sdk_mrd2019.Lorretra;
import com.lorretra.sdk_mrd2019.bean.send.MrdNotDisturb;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.base_library.utils.ToastUtil;
import com.calrano.runmefit.R;
import com.calrano.runmefit.SdkManages.Mrd.MrdBleManager;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.entity.event.BleConnectStateEvent;
import com.calrano.runmefit.data.entity.event.BleMsgEvent;
import com.calrano.runmefit.utils.HiddenAnimUtils;
import com.calrano.runmefit.views.dialog.TimeWheelViewDialog;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SleepBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SleepBeans;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.BleSdkWrapper;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.HandlerBleDataResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.OnLeWriteCharacteristicListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DisturbActivity extends BaseActivity {
    @BindView(R.id.tv_disturb_all)
    TextView tv_disturb_all;
    @BindView(R.id.switch_disturb_all)
    Switch switch_disturb_all;
    @BindView(R.id.tv_disturb_timing)
    TextView tv_disturb_timing;
    @BindView(R.id.switch_disturb_timing)
    Switch switch_disturb_timing;


    @BindView(R.id.ll_hidden_timing)
    LinearLayout ll_hidden_timing;
    @BindView(R.id.tv_disturb_start_time)
    TextView tv_disturb_start_time;
    @BindView(R.id.tv_disturb_end_time)
    TextView tv_disturb_end_time;

    private final String TAG = "DisturbActivity";

    /**
     * Set only from the device's reported setting and used as the starting positions of the time
     * dialogs. Picking a time does not update them, so a dialog reopens at the reported time, not
     * the last picked one.
     */
    private int startHour, startMin, endHour, endMin;


    private App app;

    /**
     * Setting held for type 1 devices, taken from the first entry the device returns. It stays
     * null until then, and every write path checks it, so changes made before the read completes
     * are not sent.
     */
    private SleepBean sleepBean;
    /**
     * Setting held for type 2 devices, parsed from the first reply event. Its start and end are
     * "HH:mm" strings such as "22:30".
     */
    private MrdNotDisturb mrdNotDisturb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disturb);
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_disturb));
        app = (App) getApplication();


        // Turning all day on first unchecks the timed switch. That listener runs with false and
        // sends an off command. Control then returns here, the range becomes 00:00 to 23:59, and
        // an on command is sent, so the device ends up on with the full-day range.
        switch_disturb_all.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (switch_disturb_timing.isChecked()) {
                    switch_disturb_timing.setChecked(false);
                }
                tv_disturb_all.setTextColor(getResources().getColor(R.color.black));
                if (app.deviceType == 1 && sleepBean != null) {
                    sleepBean.setStartHour(0);
                    sleepBean.setStartMin(0);
                    sleepBean.setEndHour(23);
                    sleepBean.setEndMin(59);
                } else if (app.deviceType == 2) {
                    if (mrdNotDisturb != null) {
                        mrdNotDisturb.setStartTime("00:00");
                        mrdNotDisturb.setEndTime("23:59");
                    }
                }
            } else {
                tv_disturb_all.setTextColor(getResources().getColor(R.color.black_60));
            }
            // Both the on and off cases send the whole object. Turning all day off therefore
            // leaves the device holding the 00:00 to 23:59 range, but disabled.
            if (app.deviceType == 1 && sleepBean != null) {
                sleepBean.setSwitch(isChecked);
                setDisturb(sleepBean);
            } else if (app.deviceType == 2 && mrdNotDisturb != null) {
                mrdNotDisturb.setOnOff(isChecked);
                MrdBleManager.getInstance(DisturbActivity.this).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().setDoNotDisturbCmd(mrdNotDisturb).getDatas());

            }
        });
        // Mirrors the all-day listener: checking this switch unchecks all day first, which sends
        // an off command before this listener sends the on command.
        switch_disturb_timing.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (switch_disturb_all.isChecked()) {
                    switch_disturb_all.setChecked(false);
                }
                tv_disturb_timing.setTextColor(getResources().getColor(R.color.black));
                // The timed mode restores the range shown in the time rows, which is whatever range
                // the device last reported or the user picked. All day leaves those rows untouched.
                if (app.deviceType == 1 && sleepBean != null) {
                    // Parsing assumes the rows hold "HH:mm": for "07:05", substring(0, 2) gives 7
                    // and substring(3) gives 5. Other text throws NumberFormatException. initData
                    // fills the rows before it sets sleepBean, so here they hold at least the
                    // device's values.
                    String start = tv_disturb_start_time.getText().toString();
                    String end = tv_disturb_end_time.getText().toString();
                    sleepBean.setStartHour(Integer.parseInt(start.substring(0, 2)));
                    sleepBean.setStartMin(Integer.parseInt(start.substring(3)));
                    sleepBean.setEndHour(Integer.parseInt(end.substring(0, 2)));
                    sleepBean.setEndMin(Integer.parseInt(end.substring(3)));
                } else if (app.deviceType == 2 && mrdNotDisturb != null) {
                    mrdNotDisturb.setStartTime(tv_disturb_start_time.getText().toString());
                    mrdNotDisturb.setEndTime(tv_disturb_end_time.getText().toString());
                }
                // Shows the time rows only while timed mode is on; hiding them on uncheck leaves
                // the held range unchanged.
                HiddenAnimUtils.newInstance(DisturbActivity.this, ll_hidden_timing, 82).show();
            } else {
                tv_disturb_timing.setTextColor(getResources().getColor(R.color.black_60));
                HiddenAnimUtils.newInstance(DisturbActivity.this, ll_hidden_timing, 82).hidden();
            }
            if (app.deviceType == 1 && sleepBean != null) {
                sleepBean.setSwitch(isChecked);
                setDisturb(sleepBean);
            } else if (app.deviceType == 2 && mrdNotDisturb != null) {
                mrdNotDisturb.setOnOff(isChecked);
                MrdBleManager.getInstance(DisturbActivity.this).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().setDoNotDisturbCmd(mrdNotDisturb).getDatas());

            }

        });

    }

    @OnClick({R.id.btn_disturb_start_time, R.id.btn_disturb_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_disturb_start_time:


                TimeWheelViewDialog timeWheelViewDialog = new TimeWheelViewDialog(DisturbActivity.this, getResources().getString(R.string.text_start_time), startHour, startMin);
                timeWheelViewDialog.setOnTimeWheelDialogSuccessListener((hour, min) -> {
                            // Zero-pads both parts, so hour 7 and minute 5 become "07:05", the
                            // form the timed listener and the type 2 parsing split on.
                            String start_time = String.format("%02d", hour) + ":" + String.format("%02d", min);
                            tv_disturb_start_time.setText(start_time);
                            // The pick is sent at once with whatever switch flag is held, so
                            // changing a time while both switches are off updates the stored range
                            // without enabling it.
                            if (app.deviceType == 1 && sleepBean != null) {
                                sleepBean.setStartHour(hour);
                                sleepBean.setStartMin(min);
                                setDisturb(sleepBean);
                            } else if (app.deviceType == 2 && mrdNotDisturb != null) {
                                mrdNotDisturb.setStartTime(start_time);
                                MrdBleManager.getInstance(DisturbActivity.this).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().setDoNotDisturbCmd(mrdNotDisturb).getDatas());
                            }


                        }
                );
                timeWheelViewDialog.showDialog();

                break;
            case R.id.btn_disturb_end_time:


                // Same flow as the start button, writing only the end half of the range.
                TimeWheelViewDialog etimeWheelViewDialog = new TimeWheelViewDialog(DisturbActivity.this, getResources().getString(R.string.text_end_time), endHour, endMin);


                etimeWheelViewDialog.setOnTimeWheelDialogSuccessListener((hour, min) -> {
                            String end_time = String.format("%02d", hour) + ":" + String.format("%02d", min);
                            tv_disturb_end_time.setText(end_time);
                            if (app.deviceType == 1 && sleepBean != null) {
                                sleepBean.setEndHour(hour);
                                sleepBean.setEndMin(min);
                                setDisturb(sleepBean);
                            } else if (app.deviceType == 2 && mrdNotDisturb != null) {
                                mrdNotDisturb.setEndTime(end_time);
                                MrdBleManager.getInstance(DisturbActivity.this).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().setDoNotDisturbCmd(mrdNotDisturb).getDatas());

                            }


                        }
                );
                etimeWheelViewDialog.showDialog();

                break;
        }
    }

    @Override
    protected void initData() {
        // Type 1 gets its answer in this callback. Any other type only sends a request here, and
        // the answer arrives later as a type 25 event in getBleMsg.
        if (app.deviceType == 1) {
            BleSdkWrapper.getDisturbSetting(new OnLeWriteCharacteristicListener() {
                @Override
                public void onSuccess(HandlerBleDataResult result) {
                    if (result.data instanceof SleepBeans) {
                        LogUtils.e(TAG, "获取勿扰模式信息 -- 成功");
                        SleepBeans sleepBeans = (SleepBeans) result.data;
                        // An empty list leaves sleepBean null, so the screen stays unfilled and
                        // later user changes are not sent.
                        if (sleepBeans.getSleepBeans().size() > 0) {
                            sleepBean = sleepBeans.getSleepBeans().get(0);
                            startHour = sleepBean.getStartHour();
                            startMin = sleepBean.getStartMin();
                            endHour = sleepBean.getEndHour();
                            endMin = sleepBean.getEndMin();
                            LogUtils.e(TAG, "勿扰模式 开始时间 = " + String.format("%02d", sleepBean.getStartHour()) + ":" + String.format("%02d", sleepBean.getStartMin()) + " 结束时间 = " + String.format("%02d", sleepBean.getEndHour()) + ":" + String.format("%02d", sleepBean.getEndMin()));

                            tv_disturb_start_time.setText(String.format("%02d", sleepBean.getStartHour()) + ":" + String.format("%02d", sleepBean.getStartMin()));
                            tv_disturb_end_time.setText(String.format("%02d", sleepBean.getEndHour()) + ":" + String.format("%02d", sleepBean.getEndMin()));
                            // A full 00:00 to 23:59 range with the flag on shows as all day, and
                            // any other range with the flag on shows as timed. setChecked fires
                            // the listeners, which write the same setting back to the device; a
                            // switch already in the requested state does not fire.
                            if (sleepBean.isSwitch()) {
                                if (sleepBean.getStartHour() == 0 && sleepBean.getStartMin() == 0 && sleepBean.getEndHour() == 23 && sleepBean.getEndMin() == 59) {
                                    switch_disturb_all.setChecked(true);
                                    switch_disturb_timing.setChecked(false);
                                } else {
                                    switch_disturb_all.setChecked(false);
                                    switch_disturb_timing.setChecked(true);
                                }
                            } else {
                                switch_disturb_all.setChecked(false);
                                switch_disturb_timing.setChecked(false);
                            }

                        }
                    } else {
                        LogUtils.e(TAG, "获取勿扰模式信息 -- 类型不符");
                    }
                }

                @Override
                public void onFailed(WriteBleException e) {
                    LogUtils.e(TAG, "获取勿扰模式信息 -- 通信错误");
                }
            });
        } else {
            MrdBleManager.getInstance(this).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().getDoNotDisturbCmd().getDatas());
        }
    }


    /**
     * Writes the whole SleepBean to the device. Success is only logged and failure shows a short
     * toast. There is no retry, and the switches stay as the user left them.
     */
    private void setDisturb(SleepBean sleepBean) {
        BleSdkWrapper.setDisturbSetting(sleepBean, new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult result) {
                LogUtils.e(TAG, "设置成功");
            }

            @Override
            public void onFailed(WriteBleException e) {
                ToastUtil.showShort("设置失败");
            }
        });
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    /**
     * Only the first type 25 event is applied. Later ones are ignored for this screen's lifetime,
     * so they cannot reset the switches or the dialog start values.
     */
    private boolean isFirstGet = true;

    @Subscribe(threadMode = ThreadMode.MAIN)//获取蓝牙信息回调
    public void getBleMsg(BleMsgEvent event) {
        // Events of type 25 are parsed as JSON into MrdNotDisturb; other types are ignored here.
        if (event.msgType == 25) {
            if (!isFirstGet) {
                return;
            }
            String strData = event.strData;
            mrdNotDisturb = new Gson().fromJson(strData, MrdNotDisturb.class);
            // Same "HH:mm" split as the timed listener: "23:59" gives hour 23 and minute 59.
            startHour = Integer.parseInt(mrdNotDisturb.getStartTime().substring(0, 2));
            startMin = Integer.parseInt(mrdNotDisturb.getStartTime().substring(3));
            endHour = Integer.parseInt(mrdNotDisturb.getEndTime().substring(0, 2));
            endMin = Integer.parseInt(mrdNotDisturb.getEndTime().substring(3));
            tv_disturb_start_time.setText(mrdNotDisturb.getStartTime());
            tv_disturb_end_time.setText(mrdNotDisturb.getEndTime());
            // Same display rule as the type 1 path. Because mrdNotDisturb is already set, any
            // switch that changes fires its listener, which sends the setting back.
            if (mrdNotDisturb.isOnOff()) {
                if (mrdNotDisturb.getStartTime().equals("00:00") && mrdNotDisturb.getEndTime().equals("23:59")) {
                    switch_disturb_all.setChecked(true);
                    switch_disturb_timing.setChecked(false);
                } else {
                    switch_disturb_all.setChecked(false);
                    switch_disturb_timing.setChecked(true);
                }
            } else {
                switch_disturb_all.setChecked(false);
                switch_disturb_timing.setChecked(false);
            }
            // Set last, so if parsing above throws, the flag stays true and the next type 25 event
            // is still applied.
            isFirstGet = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//获取蓝牙状态回调
    public void getBleConnectState(BleConnectStateEvent event) {
        // State 1 closes the screen; other states are ignored.
        if (event.state == 1) {
            finish();
            LogUtils.e(TAG, "蓝牙已断开");
        }
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }
}
