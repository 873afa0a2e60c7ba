/*
 * Shows a period-tracking screen with two parts: a pager of 25 month calendars (12 months back,
 * the current month and 12 ahead), and a panel for logging one day's period flag, pain, flow,
 * mood, symptoms and sexual activity. Cycle settings are saved by PeriodActivity and read here
 * from the "female_health" SpfUtils store as start_time, cycle and interval. refreshData turns
 * them into one FemaleHealthInfo per day across the same 25 months, keeps user entries already
 * stored, writes all of it back and then posts a PeriodEvent. When a calendar fragment reports a
 * picked date through onCheckDate, that day's record becomes femaleHealthInfo and the panel is
 * redrawn from it. Each later tap edits that record and saves it at once, so onCheckDate must run
 * before any panel handler.
 */
package com.calrano.runmefit.ui.main.home.femaleHealth;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.base_library.utils.SpfUtils;
import com.calrano.base_library.utils.ToastUtil;
import com.calrano.base_library.views.ScaleImageView;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.FemaleHealthInfo;
import com.calrano.runmefit.data.dao.utils.FemaleInfoDaoUtil;
import com.calrano.runmefit.data.entity.event.PeriodEvent;
import com.calrano.runmefit.ui.main.home.femaleHealth.fragment.CalenderFragment;
import com.calrano.runmefit.ui.main.home.femaleHealth.setting.PeriodActivity;
import com.calrano.runmefit.utils.DateUtils;
import com.calrano.runmefit.views.dialog.SexualDialog;
import com.calrano.runmefit.views.dialog.SymptomDialog;
import com.calrano.runmefit.views.dialog.TipsDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FemaleHealthActivity extends BaseActivity implements CalenderFragment.OnCheckDateListener {
    private final String TAG = "FemaleHealthActivity";

    @BindView(R.id.tv_month_title)
    TextView tv_month_title;
    @BindView(R.id.btn_previous)
    ScaleImageView btn_previous;
    @BindView(R.id.btn_next)
    ScaleImageView btn_next;
    @BindView(R.id.fl_female)
    FrameLayout fl_female;
    @BindView(R.id.ll_settings)
    LinearLayout ll_settings;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.switch_period)
    Switch switch_period;
    @BindView(R.id.rl_menalgia)
    RelativeLayout rl_menalgia;
    @BindView(R.id.rl_flow)
    RelativeLayout rl_flow;
    @BindView(R.id.rl_mood)
    RelativeLayout rl_mood;
    @BindView(R.id.tv_symptom)
    TextView tv_symptom;
    @BindView(R.id.tv_sexual)
    TextView tv_sexual;
    @BindView(R.id.ll_period)
    LinearLayout ll_period;


    private Calendar currCalender;              //  当前日期
    private List<String> dateTitles;            //  日期标题
    private List<CalenderFragment> fragments;   //  日期Fragment
    private FragmentTransaction ft;             //  Fragment事务
    /**
     * Index 12 of the 25-entry fragments and dateTitles lists is the current month, because
     * initData starts 12 months back; tabs above 12 are future months, where the edit panel is
     * hidden.
     */
    private int currentTab = 12;                //  当前页面下标
    /**
     * Timestamp of the last past-or-today date picked in onCheckDate; 0 means nothing has been
     * picked yet, and the period switch checks for that before it resets start_time.
     */
    private long selectDate = 0;

    /**
     * Each of these holds the tapped child's index within its row, 1 to 5, with 0 meaning nothing
     * is selected; child 0 of each row is never treated as an option.
     */
    private int checkMenalgia;      //  生理状态选中的下标
    private int checkFlow;          //  流量选中的下标
    private int checkMood;          //  心情选中的下标

    /**
     * Selected (s) and normal (n) mood drawables; child i of the mood row uses entry i - 1, so the
     * row can have at most six children.
     */
    private int[] moodImgs = new int[]{R.drawable.ic_mood_happy_s, R.drawable.ic_mood_happy_very_s, R.drawable.ic_mood_usual_s, R.drawable.ic_mood_unhappy_s, R.drawable.ic_mood_sad_s};
    private int[] moodImgn = new int[]{R.drawable.ic_mood_happy_n, R.drawable.ic_mood_happy_very_n, R.drawable.ic_mood_usual_n, R.drawable.ic_mood_unhappy_n, R.drawable.ic_mood_sad_n};

    private FemaleInfoDaoUtil femaleInfoDaoUtil;
    /**
     * Record for the date last picked in onCheckDate, either loaded by id or newly created; each
     * panel handler changes a field on it and then saves the whole record.
     */
    private FemaleHealthInfo femaleHealthInfo;

    /**
     * Symptom choices are stored as index strings; for example, "0" and "2" select
     * array_symptoms[0] and array_symptoms[2].
     */
    private List<String> selectedSymptom;
    private String[] array_symptoms;
    private String[] array_sexual;
    /**
     * 0 means none; a value n shows array_sexual[n - 1].
     */
    private int selectedSexual;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_female_heath);
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    /**
     * Sets up the title bar, whose right text opens PeriodActivity with request code 1, loads the
     * symptom and sexual string arrays, and fixes currCalender at today's midnight so that
     * onCheckDate can tell past days and today from future days.
     */
    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.card_female_health));
        setIsShowRightText(true);
        setRightText(R.string.text_setting);
        setRightTextListener(view -> {
            startActivityForResult(PeriodActivity.class, 1);
        });

        femaleInfoDaoUtil = new FemaleInfoDaoUtil(this);
        array_symptoms = getResources().getStringArray(R.array.symptom);
        array_sexual = getResources().getStringArray(R.array.sexual);

        currCalender = Calendar.getInstance();
        currCalender.set(Calendar.HOUR_OF_DAY, 0);
        currCalender.set(Calendar.MINUTE, 0);
        currCalender.set(Calendar.SECOND, 0);
        currCalender.set(Calendar.MILLISECOND, 0);
        tv_month_title.setText(currCalender.get(Calendar.YEAR) + "/" + (currCalender.get(Calendar.MONTH) + 1));
    }

    /**
     * Builds the 25 month fragments and their "year/month" titles, shows the current month, and
     * then either forces first-time setup or regenerates the day records.
     */
    @Override
    protected void initData() {
        dateTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        Calendar startCalender = Calendar.getInstance();
        startCalender.add(Calendar.MONTH, -12);
        // One Calendar object moves forward a month on each pass, so entry i is month i - 12
        // counted from today; with 25 passes, entry 12 is the current month.
        for (int i = 0; i < 25; i++) {
            CalenderFragment calenderFragment = new CalenderFragment(startCalender, this);
            dateTitles.add(startCalender.get(Calendar.YEAR) + "/" + (startCalender.get(Calendar.MONTH) + 1));
            fragments.add(calenderFragment);
            startCalender.add(Calendar.MONTH, 1);
        }

        // Only the current month is added here; showTab adds each other month the first time it is
        // shown.
        ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_female, fragments.get(currentTab));
        ft.commit();
        tv_month_title.setText(dateTitles.get(currentTab));

        //  初次使用需要设置经期基本信息
        SpfUtils spfUtils = new SpfUtils(this, "female_health");
        long startTime = (long) spfUtils.getValue("start_time", 0L);
        // A start_time of 0 means cycle settings were never saved, so the settings screen opens
        // instead; refreshData then runs from onActivityResult when that screen returns result
        // code 1.
        if (startTime == 0) {
            startActivityForResult(PeriodActivity.class, 1);
        } else {
            refreshData();
        }
    }

    /**
     * Handles month paging, the period switch, and the symptom and sexual pickers.
     */
    @OnClick({R.id.btn_previous, R.id.btn_next, R.id.switch_period, R.id.rl_symptom, R.id.rl_sexual})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_previous:        //  上一月
                // At index 0 the tab stays where it is, but the title is still rewritten from the
                // same index.
                if (currentTab > 0) {
                    showTab(currentTab - 1);
                }
                // Moving back to index 12 or lower (the current or a past month) brings the edit
                // panel back.
                if (currentTab <= 12) {
                    ll_settings.setVisibility(View.VISIBLE);
                    tv_tips.setVisibility(View.GONE);
                }
                tv_month_title.setText(dateTitles.get(currentTab));
                break;
            case R.id.btn_next:         //  下一月
                if (currentTab < fragments.size() - 1) {
                    showTab(currentTab + 1);
                }
                // Indexes 13 and up are future months, so the edit panel is replaced by the tip
                // text.
                if (currentTab > 12) {
                    ll_settings.setVisibility(View.GONE);
                    tv_tips.setVisibility(View.VISIBLE);
                }
                tv_month_title.setText(dateTitles.get(currentTab));
                break;
            case R.id.switch_period:
                // A Switch has already toggled by the time its click arrives, so isCheck is the
                // new state: turning it on asks for confirmation, and turning it off saves
                // immediately.
                boolean isCheck = switch_period.isChecked();
                if (isCheck) {
                    TipsDialog tipsDialog = new TipsDialog(this, getResources().getString(R.string.tips_title), getResources().getString(R.string.tips_is_reset_period));
                    tipsDialog.setOnTipsDialogSuccessListener(new TipsDialog.OnTipsDialogSuccessListener() {
                        @Override
                        public void onTipsSuccess() {
                            // Confirming makes the picked date the new cycle start, regenerates
                            // every day record from it, and reruns onCheckDate so the panel shows
                            // the regenerated record; if no date has been picked, nothing is
                            // stored and the switch stays on.
                            if (selectDate > 0) {
                                SpfUtils spfUtils = new SpfUtils(FemaleHealthActivity.this, "female_health");
                                spfUtils.put("start_time", selectDate);
                                refreshData();
                                onCheckDate(selectDate);
                            }
                        }

                        @Override
                        public void onTipsCancel() {
                            // Cancelling undoes the toggle, so the switch again matches the saved
                            // state.
                            switch_period.setChecked(false);
                        }
                    });
                    tipsDialog.showDialog();
                } else {
                    // Only the flag is cleared; the record's pain, flow, mood and other fields
                    // keep their values.
                    femaleHealthInfo.setIsPeriod(0);
                    femaleInfoDaoUtil.insert(femaleHealthInfo);
                }
                LogUtils.e(TAG, "单击 switch_period 按键 = " + isCheck);
                break;
            case R.id.rl_symptom:
                SymptomDialog symptomDialog = new SymptomDialog(this, selectedSymptom);
                symptomDialog.setOnSymptomSuccessListener(symptom -> {
                    selectedSymptom = symptom;
                    // The dialog result replaces the list. When it is non-null, the label lists
                    // the matching names in array order, separated by spaces; the record is saved
                    // either way.
                    if (selectedSymptom != null) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < array_symptoms.length; i++) {
                            if (selectedSymptom.contains(i + ""))
                                sb.append(array_symptoms[i] + " ");
                        }
                        tv_symptom.setText(sb.toString());
                    }
                    femaleHealthInfo.setSymptom(selectedSymptom);
                    femaleInfoDaoUtil.insert(femaleHealthInfo);
                    LogUtils.e(TAG, "已选中症状 = " + symptom);
                });
                symptomDialog.showDialog();
                break;
            case R.id.rl_sexual:
                SexualDialog sexualDialog = new SexualDialog(this, selectedSexual);
                sexualDialog.setOnSexualSuccessListener(sexual -> {
                    selectedSexual = sexual;
                    // 0 clears the label; for example, a result of 2 shows array_sexual[1].
                    if (selectedSexual > 0)
                        tv_sexual.setText(array_sexual[selectedSexual - 1]);
                    else
                        tv_sexual.setText("");
                    femaleHealthInfo.setSexual(selectedSexual);
                    femaleInfoDaoUtil.insert(femaleHealthInfo);
                    LogUtils.e(TAG, "性行为 已选中 = " + sexual);
                });
                sexualDialog.showDialog();
                break;

        }
    }

    /**
     * Shows pain level as a bar: tapping child pos fills children 1 through pos and empties the
     * rest, and tapping the child already selected clears them all. For example, with level 2
     * stored, tapping child 4 fills children 1 to 4 and shows the "very painful" tip; tapping
     * child 4 again empties every child and stores 0.
     */
    @OnClick({R.id.rl_menalgia_none, R.id.rl_menalgia_halo, R.id.rl_menalgia_mild, R.id.rl_menalgia_moderate, R.id.rl_menalgia_severe})
    public void onMenalgiaClick(View v) {
        // The level is the tapped view's position among its siblings, so the row's layout order
        // defines the values 1 to 5.
        ViewGroup viewGroup = (ViewGroup) v.getParent();
        int pos = viewGroup.indexOfChild(v);
        int cnt = viewGroup.getChildCount();
        if (checkMenalgia == pos) {
            // The loop stops at 1, which leaves child 0 untouched.
            for (int i = cnt - 1; i > 0; i--) {
                View item = viewGroup.getChildAt(i);
                item.setBackground(getResources().getDrawable(R.drawable.ic_menalgia_check_n));
            }
            checkMenalgia = 0;
        } else {
            for (int i = cnt - 1; i > 0; i--) {
                View item = viewGroup.getChildAt(i);
                if (i <= pos) {
                    item.setBackground(getResources().getDrawable(R.drawable.ic_menalgia_check_s));
                } else {
                    item.setBackground(getResources().getDrawable(R.drawable.ic_menalgia_check_n));
                }
            }
            checkMenalgia = pos;
            switch (pos) {
                case 5:
                    ToastUtil.showShort(getResources().getString(R.string.tips_period_killing_me));
                    break;
                case 4:
                    ToastUtil.showShort(getResources().getString(R.string.tips_period_very_painful));
                    break;
                case 3:
                    ToastUtil.showShort(getResources().getString(R.string.tips_period_painful));
                    break;
                case 2:
                    ToastUtil.showShort(getResources().getString(R.string.tips_period_slight_pain));
                    break;
                case 1:
                    ToastUtil.showShort(getResources().getString(R.string.tips_period_no_pain));
                    break;
            }
        }
        // The result, including 0 after a clear, is written to the current record and saved
        // straight away.
        femaleHealthInfo.setMenalgia(checkMenalgia);
        femaleInfoDaoUtil.insert(femaleHealthInfo);
    }

    /**
     * Works the same way as the pain bar, but for flow: tapping child pos fills children 1 through
     * pos, tapping the selected child again clears to 0, and the tip runs from very little at 1 to
     * a lot at 5.
     */
    @OnClick({R.id.rl_flow_none, R.id.rl_flow_spotting, R.id.rl_flow_slight_spotting, R.id.rl_flow_normal, R.id.rl_flow_much})
    public void onFlowClick(View v) {
        ViewGroup viewGroup = (ViewGroup) v.getParent();
        int pos = viewGroup.indexOfChild(v);
        int cnt = viewGroup.getChildCount();
        if (checkFlow == pos) {
            for (int i = cnt - 1; i > 0; i--) {
                View item = viewGroup.getChildAt(i);
                item.setBackground(getResources().getDrawable(R.drawable.ic_flow_check_n));
            }
            checkFlow = 0;
        } else {
            for (int i = cnt - 1; i > 0; i--) {
                View item = viewGroup.getChildAt(i);
                if (i <= pos) {
                    item.setBackground(getResources().getDrawable(R.drawable.ic_flow_check_s));
                } else {
                    item.setBackground(getResources().getDrawable(R.drawable.ic_flow_check_n));
                }
            }
            checkFlow = pos;
            switch (pos) {
                case 5:
                    ToastUtil.showShort(getResources().getString(R.string.tips_flow_lot));
                    break;
                case 4:
                    ToastUtil.showShort(getResources().getString(R.string.tips_flow_many));
                    break;
                case 3:
                    ToastUtil.showShort(getResources().getString(R.string.tips_flow_normal));
                    break;
                case 2:
                    ToastUtil.showShort(getResources().getString(R.string.tips_flow_little));
                    break;
                case 1:
                    ToastUtil.showShort(getResources().getString(R.string.tips_flow_very_seldom));
                    break;
            }
        }
        femaleHealthInfo.setFlow(checkFlow);
        femaleInfoDaoUtil.insert(femaleHealthInfo);
    }

    /**
     * Unlike pain and flow, mood is a single choice: only the tapped child gets its selected
     * drawable, and the others show their normal one. Tapping the selected child again restores
     * only that child's normal drawable and stores 0. For example, tapping child 2 shows
     * moodImgs[1] and the "happy" tip.
     */
    @OnClick({R.id.rl_mood_very_happy, R.id.rl_mood_happy, R.id.rl_mood_usual, R.id.rl_mood_unhappy, R.id.rl_mood_very_unhappy})
    public void onMoodClick(View v) {
        ViewGroup viewGroup = (ViewGroup) v.getParent();
        int pos = viewGroup.indexOfChild(v);
        int cnt = viewGroup.getChildCount();
        if (checkMood == pos) {
            View item2 = viewGroup.getChildAt(pos);
            item2.setBackground(getResources().getDrawable(moodImgn[pos - 1]));
            checkMood = 0;
        } else {
            for (int i = cnt - 1; i > 0; i--) {
                View item1 = viewGroup.getChildAt(i);
                if (i == pos) {
                    item1.setBackground(getResources().getDrawable(moodImgs[i - 1]));
                } else {
                    item1.setBackground(getResources().getDrawable(moodImgn[i - 1]));
                }
            }
            checkMood = pos;
            switch (pos) {
                case 5:
                    ToastUtil.showShort(getResources().getString(R.string.tips_mood_sad));
                    break;
                case 4:
                    ToastUtil.showShort(getResources().getString(R.string.tips_mood_unhappy));
                    break;
                case 3:
                    ToastUtil.showShort(getResources().getString(R.string.tips_mood_usual));
                    break;
                case 2:
                    ToastUtil.showShort(getResources().getString(R.string.tips_mood_happy));
                    break;
                case 1:
                    ToastUtil.showShort(getResources().getString(R.string.tips_mood_happy_very));
                    break;
            }
        }
        femaleHealthInfo.setMood(checkMood);
        femaleInfoDaoUtil.insert(femaleHealthInfo);
    }

    /**
     * Regenerates the day records whenever the returning screen sets result code 1; the request
     * code is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            refreshData();
        }
    }

    /**
     * 刷新数据库
     */
    private void refreshData() {
        // Recomputes markings for every day from the 1st of the month 12 months back to the last
        // day of the month 12 months ahead, the same span the fragments cover. Each day gets a
        // record keyed by its midnight timestamp: dateType 1 for period days, 2 for ovulation
        // days, 0 on the day a run ends, and otherwise whatever a new FemaleHealthInfo holds.
        LogUtils.e(TAG, "开始刷新数据库 ");
        SpfUtils spfUtils = new SpfUtils(this, "female_health");
        long startTime = (long) spfUtils.getValue("start_time", 0L);
        int cycle = (int) spfUtils.getValue("cycle", 0);    //  月经持续天数
        // interval is used as a divisor below, so a nonzero value must be stored before this runs.
        int interval = (int) spfUtils.getValue("interval", 0);  //  经期间隔天数

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startTime);
        // The ovulation anchor sits 19 days (31 - 12) before the period start and repeats every
        // interval days; for example, with interval 28 and a start on day D, ovulation runs begin
        // on D + 9, D + 37 and so on.
        startCalendar.add(Calendar.DAY_OF_MONTH, - (31 - 12));
        Calendar stopCalendar = Calendar.getInstance();
        stopCalendar.setTimeInMillis(startTime);

        //  数据库需要刷新的信息起始时间
        Calendar calenderRefreshStart = Calendar.getInstance();
        // The refresh window is anchored on today, not on start_time, so it matches the 25 months
        // in fragments.
        calenderRefreshStart.add(Calendar.MONTH, -12);
        calenderRefreshStart.set(Calendar.DAY_OF_MONTH, 1);
        calenderRefreshStart.set(Calendar.HOUR_OF_DAY, 0);
        calenderRefreshStart.set(Calendar.MINUTE, 0);
        calenderRefreshStart.set(Calendar.SECOND, 0);
        calenderRefreshStart.set(Calendar.MILLISECOND, 0);
        long dateStart = calenderRefreshStart.getTimeInMillis();
        //  数据库需要刷新的信息终止时间
        calenderRefreshStart.add(Calendar.MONTH, 24);
        // The time fields were zeroed above, so dateStop is midnight of the last day of the month
        // 12 months ahead.
        calenderRefreshStart.set(Calendar.DATE, calenderRefreshStart.getActualMaximum(Calendar.DATE));
        long dateStop = calenderRefreshStart.getTimeInMillis();
        //  总共需要记录的天数
        int allDays = DateUtils.differentDaysByMillisecond(dateStart, dateStop);

        LogUtils.e(TAG, "日期开始时间 = " + dateStart + " 日期结束时间 = " + dateStop + " 总天数 = " + allDays + " 经期持续天数 = " + cycle + " 经期间隔天数 = " + interval);

        List<FemaleHealthInfo> femaleHealthInfoList = new ArrayList<>();
        boolean isPeriod = false;
        int cycleDuration = cycle;  //  经期剩余天数
        boolean isOvulating = false;  //  是否处于排卵期
        int ovulationDuration = 10;  //  排卵期剩余天数
        // The loop includes allDays, so the stop day itself also gets a record.
        for (int i = 0; i <= allDays; i++) {
            Calendar current = Calendar.getInstance();
            current.setTimeInMillis(dateStart);
            current.add(Calendar.DAY_OF_MONTH, i);

            FemaleHealthInfo healthInfo = new FemaleHealthInfo();
            // The id is the day's midnight in local time; queryById in onCheckDate finds the row
            // only when it is given that same value.
            healthInfo.set_id(current.getTimeInMillis());
            healthInfo.setYear(current.get(Calendar.YEAR));
            healthInfo.setMoth(current.get(Calendar.MONTH) + 1);
            healthInfo.setDay(current.get(Calendar.DAY_OF_MONTH));

            int dayCompare = DateUtils.differentDaysByMillisecond(current.getTimeInMillis(), startTime);
            int compareInterval = DateUtils.differentDaysByMillisecond(current.getTimeInMillis(), startCalendar.getTimeInMillis());
            LogUtils.e(TAG, "当前日期 = " + current.getTimeInMillis() + " 首次排卵日 = " + startCalendar.getTimeInMillis() + " 间隔 = " + compareInterval + " 天");
            // A day whose distance from start_time is an exact multiple of interval starts a
            // period. Java's % gives 0 for exact multiples of either sign, so cycles repeat both
            // before and after start_time. Ovulation is not checked on such a day.
            if (dayCompare % interval == 0) {
                healthInfo.setDateType(1);
                healthInfo.setIsPeriod(1);
                isPeriod = true;
                // cycleDuration counts the start day too: with cycle 5, the start day and the next
                // four days get type 1, the sixth day gets type 0, and the counter is reset to 5
                // from the store.
                --cycleDuration;
            } else {
                if (isPeriod) {
                    if (cycleDuration > 0) {
                        --cycleDuration;
                        healthInfo.setDateType(1);
                        healthInfo.setIsPeriod(1);
                    } else {
                        healthInfo.setDateType(0);
                        isPeriod = false;
                        cycleDuration = (int) spfUtils.getValue("cycle", 0);
                    }
                }
                // Ovulation is checked after the period branch, so on a day that falls in both,
                // dateType is overwritten with 2 while isPeriod stays 1.
                if (compareInterval % interval == 0) {
                    healthInfo.setDateType(2);
                    isOvulating = true;
                    // ovulationDuration gives a 10-day run: the anchor day and the following nine
                    // days get type 2, the eleventh day gets type 0, and the counter goes back to
                    // 10.
                    --ovulationDuration;
                } else {
                    if (isOvulating) {
                        if (ovulationDuration > 0) {
                            healthInfo.setDateType(2);
                            --ovulationDuration;
                        } else {
                            healthInfo.setDateType(0);
                            isOvulating = false;
                            ovulationDuration = 10;
                        }
                    }
                }
            }

            femaleHealthInfoList.add(healthInfo);
        }

        //  取出原有数据库中包含的其他信息
        List<FemaleHealthInfo> femaleHealthInfos = femaleInfoDaoUtil.queryAll();
        // Fields the user entered (pain, flow, mood, symptoms, sexual) are copied from stored rows
        // with the same id onto the regenerated ones, so only the period and ovulation markings
        // are recomputed; the nested loop compares every stored row with every generated day.
        for (FemaleHealthInfo fInfo : femaleHealthInfos) {
            for (FemaleHealthInfo fhInfo : femaleHealthInfoList) {
                if (fInfo.get_id().equals(fhInfo.get_id())) {
                    fhInfo.setMenalgia(fInfo.getMenalgia());
                    fhInfo.setFlow(fInfo.getFlow());
                    fhInfo.setMood(fInfo.getMood());
                    fhInfo.setSymptom(fInfo.getSymptom());
                    fhInfo.setSexual(fInfo.getSexual());
                }
            }
        }

        // All generated days are written in one call, and then PeriodEvent(true) is posted on the
        // default EventBus.
        femaleInfoDaoUtil.insertMult(femaleHealthInfoList);
        EventBus.getDefault().post(new PeriodEvent(true));
    }

    /**
     * 显示选择的页面
     */
    private void showTab(int pos) {
        // The transaction is built before currentTab changes, because obtainFragmentTransaction
        // picks the slide direction by comparing pos with the old tab.
        FragmentTransaction ftShow = obtainFragmentTransaction(pos);
        // A month fragment is added to fl_female only the first time it is displayed; after that
        // it is just shown or hidden.
        if (!fragments.get(pos).isAdded()) {
            ftShow.hide(fragments.get(currentTab)).add(R.id.fl_female, fragments.get(pos)).commit();
        } else {
            ftShow.hide(fragments.get(currentTab)).show(fragments.get(pos)).commit();
        }
        currentTab = pos;
    }

    /**
     * Fragment动画设置
     */
    private FragmentTransaction obtainFragmentTransaction(int pos) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Moving to a later month slides left; moving to the same or an earlier month slides
        // right.
        if (pos > currentTab) {
            ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
        } else {
            ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        return ft;
    }


    /**
     * Called by a CalenderFragment with the picked day's timestamp. Days after today's midnight
     * only show the tip. Today and earlier days load the record with that id, or start a new one
     * with every field cleared, and then redraw the panel from it.
     */
    @Override
    public void onCheckDate(long focusDate) {
        // The comparison is strict, so a focusDate equal to today's midnight counts as editable.
        if (focusDate > currCalender.getTimeInMillis()) {
            ll_settings.setVisibility(View.GONE);
            tv_tips.setVisibility(View.VISIBLE);
        } else {
            ll_settings.setVisibility(View.VISIBLE);
            tv_tips.setVisibility(View.GONE);
            selectDate = focusDate;
            femaleHealthInfo = null;
            femaleHealthInfo = femaleInfoDaoUtil.queryById(focusDate);
            if (femaleHealthInfo != null) {
                // Pain and flow are restored only when the record is a period day; mood, symptoms
                // and sexual below are restored either way.
                if (femaleHealthInfo.getIsPeriod() == 0) {
                    switch_period.setChecked(false);
                    ll_period.setVisibility(View.GONE);
                } else {
                    switch_period.setChecked(true);
                    ll_period.setVisibility(View.VISIBLE);
                    //  初始化生理状况
                    checkMenalgia = femaleHealthInfo.getMenalgia();
                    int cnt1 = rl_menalgia.getChildCount();
                    if (checkMenalgia == 0) {
                        for (int i = 0; i < cnt1; i++) {
                            if (i != 0) {
                                View item = rl_menalgia.getChildAt(i);
                                item.setBackground(getResources().getDrawable(R.drawable.ic_menalgia_check_n));
                            }
                        }
                    } else {
                        // Uses the same fill rule as onMenalgiaClick: children 1 through the
                        // stored level get the selected drawable and higher ones the normal one,
                        // so the panel matches what a tap would draw.
                        for (int i = cnt1 - 1; i >= 1; i--) {
                            if (i > checkMenalgia) {
                                View item = rl_menalgia.getChildAt(i);
                                item.setBackground(getResources().getDrawable(R.drawable.ic_menalgia_check_n));
                            } else {
                                View item = rl_menalgia.getChildAt(i);
                                item.setBackground(getResources().getDrawable(R.drawable.ic_menalgia_check_s));
                            }
                        }
                    }
                    //  初始化流量情况
                    checkFlow = femaleHealthInfo.getFlow();
                    int cnt2 = rl_flow.getChildCount();
                    if (checkFlow == 0) {
                        for (int i = 0; i < cnt2; i++) {
                            if (i != 0) {
                                View item = rl_flow.getChildAt(i);
                                item.setBackground(getResources().getDrawable(R.drawable.ic_flow_check_n));
                            }
                        }
                    } else {
                        // Same fill rule, applied to the flow row with the flow drawables.
                        for (int i = cnt2 - 1; i >= 1; i--) {
                            if (i > checkFlow) {
                                View item = rl_flow.getChildAt(i);
                                item.setBackground(getResources().getDrawable(R.drawable.ic_flow_check_n));
                            } else {
                                View item = rl_flow.getChildAt(i);
                                item.setBackground(getResources().getDrawable(R.drawable.ic_flow_check_s));
                            }
                        }
                    }
                }
                //  初始化心情
                checkMood = femaleHealthInfo.getMood();
                // Mood uses its single-choice drawables: only child checkMood gets its moodImgs
                // entry, and every other child from 1 up gets its moodImgn entry.
                int cnt3 = rl_mood.getChildCount();
                if (checkMood == 0)
                    for (int i = 0; i < cnt3; i++) {
                        if (i != 0) {
                            View item = rl_mood.getChildAt(i);
                            item.setBackground(getResources().getDrawable(moodImgn[i - 1]));
                        }
                    }
                else
                    for (int i = 0; i < cnt3; i++) {
                        if (i != 0) {
                            if (i == checkMood) {
                                View item = rl_mood.getChildAt(i);
                                item.setBackground(getResources().getDrawable(moodImgs[i - 1]));
                            } else {
                                View item = rl_mood.getChildAt(i);
                                item.setBackground(getResources().getDrawable(moodImgn[i - 1]));
                            }
                        }
                    }
                //  初始化已选择症状
                selectedSymptom = femaleHealthInfo.getSymptom();
                // A stored row may have no symptom list; replacing null with an empty list keeps
                // the contains checks below and the next SymptomDialog from receiving null.
                if (selectedSymptom == null) {
                    selectedSymptom = new ArrayList<>();
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < array_symptoms.length; i++) {
                    if (selectedSymptom.contains(i + ""))
                        sb.append(array_symptoms[i] + " ");
                }
                tv_symptom.setText(sb.toString());
                //  初始化已选择性行为
                selectedSexual = femaleHealthInfo.getSexual();
                if (selectedSexual == 0) {
                    tv_sexual.setText("");
                } else {
                    tv_sexual.setText(array_sexual[selectedSexual - 1]);
                }
            } else {
                // No stored row means this day has never been saved. A fresh record keyed by
                // selectDate is built; this method writes nothing, and the first panel change
                // saves the record.
                femaleHealthInfo = new FemaleHealthInfo();
                femaleHealthInfo.set_id(selectDate);
                checkMenalgia = 0;
                checkFlow = 0;
                checkMood = 0;
                switch_period.setChecked(false);
                ll_period.setVisibility(View.GONE);
                //  初始化生理状况
                int cnt1 = rl_menalgia.getChildCount();
                for (int i = 0; i < cnt1; i++) {
                    if (i != 0) {
                        View item = rl_menalgia.getChildAt(i);
                        item.setBackground(getResources().getDrawable(R.drawable.ic_menalgia_check_n));
                    }
                }
                //  初始化流量情况
                int cnt2 = rl_flow.getChildCount();
                for (int i = 0; i < cnt2; i++) {
                    if (i != 0) {
                        View item = rl_flow.getChildAt(i);
                        item.setBackground(getResources().getDrawable(R.drawable.ic_flow_check_n));
                    }
                }
                //  初始化心情
                int cnt3 = rl_mood.getChildCount();
                for (int i = 0; i < cnt3; i++) {
                    if (i != 0) {
                        View item = rl_mood.getChildAt(i);
                        item.setBackground(getResources().getDrawable(moodImgn[i - 1]));
                    }
                }
                //  初始化已选择症状
                if (selectedSymptom != null) {
                    // The previous list object is emptied in place rather than replaced, so it
                    // stays null if no symptom list was ever set.
                    selectedSymptom.clear();
                }
                tv_symptom.setText("");
                //  初始化已选择性行为
                selectedSexual = 0;
                tv_sexual.setText("");
            }
        }
        Log.e(TAG, "已选中：" + focusDate);
    }
}
