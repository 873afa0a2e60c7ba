/*
 * Lists every stored sport session in an expandable list grouped by year and month, newest month
 * first, and shows the summed distance and calories of all sessions. initView builds the empty
 * month map, the two parallel lists and the adapter over them; initData relies on those and on the
 * DAO helper already existing, so it must run after initView. initData fills the map from the DAO,
 * then copies its keys and values into the adapter's lists. Tapping a session passes it as a
 * Serializable extra to the detail screen.
 */
package com.calrano.runmefit.ui.main.home.sportRecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.calrano.base_library.base.BaseActivity;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.SportInfo;
import com.calrano.runmefit.data.dao.utils.SportInfoDaoUtil;
import com.calrano.runmefit.ui.main.adapter.list.SportRecordAdapter;
import com.calrano.runmefit.ui.main.home.sportRecord.sportDetail.SportDetailActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SportRecordActivity extends BaseActivity {
    @BindView(R.id.expand_list_view)
    ExpandableListView expand_list_view;
    @BindView(R.id.tv_min_temperature_value)
    TextView tv_min_temperature_value;
    @BindView(R.id.tv_avg_temperature_value)
    TextView tv_avg_temperature_value;

    private SportInfoDaoUtil sportInfoDaoUtil;
    private String[] titleArr = {"2021/08", "2021/07", "2021/06", "2021/05", "2021/04", "2021/03", "2021/02"};
    private SportInfo[][] subArr;
    private List<String> titleList;
    private List<List<SportInfo>> subList;
    private SportRecordAdapter adapter;
    private Map<String, List<SportInfo>> map_datas;

    @Override
    protected void getIntent(Intent intent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_record);
    }

    @Override
    protected void initView() {
        setTitleText(this.getResources().getString(R.string.card_sport));
        sportInfoDaoUtil = new SportInfoDaoUtil(this);
        // Newest month first
        map_datas = new TreeMap<String, List<SportInfo>>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o2.compareTo(o1);
            }
        });
        titleList = new ArrayList<String>();
        subList = new ArrayList<List<SportInfo>>();
        adapter = new SportRecordAdapter(this, titleList, subList);
        expand_list_view.setAdapter(adapter);
        expand_list_view.setOnChildClickListener((ExpandableListView parent, View v, int groupPosition,
                                                  int childPosition, long id) -> {
            Bundle bundle = new Bundle();
            // groupPosition indexes subList, whose order matches titleList because both were
            // copied from the same map.
            SportInfo sportInfo = subList.get(groupPosition).get(childPosition);
            bundle.putSerializable("sportInfo", sportInfo);
            startActivity(SportDetailActivity.class, bundle);
            return false;
        });
    }

    @Override
    protected void initData() {
        List<SportInfo> sportInfoList = sportInfoDaoUtil.queryAll();
        // Sorting by _id descending before grouping means each month's list also holds its
        // sessions in descending _id order, since they are appended in this order.
        sportInfoList.sort(Comparator.comparing(SportInfo::get_id).reversed());
        double allDistance = 0;
        int allCalory = 0;
        for (SportInfo sportInfo : sportInfoList) {
            // Distance is stored as text; a non-numeric value throws NumberFormatException and
            // stops the whole load.
            allDistance += Double.parseDouble(sportInfo.getDistance());
            allCalory += sportInfo.getCalory();

            // Zero-padding the month keeps string order equal to date order: "2021/10" sorts after
            // "2021/09", whereas an unpadded "2021/9" would sort after "2021/10".
            String key = sportInfo.getYear() + "/" + String.format("%02d", sportInfo.getMonth());
            List<SportInfo> list;
            if (map_datas.containsKey(key)) {
                list = map_datas.get(key);
                list.add(sportInfo);
            } else {
                list = new ArrayList<>();
                list.add(sportInfo);
                map_datas.put(key, list);
            }
        }
        // keySet and values of the same TreeMap iterate in the same comparator order, so
        // titleList.get(i) is the header for subList.get(i).
        titleList.addAll(new ArrayList<>(map_datas.keySet()));
        subList.addAll(new ArrayList<>(map_datas.values()));
        adapter.notifyDataSetChanged();

        // Rounded to two decimals, e.g. 3.456 + 1.2 = 4.656 shows as "4.66".
        tv_min_temperature_value.setText("" + String.format("%.2f", allDistance));
        tv_avg_temperature_value.setText(allCalory + "");
    }

}
