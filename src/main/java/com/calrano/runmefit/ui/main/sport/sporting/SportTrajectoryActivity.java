/*
 * Shows the activity_trajectory layout and sets the screen title from the title_about string; its
 * intent handling and data loading hooks do nothing.
 */
package com.calrano.runmefit.ui.main.sport.sporting;

import android.content.Intent;
import android.os.Bundle;

import com.calrano.base_library.base.BaseActivity;
import com.calrano.runmefit.R;

public class SportTrajectoryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trajectory);
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_about));
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initData() {

    }


}
