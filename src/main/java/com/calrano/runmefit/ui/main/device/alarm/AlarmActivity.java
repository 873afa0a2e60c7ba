/*
 * Lists the watch's alarms and keeps them in step with the connected band, whose kind is read from
 * app.deviceType. For type 1 the list is filled by a BleMsgEvent reply to getClocks. For type 2 it
 * is read from the local database, seeded with three default alarms when empty, and pushed to the
 * device at once. Each add, edit, delete or switch changes the shared alarmInfos list, refreshes
 * the adapter and calls setAlarmToBle with the whole list. Adding and editing go through
 * AlarmDetailActivity, with request codes 2 and 1 matching the result codes it sets.
 */
package com.calrano.runmefit.ui.main.device.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorretra.sdk_mrd2019.Lorretra;
import com.lorretra.sdk_mrd2019.bean.send.MrdClock;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.base_library.utils.ToastUtil;
import com.calrano.runmefit.R;
import com.calrano.runmefit.SdkManages.Mrd.MrdBleManager;
import com.calrano.runmefit.SdkManages.Zhj.ZhjBleManager;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.dao.AlarmInfo;
import com.calrano.runmefit.data.dao.utils.AlarmInfoDaoUtil;
import com.calrano.runmefit.data.entity.event.BleConnectStateEvent;
import com.calrano.runmefit.data.entity.event.BleMsgEvent;
import com.calrano.runmefit.ui.main.adapter.recycler.RecyclerAlarmAdapter;
import com.calrano.runmefit.views.dialog.TipsDialog;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Alarm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmActivity extends BaseActivity implements RecyclerAlarmAdapter.OnAlarmItemClickListener {

    private final String TAG = AlarmActivity.class.getSimpleName();

    @BindView(R.id.recycler_alarm)
    RecyclerView recycler_alarm;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    /**
     * This is the same list object the adapter was built over, so it is only changed in place with
     * clear, add, set or remove; assigning a new list would leave the adapter showing the old one.
     */
    private List<AlarmInfo> alarmInfos;
    private RecyclerAlarmAdapter alarmAdapter;
    /**
     * Row index of the alarm opened for editing, read back when the edit result arrives in
     * onActivityResult.
     */
    private int selectIndex;
    private AlarmInfoDaoUtil alarmInfoDaoUtil;
    private App app;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (App) getApplication();
        setContentView(R.layout.activity_alarm);
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {

        setTitleText(getResources().getString(R.string.title_alarm));
        setIsShowRightButton(true);
        // Capacity check before opening the add screen: type 1 allows 8 alarms and type 2 allows
        // 3, while any other type has no limit here.
        setRightButtonListener(view -> {
            if (app.deviceType == 1) {
                if (alarmInfos.size() >= 8) {
                    ToastUtil.showShort(getResources().getString(R.string.tips_alarm_max_8));
                    return;
                }
            } else if (app.deviceType == 2) {
                if (alarmInfos.size() >= 3) {
                    ToastUtil.showShort(getResources().getString(R.string.tips_alarm_max_3));
                    return;
                }
            }

            // Request code 2 marks an add, and AlarmDetailActivity answers a new alarm with result
            // code 2.
            startActivityForResult(AlarmDetailActivity.class, 2);
        });

        alarmInfoDaoUtil = new AlarmInfoDaoUtil(this);
        alarmInfos = new ArrayList<>();
        alarmAdapter = new RecyclerAlarmAdapter(this, (ArrayList) alarmInfos, this);
        recycler_alarm.setLayoutManager(new LinearLayoutManager(this));
        recycler_alarm.setAdapter(alarmAdapter);
        // The list is still empty here, so the tips text shows until data arrives.
        resetView();
    }

    @Override
    protected void initData() {
        // Type 1 only asks the device, and the list is filled later when getBleMsg receives the
        // reply; type 2 reads the database right away.
        if (app.deviceType == 1) {
            ZhjBleManager.getInstance(this).getClocks();
        } else if (app.deviceType == 2) {
            alarmInfos.addAll(alarmInfoDaoUtil.queryAll());
            // On an empty database three alarms are seeded with ids 1 to 3, each at 06:30 and
            // switched off, with cycle "0" for the first five slots and "1" for the last two; each
            // is inserted before it is added to the list.
            if (alarmInfos.size() == 0) {
                String[] week = new String[]{"0", "0", "0", "0", "0", "1", "1"};
                for (int i = 0; i < 3; i++) {
                    AlarmInfo info = new AlarmInfo();
                    info.set_id(i + 1L);
                    info.setAlarmHour(6);
                    info.setAlarmMin(30);
                    info.setAlarmOnOFF(false);
                    List<String> list = new ArrayList<>();
                    for (int j = 0; j < 7; j++) {
                        list.add(week[j]);
                    }
                    info.setCycle(list);
                    info.setTitle("Title");
                    alarmInfoDaoUtil.insert(info);
                    alarmInfos.add(info);
                }
            }
            // Pushes the loaded or seeded alarms to the device, which for type 2 also saves them
            // again through insertMult.
            setAlarmToBle(alarmInfos);
            alarmAdapter.notifyDataSetChanged();
            resetView();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleMsg(BleMsgEvent event) {
        // Message type 12 carries the device's alarm list; it replaces the current contents,
        // skipping any element that is not an AlarmInfo.
        if (event.msgType == 12) {
            alarmInfos.clear();
            List list = event.listData;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof AlarmInfo) {
                    alarmInfos.add((AlarmInfo) list.get(i));
                }
            }
            resetView();
            alarmAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the full alarm list to the device. Each cycle entry "0" becomes true in a seven-slot
     * week array and anything else false, so ["0","0","0","0","0","1","1"] gives five true then
     * two false; slots past the end of a shorter cycle stay false.
     */
    private void setAlarmToBle(List<AlarmInfo> data) {

        // Type 1 sends every alarm, switched-off ones included, in one setClock call with alarm
        // type 0, and nothing is written to the database.
        if (app.deviceType == 1) {
            List<Alarm> alarms = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                AlarmInfo info = data.get(i);
                Alarm a = new Alarm();
                a.setOn_off(info.getAlarmOnOFF());
                a.setAlarmHour(info.getAlarmHour());
                a.setAlarmMinute(info.getAlarmMin());
                List<String> cycle = info.getCycle();
                boolean[] week = new boolean[7];
                for (int j = 0; j < cycle.size(); j++) {
                    if (cycle.get(j).equals("0")) {
                        week[j] = true;
                    } else {
                        week[j] = false;
                    }
                }
                a.setWeekRepeat(week);
                a.setAlarmType(0);
                alarms.add(a);
            }
            ZhjBleManager.getInstance(this).setClock(alarms);
        } else if (app.deviceType == 2) {

            // Type 2 first clears all clocks on the device, then sends one setClockCycle message
            // for each alarm that is switched on, so turning an alarm off drops it from the
            // device; the list is then saved with insertMult.
            MrdBleManager.getInstance(this).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().cleanClock().getDatas());
            for (int i = 0; i < data.size(); i++) {
                AlarmInfo info = data.get(i);
                if (info.getAlarmOnOFF()) {
                    MrdClock mrdClock = new MrdClock();
                    mrdClock.setClockOnOFF(info.getAlarmOnOFF());
                    // Math.toIntExact throws ArithmeticException if the stored id does not fit in
                    // an int.
                    mrdClock.setId(Math.toIntExact(info.get_id()));
                    mrdClock.setClockHour(info.getAlarmHour());
                    mrdClock.setClockMin(info.getAlarmMin());
                    boolean[] week = new boolean[7];
                    List<String> cycle = info.getCycle();
                    for (int j = 0; j < cycle.size(); j++) {
                        if (cycle.get(j).equals("0")) {
                            week[j] = true;
                        } else {
                            week[j] = false;
                        }
                    }
                    mrdClock.setCycle(week[0], week[1], week[2], week[3], week[4], week[5], week[6]);
                    mrdClock.setTitle(info.getTitle());
                    MrdBleManager.getInstance(this).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().setClockCycle(mrdClock).getDatas());
                }
            }
            alarmInfoDaoUtil.insertMult(data);
        }

    }

    /**
     * The tips text is visible only while the list is empty.
     */
    private void resetView() {
        if (alarmInfos.size() == 0) {
            tv_tips.setVisibility(View.VISIBLE);
        } else {
            tv_tips.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of an edit: the returned alarm replaces the row at selectIndex and the whole list
        // is resent. A screen closed with back returns RESULT_CANCELED, so neither branch reads
        // data then.
        if (requestCode == 1 && resultCode == 1) {
            AlarmInfo alarm = (AlarmInfo) data.getSerializableExtra("alarm");
            alarmInfos.set(selectIndex, alarm);
            alarmAdapter.notifyDataSetChanged();
            setAlarmToBle(alarmInfos);
            resetView();
        }
        // Result of an add: the new alarm is appended to the end before the list is resent.
        if (requestCode == 2 && resultCode == 2) {
            AlarmInfo alarm = (AlarmInfo) data.getSerializableExtra("alarm");
            alarmInfos.add(alarm);
            alarmAdapter.notifyDataSetChanged();
            setAlarmToBle(alarmInfos);
            resetView();
        }
    }

    @Override
    public void onItemClick(int position) {
        selectIndex = position;
        Bundle bunder = new Bundle();
        bunder.putSerializable("alarm", alarmInfos.get(position));
        startActivityForResult(AlarmDetailActivity.class, bunder, 1);
    }

    @Override
    public void onItemLongClick(int position) {
        // Deleting is offered only for type 1, after the user confirms the dialog; type 2 shows a
        // toast instead.
        if (app.deviceType == 1) {
            TipsDialog dialog = new TipsDialog(this, getResources().getString(R.string.tips_title), getResources().getString(R.string.tips_is_delete_alarm));
            dialog.setOnTipsDialogSuccessListener(new TipsDialog.OnTipsDialogSuccessListener() {
                @Override
                public void onTipsSuccess() {
                    // Removes the row at the position captured at long-click time, then sends the
                    // shortened list.
                    alarmInfos.remove(position);
                    alarmAdapter.notifyDataSetChanged();
                    setAlarmToBle(alarmInfos);
                    resetView();
                }

                @Override
                public void onTipsCancel() {

                }
            });
            dialog.showDialog();
        } else if (app.deviceType == 2) {
            ToastUtil.showShort(getResources().getString(R.string.tips_unsupported_delete_alarm));
        }

    }

    @Override
    public void onSwitch(int position, boolean onOff) {
        // Changes only the in-memory flag and resends the whole list; for type 2 this flag also
        // decides whether the alarm is sent at all.
        alarmInfos.get(position).setAlarmOnOFF(onOff);
        setAlarmToBle(alarmInfos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleConnectState(BleConnectStateEvent event) {
        // State 1 closes the screen and logs it.
        if (event.state == 1) {
            finish();
            LogUtils.e(TAG, "蓝牙已断开");
        }
    }
}
