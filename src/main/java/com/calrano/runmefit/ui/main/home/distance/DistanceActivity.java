/*
 * Shows the user's walked distance as a bar chart for a day, week, 30-day span or 12 months,
 * picked by the tab bar and moved with the previous/next arrows. Each refresh clears the step list
 * and reads StepInfo records from the database one day or one month at a time, walking backwards
 * from the end date in `calendar`. A decodeDataOf* method then sums distances in kilometres per
 * slot. setXAxisFormatter and setChartData redraw the chart, and the total and average labels are
 * filled in. `calendar` and `tabPosition` are shared by the tab listener, the arrow handlers and
 * the refresh methods, so a refresh must always follow any change to either.
 */
package com.calrano.runmefit.ui.main.home.distance;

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

public class DistanceActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.iv_previous)
    ImageView iv_previous;
    @BindView(R.id.iv_next)
    ImageView iv_next;
    private ArrayList<CustomTabEntity> tabEntities;
    /**
     * Index of the selected tab: 0 day, 1 week, 2 month, 3 year. It picks which step and refresh
     * the arrows use.
     */
    private int tabPosition = 0;
    @BindView(R.id.bar_char)
    BarChart bar_char;
    /**
     * End date of the shown period; for the year tab only its year and month count. Reset to now
     * on every tab selection.
     */
    private Calendar calendar;

    private StepInfoDaoUtil stepDaoUtil;
    /**
     * Reused buffer: each refresh clears it before refilling, so records never pile up across
     * periods.
     */
    private List<StepInfo> stepInfoList;
    /**
     * Kilometre value per chart slot; the list index becomes the bar's x position.
     */
    private List<Float> listChartData;
    @BindView(R.id.tv_total_distances)
    TextView tv_total_distances;
    @BindView(R.id.tv_avg_title)
    TextView tv_avg_title;
    @BindView(R.id.tv_avg_num)
    TextView tv_avg_num;
    @BindView(R.id.rl_avg_distance)
    RelativeLayout rl_avg_distance;

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distance);
    }

    @Override
    protected void initView() {
        String title;
        title = getResources().getString(R.string.title_distance);
        setTitleText(title);
        // Every database read in this screen goes through this helper.
        stepDaoUtil = new StepInfoDaoUtil(this);
        stepInfoList = new ArrayList<>();
        tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_day)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_week)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_moth)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_year)));
        tabLayout.setTabData(tabEntities);
        // Selecting a tab sets `calendar` back to now, so switching tabs always jumps back to the
        // period ending today.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabPosition = position;
                calendar = Calendar.getInstance();
                switch (position) {
                    case 0:
                        onTabSelectDay();
                        bar_char.invalidate();
                        break;
                    case 1:
                        onTabSelectWeek();
                        bar_char.invalidate();
                        break;
                    case 2:
                        onTabSelectMonth();
                        bar_char.invalidate();
                        break;
                    case 3:
                        onTabSelectYear();
                        bar_char.invalidate();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The day view is then drawn explicitly with a fresh `calendar`, after the chart styling
        // is in place.
        tabLayout.setCurrentTab(0);
        calendar = Calendar.getInstance();
        initBarChart();
        setXAxisFormatter(0, calendar);
        onTabSelectDay();
    }

    @OnClick({R.id.iv_previous, R.id.iv_next})
    public void onClick(View view) {
        // Both arrow images share this handler; the view id selects the direction.
        switch (view.getId()) {
            case R.id.iv_previous:
                onClickPrevious();
                break;
            case R.id.iv_next:
                onClickNext();
                break;
            default:
                break;
        }
    }

    /**
     * BarChart图表属性
     */
    private void initBarChart() {
        bar_char.setDrawBarShadow(false);

        bar_char.setDrawValueAboveBar(true);

        bar_char.getDescription().setEnabled(false);

        bar_char.setPinchZoom(false);

        bar_char.setDrawGridBackground(false);

        XAxis xAxis = bar_char.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x labels on whole slot indices, one per bar.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);

        // The right axis is the visible one, despite the variable name: it shows three evenly
        // spaced labels from zero, formatted by MyAxisValueFormatter.
        YAxis leftAxis = bar_char.getAxisRight();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setValueFormatter(new MyAxisValueFormatter()); // 右侧坐标  y 轴值
        leftAxis.enableGridDashedLine(4f, 4f, 0f);
        leftAxis.setLabelCount(3, true);  // 强制保留三个y坐标轴
        leftAxis.setAxisMinimum(0f);

        // This variable holds the left axis, which is styled like the right one but turned off
        // below, so only right-side labels show.
        YAxis rightAxis = bar_char.getAxisLeft();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawZeroLine(false);
        rightAxis.enableGridDashedLine(4, 4, 0);
        rightAxis.setLabelCount(3, true);
        rightAxis.setAxisMinimum(0f);

        Legend l = bar_char.getLegend();
        l.setEnabled(false);
        bar_char.setScaleEnabled(true);
        bar_char.getAxisLeft().setEnabled(false);
    }

    /**
     * 设置X轴标签格式
     *
     * @param type 当前选择（0，日，1，周，2，月，3，年）
     * @param calendar 起始日期
     */
    private void setXAxisFormatter(int type, Calendar calendar) {
        //绑定数据
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(type, calendar);

        // A new formatter is built on each call so the x labels follow the period's start date and
        // tab type.
        XAxis xAxis = bar_char.getXAxis();
        xAxis.setValueFormatter(xAxisFormatter);

        // The marker shares the same formatter, so the popup on a tapped bar names the same date
        // as the axis label.
        XYMarkerView mv = new XYMarkerView(this, xAxisFormatter);
        mv.setChartView(bar_char); // For bounds control
        mv.setDateFormat(type);

        bar_char.setMarker(mv);
        // display
        bar_char.animateY(500);
    }

    /**
     * 设置图表数据
     */
    private void setChartData() {
        ArrayList<BarEntry> values = new ArrayList<>();
        // Slot i becomes the bar at x = i, in the order the decode method produced.
        for (int i = 0; i < listChartData.size(); i++) {
            float val = listChartData.get(i);
            values.add(new BarEntry(i, val));
        }

        // After the first draw the existing data set is reused: only its values are swapped and
        // the chart is told to recompute its ranges. Callers still invalidate to repaint.
        if (bar_char.getData() != null &&
                ((BarData) bar_char.getData()).getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) ((BarData) bar_char.getData()).getDataSetByIndex(0);
            set1.setValues(values);
            ((BarData) bar_char.getData()).notifyDataChanged();
            bar_char.notifyDataSetChanged();
        } else {
            BarDataSet set1;

            // First draw only: the style set up here (hidden values, gradient fill, bar width)
            // stays for every later refresh.
            set1 = new BarDataSet(values, " ");
            set1.setDrawIcons(false);

            set1.setDrawValues(false);
            int endColor = ContextCompat.getColor(this, R.color.chart_distance_end);
            int startColor = ContextCompat.getColor(this, R.color.chart_distance_start);
            List<Fill> gradientFills = new ArrayList<>();
            gradientFills.add(new Fill(endColor, startColor));
            set1.setFills(gradientFills);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Slots are 1 unit apart, so a width of 0.5 leaves an equal gap between bars.
            data.setBarWidth(0.5f);

            bar_char.setData(data);
        }
    }

    /**
     * 点击前一天（月）
     */
    private void onClickPrevious() {
        // Steps back by the length of the period shown: 1 day, 7 days, 30 days or 12 months.
        switch (tabPosition) {
            case 0:
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                onTabSelectDay();
                bar_char.invalidate();
                break;
            case 1:
                calendar.add(Calendar.DAY_OF_MONTH, -7);
                onTabSelectWeek();
                bar_char.invalidate();
                break;
            case 2:
                calendar.add(Calendar.DAY_OF_MONTH, -30);
                onTabSelectMonth();
                bar_char.invalidate();
                break;
            case 3:
                calendar.add(Calendar.MONTH, -12);
                onTabSelectYear();
                bar_char.invalidate();
                break;
            default:
                break;
        }
    }

    /**
     * 点击后一天（月）
     */
    private void onClickNext() {
        // Limit for moving forward: the same clock time one day ago.
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.add(Calendar.DAY_OF_MONTH, -1);
        switch (tabPosition) {
            case 0:
                // The arrow only acts while `calendar` is not later than that limit. Each tab then
                // adds its full step with no cap, so from 3 days ago the week tab jumps to 4 days
                // ahead.
                if (!calendar.after(tempCalendar)) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    onTabSelectDay();
                    bar_char.invalidate();
                }
                break;
            case 1:
                if (!calendar.after(tempCalendar)) {
                    calendar.add(Calendar.DAY_OF_MONTH, 7);
                    onTabSelectWeek();
                    bar_char.invalidate();
                }
                break;
            case 2:
                if (!calendar.after(tempCalendar)) {
                    calendar.add(Calendar.DAY_OF_MONTH, 30);
                    onTabSelectMonth();
                    bar_char.invalidate();
                }
                break;
            case 3:
                if (!calendar.after(tempCalendar)) {
                    calendar.add(Calendar.MONTH, 12);
                    onTabSelectYear();
                    bar_char.invalidate();
                }
                break;
            default:
                break;
        }
    }

    /**
     * TabLayout 日事件
     */
    private void onTabSelectDay() {
        stepInfoList.clear();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so 1 is added for display and for the database query.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        tv_date.setText(year + "/" + month + "/" + day);

        // A one-day window: only the records of this date are read.
        stepInfoList.addAll(getStepDataByDays(year, month, day, 1));
        listChartData = decodeDataOfDay(stepInfoList);
        // Type 0 gives hour labels for the day view.
        setXAxisFormatter(0, calendar);
        setChartData();
        float total = 0f;
        for (int i = 0; i < listChartData.size(); i++) {
            float val = listChartData.get(i);
            total += val;
        }
        // Uses the default locale, so the decimal separator may be a comma; the day view has no
        // average, so its row is hidden.
        tv_total_distances.setText(String.format("%.2f", total));
        rl_avg_distance.setVisibility(View.GONE);
    }

    /**
     * TabLayout 周事件
     */
    private void onTabSelectWeek() {
        stepInfoList.clear();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Start date of the 7-day window ending on `calendar`: for example, an end of 2024/3/5
        // gives a start of 2024/2/28, both days counted.
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.set(year, month - 1, day);
        tempCalendar.add(Calendar.DAY_OF_MONTH, -6);
        int startYear = tempCalendar.get(Calendar.YEAR);
        int startMonth = tempCalendar.get(Calendar.MONTH) + 1;
        int startDay = tempCalendar.get(Calendar.DAY_OF_MONTH);

        tv_date.setText(startYear + "/" + startMonth + "/" + startDay + " - " + year +
                "/" + month + "/" + day);

        // Reads 7 days backwards from the end date, so the records arrive newest first; the decode
        // step sorts them again by date.
        stepInfoList.addAll(getStepDataByDays(year, month, day, 7));
        listChartData = decodeDataOfWeek(stepInfoList);
        // The formatter gets the start date, while decodeDataOfWeek fills gaps from `calendar`,
        // the end date.
        setXAxisFormatter(1, tempCalendar);
        setChartData();
        float total = 0f;
        for (int i = 0; i < listChartData.size(); i++) {
            float val = listChartData.get(i);
            total += val;
        }
        rl_avg_distance.setVisibility(View.VISIBLE);
        tv_avg_title.setText(getResources().getString(R.string.text_avg_day));
        // The average always divides by 7, including days with no records: a total of 14 km shows
        // 2.00.
        tv_avg_num.setText(String.format("%.2f", total / 7f) );
        tv_total_distances.setText(String.format("%.2f", total) );
    }

    /**
     * TabLayout 月事件
     */
    private void onTabSelectMonth() {
        stepInfoList.clear();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.set(year, month - 1, day);
        // A 30-day window, both ends counted: an end of 3/30 gives a start of 3/1.
        tempCalendar.add(Calendar.DAY_OF_MONTH, -29);
        int startYear = tempCalendar.get(Calendar.YEAR);
        int startMonth = tempCalendar.get(Calendar.MONTH) + 1;
        int startDay = tempCalendar.get(Calendar.DAY_OF_MONTH);

        tv_date.setText(startYear + "/" + startMonth + "/" + startDay + " - " + year +
                "/" + month + "/" + day);

        stepInfoList.addAll(getStepDataByDays(year, month, day, 30));
        listChartData = decodeDataOfMonth(stepInfoList);
        // Type 1 is passed here too, so the 30-day view uses the same label format as the week
        // view.
        setXAxisFormatter(1, tempCalendar);
        setChartData();
        float total = 0f;
        for (int i = 0; i < listChartData.size(); i++) {
            float val = listChartData.get(i);
            total += val;
        }
        rl_avg_distance.setVisibility(View.VISIBLE);
        tv_avg_title.setText(getResources().getString(R.string.text_avg_day));
        // Always divides by 30, whatever the number of days that have records.
        tv_avg_num.setText(String.format("%.2f", total / 30f) );
        tv_total_distances.setText(String.format("%.2f", total) );
    }

    /**
     * TabLayout 年事件
     */
    private void onTabSelectYear() {
        stepInfoList.clear();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;

        Calendar tempCalendar = Calendar.getInstance();
        // `month` is 1-based here, so as a 0-based month it names the next month, and day 0 rolls
        // back one day. For March this gives March 31.
        tempCalendar.set(year, month, 0);
        // Eleven months back gives the first shown month: for March 2024 the label reads 2023/4 -
        // 2024/3.
        tempCalendar.add(Calendar.MONTH, -11);
        int startYear = tempCalendar.get(Calendar.YEAR);
        int startMonth = tempCalendar.get(Calendar.MONTH) + 1;

        tv_date.setText(startYear + "/" + startMonth + " - " + year +
                "/" + month);

        // Reads 12 calendar months backwards, starting with the month in `calendar`.
        stepInfoList.addAll(getStepDataByMonth(year, month, 12));
        listChartData = decodeDataOfYear(stepInfoList);
        setXAxisFormatter(3, tempCalendar);
        setChartData();
        float total = 0f;
        for (int i = 0; i < listChartData.size(); i++) {
            float val = listChartData.get(i);
            total += val;
        }
        rl_avg_distance.setVisibility(View.VISIBLE);
        tv_avg_title.setText(getResources().getString(R.string.text_avg_moth));
        // Average per month over a fixed 12 months.
        tv_avg_num.setText(String.format("%.2f", total / 12f));
        tv_total_distances.setText(String.format("%.2f", total) );
    }

    /**
     * 获取从 year-month-day 往前 days 天的 StepInfo
     */
    private List<StepInfo> getStepDataByDays(int year, int month, int day, int days) {
        List<StepInfo> stepInfos = new ArrayList<>();
        Calendar tempCalendar = Calendar.getInstance();
        // Calendar's lenient mode rolls any overflow in the day into the next month, so the walk
        // below crosses month and year edges.
        tempCalendar.set(year, month - 1, day);
        // Iteration 0 reads the given day itself; each later pass moves one day earlier, so `days`
        // dates are read in all.
        for (int i = 0; i < days; i++) {
            int tempYear = tempCalendar.get(Calendar.YEAR);
            int tempMonth = tempCalendar.get(Calendar.MONTH) + 1;
            int tempDay = tempCalendar.get(Calendar.DAY_OF_MONTH);
            LogUtils.e("DistanceActivity", "正在读取： " + tempYear + "-" + tempMonth + "-" + tempDay +
                    " 的数据");
            stepInfos.addAll(stepDaoUtil.queryStepInfoByDate(tempYear, tempMonth, tempDay));
            tempCalendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        LogUtils.e("DistanceActivity", "从数据库读取了 " + stepInfos.size() + " 条数据");
        return stepInfos;
    }

    /**
     * 获取从 year-month 往前 months 月的 StepInfo
     */
    private List<StepInfo> getStepDataByMonth(int year, int month, int months) {
        List<StepInfo> stepInfos = new ArrayList<>();
        Calendar tempCalendar = Calendar.getInstance();
        // Same day-0 step as in onTabSelectYear: it lands on the last day of the month passed in.
        tempCalendar.set(year, month, 0);
        for (int i = 0; i < months; i++) {
            int tempYear = tempCalendar.get(Calendar.YEAR);
            int tempMonth = tempCalendar.get(Calendar.MONTH) + 1;
            LogUtils.e("DistanceActivity", "正在读取： " + tempYear + "-" + tempMonth + " 的数据");
            stepInfos.addAll(stepDaoUtil.queryStepInfoByMonth(tempYear, tempMonth));
            // Going back one month from a month end clamps to the shorter month (March 31 to
            // February 28 or 29); only year and month are read, so this is harmless.
            tempCalendar.add(Calendar.MONTH, -1);
        }
        LogUtils.e("DistanceActivity", "从数据库读取了 " + stepInfos.size() + " 条数据");
        return stepInfos;
    }

    /**
     * 解码当天的里程数据转换为用于绘图的数据
     */
    private List<Float> decodeDataOfDay(List<StepInfo> tempList) {
        // TreeMap keeps the hours in ascending order, so the plain values list runs from the
        // earliest hour to the latest.
        Map<Integer, Float> mapData = new TreeMap<>();
        for (StepInfo stepInfo : tempList) {
            if (mapData.containsKey(stepInfo.getHour())) {
                float tempDistance = mapData.get(stepInfo.getHour());
                // Stored distance is divided by 1000, so several records in one hour add up in
                // kilometres: 800 and 700 give 1.5.
                mapData.put(stepInfo.getHour(), tempDistance + stepInfo.getDistance() / 1000f);
            } else {
                mapData.put(stepInfo.getHour(), stepInfo.getDistance() / 1000f);
            }
        }
        //转换为图表数据
        List<Float> tempChartData =
                new ArrayList<Float>(mapData.values());
        for (int i = 0; i < tempChartData.size(); i++) {
            tempChartData.set(i, tempChartData.get(i));
        }
        // The result always has at least 24 values, one per hour of the day. Hours without records
        // are filled with zeros in their own slots.
        if (tempChartData.size() < 24) {
            tempChartData.clear();
            for (int i = 0; i < 24; i++) {
                // Slot i holds hour i, so hours with no records leave a zero bar in their own
                // place.
                tempChartData.add(mapData.containsKey(i) ? mapData.get(i) : 0f);
            }
        }
        return tempChartData;
    }

    /**
     * 解码一周的里程数据转换为用于绘图的数据
     */
    private List<Float> decodeDataOfWeek(List<StepInfo> tempList) {
        Map<String, Float> mapData = new TreeMap<>();
        for (StepInfo stepInfo : tempList) {
            // Key is year plus zero-padded month and day, for example 20240305, so string order in
            // the TreeMap matches date order.
            String tempKey = stepInfo.getYear() + String.format("%02d",stepInfo.getMonth()) +
                    String.format("%02d",stepInfo.getDay());
            if (mapData.containsKey(tempKey)) {
                float tempDistance = mapData.get(tempKey);
                mapData.put(tempKey, tempDistance + stepInfo.getDistance() / 1000f);
            } else {
                mapData.put(tempKey, stepInfo.getDistance() / 1000f);
            }
        }
        //转换为图表数据
        List<Float> tempChartData =
                new ArrayList<Float>(mapData.values());
        for (int i = 0; i < tempChartData.size(); i++) {
            tempChartData.set(i, tempChartData.get(i));
        }
        // At least 7 values are returned. Days without records get zero in their own slot.
        if (tempChartData.size() < 7) {
            // With fewer than 7 dated keys, the list is rebuilt by ListUtils from the map, using
            // `calendar` as the reference date and one-day steps.
            tempChartData = ListUtils.valuesOf(mapData, calendar, 7, Calendar.DATE, 0f);
        }
        return tempChartData;
    }

    /**
     * 解码一月的里程数据转换为用于绘图的数据
     */
    private List<Float> decodeDataOfMonth(List<StepInfo> tempList) {
        Map<String, Float> mapData = new TreeMap<>();
        for (StepInfo stepInfo : tempList) {
            // Same yyyyMMdd key as the week view, so the sorted keys run in date order over the 30
            // days.
            String tempKey = stepInfo.getYear() + String.format("%02d",stepInfo.getMonth()) +
                    String.format("%02d",stepInfo.getDay());
            if (mapData.containsKey(tempKey)) {
                float tempDistance = mapData.get(tempKey);
                mapData.put(tempKey, tempDistance + stepInfo.getDistance() / 1000f);
            } else {
                mapData.put(tempKey, stepInfo.getDistance() / 1000f);
            }
        }
        //转换为图表数据
        List<Float> tempChartData =
                new ArrayList<Float>(mapData.values());
        for (int i = 0; i < tempChartData.size(); i++) {
            tempChartData.set(i, tempChartData.get(i));
        }
        // At least 30 values are returned, with zero for days without records in their own slot.
        if (tempChartData.size() < 30) {
            // Rebuilt with 30 one-day steps from `calendar` when some days have no records.
            tempChartData = ListUtils.valuesOf(mapData, calendar, 30, Calendar.DATE, 0f);
        }
        return tempChartData;
    }

    /**
     * 解码一年的里程数据转换为用于绘图的数据
     */
    private List<Float> decodeDataOfYear(List<StepInfo> tempList) {
        Map<String, Float> mapData = new TreeMap<>();
        for (StepInfo stepInfo : tempList) {
            // Key is year plus zero-padded month, for example 202403, so months stay in date order
            // across a year boundary.
            String tempKey = stepInfo.getYear() + String.format("%02d",stepInfo.getMonth());
            if (mapData.containsKey(tempKey)) {
                float tempDistance = mapData.get(tempKey);
                mapData.put(tempKey, tempDistance + stepInfo.getDistance() / 1000f);
            } else {
                mapData.put(tempKey, stepInfo.getDistance() / 1000f);
            }
        }
        //转换为图表数据
        List<Float> tempChartData =
                new ArrayList<Float>(mapData.values());
        for (int i = 0; i < tempChartData.size(); i++) {
            tempChartData.set(i, tempChartData.get(i));
        }
        // At least 12 values are returned, with zero for months without records in their own slot.
        if (tempChartData.size() < 12) {
            // Rebuilt with 12 one-month steps from `calendar` when some months have no records.
            tempChartData = ListUtils.valuesOf(mapData, calendar, 12, Calendar.MONTH, 0f);
        }
        return tempChartData;
    }
}
