package com.calrano.runmefit.ui.main.device.message;

import android.content.Intent;
import android.os.Bundle;

import com.calrano.base_library.base.BaseActivity;
import com.calrano.runmefit.R;

/**
 * Message reminder screen, opened from the device tab. For now it shows only its title.
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_message));
    }

    @Override
    protected void initData() {

    }
}
