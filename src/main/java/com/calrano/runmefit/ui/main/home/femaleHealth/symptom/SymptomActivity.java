/*
 * Screen that shows the activity_symptom layout under the title_symptom string as its title; it
 * reads nothing from the launching Intent and loads no data of its own.
 */
package com.calrano.runmefit.ui.main.home.femaleHealth.symptom;

import android.content.Intent;
import android.os.Bundle;

import com.calrano.base_library.base.BaseActivity;
import com.calrano.runmefit.R;

public class SymptomActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symptom);
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_symptom));
    }

    @Override
    protected void initData() {

    }
}
