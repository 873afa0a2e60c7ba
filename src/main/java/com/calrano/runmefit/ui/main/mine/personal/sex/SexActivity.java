/*
 * Lets the user choose sex with a radio group and saves it to the stored user record with id 1.
 * initView loads that record and checks the first radio child when its sex is 0, or the second
 * otherwise. It also turns the right title text into a save button. Saving writes the checked
 * button's position in the group as the sex value.
 */
package com.calrano.runmefit.ui.main.mine.personal.sex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.ToastUtil;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.UserInfo;
import com.calrano.runmefit.data.dao.utils.UserInfoDaoUtil;

public class SexActivity extends BaseActivity {

    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;

    private UserInfo userInfo;
    private UserInfoDaoUtil userInfoDaoUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_sex);
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_sex));
        setIsShowRightText(true);
        // The listener reads userInfo and userInfoDaoUtil only when the text is tapped, so it can
        // be registered before those fields are assigned below.
        setRightTextListener((v)->{
            int sec_id = rg_sex.getCheckedRadioButtonId();
            View rb = rg_sex.findViewById(sec_id);
            // The stored value is the child position, so the radio order in the layout fixes the
            // mapping: the first child is 0 and the second is 1.
            int sex = rg_sex.indexOfChild(rb);
            userInfo.setSex(sex);
            // The screen closes only when insert returns true. On false it stays open and shows a
            // failure toast.
            if (userInfoDaoUtil.insert(userInfo)){
                ToastUtil.showShort("保存成功");
                finish();
            }else {
                ToastUtil.showShort("保存失败");
            }

        });
        userInfoDaoUtil = new UserInfoDaoUtil(this);
        userInfo = userInfoDaoUtil.queryById(1L);
        int age = userInfo.getSex();
        if (age == 0){
            View rb = rg_sex.getChildAt(0);
            rg_sex.check(rb.getId());
        }else {
            View rb = rg_sex.getChildAt(1);
            rg_sex.check(rb.getId());
        }
    }
}
