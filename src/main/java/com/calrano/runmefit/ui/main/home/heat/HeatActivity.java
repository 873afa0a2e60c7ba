/*
 * Shows calorie totals from stored step records as a bar chart over a day, a 7-day, a 30-day or a
 * 12-month window, chosen by four tabs. The field calendar marks the end of the window shown: a
 * tab selection resets it to now, and the previous and next buttons shift it by one window. Each
 * onTabSelect* method reads the window's records through StepInfoDaoUtil and sums calories per
 * hour, day or month in a TreeMap. It turns these sums into one value per bar, resets the x-axis
 * formatter and marker, and pushes the values into the chart. The same method sets the date-range
 * label, the total and, outside the day view, an average. initView styles the chart once with
 * initBarChart before the first load; later loads only swap data, formatter and marker.
 */
package com.calrano.runmefit.ui.main.home.heat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.StepInfo;
import com.calrano.runmefit.data.dao.utils.StepInfoDaoUtil;
import com.calrano.runmefit.data.entity.TabEntity;
import com.calrano.runmefit.utils.ListUtils;
import com.calrano.runmefit.views.mpchart.DayAxisValueFormatter;
import com.calrano.runmefit.views.mpchart.MyAxisValueFormatter;
import com.calrano.runmefit.views.mpchart.XYMarkerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HeatActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.bar_char)
    BarChart bar_char;
    @BindView(R.id.tv_total_heat)
    TextView tv_total_heat;
    @BindView(R.id.rl_avg_heat)
    RelativeLayout rl_avg_heat;
    @BindView(R.id.tv_avg_title)
    TextView tv_avg_title;
    @BindView(R.id.tv_avg_num)
    TextView tv_avg_num;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.iv_previous)
    ImageView iv_previous;
    @BindView(R.id.iv_next)
    ImageView iv_next;

    /**
     * Tab titles in the order day, week, month, year; positions 0 to 3 are the tabPosition values
     * tested by the switches in the tab listener, onClickPrevious and onClickNext.
     */
    private ArrayList<CustomTabEntity> tabEntities;
    /**
     * Scratch buffer for the current window's records; every onTabSelect* method clears it first,
     * so records of an earlier window never add to the new totals.
     */
    private List<StepInfo> stepInfoList;
    /**
     * One value per bar, index i becoming bar x = i: 24 hourly values, 7 or 30 daily values, or 12
     * monthly values. It is replaced on every load and read by setChartData and by the sums.
     */
    private List<Integer> listChartData;

    private StepInfoDaoUtil stepDaoUtil;
    /**
     * Selected tab: 0 day, 1 week, 2 month, 3 year; it decides which loader runs and how far the
     * previous and next buttons step.
     */
    private int tabPosition = 0;
    /**
     * End of the window shown: the day itself in day view, its last day or month otherwise. It
     * keeps the time of day at which it was created, which the comparison in onClickNext depends
     * on.
     */
    private Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heat);
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_heat));

        stepDaoUtil = new StepInfoDaoUtil(this);
        stepInfoList = new ArrayList<>();
        tabEntities = new ArrayList<>();

        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_day)));//0
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_week)));//1
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_moth)));//2
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_year)));//3

        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabPosition = position;
                // Switching tabs always starts again from the current moment, so a window browsed
                // with previous/next on another tab is not kept.
                calendar = Calendar.getInstance();
                switch (position) {
                    case 0://天
                        onTabSelectDay();
                        // invalidate makes the chart redraw with the data and axis formatter the
                        // loader has just set.
                        bar_char.invalidate();
                        break;
                    case 1://周
                        onTabSelectWeek();
                        bar_char.invalidate();
                        break;
                    case 2://月
                        onTabSelectMonth();
                        bar_char.invalidate();
                        break;
                    case 3://年
                        onTabSelectYear();
                        bar_char.invalidate();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabLayout.setCurrentTab(0);

        // The chart is styled before anything is loaded; then today's day view is loaded by
        // calling onTabSelectDay directly.
        calendar = Calendar.getInstance();
        initBarChart();
        setXAxisFormatter(0, calendar);
        onTabSelectDay();

    }

    @OnClick({R.id.iv_previous, R.id.iv_next})
    public void onClick(View view) {
        // Dispatches on the clicked view's id; both buttons reach this method through @OnClick.
        switch (view.getId()) {
            case R.id.iv_next:
                onClickNext();
                break;
            case R.id.iv_previous:
                onClickPrevious();
                break;
        }
    }

    private void initBarChart() {
        bar_char.setDrawBarShadow(false);
        bar_char.setDrawValueAboveBar(true);
        bar_char.getDescription().setEnabled(false);
        // scaling can now only be done on x- and y-axis separately
        bar_char.setPinchZoom(false);
        bar_char.setDrawGridBackground(false);
        XAxis xAxis = bar_char.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x labels on whole indexes, which matches the integer x that
        // setChartData gives each bar.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);
        YAxis rAxis = bar_char.getAxisRight();
        rAxis.setDrawAxisLine(false);
        rAxis.setDrawGridLines(true);
        rAxis.setDrawZeroLine(false);
        rAxis.setValueFormatter(new MyAxisValueFormatter());
        rAxis.enableGridDashedLine(4f, 4f, 0f);
        // Three evenly spaced labels from 0 up to the axis maximum; the right axis is the one
        // shown, because the left one is disabled at the end of this method.
        rAxis.setLabelCount(3, true);
        rAxis.setAxisMinimum(0f);

        YAxis lAxis = bar_char.getAxisLeft();
        lAxis.setDrawAxisLine(false);
        lAxis.setDrawGridLines(true);
        lAxis.setDrawZeroLine(false);
        lAxis.enableGridDashedLine(4f, 4f, 0f);
        lAxis.setLabelCount(3, true);
        lAxis.setAxisMinimum(0f);

        Legend l = bar_char.getLegend();
        l.setEnabled(false);

        // Zooming is off on both axes, so all bars of a window stay in view.
        bar_char.setScaleEnabled(false);

        bar_char.getAxisLeft().setEnabled(false);
    }

    /**
     * type selects the label style: 0 for the day view, 1 for both the 7-day and 30-day views, and
     * 3 for the year view. calendar is the window's start, or the day itself in the day view. Axis
     * and marker share one formatter, so a tapped bar's popup uses the same formatter as its axis
     * label.
     */
    private void setXAxisFormatter(int type, Calendar calendar) {
        DayAxisValueFormatter xAxisValueFormatter = new DayAxisValueFormatter(type, calendar);

        XAxis xAxis = bar_char.getXAxis();
        xAxis.setValueFormatter(xAxisValueFormatter);

        XYMarkerView mv = new XYMarkerView(this, xAxisValueFormatter);
        mv.setChartView(bar_char); // For bounds control
        mv.setDateFormat(type);
        bar_char.setMarker(mv); // Set the marker to the chart

        // Every load calls this method, so the 500 ms growth animation replays on each reload.
        bar_char.animateY(500);
    }

    /**
     * Turns listChartData into bar entries with x = index and y = value. The first call creates
     * the single data set with its gradient fill and bar width; later calls keep that data set and
     * its styling and replace only its values.
     */
    private void setChartData() {
        //创建数据集
        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        for (int i = 0; i < listChartData.size(); i++) {
            yVals1.add((new BarEntry(i, listChartData.get(i))));
        }

        BarDataSet set1;
        // Data set 0 is the one created in the else branch; this method is the class's only setter
        // of chart data.
        if (bar_char.getData() != null && bar_char.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) bar_char.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            // Both notifications are needed: the first recalculates the data's min and max, and
            // the second recalculates the chart's axes before the caller's invalidate.
            bar_char.getData().notifyDataChanged();
            bar_char.notifyDataSetChanged();
        } else {
            //实例化数据集  参数1：数据源，参数2：描述label
            set1 = new BarDataSet(yVals1, " ");

            set1.setDrawIcons(false);
            // Values are not printed on the bars; the marker set in setXAxisFormatter shows them
            // on tap.
            set1.setDrawValues(false);

            int startColor = ContextCompat.getColor(this, R.color.chart_heat_end);
            int endColor = ContextCompat.getColor(this, R.color.chart_heat_start);


            List<Fill> gradientFills = new ArrayList<Fill>();
            gradientFills.add(new Fill(startColor, endColor));
            set1.setFills(gradientFills);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);

            data.setValueTextSize(10f);
            // Each bar takes half of the 1-unit spacing between indexes, which leaves equal gaps.
            data.setBarWidth(0.5f);
            bar_char.setData(data);// 填充值
        }


    }

    /**
     * Moves the window end back by one window and reloads the same tab; there is no lower limit on
     * how far back it can go.
     */
    private void onClickPrevious() {
        switch (tabPosition) {
            case 0://天
                calendar.add(Calendar.DATE, -1);
                onTabSelectDay();
                bar_char.invalidate();
                break;
            case 1://周
                // Each step equals the window: 7 days, 30 days for the month and 12 months for
                // the year, so neighbouring pages do not overlap.
                calendar.add(Calendar.DATE, -7);
                onTabSelectWeek();
                bar_char.invalidate();
                break;
            case 2://月
                calendar.add(Calendar.DATE, -30);
                onTabSelectMonth();
                bar_char.invalidate();
                break;
            case 3://年
                calendar.add(Calendar.MONTH, -12);
                onTabSelectYear();
                bar_char.invalidate();
                break;
        }
    }

    /**
     * Advances by one window only while calendar is no later than this moment one day ago. On the
     * day tab, within a day of selecting the tab, today's view does not move. From yesterday's
     * view, calendar is the tab-select time minus one day, which is not after now minus one day,
     * so the check passes and today is shown again.
     */
    private void onClickNext() {
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.add(Calendar.DATE, -1);
        switch (tabPosition) {
            case 0://天
                if (!calendar.after(nowCalendar)) {
                    calendar.add(Calendar.DATE, 1);
                    onTabSelectDay();
                    bar_char.invalidate();
                }
                break;
            case 1://周
                if (!calendar.after(nowCalendar)) {
                    calendar.add(Calendar.DATE, 7);
                    onTabSelectWeek();
                    bar_char.invalidate();
                }
                break;
            case 2://月
                if (!calendar.after(nowCalendar)) {
                    calendar.add(Calendar.DATE, 30);
                    onTabSelectMonth();
                    bar_char.invalidate();
                }
                break;
            case 3://年
                if (!calendar.after(nowCalendar)) {
                    calendar.add(Calendar.MONTH, 12);
                    onTabSelectYear();
                    bar_char.invalidate();
                }
                break;
        }
    }

    /**
     * Day view: reads one day's records and sums calories per hour into 24 bars. It labels the
     * date as year/month/day and shows the total, with the average row hidden.
     */
    private void onTabSelectDay() {
        stepInfoList.clear();

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1 for the label and the queries;
        // getStepDataByDays subtracts it again.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(year + "/" + month + "/" + day);

        List<StepInfo> mList = getStepDataByDays(year, month, day, 1);
        stepInfoList.addAll(mList);
        listChartData = decodeDataOfDay(stepInfoList);
        // The day view's formatter is given the field calendar itself, not a copy made here.
        setXAxisFormatter(0, calendar);
        setChartData();

        // The sum is a float and is cut to an int for display.
        float sum = 0;
        for (int i = 0; i < listChartData.size(); i++) {
            sum += listChartData.get(i);
        }

        tv_total_heat.setText("" + (int) sum);

        rl_avg_heat.setVisibility(View.GONE);
    }

    /**
     * Week view: the window is the 7 days ending on calendar, labelled start - end. For example,
     * calendar on day 10 of a month gives a start on day 4 (10 - 6), and the days 10 back to 4 are
     * read.
     */
    private void onTabSelectWeek() {
        stepInfoList.clear();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar preCalendar = Calendar.getInstance();
        // preCalendar copies only the date from calendar; the -6 moves it to the window's first
        // day, with calendar's own day counted as the seventh.
        preCalendar.set(year, month - 1, day);
        preCalendar.add(Calendar.DATE, -6);

        int year2 = preCalendar.get(Calendar.YEAR);
        int month2 = preCalendar.get(Calendar.MONTH) + 1;
        int day2 = preCalendar.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(year2 + "/" + month2 + "/" + day2 + " - " + year + "/" + month + "/" + day);

        List<StepInfo> mList = getStepDataByDays(year, month, day, 7);
        stepInfoList.addAll(mList);
        listChartData = decodeDataOfWeek(stepInfoList);

        setXAxisFormatter(1, preCalendar);
        setChartData();

        float sum = 0;
        for (int i = 0; i < listChartData.size(); i++) {
            sum += listChartData.get(i);
        }
        rl_avg_heat.setVisibility(View.VISIBLE);
        tv_avg_title.setText(getResources().getString(R.string.text_avg_day));
        // Average per day over all 7 days, days without records included, cut to an int: a total
        // of 1000 shows 142 (1000 / 7 = 142.86).
        tv_avg_num.setText("" + (int) (sum / 7f));
        tv_total_heat.setText("" + (int) sum);

    }

    /**
     * Month view: works like the week view with a 30-day window. The -29 makes the start the 30th
     * day counting calendar's day as the first, so an end on day 30 of a month starts on day 1 of
     * that month.
     */
    private void onTabSelectMonth() {
        stepInfoList.clear();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar preCalendar = Calendar.getInstance();
        preCalendar.set(year, month - 1, day);
        preCalendar.add(Calendar.DATE, -29);

        int year2 = preCalendar.get(Calendar.YEAR);
        int month2 = preCalendar.get(Calendar.MONTH) + 1;
        int day2 = preCalendar.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(year2 + "/" + month2 + "/" + day2 + " - " + year + "/" + month + "/" + day);

        List<StepInfo> mList = getStepDataByDays(year, month, day, 30);
        stepInfoList.addAll(mList);
        listChartData = decodeDataOfMonth(stepInfoList);

        setXAxisFormatter(1, preCalendar);
        setChartData();

        float sum = 0;
        for (int i = 0; i < listChartData.size(); i++) {
            sum += listChartData.get(i);
        }
        rl_avg_heat.setVisibility(View.VISIBLE);
        tv_avg_title.setText(getResources().getString(R.string.text_avg_day));
        // Always divides by 30, however many days have records: a total of 1000 shows 33.
        tv_avg_num.setText("" + (int) (sum / 30f));
        tv_total_heat.setText("" + (int) sum);
    }

    /**
     * Year view: the 12 months ending with calendar's month, one bar per month, shown with the
     * average per month.
     */
    private void onTabSelectYear() {
        stepInfoList.clear();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        Calendar preCalendar = Calendar.getInstance();
        // Passing the 1-based month as the zero-based month index and day 0 resolves to the last
        // day of 1-based month `month`: for month 5, index 5 with day 0 is the last day of month
        // 5. Going back 11 months gives the window's first month, for example month 6 of the
        // previous year when the window ends in month 5.
        preCalendar.set(year, month, 0);
        preCalendar.add(Calendar.MONTH, -11);
        int preYear = preCalendar.get(Calendar.YEAR);
        int preMonth = preCalendar.get(Calendar.MONTH) + 1;

        tv_date.setText(preYear + "/" + preMonth + " - " + year + "/" + month);

        // Read by month rather than by day: 12 month queries, walking back from the end month.
        List<StepInfo> mList = getStepDataByMonth(year, month, 12);
        stepInfoList.addAll(mList);
        listChartData = decodeDataOfYear(stepInfoList);

        setXAxisFormatter(3, preCalendar);
        setChartData();

        float sum = 0;
        for (int i = 0; i < listChartData.size(); i++) {
            sum += listChartData.get(i);
        }
        rl_avg_heat.setVisibility(View.VISIBLE);
        tv_avg_title.setText(getResources().getString(R.string.text_avg_moth));
        // Average per month over all 12 months, months without records included, cut to an int.
        tv_avg_num.setText("" + (int) (sum / 12f));
        tv_total_heat.setText("" + (int) sum);
    }

    @Override
    protected void initData() {

    }

    // -------------------------------------------------------- 数据库 ---------------------------------------------------------------
    private List<StepInfo> getStepDataByDays(int year, int month, int day, int count) {
        // Collects records for count days. It starts at year/month/day (month 1-based) and walks
        // back one day per query, newest day first, so a count of 1 reads only that day. The
        // results are joined in that order; the decode methods sum them into a TreeMap keyed by
        // hour or date, so the date order of this list does not matter.
        List<StepInfo> allList = new ArrayList<StepInfo>();

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(year, month - 1, day);

        for (int i = 0; i < count; i++) {
            int cYear = mCalendar.get(Calendar.YEAR);
            int cMonth = mCalendar.get(Calendar.MONTH) + 1;
            int cDay = mCalendar.get(Calendar.DAY_OF_MONTH);

            LogUtils.e("HeatActivity", "正在读取： " + cYear + "-" + cMonth + "-" + cDay + " 的数据");
            List<StepInfo> chartList = stepDaoUtil.queryStepInfoByDate(cYear, cMonth, cDay);
            allList.addAll(chartList);
            // Calendar.add rolls across month and year ends, so stepping back needs no special
            // cases: day 1 of a month steps to the last day of the month before.
            mCalendar.add(Calendar.DATE, -1);
        }

        LogUtils.e("HeatActivity", "从数据库读取了 " + allList.size() + " 条数据");
        return allList;
    }

    /**
     * Collects records for count months ending at the 1-based month `month`, walking back one
     * month per query.
     */
    private List<StepInfo> getStepDataByMonth(int year, int month, int count) {
        List<StepInfo> allList = new ArrayList<StepInfo>();

        Calendar mCalendar = Calendar.getInstance();
        // Day 0 resolves to the last day of 1-based month `month`, as in onTabSelectYear.
        // Subtracting one month from there lands in the previous month, on its last day or on the
        // same day number, and never skips a month.
        mCalendar.set(year, month, 0);
        for (int i = 0; i < count; i++) {
            int cYear = mCalendar.get(Calendar.YEAR);
            int cMonth = mCalendar.get(Calendar.MONTH) + 1;

            LogUtils.e("HeatActivity", "正在读取： " + cYear + "-" + cMonth + " 的数据");
            List<StepInfo> chartList = stepDaoUtil.queryStepInfoByMonth(cYear, cMonth);
            allList.addAll(chartList);
            mCalendar.add(Calendar.MONTH, -1);
        }
        LogUtils.e("HeatActivity", "从数据库读取了 " + allList.size() + " 条数据");
        return allList;
    }


    //将从数据库读取的数据，转换成需要的数据格式（当天)
    private List<Integer> decodeDataOfDay(List<StepInfo> chartList) {
        // Sums calories per hour across all of the day's records, so several records in one hour
        // add up. Hours outside 0 to 23 are never read back by the loop below and so are dropped.
        Map<Integer, Integer> map = new TreeMap<>();
        for (int i = 0; i < chartList.size(); i++) {
            StepInfo model = chartList.get(i);
            if (map.containsKey(model.getHour())) {
                int all = map.get(model.getHour());
                map.put(model.getHour(), (all + model.getCalory()));
            } else {
                map.put(model.getHour(), model.getCalory());
            }

        }

        List<Integer> mList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            Integer v = map.get(i);
            mList.add(v == null ? 0 : v);
        }
        // Hours without records are zeros at their own hour index, giving 24 bars.

        return mList;
    }

    //当周
    private List<Integer> decodeDataOfWeek(List<StepInfo> chartList) {
        // The key is the year followed by a two-digit month and day, so year Y, month 3, day 5
        // gives Y0305. Records of one day add up under a single key, and for four-digit years the
        // TreeMap keeps the keys in date order.
        Map<String, Integer> map = new TreeMap<>();
        for (int i = 0; i < chartList.size(); i++) {
            StepInfo model = chartList.get(i);
            String time = model.getYear() + String.format("%02d", model.getMonth()) + String.format("%02d", model.getDay());
            if (map.containsKey(time)) {
                int all = map.get(time);
                map.put(time, (all + model.getCalory()));
            } else {
                map.put(time, model.getCalory());
            }
        }

        // Hands ListUtils.valuesOf the window end calendar, 7 bars and a step of Calendar.DATE;
        // the month and year views make the same call with 30 days and 12 months.
        List<Integer> mList = ListUtils.valuesOf(map, calendar, 7, Calendar.DATE, 0);
        // Days without records are zeros at their own date position, so the list always has 7
        // bars.

        return mList;
    }

    //当月
    private List<Integer> decodeDataOfMonth(List<StepInfo> chartList) {
        Map<String, Integer> map = new TreeMap<>();
        for (int i = 0; i < chartList.size(); i++) {
            StepInfo model = chartList.get(i);
            // Uses the same per-day key as decodeDataOfWeek; only the bar count differs.
            String time = model.getYear() + String.format("%02d", model.getMonth()) + String.format("%02d", model.getDay());
            if (map.containsKey(time)) {
                int all = map.get(time);
                map.put(time, (all + model.getCalory()));
            } else {
                map.put(time, model.getCalory());
            }
        }

        List<Integer> mList = ListUtils.valuesOf(map, calendar, 30, Calendar.DATE, 0);
        // Gives 30 bars with zeros at days without records, the same way as the week view.

        return mList;
    }

    //当年
    private List<Integer> decodeDataOfYear(List<StepInfo> chartList) {
        Map<String, Integer> map = new TreeMap<>();
        for (int i = 0; i < chartList.size(); i++) {
            StepInfo model = chartList.get(i);
            // The key is the year plus a two-digit month, so all days of a month add up in one
            // bar.
            String time = model.getYear() + String.format("%02d", model.getMonth());
            if (map.containsKey(time)) {
                int all = map.get(time);
                map.put(time, (all + model.getCalory()));
            } else {
                map.put(time, model.getCalory());
            }
        }

        // Steps by Calendar.MONTH, matching the month keys built above.
        List<Integer> mList = ListUtils.valuesOf(map, calendar, 12, Calendar.MONTH, 0);
        // Months without records become zeros at their own position, giving 12 bars.
        return mList;
    }

}
