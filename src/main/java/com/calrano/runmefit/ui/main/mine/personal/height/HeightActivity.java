/*
 * Shows one non-cyclic wheel of heights from 100 to 220 and keeps the centred entry in
 * curr_height. initView builds the strings, styles the wheel and moves it to a default. The item
 * listener then updates the field on each change.
 */
package com.calrano.runmefit.ui.main.mine.personal.height;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;

import butterknife.BindView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.runmefit.R;

import java.util.ArrayList;
import java.util.List;

public class HeightActivity extends BaseActivity {

    @BindView(R.id.wheelview)
    WheelView wheelView;
    private List<String> wheelValue = new ArrayList<>();
    private String curr_height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_height);
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_height));
        // The inclusive bounds give 121 entries, and index i holds 100 + i.
        for (int i=100;i<=220;i++){
            wheelValue.add(i+"");
        }
        wheelView.setCyclic(false);
        wheelView.setTextSize(50);
        wheelView.setItemsVisibleCount(3);
        wheelView.setGravity(Gravity.CENTER);
        wheelView.setDividerWidth(0);
        wheelView.setTextColorCenter(Color.parseColor("#FF48B3C1"));
        wheelView.setTextColorOut(Color.parseColor("#4d000000"));
        wheelView.setAdapter(new ArrayWheelAdapter(wheelValue));
        wheelView.setMinimumHeight(200);
        // Index 75 starts the wheel on "175". It must stay below the 121 entries, or the get on
        // the next line throws.
        wheelView.setCurrentItem(75);
        // Read after setCurrentItem, so curr_height matches the default before the user scrolls.
        curr_height = wheelValue.get(wheelView.getCurrentItem());
        wheelView.setOnItemSelectedListener(index -> {
            curr_height = wheelValue.get(index);
        });
    }
}
