/*
 * Edit screen for one alarm, where two wheels pick hour and minute and seven checkboxes pick the
 * repeat days. With no "alarm" extra it adds a new alarm; otherwise it edits the one passed in.
 * Tapping the right text writes the choices into an AlarmInfo and returns it under "alarm", with
 * result code 2 for an add or 1 for an edit, and then finishes.
 */
package com.calrano.runmefit.ui.main.device.alarm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.CheckBox;

import butterknife.BindView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.dao.AlarmInfo;
import com.calrano.runmefit.data.entity.event.BleConnectStateEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmDetailActivity extends BaseActivity {

    private final String TAG = AlarmDetailActivity.class.getSimpleName();

    @BindView(R.id.wheel_hour)
    WheelView wheel_hour;
    @BindView(R.id.wheel_min)
    WheelView wheel_min;
    @BindView(R.id.cb_seven)
    CheckBox cb_seven;
    @BindView(R.id.cb_six)
    CheckBox cb_six;
    @BindView(R.id.cb_five)
    CheckBox cb_five;
    @BindView(R.id.cb_four)
    CheckBox cb_four;
    @BindView(R.id.cb_three)
    CheckBox cb_three;
    @BindView(R.id.cb_two)
    CheckBox cb_two;
    @BindView(R.id.cb_one)
    CheckBox cb_one;

    /**
     * The seven day checkboxes in cycle order, index 0 being cb_one, so index i matches entry i of
     * the AlarmInfo cycle list.
     */
    private CheckBox[] checkBoxes;

    private List<String> list_wheel_hour;
    private List<String> list_wheel_min;
    /**
     * Zero-padded texts of the current wheel items, kept current by the wheel listeners and parsed
     * back to numbers on save.
     */
    private String select_hour;
    private String select_min;
    /**
     * Null means add mode; initView relies on getIntent having filled this from the extras first.
     */
    private AlarmInfo alarmInfo;
    private App app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (App) getApplication();
        setContentView(R.layout.activity_alarm_detail);
    }

    @Override
    protected void getIntent(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            alarmInfo = (AlarmInfo) bundle.getSerializable("alarm");
        }

    }

    @Override
    protected void initView() {
        checkBoxes = new CheckBox[]{cb_one, cb_two, cb_three, cb_four, cb_five, cb_six, cb_seven};

        // Must run before the wheels are positioned below and before list_wheel_hour is read at
        // the end of this method.
        initWheelView();

        if (alarmInfo == null) {
            setTitleText(getResources().getString(R.string.title_alarm_add));
            for (int i = 0; i < checkBoxes.length; i++) {
                // A new alarm starts with indices 0 to 4 checked and 5 and 6 unchecked, the same
                // pattern as the default cycle on the list screen.
                if (i != 6 && i != 5) {
                    checkBoxes[i].setChecked(true);
                }
            }
        } else {
            setTitleText(getResources().getString(R.string.title_alarm_edit));
            // The wheel index equals the value because item i is the text of i; for example, hour
            // 7 selects "07".
            wheel_hour.setCurrentItem(alarmInfo.getAlarmHour());
            wheel_min.setCurrentItem(alarmInfo.getAlarmMin());
            for (int i = 0; i < alarmInfo.getCycle().size(); i++) {
                // A cycle entry "0" checks the box and any other value clears it.
                if (alarmInfo.getCycle().get(i).equals("0")) {
                    checkBoxes[i].setChecked(true);
                } else {
                    checkBoxes[i].setChecked(false);
                }
            }
        }

        setIsShowRightText(true);
        setRightTextListener(view -> {
            Intent intent = new Intent();
            if (alarmInfo == null) {
                alarmInfo = new AlarmInfo();
                setResult(2, intent);
            } else {
                setResult(1, intent);
            }
            // Saving always switches the alarm on, even if it was off before editing.
            alarmInfo.setAlarmOnOFF(true);
            // For example, the minute wheel on "05" parses to 5.
            alarmInfo.setAlarmHour(Integer.parseInt(select_hour));
            alarmInfo.setAlarmMin(Integer.parseInt(select_min));
            List<String> cycle = new ArrayList<>();
            for (int i = 0; i < checkBoxes.length; i++) {
                if (checkBoxes[i].isChecked()) {
                    cycle.add("0");
                } else {
                    cycle.add("1");
                }
            }
            alarmInfo.setCycle(cycle);
            intent.putExtra("alarm", alarmInfo);
            finish();
        });
        // Reads the starting selection after the wheels are positioned, so saving without
        // scrolling keeps the loaded time, or 06:00 for a new alarm.
        select_hour = (list_wheel_hour.get(wheel_hour.getCurrentItem()));
        select_min = (list_wheel_min.get(wheel_min.getCurrentItem()));
    }

    @Override
    protected void initData() {

    }

    private void initWheelView() {

        list_wheel_hour = new ArrayList<>();
        list_wheel_min = new ArrayList<>();

        // Hours 00 to 23 and minutes 00 to 59 as two-digit strings, so each list index and its
        // value are the same number.
        for (int i = 0; i < 24; i++) {
            list_wheel_hour.add(String.format("%02d", i));
        }
        for (int i = 0; i < 60; i++) {
            list_wheel_min.add(String.format("%02d", i));
        }
        wheel_hour.setCyclic(false);
        wheel_hour.setTextSize(50f);
        wheel_hour.setItemsVisibleCount(3);
        wheel_hour.setGravity(Gravity.CENTER);
        wheel_hour.setDividerWidth(0);
        wheel_hour.setTextColorCenter(Color.parseColor("#FF48B3C1"));
        wheel_hour.setTextColorOut(Color.parseColor("#4d000000"));
        wheel_hour.setAdapter(new ArrayWheelAdapter(list_wheel_hour));
        wheel_hour.setCurrentItem(6);
        // Each scroll stores the text of the chosen item for use on save.
        wheel_hour.setOnItemSelectedListener(index -> select_hour = (list_wheel_hour.get(index)));

        wheel_min.setCyclic(false);
        wheel_min.setTextSize(50f);
        wheel_min.setItemsVisibleCount(3);
        wheel_min.setGravity(Gravity.CENTER);
        wheel_min.setDividerWidth(0);
        wheel_min.setTextColorCenter(Color.parseColor("#FF48B3C1"));
        wheel_min.setTextColorOut(Color.parseColor("#4d000000"));
        wheel_min.setAdapter(new ArrayWheelAdapter(list_wheel_min));
        wheel_min.setCurrentItem(0);
        wheel_min.setOnItemSelectedListener(index -> select_min = (list_wheel_min.get(index)));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleConnectState(BleConnectStateEvent event) {
        // State 1 closes the screen and discards unsaved changes.
        if (event.state == 1) {
            finish();
            LogUtils.e(TAG, "蓝牙已断开");
        }
    }
}
