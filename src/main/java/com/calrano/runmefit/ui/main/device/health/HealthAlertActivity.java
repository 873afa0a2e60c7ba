/*
 * Displays and edits a watch's sedentary reminder and drink reminder settings, and toggles the
 * heart panel, talking to the device over Bluetooth. initView must run before initData, because
 * initData and every write read the app field that initView assigns. initData starts a read. On
 * deviceType 1 a callback chain fetches the sedentary settings and then the drink settings; on any
 * other type a request is sent and the replies return as BleMsgEvent, where the sedentary reply
 * sends the drink request. Replies fill sedentaryBean, drinkWaterBean or drinkBean, which the
 * switch and picker handlers then change and send back through setLongSit, setDrink or
 * setDrinkMrd.
 */
package com.calrano.runmefit.ui.main.device.health;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorretra.sdk_mrd2019.Lorretra;
import com.lorretra.sdk_mrd2019.bean.common.DrinkReminderBean;
import com.lorretra.sdk_mrd2019.bean.send.MrdSedentary;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.base_library.utils.ToastUtil;
import com.calrano.runmefit.R;
import com.calrano.runmefit.SdkManages.Mrd.MrdBleManager;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.entity.SedentaryBean;
import com.calrano.runmefit.data.entity.event.BleConnectStateEvent;
import com.calrano.runmefit.data.entity.event.BleMsgEvent;
import com.calrano.runmefit.ui.main.adapter.recycler.RecyclerDrinkAdapter;
import com.calrano.runmefit.utils.HiddenAnimUtils;
import com.calrano.runmefit.views.dialog.SingleWheelViewDialog;
import com.calrano.runmefit.views.dialog.TimeWheelViewDialog;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DrinkWaterBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DrinkWaterGoal;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.LongSit;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.BleSdkWrapper;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.HandlerBleDataResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.OnLeWriteCharacteristicListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 健康提醒
 */
public class HealthAlertActivity extends BaseActivity {
    /**
     * Settings live in one of two SDK paths picked by app.deviceType: 1 uses BleSdkWrapper and
     * card_drink, 2 uses the Lorretra SDK through MrdBleManager and card_drink_mrd.
     */
    private final String TAG = "HealthAlertActivity";
    @BindView(R.id.switch_long_sit)
    Switch switch_long_sit;
    @BindView(R.id.ll_hidden_long)
    LinearLayout ll_hidden_long;
    @BindView(R.id.tv_interval_long)
    TextView tv_interval_long;
    @BindView(R.id.tv_sit_start_time)
    TextView tv_sit_start_time;
    @BindView(R.id.tv_sit_end_time)
    TextView tv_sit_end_time;
    @BindView(R.id.btn_interval)
    RelativeLayout btn_interval;
    @BindView(R.id.tv_sit_title)
    TextView tv_sit_title;
    @BindView(R.id.switch_drink)
    Switch switch_drink;
    @BindView(R.id.ll_hidden_drink)
    LinearLayout ll_hidden_drink;
    @BindView(R.id.recycler_drink)
    RecyclerView recycler_drink;
    @BindView(R.id.switch_heart)
    Switch switch_heart;
    @BindView(R.id.ll_hidden_heart)
    LinearLayout ll_hidden_heart;
    @BindView(R.id.btn_sit_start_time)
    RelativeLayout btn_sit_start_time;
    @BindView(R.id.btn_sit_end_time)
    RelativeLayout btn_sit_end_time;
    @BindView(R.id.tv_drink_title)
    TextView tv_drink_title;
    @BindView(R.id.card_drink_mrd)
    CardView card_drink_mrd;
    @BindView(R.id.tv_interval_drink_mrd)
    TextView tv_interval_drink_mrd;
    @BindView(R.id.switch_drink_mrd)
    Switch switch_drink_mrd;
    @BindView(R.id.ll_hidden_drink_mrd)
    LinearLayout ll_hidden_drink_mrd;
    @BindView(R.id.tv_drink_start_mrd)
    TextView tv_drink_start_mrd;
    @BindView(R.id.tv_drink_end_mrd)
    TextView tv_drink_end_mrd;
    @BindView(R.id.tv_drink_title_mrd)
    TextView tv_drink_title_mrd;
    @BindView(R.id.card_drink)
    CardView card_drink;

    /**
     * Null until the first sedentary reply arrives; every sedentary handler checks for null, so
     * edits made before then only change the screen.
     */
    private SedentaryBean sedentaryBean;
    /**
     * Built in initView so that index i holds hour i, which the start and end pickers rely on.
     */
    private List<String> times;//时间列表
    /**
     * Interval choices from R.array.interval_time; current intervals are found in it by appending
     * the unit string to the number.
     */
    private List<String> minutes;//分钟列表
    //喝水
    private List<DrinkWaterGoal> drinkWaterGoals;
    /**
     * Null until getDrink gets a complete reply; the drink switch and the list dialogs change this
     * object and resend it.
     */
    private DrinkWaterBean drinkWaterBean;
    /**
     * Dialog titles taken by row position, so the array needs at least as many entries as
     * drinkWaterGoals.
     */
    private String[] waters;
    private RecyclerDrinkAdapter drinkAdapter;
    /**
     * Assigned in initView; deviceType and commonBleDevice are read from it on every send.
     */
    private App app;
    //三方
    private DrinkReminderBean drinkBean;

    /**
     * Nothing is read from the launching intent.
     */
    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_alert);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_health_alert));
        app = (App) getApplication();
        // If deviceType is neither 1 nor 2, both cards keep the visibility set in the layout.
        if (app.deviceType == 1) {
            card_drink.setVisibility(View.VISIBLE);
            card_drink_mrd.setVisibility(View.GONE);
        } else if (app.deviceType == 2) {
            card_drink.setVisibility(View.GONE);
            card_drink_mrd.setVisibility(View.VISIBLE);
        }

        minutes = Arrays.asList(getResources().getStringArray(R.array.interval_time));

        // The listener also fires when setChecked changes the state in code, so applying a device
        // reply can send the settings straight back.
        switch_long_sit.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tv_sit_title.setTextColor(getResources().getColor(R.color.black));
                HiddenAnimUtils.newInstance(this, ll_hidden_long, 123).show();
            } else {
                tv_sit_title.setTextColor(getResources().getColor(R.color.black_60));
                HiddenAnimUtils.newInstance(this, ll_hidden_long, 123).hidden();
            }
            // Before the first reply, toggling only animates the panel and colours the title;
            // nothing is sent.
            if (null != sedentaryBean) {
                sedentaryBean.setTurn(isChecked);
                setLongSit(sedentaryBean);
            }
        });
        switch_drink.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tv_drink_title.setTextColor(getResources().getColor(R.color.black));
                HiddenAnimUtils.newInstance(this, ll_hidden_drink, 328).show();
            } else {
                tv_drink_title.setTextColor(getResources().getColor(R.color.black_60));
                HiddenAnimUtils.newInstance(this, ll_hidden_drink, 328).hidden();
            }
            // drinkWaterBean is set only on the deviceType 1 read path, so on other types this
            // switch stays local.
            if (null != drinkWaterBean) {
                drinkWaterBean.setSwitch(isChecked);
                setDrink(drinkWaterBean);
            }
        });
        // This switch only shows or hides its panel; no setting is stored or sent for it.
        switch_heart.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                HiddenAnimUtils.newInstance(this, ll_hidden_heart, 41).show();
            } else {
                HiddenAnimUtils.newInstance(this, ll_hidden_heart, 41).hidden();
            }
        });

        // Produces "00:00" to "23:00", for example index 9 gives "09:00", so a position maps
        // directly to an hour.
        times = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            times.add(String.format("%02d", i) + ":00");
        }

        drinkWaterGoals = new ArrayList<>();
        waters = getResources().getStringArray(R.array.list_water);
        // Rows exist only after getDrink fills the list, and by then drinkWaterBean is set, so the
        // callback below can use it without a null check.
        drinkAdapter = new RecyclerDrinkAdapter(this, drinkWaterGoals, position -> {
            TimeWheelViewDialog dialog = new TimeWheelViewDialog(HealthAlertActivity.this,
                    waters[position], drinkWaterGoals.get(position).getHour(), drinkWaterGoals.get(position).getMinuter());
            dialog.setOnTimeWheelDialogSuccessListener((hour, minute) -> {
                ToastUtil.showShort(hour + ":" + minute);
                // Changes the shared list entry in place, which updates the adapter's data and the
                // bean's goals together.
                drinkWaterGoals.get(position).setHour(hour);
                drinkWaterGoals.get(position).setMinuter(minute);
                // Points the bean at the shared list, so the full edited list is sent rather than
                // only the changed goal.
                drinkWaterBean.setmList(drinkWaterGoals);
                setDrink(drinkWaterBean);
                drinkAdapter.notifyDataSetChanged();
            });
            dialog.showDialog();

        });
        recycler_drink.setLayoutManager(new LinearLayoutManager(this));
        recycler_drink.setAdapter(drinkAdapter);

        switch_drink_mrd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tv_drink_title_mrd.setTextColor(getResources().getColor(R.color.black));
                HiddenAnimUtils.newInstance(HealthAlertActivity.this, ll_hidden_drink_mrd, 123).show();
            } else {
                tv_drink_title_mrd.setTextColor(getResources().getColor(R.color.black_60));
                HiddenAnimUtils.newInstance(HealthAlertActivity.this, ll_hidden_drink_mrd, 123).hidden();
            }
            // drinkBean comes only from a message of type 23, so this switch sends nothing until
            // that reply has arrived.
            if (null != drinkBean) {
                drinkBean.setBootDrink(isChecked);
                setDrinkMrd(drinkBean);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleMsg(BleMsgEvent event) {
        // Lorretra-path replies arrive here as JSON; 18 carries the sedentary settings and 23 the
        // drink reminder settings.
        switch (event.msgType) {
            case 18:
                // Replaces any previous bean. The handlers below read this new object, so later
                // edits start from the values the device reported.
                sedentaryBean = new Gson().fromJson(event.strData, SedentaryBean.class);
                tv_interval_long.setText(sedentaryBean.getInterval() + getResources().getString(R.string.unit_min));
                tv_sit_start_time.setText(String.format("%02d", sedentaryBean.getStartHour()) + ":" + String.format("%02d", sedentaryBean.getStartMinute()));
                tv_sit_end_time.setText(String.format("%02d", sedentaryBean.getEndHour()) + ":" + String.format("%02d", sedentaryBean.getEndMinute()));
                // Fires the switch listener only when the state actually changes; that listener
                // then resends these settings unchanged.
                switch_long_sit.setChecked(sedentaryBean.isTurn());
                // Chains the drink request after the sedentary reply, so the drink card fills only
                // after the sedentary settings arrive.
                MrdBleManager.getInstance(this).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().getDrinkReminderInfo().getDatas());
                break;
            case 23:
                drinkBean = new Gson().fromJson(event.strData, DrinkReminderBean.class);
                tv_interval_drink_mrd.setText(drinkBean.getInterval() + getResources().getString(R.string.unit_min));
                tv_drink_start_mrd.setText(drinkBean.getStartDrinkTime());
                tv_drink_end_mrd.setText(drinkBean.getEndDrinkTime());
                // The mrd drink switch listener also fires here if the state changes, and resends
                // drinkBean.
                switch_drink_mrd.setChecked(drinkBean.isBootDrink());
                break;
        }
    }

    @OnClick({R.id.btn_sit_start_time,
            R.id.btn_sit_end_time,
            R.id.btn_interval,
            R.id.btn_interval_mrd,
            R.id.btn_drink_start_mrd,
            R.id.btn_drink_end_mrd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_interval_mrd:
                int select1;
                // Preselects the wheel at the device's current interval; for example an interval
                // of 30 looks up "30" followed by the unit string. If there is no bean or no
                // matching entry, index 3 is used.
                if (null != drinkBean && minutes.indexOf(drinkBean.getInterval() + getResources().getString(R.string.unit_min)) != -1) {
                    select1 = minutes.indexOf(drinkBean.getInterval() + getResources().getString(R.string.unit_min));
                } else {
                    select1 = 3;
                }
                SingleWheelViewDialog dialog2 = new SingleWheelViewDialog(this,
                        getResources().getString(R.string.text_interval_time), minutes, select1);
                dialog2.setOnSingleWheelDialogSuccessListener(position -> {
                    if (null != drinkBean) {
                        // Reads the first two characters of the chosen entry as the number of
                        // minutes, for example an entry starting with "45" gives 45. Each entry
                        // must therefore begin with two digits.
                        drinkBean.setInterval(Integer.parseInt(minutes.get(position).substring(0, 2)));
                        setDrinkMrd(drinkBean);
                        // The label shows the list entry as it is, which matches the
                        // interval-plus-unit format used when a reply arrives.
                        tv_interval_drink_mrd.setText(minutes.get(position));
                    }
                });
                dialog2.showDialog();
                break;
            case R.id.btn_interval:
                int select;
                // Same lookup as the mrd interval, using the sedentary interval and the same
                // fallback index 3.
                if (null != sedentaryBean && minutes.indexOf(sedentaryBean.getInterval() + getResources().getString(R.string.unit_min)) != -1) {
                    select = minutes.indexOf(sedentaryBean.getInterval() + getResources().getString(R.string.unit_min));
                } else {
                    select = 3;
                }
                final SingleWheelViewDialog dialog = new SingleWheelViewDialog(this,
                        getResources().getString(R.string.text_interval_time), minutes, select);
                dialog.setOnSingleWheelDialogSuccessListener(position -> {
                    if (null != sedentaryBean) {
                        // The interval is saved and sent before the label changes; with no bean,
                        // choosing a value does nothing.
                        sedentaryBean.setInterval(Integer.parseInt(minutes.get(position).substring(0, 2)));
                        setLongSit(sedentaryBean);
                        tv_interval_long.setText(minutes.get(position));
                    }
                });
                dialog.showDialog();
                break;
            case R.id.btn_sit_start_time:
                int select2;
                // The start hour serves directly as the wheel index, because index i in times
                // holds hour i; the fallback 9 selects "09:00".
                if (null != sedentaryBean) {
                    select2 = sedentaryBean.getStartHour();
                } else {
                    select2 = 9;
                }
                final SingleWheelViewDialog dialog3 = new SingleWheelViewDialog(this,
                        getResources().getString(R.string.text_start_time), times, select2);
                dialog3.setOnSingleWheelDialogSuccessListener(position -> {
                    if (null != sedentaryBean) {
                        // Only the hour changes and the stored start minute stays. For example, a
                        // device start of 08:30 followed by picking "10:00" sends and shows 10:30.
                        sedentaryBean.setStartHour(Integer.parseInt(times.get(position).substring(0, 2)));
                        setLongSit(sedentaryBean);
                        tv_sit_start_time.setText(String.format("%02d", sedentaryBean.getStartHour()) + ":" + String.format("%02d", sedentaryBean.getStartMinute()));
                    }
                });
                dialog3.showDialog();
                break;
            case R.id.btn_sit_end_time:
                int select3;
                if (null != sedentaryBean) {
                    select3 = sedentaryBean.getEndHour();
                } else {
                    // Fallback index 18 selects "18:00" in times.
                    select3 = 18;
                }
                final SingleWheelViewDialog dialog4 = new SingleWheelViewDialog(this,
                        getResources().getString(R.string.text_end_time), times, select3);
                dialog4.setOnSingleWheelDialogSuccessListener(position -> {
                    if (null != sedentaryBean) {
                        // As with the start time, only the end hour is replaced and the end minute
                        // keeps its device value.
                        sedentaryBean.setEndHour(Integer.parseInt(times.get(position).substring(0, 2)));
                        setLongSit(sedentaryBean);
                        tv_sit_end_time.setText(String.format("%02d", sedentaryBean.getEndHour()) + ":" + String.format("%02d", sedentaryBean.getEndMinute()));
                    }
                });
                dialog4.showDialog();
                break;
            case R.id.btn_drink_start_mrd:
                // Looks for the exact string in times. A device time such as "09:30" matches no
                // entry, so the wheel opens at the fallback index 9 ("09:00").
                int select4 = 9;
                if (null != drinkBean) {
                    for (int i = 0; i < times.size(); i++) {
                        if (drinkBean.getStartDrinkTime().equals(times.get(i))) {
                            select4 = i;
                        }
                    }
                }
                final SingleWheelViewDialog dialog5 = new SingleWheelViewDialog(this,
                        getResources().getString(R.string.text_start_time), times, select4);
                dialog5.setOnSingleWheelDialogSuccessListener(position -> {
                    if (null != drinkBean) {
                        // The whole "HH:00" entry is stored, so choosing a start drops any
                        // non-zero minutes the device had.
                        drinkBean.setStartDrinkTime(times.get(position));
                        setDrinkMrd(drinkBean);
                        tv_drink_start_mrd.setText(times.get(position));
                    }
                });
                dialog5.showDialog();
                break;
            case R.id.btn_drink_end_mrd:
                int select5 = 18;
                if (null != drinkBean) {
                    for (int i = 0; i < times.size(); i++) {
                        // String equality again; the entries in times are unique, so at most one
                        // index can match.
                        if (drinkBean.getEndDrinkTime().equals(times.get(i))) {
                            select5 = i;
                        }
                    }
                }
                final SingleWheelViewDialog dialog6 = new SingleWheelViewDialog(this,
                        getResources().getString(R.string.text_end_time), times, select5);
                dialog6.setOnSingleWheelDialogSuccessListener(position -> {
                    if (null != drinkBean) {
                        drinkBean.setEndDrinkTime(times.get(position));
                        setDrinkMrd(drinkBean);
                        tv_drink_end_mrd.setText(times.get(position));
                    }
                });
                dialog6.showDialog();
                break;
            default:
                break;
        }

    }

    @Override
    protected void initData() {

        // Type 1 reads through a callback chain. Every other value, 2 included, takes the message
        // path whose replies reach getBleMsg.
        if (app.deviceType == 1) {
            BleSdkWrapper.getLongSit(new OnLeWriteCharacteristicListener() {
                @Override
                public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                    if (handlerBleDataResult.data instanceof LongSit) {
                        LongSit sit = (LongSit) handlerBleDataResult.data;

                        // A new bean is built on each successful read, so earlier local edits are
                        // replaced by the device's values.
                        sedentaryBean = new SedentaryBean();
                        sedentaryBean.setTurn(sit.isOnOff());
                        sedentaryBean.setStartHour(sit.getStartHour());
                        sedentaryBean.setStartMinute(sit.getStartMinute());
                        sedentaryBean.setEndHour(sit.getEndHour());
                        sedentaryBean.setEndMinute(sit.getEndMinute());
                        sedentaryBean.setInterval(sit.getInterval());

                        tv_interval_long.setText(sit.getInterval() + getResources().getString(R.string.unit_min));
                        tv_sit_start_time.setText(String.format("%02d", sit.getStartHour()) + ":" + String.format("%02d", sit.getStartMinute()));
                        tv_sit_end_time.setText(String.format("%02d", sit.getEndHour()) + ":" + String.format("%02d", sit.getEndMinute()));
                        // Assigned after sedentaryBean, so the listener it may fire sees the new
                        // bean and writes it back through setLongSit.
                        switch_long_sit.setChecked(sit.isOnOff());
                        LogUtils.e(TAG, "久坐提醒 -- " + sit.isOnOff());
                    } else {
                        LogUtils.e("HealthAlertActivity", "久坐提醒 -- 数据类型不符");
                    }
                    // Runs after any successful reply, even when the data type does not match;
                    // after a communication failure the drink settings are never requested.
                    getDrink();//获取喝水
                }

                @Override
                public void onFailed(WriteBleException e) {
                    LogUtils.e(TAG, "久坐提醒 -- 通信错误");
                }
            });
        } else {
            MrdBleManager.getInstance(this).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().getSedentaryInfo().getDatas());
        }
    }

    /**
     * 获取喝水设置
     */
    private void getDrink() {
        BleSdkWrapper.getDrinkWaterWarm(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                // Replies that are not complete are ignored without a log. A complete reply that
                // still has more to come, or holds another type, is logged as a type mismatch.
                if (handlerBleDataResult.isComplete) {
                    if (!handlerBleDataResult.hasNext && handlerBleDataResult.data instanceof DrinkWaterBean) {
                        // Cleared and refilled rather than reassigned, so the adapter keeps
                        // showing the same list object.
                        drinkWaterGoals.clear();
                        drinkWaterBean = (DrinkWaterBean) handlerBleDataResult.data;//喝水
                        drinkWaterGoals.addAll(drinkWaterBean.getmList());
                        drinkAdapter.notifyDataSetChanged();
                        // This can fire the drink switch listener, which sends drinkWaterBean back
                        // through setDrink.
                        switch_drink.setChecked(drinkWaterBean.isSwitch());
                        LogUtils.e("HealthAlertActivity", "喝水提醒 -- " + drinkWaterBean.getWaterGoal());
                    } else {
                        LogUtils.e("HealthAlertActivity", "喝水提醒 -- 数据类型不符");
                    }
                }
            }

            @Override
            public void onFailed(WriteBleException e) {
                LogUtils.e("HealthAlertActivity", "喝水提醒 -- 通信错误");
            }
        });
    }

    /**
     * Always writes every sedentary field. On the Lorretra path times go as "HH:mm" strings, e.g.
     * hour 9 minute 5 becomes "09:05", and the interval is sent as the space value.
     */
    private void setLongSit(SedentaryBean sedentaryBean) {
        // Type 1 is checked exactly, and every other type goes to the Lorretra branch. setDrink
        // and setDrinkMrd instead act only on types 1 and 2.
        if (app.deviceType == 1) {
            LongSit longSit = new LongSit();
            longSit.setOnOff(sedentaryBean.isTurn());
            longSit.setInterval(sedentaryBean.getInterval());
            longSit.setStartHour(sedentaryBean.getStartHour());
            longSit.setStartMinute(sedentaryBean.getStartMinute());
            longSit.setEndHour(sedentaryBean.getEndHour());
            longSit.setEndMinute(sedentaryBean.getEndMinute());

            // The result is only logged. The bean and the labels already hold the new values
            // whether or not the write succeeds.
            BleSdkWrapper.setLongSit(longSit, new OnLeWriteCharacteristicListener() {
                @Override
                public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                    LogUtils.e("HealthAlertActivity", "久坐提醒设置成功");
                }

                @Override
                public void onFailed(WriteBleException e) {
                    LogUtils.e("HealthAlertActivity", "久坐提醒设置失败");
                }
            });
        } else {
            // Built fresh from the bean on each call; the local variable has the same name as its
            // class.
            MrdSedentary MrdSedentary = new MrdSedentary();
            MrdSedentary.setSedentaryOnOff(sedentaryBean.isTurn());
            MrdSedentary.setStartTime(String.format("%02d", sedentaryBean.getStartHour()) + ":" + String.format("%02d", sedentaryBean.getStartMinute()));
            MrdSedentary.setEndTime(String.format("%02d", sedentaryBean.getEndHour()) + ":" + String.format("%02d", sedentaryBean.getEndMinute()));
            MrdSedentary.setSpace(sedentaryBean.getInterval());
            MrdBleManager.getInstance(this).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().setSedentary(MrdSedentary).getDatas());
        }
    }

    /**
     * Does nothing unless deviceType is 1; the drink list and drink switch handlers both send
     * through here.
     */
    private void setDrink(DrinkWaterBean drinkWaterBean) {
        if (app.deviceType == 1) {
            BleSdkWrapper.setDrinkWaterWarm(drinkWaterBean, new OnLeWriteCharacteristicListener() {
                @Override
                public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                    LogUtils.e("HealthAlertActivity", "喝水提醒设置成功");
                }

                @Override
                public void onFailed(WriteBleException e) {
                    LogUtils.e("HealthAlertActivity", "喝水提醒设置失败");
                }
            });
        }
    }

    /**
     * Does nothing unless deviceType is 2. The whole bean, including fields this screen never
     * edits, is sent as received.
     */
    private void setDrinkMrd(DrinkReminderBean bean) {
        if (app.deviceType == 2) {
            LogUtils.e(TAG, " 开始时间：" + bean.getStartDrinkTime() + " 结束时间：" + bean.getEndDrinkTime());
            MrdBleManager.getInstance(this).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().setDrinkReminderInfo(bean).getDatas());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleConnectState(BleConnectStateEvent event) {
        // State 1 closes the screen, and the log marks it as a Bluetooth disconnect. Every other
        // state is ignored.
        if (event.state == 1) {
            finish();
            LogUtils.e(TAG, "蓝牙已断开");
        }
    }
}
