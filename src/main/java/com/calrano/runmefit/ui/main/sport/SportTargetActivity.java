/*
 * Lets the user set distance, calorie and time goals for a workout, stored as ints in the
 * "sport_goals" preferences file under keys ending in _d, _c and _t. initData reads each goal with
 * a default of 0 and shows it with its unit string. Tapping a card builds that goal's list of
 * choices and opens a wheel dialog. On confirmation it saves the chosen number and updates the
 * matching label together.
 */
package com.calrano.runmefit.ui.main.sport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.SpfUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.views.dialog.SingleWheelViewDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动的目标设置
 */
public class SportTargetActivity extends BaseActivity {

    @BindView(R.id.tv_distance)
    TextView tv_distance;

    @BindView(R.id.tv_calorie)
    TextView tv_calorie;

    @BindView(R.id.tv_time)
    TextView tv_time;
    private SpfUtils spfUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_target);
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_sport_target));
    }

    @Override
    protected void initData() {
        // onClick writes through this instance, so it must be set before any card can be tapped.
        spfUtils = new SpfUtils(this, "sport_goals");
        int distance = (int) spfUtils.getValue("sport_goals_d", 0);
        int calorie = (int) spfUtils.getValue("sport_goals_c", 0);
        int time = (int) spfUtils.getValue("sport_goals_t", 0);
        tv_distance.setText(distance + getResources().getString(R.string.unit_km));
        tv_calorie.setText(calorie + getResources().getString(R.string.card_unit_calorie));
        tv_time.setText(time + getResources().getString(R.string.unit_min));
    }

    @Override
    protected void getIntent(Intent intent) {
    }

    @OnClick({R.id.card_calorie, R.id.card_distance, R.id.card_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_calorie:
                //卡路里
                List<String> calories = new ArrayList<>();
                // Builds 21 choices from 0 to 2000 in steps of 100; index 3, for example, is
                // "300".
                for (int i = 0; i <= 2000; i += 100) {
                    calories.add(i + "");
                }
                SingleWheelViewDialog calorieDialog = new SingleWheelViewDialog(
                        this,
                        getResources().getString(R.string.text_calorie),
                        calories,
                        5
                );
                calorieDialog.setOnSingleWheelDialogSuccessListener(which -> {
                    // which is an index into the list, and the string at that index is parsed back
                    // to an int, so index 3 stores 300.
                    spfUtils.put("sport_goals_c", Integer.parseInt(calories.get(which)));
                    tv_calorie.setText(calories.get(which) + getResources().getString(R.string.card_unit_calorie));
                });
                calorieDialog.showDialog();
                break;
            case R.id.card_distance:
                //距离
                List<String> distances = new ArrayList<>();
                // Builds 51 choices from 0 to 50, where each index equals its value.
                for (int i = 0; i <= 50; i++) {
                    distances.add(i + "");
                }
                SingleWheelViewDialog distanceDialog = new SingleWheelViewDialog(
                        this,
                        getResources().getString(R.string.title_distance),
                        distances,
                        5
                );
                distanceDialog.setOnSingleWheelDialogSuccessListener(which -> {
                    spfUtils.put("sport_goals_d", Integer.parseInt(distances.get(which)));
                    tv_distance.setText(distances.get(which) + getResources().getString(R.string.unit_km));
                });
                distanceDialog.showDialog();
                break;
            case R.id.card_time:

                List<String> time = new ArrayList<>();
                // Builds 12 choices from 10 to 120 in steps of 10, so index 0 is 10 and index 11
                // is 120.
                for (int i = 10; i <= 120; i += 10) {
                    time.add(i + "");
                }
                SingleWheelViewDialog timeDialog = new SingleWheelViewDialog(
                        this,
                        getResources().getString(R.string.text_time),
                        time,
                        5
                );
                timeDialog.setOnSingleWheelDialogSuccessListener(which -> {
                    // Index 2 stores 30 here, because this list starts at 10 and not at 0.
                    spfUtils.put("sport_goals_t", Integer.parseInt(time.get(which)));
                    tv_time.setText(time.get(which) + getResources().getString(R.string.unit_min));
                });
                timeDialog.showDialog();
                break;
        }
    }
}
