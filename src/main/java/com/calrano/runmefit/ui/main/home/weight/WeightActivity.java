/*
 * Shows the user's recorded weight for one day, or as a line chart over a 7- or 30-day window, and
 * a 12-month date label for the year tab. The shared calendar marks the shown day or the end of
 * the shown window: selecting a tab resets it to now, the previous/next buttons shift it, and each
 * onTabSelect method reads it to relabel the date and reload data. The week and month views call
 * getDataByBetween, which fills listWeights with one record per day, then decodeDataOfDays turns
 * those into chart values. Both lists stay index-aligned, so a tapped chart point maps back to its
 * record.
 */
package com.calrano.runmefit.ui.main.home.weight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.WeightInfo;
import com.calrano.runmefit.data.dao.utils.WeightInfoDaoUtil;
import com.calrano.runmefit.data.entity.TabEntity;
import com.calrano.runmefit.ui.main.home.weight.input.WeightInputActivity;
import com.calrano.runmefit.utils.DateUtils;
import com.calrano.runmefit.views.mpchart.DayAxisValueFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeightActivity extends BaseActivity implements OnChartValueSelectedListener {

    private final String TAG = "PressureActivity";

    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;//选项卡
    @BindView(R.id.tv_date)
    TextView tv_date;//日期
    @BindView(R.id.line_chart)
    LineChart line_chart; //体重图表
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rl_day_val)
    RelativeLayout rl_day_val;
    @BindView(R.id.tv_weight_value)
    TextView tv_weight_value;

    //标题
    private ArrayList<CustomTabEntity> tabEntities;

    /**
     * Selected tab: 0 day, 1 week, 2 month, 3 year; the paging and chart-selection switches branch
     * on it.
     */
    private int tabPosition = 0;

    private WeightInfoDaoUtil weightInfoDaoUtil;

    /**
     * Chart y values and the records behind them; decodeDataOfDays pads both at the front by the
     * same count, so an entry's x is also its index in listWeights.
     */
    private List<Float> listLineChartData;
    private List<WeightInfo> listWeights;

    /**
     * Shown day or end of the shown window; getDataByDay moves it to local midnight whenever it is
     * passed in.
     */
    private Calendar calendar;

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight);
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.card_weight));
        //选项卡设置
        tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_day)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_week)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_moth)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_year)));
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab switch restarts from the current moment, so any paging done on the
                // previous tab is dropped.
                tabPosition = position;
                calendar = Calendar.getInstance();
                switch (position) {
                    //日
                    case 0:
                        // The day tab shows one value rather than a chart, so the chart is hidden
                        // and its selection time blanked; the other tabs blank the single value
                        // instead.
                        line_chart.setVisibility(View.GONE);
                        tv_time.setText("--");
                        onTabSelectDay();
                        break;
                    case 1:
                        line_chart.setVisibility(View.VISIBLE);
                        tv_weight_value.setText("--");
                        onTabSelectWeek();
                        break;
                    case 2:
                        line_chart.setVisibility(View.VISIBLE);
                        tv_weight_value.setText("--");
                        onTabSelectMonth();
                        break;
                    case 3:
                        line_chart.setVisibility(View.VISIBLE);
                        tv_weight_value.setText("--");
                        onTabSelectYear();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabLayout.setCurrentTab(0);
        // Starting at local midnight matches the key that getDataByDay builds.
        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The DAO and both lists must exist before onTabSelectDay runs, because the day lookup
        // queries through weightInfoDaoUtil.
        weightInfoDaoUtil = new WeightInfoDaoUtil(this);
        listLineChartData = new ArrayList<>();
        listWeights = new ArrayList<>();//重置数据
        onTabSelectDay();
        initLineChart();
    }

    private void initLineChart() {
        line_chart.getDescription().setEnabled(false);
        line_chart.setPinchZoom(true);
        // set an alternative background color
        line_chart.setDrawGridBackground(false);
        line_chart.setOnChartValueSelectedListener(this);
        XAxis xAxis = line_chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMaxLabels(24);

        YAxis rightAxis = line_chart.getAxisRight();
        //  取消右侧Y轴的默认线
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(true);//控制网格
        //  设置网格虚线
        rightAxis.enableGridDashedLine(4, 4, 0f);
        rightAxis.setDrawZeroLine(false);
        // Hides the label at zero and below and truncates the rest, e.g. 72.6 shows as "72".
        rightAxis.setValueFormatter((v, base) -> {
            if (v <= 0) {
                return "";
            }
            return "" + (int) v;
        });
        rightAxis.setLabelCount(4);//  设置Y轴坐标个数
        rightAxis.setAxisMinimum(0);//设置Y轴最小刻度
        // Both axes share the fixed 0–200 range, and the left one is hidden further down, so only
        // right-axis labels appear.
        rightAxis.setAxisMaximum(200);//设置Y轴最大刻度

        YAxis leftAxis = line_chart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);//控制网格
        //  设置网格虚线
        leftAxis.enableGridDashedLine(4, 4, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setLabelCount(4);//  设置Y轴坐标个数
        leftAxis.setAxisMinimum(0);//设置Y轴最小刻度
        leftAxis.setAxisMaximum(200);//设置Y轴最大刻度

        Legend legend = line_chart.getLegend();
        legend.setEnabled(false);
        //  取消缩放
        line_chart.setScaleEnabled(false);
        line_chart.getAxisLeft().setEnabled(false); //关闭左侧Y轴默认显示
    }

    private void setXAxisFormatter(int tabPosition, Calendar calendar) {
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(tabPosition, calendar);
        line_chart.getXAxis().setValueFormatter(xAxisFormatter);
    }

    /**
     * Builds entries with x equal to the list index. When the chart already holds a data set, only
     * its values are replaced, which keeps the styling from the first call; otherwise a new set is
     * created and styled.
     */
    private void setLineChartData() {
        //  重置转换的数据
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < listLineChartData.size(); i++) {
            values.add(new Entry(i, listLineChartData.get(i)));
        }

        // The notify calls make the chart recompute its bounds from the replaced values before it
        // redraws.
        if (line_chart.getData() != null && line_chart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) line_chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            line_chart.getData().notifyDataChanged();
            line_chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set = new LineDataSet(values, "");
            set.setDrawIcons(false);
            // 设置虚线效果
            set.enableDashedLine(10f, 0.1f, 0f);
            // 折线颜色
            set.setColor(getResources().getColor(R.color.black));
            // 折线宽度
            set.setLineWidth(1f);
            set.setDrawCircles(true);
            //  圆圈半径
            set.setCircleRadius(3f);
            set.setDrawCircleHole(true);
            // 圆孔半径
            set.setCircleHoleRadius(2f);
            set.setCircleColor(getResources().getColor(R.color.temperature_low));
            set.setDrawValues(false);
            set.setMode(LineDataSet.Mode.LINEAR_DISCONNECT_ZERO);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set); //下边的只有一条线
            LineData data = new LineData(dataSets);
            line_chart.setData(data);
        }

        line_chart.animateX(500);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_previous, R.id.iv_next, R.id.tv_input_weight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_previous:
                onClickPrevious();
                break;
            case R.id.iv_next:
                onClickNext();
                break;
            case R.id.tv_input_weight:
                // Opens the screen for entering a new weight.
                startActivity(WeightInputActivity.class);
                break;
        }
    }

    /**
     * Moves the window back by one period of the current tab, then rebuilds that tab's view.
     */
    private void onClickPrevious() {
        switch (tabPosition) {
            //日
            case 0:
                calendar.add(Calendar.DATE, -1);
                onTabSelectDay();
                break;
            //周
            case 1:
                // The week window spans 7 days ending at calendar and paging moves 7, so
                // consecutive windows do not overlap. Month moves 30 days and year 12 months.
                calendar.add(Calendar.DATE, -7);
                onTabSelectWeek();
                line_chart.invalidate();
                break;
            //月
            case 2:
                calendar.add(Calendar.DATE, -30);
                onTabSelectMonth();
                line_chart.invalidate();
                break;
            //年
            case 3:
                calendar.add(Calendar.MONTH, -12);
                onTabSelectYear();
                line_chart.invalidate();
                break;
        }
    }

    /**
     * Moves forward only while calendar is not later than this moment minus one day. For example,
     * on 10 June with the day tab showing 9 June at midnight, 9 June midnight is not after 9 June
     * now, so it advances to 10 June. From 10 June midnight it is after, and nothing happens. A
     * window end reset to now by a tab switch is also after, which blocks paging forward.
     */
    private void onClickNext() {
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.DATE, -1);
        switch (tabPosition) {
            //日
            case 0:
                if (!calendar.after(endCalendar)) {
                    calendar.add(Calendar.DATE, 1);
                    onTabSelectDay();
                }
                break;
            //周
            case 1:
                if (!calendar.after(endCalendar)) {
                    calendar.add(Calendar.DATE, 7);
                    onTabSelectWeek();
                    line_chart.invalidate();
                }
                break;
            //月
            case 2:
                if (!calendar.after(endCalendar)) {
                    calendar.add(Calendar.DATE, 30);
                    onTabSelectMonth();
                    line_chart.invalidate();
                }
                break;
            //年
            case 3:
                if (!calendar.after(endCalendar)) {
                    calendar.add(Calendar.MONTH, 12);
                    onTabSelectYear();
                    line_chart.invalidate();
                }
                break;
        }
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1 for display; an absent record shows "--".
     */
    private void onTabSelectDay() {
        int year = calendar.get(Calendar.YEAR);
        int moth = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(year + "/" + moth + "/" + day);

        WeightInfo weightInfo = getDataByDay(calendar);
        if (weightInfo != null) {
            tv_weight_value.setText(weightInfo.getWeight() + "");
        } else {
            tv_weight_value.setText("--");
        }
    }

    /**
     * Shows the 7 days ending at calendar, inclusive: an end of 10 June gives 4 June – 10 June.
     */
    private void onTabSelectWeek() {
        //  重置图标数据
        listLineChartData.clear();

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(calendar.getTimeInMillis());
        startCalendar.add(Calendar.DATE, -6);

        int startYear = startCalendar.get(Calendar.YEAR);
        int startMoth = startCalendar.get(Calendar.MONTH) + 1;
        int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);

        int endYear = calendar.get(Calendar.YEAR);
        int endMoth = calendar.get(Calendar.MONTH) + 1;
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);

        tv_date.setText(startYear + "/" + startMoth + "/" + startDay + " - " + endYear + "/" + endMoth + "/" + endDay);

        //获取图表数据
        List<WeightInfo> bloodOxygenInfoList = getDataByBetween(startCalendar, calendar);
        // The 7 passed here is the number of chart points the data is padded up to.
        listLineChartData.addAll(decodeDataOfDays(bloodOxygenInfoList, 7));
        setLineChartData();
        setXAxisFormatter(1, startCalendar);
    }

    /**
     * Same as the week view over 30 days, from calendar minus 29 through calendar; the formatter
     * still receives tab index 1.
     */
    private void onTabSelectMonth() {
        //  重置图标数据
        listLineChartData.clear();

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(calendar.getTimeInMillis());
        startCalendar.add(Calendar.DATE, -29);

        int startYear = startCalendar.get(Calendar.YEAR);
        int startMoth = startCalendar.get(Calendar.MONTH) + 1;
        int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);

        int endYear = calendar.get(Calendar.YEAR);
        int endMoth = calendar.get(Calendar.MONTH) + 1;
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);

        tv_date.setText(startYear + "/" + startMoth + "/" + startDay + " - " + endYear + "/" + endMoth + "/" + endDay);

        //获取图表数据
        List<WeightInfo> bloodOxygenInfoList = getDataByBetween(startCalendar, calendar);
        listLineChartData.addAll(decodeDataOfDays(bloodOxygenInfoList, 30));
        setLineChartData();
        setXAxisFormatter(1, startCalendar);
    }

    /**
     * Builds a label for the 12 months ending with calendar's month. moth is 1-based, so set(year,
     * moth, 0) lands on day zero of the next zero-based month, which is the last day of calendar's
     * month. For March 2024 that is 31 March, and minus 11 months gives 30 April 2023, so the
     * label reads 2023/4 - 2024/3.
     */
    private void onTabSelectYear() {
        int year = calendar.get(Calendar.YEAR);

        int moth = calendar.get(Calendar.MONTH) + 1;

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(year, moth, 0);
        startCalendar.add(Calendar.MONTH, -11);

        int startYear = startCalendar.get(Calendar.YEAR);
        int startMoth = startCalendar.get(Calendar.MONTH) + 1;

        tv_date.setText(startYear + "/" + startMoth + " - " + year + "/" + moth);
    }

    /**
     * Mutates the argument to local midnight and uses those milliseconds as the record id, so a
     * stored weight is found only if its id is exactly that midnight value.
     */
    private WeightInfo getDataByDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long timeInMillis = calendar.getTimeInMillis();
        WeightInfo weightInfo = weightInfoDaoUtil.queryById(timeInMillis);
        return weightInfo;
    }

    /**
     * Clears and refills the listWeights field and returns that same list, so later padding in
     * decodeDataOfDays affects what onValueSelected reads. The loop runs differentDays + 1 times,
     * one step per day from the start date. Days without a record get a placeholder whose weight
     * is "0", so parsing still succeeds and the chart plots zero.
     */
    private List<WeightInfo> getDataByBetween(Calendar startCalendar, Calendar endCalendar) {
        //  重置数据
        listWeights.clear();
        // A copy is stepped, so the caller's start calendar is neither advanced nor reset by
        // getDataByDay.
        Calendar itCalendar = Calendar.getInstance();
        itCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
        long timeStart = startCalendar.getTimeInMillis();
        long timeEnd = endCalendar.getTimeInMillis();
        int differentDays = DateUtils.differentDaysByMillisecond(timeStart, timeEnd);
        for (int i = 0; i <= differentDays; i++) {
            WeightInfo obtainEntities = getDataByDay(itCalendar);
            if (obtainEntities == null) {
                WeightInfo dayEntities = new WeightInfo();
                dayEntities.setYear(itCalendar.get(Calendar.YEAR));
                dayEntities.setMoth(itCalendar.get(Calendar.MONTH) + 1);
                dayEntities.setDay(itCalendar.get(Calendar.DAY_OF_MONTH));
                dayEntities.setWeight("0");
                obtainEntities = dayEntities;
            }
            listWeights.add(obtainEntities);
            itCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return listWeights;
    }

    /**
     * Parses each record's weight string; a value that is not a number makes Float.parseFloat
     * throw. When there are fewer values than daysNum, zeros are added to the front, and the same
     * number of nulls are added to the front of listWeights. With 6 records for a 7-day week, one
     * 0f and one null are added, so point 1 still maps to the first record. Longer lists are not
     * trimmed.
     */
    private List<Float> decodeDataOfDays(List<WeightInfo> originalTimeData, int daysNum) {
        List<Float> timeData = new ArrayList<>();
        for (int i = 0; i < originalTimeData.size(); i++) {
            float weight = Float.parseFloat(originalTimeData.get(i).getWeight());
            timeData.add(weight);
        }
        int size = timeData.size();
        if (size < daysNum) {
            for (int i = 0; i < daysNum - size; i++) {
                timeData.add(0, 0f);// add to the beginning
                listWeights.add(0, null);
            }
        }
        return timeData;
    }

    /**
     * The entry's x is its list index, so it selects the matching record. Only the week and month
     * tabs respond. A null record comes from front padding and shows "--"; otherwise the record's
     * month/day and weight are shown.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        float x = e.getX();
        e.getY();

        switch (tabPosition) {
            case 1:
            case 2:
                if (listWeights.get((int) x) != null) {
                    tv_time.setText(listWeights.get((int) x).getMoth() + "/" + listWeights.get((int) x).getDay());
                    tv_weight_value.setText(listWeights.get((int) x).getWeight() + "");
                } else {
                    tv_time.setText("--");
                    tv_weight_value.setText("--");
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onNothingSelected() {

    }
}
