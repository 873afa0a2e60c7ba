/*
 * Runs a first-launch wizard of six fragments, five of which receive one shared UserInfo, with
 * Back and Next buttons stepping through them. A "first_start" preference skips the wizard
 * entirely once it has been finished, and a "first_privacy" preference decides whether the privacy
 * dialog appears over the first page. currentTab tracks the visible fragment; showTab and
 * obtainFragmentTransaction must run while currentTab still holds the old page, since both read it
 * to hide that page and pick the slide direction.
 */
package com.calrano.runmefit.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.SpfUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.UserInfo;
import com.calrano.runmefit.ui.guide.fragment.BirthdayFragment;
import com.calrano.runmefit.ui.guide.fragment.HeightFragment;
import com.calrano.runmefit.ui.guide.fragment.SexFragment;
import com.calrano.runmefit.ui.guide.fragment.TargetFragment;
import com.calrano.runmefit.ui.guide.fragment.UnitFragment;
import com.calrano.runmefit.ui.guide.fragment.WeightFragment;
import com.calrano.runmefit.ui.main.MainActivity;
import com.calrano.runmefit.views.dialog.PrivacyDialog;
import com.calrano.runmefit.views.dialog.TipsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.btn_next)
    Button btn_next;
    private int currentTab = 0;
    private UserInfo userInfo;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 引导已完成：直接进入主页面
        if (!(Boolean) new SpfUtils(this, "first_start").getValue("isFirst", true)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_guide);
        setIsShowTitleBar(false);
    }

    @Override
    protected void initView() {
        userInfo = new UserInfo();
        // The same instance is passed to five of the fragments, so whatever they set lands on this
        // one object.
        userInfo.set_id(1L);
        userInfo.setNickName(getResources().getString(R.string.user_nickname));
        userInfo.setMotto(getResources().getString(R.string.user_motto));

        UnitFragment unitFragment = new UnitFragment();
        SexFragment sexFragment = new SexFragment(userInfo);
        HeightFragment heightFragment = new HeightFragment(userInfo);
        BirthdayFragment birthdayFragment = new BirthdayFragment(userInfo);
        TargetFragment targetFragment = new TargetFragment(userInfo);
        WeightFragment weightFragment = new WeightFragment(userInfo);

        fragments = new ArrayList<>();
        fragments.add(unitFragment);
        fragments.add(sexFragment);
        fragments.add(heightFragment);
        fragments.add(birthdayFragment);
        fragments.add(targetFragment);
        fragments.add(weightFragment);

        // 显示第一个Fragment
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Only the first page is added now; the others are added by showTab the first time they
        // are reached.
        fragmentTransaction.add(R.id.fl_guide, fragments.get(0));
        fragmentTransaction.commit();

        // 首次隐私政策
        SpfUtils spfUtils = new SpfUtils(this, "first_privacy");
        Object valPrivacy = spfUtils.getValue("isPrivacy", false);
        boolean isPrivacy = (Boolean) valPrivacy;
        // The dialog keeps appearing on each wizard start until the user accepts once, because
        // only onTipsSuccess stores isPrivacy as true.
        if (!isPrivacy) {
            // 隐私政策弹窗
            PrivacyDialog privacyDialog = new PrivacyDialog(GuideActivity.this);
            privacyDialog.setOnTipsDialogSuccessListener(new PrivacyDialog.OnTipsDialogSuccessListener() {
                @Override
                public void onTipsSuccess() {
                    // 不再弹出
                    spfUtils.put("isPrivacy", true);
                    // 定位提示弹窗
                    new TipsDialog(GuideActivity.this,
                            getResources().getString(R.string.tips_location_title),
                            getResources().getString(R.string.tips_location_content)).showDialog();
                }

                @Override
                public void onTipsCancel() {
                    // 退出程序
                    GuideActivity.this.finish();
                    System.exit(0);
                }
            });
            privacyDialog.showDialog();
        }
    }

    @Override
    protected void getIntent(Intent intent) {
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_back, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // showTab hides the Back button whenever it lands on page 0.
                showTab(currentTab - 1);
                break;
            case R.id.btn_next:
                // With six fragments, indices run 0 to 5: Next on pages 0 to 4 advances, and Next
                // on page 5 leaves the wizard.
                if (currentTab < fragments.size() - 1) {
                    showTab(currentTab + 1);
                } else {
                    // 进入主页面
                    getSupportFragmentManager().beginTransaction()
                            .hide(fragments.get(currentTab))
                            .commit();
                    // 不再弹出引导页面
                    SpfUtils spfUtils = new SpfUtils(this, "first_start");
                    // Setting isFirst to false is what makes onCreate jump straight to
                    // MainActivity on later launches.
                    spfUtils.put("isFirst", false);

                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    private void showTab(int idx) {
        // 获取事务
        FragmentTransaction fragmentTransaction = obtainFragmentTransaction(idx);
        // isAdded separates a first visit, which needs add, from a return visit, where the
        // fragment is already in the container and only needs show.
        if (!fragments.get(idx).isAdded()) {
            fragmentTransaction.hide(fragments.get(currentTab))
                    .add(R.id.fl_guide, fragments.get(idx))
                    .commit();
        } else {
            fragmentTransaction.hide(fragments.get(currentTab)).show(fragments.get(idx))
                    .commit();
        }
        // 切换当前页
        currentTab = idx;
        // 第一页隐藏返回按钮
        if (currentTab == 0) {
            btn_back.setVisibility(View.GONE);
        } else {
            btn_back.setVisibility(View.VISIBLE);
        }
    }

    private FragmentTransaction obtainFragmentTransaction(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Example: moving from page 2 to 3 slides left, while 3 to 2, or an equal index, uses the
        // right-slide animations.
        if (index > currentTab) {
            transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
        } else {
            transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        return transaction;
    }
}
