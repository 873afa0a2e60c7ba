/*
 * Shows one non-cyclic wheel of weights from 40 to 180 and keeps the centred entry in
 * select_weight. initView builds the strings, styles the wheel and moves it to a default. The item
 * listener then updates the field on each change.
 */
package com.calrano.runmefit.ui.main.mine.personal.weight;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;

import butterknife.BindView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.SpfUtils;
import com.calrano.runmefit.R;

import java.util.ArrayList;
import java.util.List;

public class WeightActivity extends BaseActivity {

    @BindView(R.id.wheelview)
    WheelView wheelView;

    private List<String> wheelValue = new ArrayList<>();
    private String select_weight;
    private SpfUtils spfUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_weight);
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.card_weight));
        // The inclusive bounds give 141 entries, and index i holds 40 + i.
        for (int i=40;i<=180;i++){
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
        // Index 15 starts the wheel on "55". It must stay below the 141 entries, or the get on the
        // next line throws.
        wheelView.setCurrentItem(15);
        // Read after setCurrentItem, so select_weight matches the default before the user scrolls.
        select_weight = wheelValue.get(wheelView.getCurrentItem());
        // Each selected index maps straight back into wheelValue because the adapter shows that
        // same list.
        wheelView.setOnItemSelectedListener(index -> {
            select_weight = wheelValue.get(index);
        });
    }
}
