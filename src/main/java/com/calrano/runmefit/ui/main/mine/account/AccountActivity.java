/*
 * Shows the account info screen: it loads the activity_account_info layout and sets the title from
 * a string resource, reading nothing from the launching Intent and loading no data.
 */
package com.calrano.runmefit.ui.main.mine.account;

import android.content.Intent;
import android.os.Bundle;

import com.calrano.base_library.base.BaseActivity;
import com.calrano.runmefit.R;

public class AccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_info);
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_account_info));
    }

    @Override
    protected void initData() {

    }
}
