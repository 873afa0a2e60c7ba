/*
 * Shows MET values for the last seven days, today included, as a bar chart with an average and a
 * selected-day value. initView creates the lists and styles the chart, and initData then queries
 * rows from midnight six days ago until now and folds them into one value per day. It also builds
 * the matching date labels and hands everything to setBarChartData. Tapping a bar looks up the
 * same index in the label and value lists. initData depends on the lists created in initView, so
 * it must run after it.
 */
package com.calrano.runmefit.ui.main.home.mets;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.MetsInfo;
import com.calrano.runmefit.data.dao.utils.MetsInfoDaoUtil;
import com.calrano.runmefit.utils.ListUtils;
import com.calrano.runmefit.views.mpchart.DayAxisValueFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MetsActivity extends BaseActivity implements OnChartValueSelectedListener {
    private final String TAG = "MetsActivity";

    /**
     * dateStrings, listBarChartMaxData and listBarChartMinData are parallel: index i in each
     * describes bar i.
     */
    private List<String> dateStrings;
    private List<Integer> listBarChartMaxData;
    private List<Integer> listBarChartMinData;

    @BindView(R.id.tv_avg_met)
    TextView tv_avg_met;
    @BindView(R.id.tv_today_met)
    TextView tv_today_met;
    @BindView(R.id.bar_char)
    BarChart bar_char;
    @BindView(R.id.tv_date)
    TextView tv_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mets);
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.card_mets));

        listBarChartMaxData = new ArrayList<>();
        listBarChartMinData = new ArrayList<>();
        dateStrings = new ArrayList<>();

        initBarChart();
    }

    @Override
    protected void initData() {
        int todayMET = 0;
        // Holds the running sum of all rows until it is divided at display time.
        int avgMET = 0;

        List<MetsInfo> metsInfoList = getMets();

        LogUtils.e(TAG, "查询到梅脱 = " + metsInfoList.size() + " 条");

        // Each row goes to its own day's slot, so bar i is the day the axis names and slot 6 is
        // today, zero where no row came back.
        Map<String, Integer> map = new HashMap<>();
        for (int i = 0; i < metsInfoList.size(); i++) {
            LogUtils.e(TAG, "梅脱数据库排序 = " + metsInfoList.get(i).get_id());
            // The key is the year followed by the zero-padded month and day, so month 3 and day 5
            // become "03" and "05". If two rows share a day, the later one replaces the earlier in
            // the map, while the sum below still counts both.
            map.put(metsInfoList.get(i).getYear() + String.format("%02d", metsInfoList.get(i).getMonth())
                    + String.format("%02d", metsInfoList.get(i).getDay()), metsInfoList.get(i).getMets());
            avgMET += metsInfoList.get(i).getMets();
        }

        Calendar calendar = Calendar.getInstance();
        listBarChartMaxData.addAll(ListUtils.valuesOf(map, calendar, 7, Calendar.DATE, 0));
        // Rewinding six days lets the loop walk from the oldest day to today, matching slots 0
        // through 6.
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        for (int i = 0; i < 7; i++) {
            if (i == 6) {
                dateStrings.add(getResources().getString(R.string.text_today));
            } else {
                // MONTH is zero-based, hence +1: 5 March gives "3/5".
                dateStrings.add((calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH));
            }
            // Every bar's lower bound is zero, so each stacked bar in setBarChartData has a single
            // visible segment of height max.
            listBarChartMinData.add(0);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // get(6) needs at least seven values from valuesOf, otherwise it throws.
        todayMET = listBarChartMaxData.get(6);

        // The average is taken over rows found, not over seven days, and integer division
        // truncates: a sum of 10 over 3 rows shows 3. An empty result shows 0 and avoids dividing
        // by zero.
        tv_avg_met.setText((metsInfoList.size() > 0 ? avgMET / metsInfoList.size() : 0) + "");
        tv_today_met.setText(todayMET + "MET.");

        setBarChartData();
    }

    /**
     * Both y axes are hidden with a minimum of 0 so bars rise from the baseline, and the listener
     * set here drives onValueSelected.
     */
    private void initBarChart() {
        bar_char.setOnChartValueSelectedListener(this);
        bar_char.getDescription().setEnabled(false);
        bar_char.setDrawGridBackground(false);
        bar_char.setDrawBarShadow(false);
        bar_char.setDrawValueAboveBar(false);
        bar_char.setHighlightFullBarEnabled(false);

        bar_char.setScaleEnabled(false);

        XAxis xAxis = bar_char.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // With a granularity of 1, labels fall only on whole x values, which are the bar indices.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);

        YAxis yAxis = bar_char.getAxisRight();
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawZeroLine(false);
        yAxis.setAxisMinimum(0f);
        yAxis.setEnabled(false);

        YAxis yAxis1 = bar_char.getAxisLeft();
        yAxis1.setDrawAxisLine(false);
        yAxis1.setDrawGridLines(false);
        yAxis1.setDrawZeroLine(false);
        yAxis1.setAxisMinimum(0f);
        yAxis1.setEnabled(false);

        Legend barChartLegend = bar_char.getLegend();
        barChartLegend.setEnabled(false);
    }

    private void setBarChartXAxisFormatter(int type, Calendar calendar) {
        DayAxisValueFormatter formatter = new DayAxisValueFormatter(type, calendar);
        bar_char.getXAxis().setValueFormatter(formatter);
    }

    private void setBarChartData() {
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < listBarChartMaxData.size(); i++) {
            int max = listBarChartMaxData.get(i);
            int min = listBarChartMinData.get(i);

            // Each entry is stacked as [min, max - min]. With min 0 and max 5, this gives [0, 5],
            // a single bar of height 5.
            values.add(new BarEntry(i, new float[]{min, max - min}));
        }

        BarDataSet set1;

        // When the chart already has data, only the first set's values are replaced and the chart
        // is notified to recompute. Otherwise a new styled set is built.
        if (bar_char.getData() != null &&
                bar_char.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) bar_char.getData().getDataSetByIndex(0);
            set1.setValues(values);
            bar_char.getData().notifyDataChanged();
            bar_char.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(values, "");

            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            set1.setCircular(true);
            // The int passed with a Context is read as a color resource id, not as a color value.
            set1.setColors(new int[]{R.color.blue_FF040087}, this);
            set1.setHighLightColor(Color.argb(50, 255, 221, 0));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setBarWidth(0.4f);

            bar_char.setData(data);
        }

        // Fitting pads the x range so the half-width of the first and last bars is not clipped.
        bar_char.setFitBars(true);
        bar_char.invalidate();

        bar_char.animateY(500);
    }

    private List<MetsInfo> getMets() {
        Calendar calendar = Calendar.getInstance();
        // The end time is read before the calendar is moved back, so the window ends at the
        // current moment.
        long endTime = calendar.getTimeInMillis();

        // For example, a call on a Thursday afternoon starts at 00:00 on the previous Friday,
        // which covers seven calendar days including today.
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startTime = calendar.getTimeInMillis();

        MetsInfoDaoUtil metsInfoDaoUtil = new MetsInfoDaoUtil(this);

        LogUtils.e(TAG, "获取梅脱：开始时间 = " + startTime + " 结束时间 = " + endTime);

        // The formatter receives the calendar positioned at the window's start, which lines up
        // with bar 0.
        setBarChartXAxisFormatter(1, calendar);

        return metsInfoDaoUtil.queryByBetween(startTime, endTime);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The entry's x is the index i it was given in setBarChartData, so casting it picks the
        // same slot in both lists.
        float index = e.getX();

        // Before initData fills the lists, a selection changes nothing.
        if (dateStrings.size() > 0) {
            tv_date.setText(dateStrings.get((int) index));
            // The selected day's value is written into the same view that initData uses for
            // today's value.
            tv_today_met.setText(listBarChartMaxData.get((int) index) + "MET.");
        }
    }

    @Override
    public void onNothingSelected() {

    }
}
