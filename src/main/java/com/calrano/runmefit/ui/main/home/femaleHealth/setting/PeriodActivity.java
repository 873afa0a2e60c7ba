/*
 * Lets the user set the start date of the latest period, its length in days and the interval
 * between periods, kept in the SpfUtils store "female_health" under start_time, cycle and
 * interval. initView loads the stored values, defaulting to 6 and 28 days. When no start time is
 * stored (0), it fills the date row with today at midnight. When one is stored, it hides
 * ll_first_time and shows a tip instead. The three rows open wheel dialogs that change only the
 * in-memory fields and labels. The action button writes the values, sets result code 1 and
 * finishes.
 */
package com.calrano.runmefit.ui.main.home.femaleHealth.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.SpfUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.views.dialog.PeriodWheelViewDialog;
import com.calrano.runmefit.views.dialog.SingleWheelViewDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Description：  女性健康-经期设置
 */
public class PeriodActivity extends BaseActivity {

    private final String TAG = "PeriodActivity";

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_continued)
    TextView tv_continued;

    @BindView(R.id.tv_interval)
    TextView tv_interval;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.ll_first_time)
    LinearLayout ll_first_time;

    private SpfUtils spfUtils;

    /**
     * Milliseconds at local midnight. Zero means no start date has been saved yet, which is how
     * initView tests it.
     */
    private long currTime;    //最近一次月经日期

    private int currCycle;  //经期持续时间 天

    private int currInterval;  //经期间隔时间 天

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period);
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_period_settings));

        spfUtils = new SpfUtils(this, "female_health");
        currCycle = (int) spfUtils.getValue("cycle", 6);
        currInterval = (int) spfUtils.getValue("interval", 28);
        currTime = (long) spfUtils.getValue("start_time", 0L);

        if (currTime != 0) {
            ll_first_time.setVisibility(View.GONE);
            tv_tips.setText(getResources().getString(R.string.tips_period_1));
        } else {
            Calendar currCalender = Calendar.getInstance();
            int year = currCalender.get(Calendar.YEAR);
            int month = currCalender.get(Calendar.MONTH);
            int day = currCalender.get(Calendar.DAY_OF_MONTH);
            // Clearing and then setting only year, month and day drops the time of day, so the
            // default start date is today at 00:00.
            currCalender.clear();
            currCalender.set(year, month, day);
            currTime = currCalender.getTimeInMillis();
            // Shown with the month plus one and no zero padding. For example, month index 2
            // displays as "3".
            tv_date.setText(year + "-" + (month + 1) + "-" + day);
        }

        tv_continued.setText(currCycle + getResources().getString(R.string.unit_day));
        tv_interval.setText(currInterval + getResources().getString(R.string.unit_day));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @OnClick({R.id.tv_date, R.id.tv_continued, R.id.tv_interval, R.id.btn_action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                PeriodWheelViewDialog lastDialog = new PeriodWheelViewDialog(this,
                        getResources().getString(R.string.text_period_lately), Calendar.getInstance());
                lastDialog.setOnDateWheelDialogSuccessListener((year, month, day) -> {
                    Calendar currCalender = Calendar.getInstance();
                    currCalender.clear();
                    // The dialog returns a 1-based month, so one is subtracted for Calendar. For
                    // example, month 3 becomes index 2, which is March.
                    currCalender.set(year, month - 1, day); //注意：月份从0开始的
                    // 更新时间戳
                    currTime = currCalender.getTimeInMillis();
                    // The month is shown as received, since the dialog value is already 1-based.
                    tv_date.setText(year + "-" + (month) + "-" + day);
                });
                lastDialog.showDialog();
                break;
            case R.id.tv_continued:
                List<String> cycleList = new ArrayList<>();
                // Offers lengths of 3 to 8 days. The stored default 6 is at index 3. indexOf gives
                // -1 when currCycle is outside this range.
                for (int i = 3; i <= 8; i++) {
                    cycleList.add("" + i);
                }
                SingleWheelViewDialog dialog = new SingleWheelViewDialog(this,
                        getResources().getString(R.string.text_period_cycle), cycleList, cycleList.indexOf(currCycle + ""));
                dialog.setOnSingleWheelDialogSuccessListener(position -> {
                    // position indexes the same list that was passed to the dialog, and its text
                    // is parsed back to the day count.
                    currCycle = Integer.parseInt(cycleList.get(position));
                    tv_continued.setText(currCycle + getResources().getString(R.string.unit_day));
                });
                dialog.showDialog();
                break;
            case R.id.tv_interval:
                List<String> intervalList = new ArrayList<>();
                // Offers intervals of 26 to 35 days. The default 28 sits at index 2.
                for (int i = 26; i <= 35; i++) {
                    intervalList.add("" + i);
                }
                SingleWheelViewDialog singleDialog = new SingleWheelViewDialog(this,
                        getResources().getString(R.string.text_interval), intervalList, intervalList.indexOf(currInterval + ""));
                singleDialog.setOnSingleWheelDialogSuccessListener(position -> {
                    currInterval = Integer.parseInt(intervalList.get(position));
                    tv_interval.setText(currInterval + getResources().getString(R.string.unit_day));
                });
                singleDialog.showDialog();
                break;
            case R.id.btn_action:
                // start_time is written only when tv_date's own visibility flag is VISIBLE. Cycle
                // and interval are written in every case.
                if (tv_date.getVisibility() == View.VISIBLE) {
                    spfUtils.put("start_time", currTime);
                    setResult(1);
                }
                spfUtils.put("cycle", currCycle);
                spfUtils.put("interval", currInterval);
                setResult(1);
                finish();
                break;
        }
    }
}
