/*
 * A settings screen with one switch that turns weather on or off, saved as the int 1 or 0 under
 * key "on_off" in the "weather_on_off" preferences store. initView reads the stored value to set
 * the switch and label colour, then saves every later toggle straight away. A Bluetooth
 * connection-state event with state 1 closes the screen.
 */
package com.calrano.runmefit.ui.main.device.weather;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.base_library.utils.SpfUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.entity.event.BleConnectStateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeatherActivity extends BaseActivity {
    private final String TAG = WeatherActivity.class.getSimpleName();
    @BindView(R.id.switch_weather)
    Switch switch_weather;
    @BindView(R.id.tv_weather)
    TextView tv_weather;

    /**
     * Created in initView and used by the switch listener, so the listener must not be attached
     * before this is set.
     */
    private SpfUtils spfUtils;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_weather));

        spfUtils = new SpfUtils(this, "weather_on_off");
        // Defaults to 1, so weather shows as on until the user turns it off; despite the name, 0
        // means off and any other stored value means on.
        int isOff = (int) spfUtils.getValue("on_off", 1);
        if (isOff == 0) {
            switch_weather.setChecked(false);
            // Only the off state sets a colour here; in the on state the label keeps its layout
            // colour.
            tv_weather.setTextColor(getResources().getColor(R.color.black_60));
        } else {
            switch_weather.setChecked(true);
        }
        // Each toggle writes the new value at once, so leaving the screen needs no separate save
        // step.
        switch_weather.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                spfUtils.put("on_off", 1);
                tv_weather.setTextColor(getResources().getColor(R.color.black));
            } else {
                spfUtils.put("on_off", 0);
                tv_weather.setTextColor(getResources().getColor(R.color.black_60));
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 蓝牙连接状态改变
     *
     * @param bleConnectStateEvent 蓝牙连接状态event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleConnectState(BleConnectStateEvent bleConnectStateEvent) {
        // Only state 1 closes the screen; other state values are ignored.
        if (bleConnectStateEvent.state == 1) {
            finish();
            LogUtils.e(TAG, "蓝牙已断开");
        }
    }
}
