package com.calrano.runmefit.ui.main.adapter.fragment;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.calrano.runmefit.R;

import java.util.List;

/**
 * Switches fragments in one container of an activity as the buttons of a RadioGroup are checked;
 * the i-th child of the group shows the i-th fragment. The first fragment is added at
 * construction. The others are added on first selection and after that are only hidden and shown,
 * so they keep their state.
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    private FragmentActivity fragmentActivity;
    private int fragmentContentId;
    private List<Fragment> fragments;
    private int currentTab = 0;

    public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId,
                              RadioGroup radioGroup) {
        this.fragments = fragments;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;
        // 默认显示第一页, checked before the listener is set so it does not switch
        radioGroup.check(radioGroup.getChildAt(0).getId());
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        ft.add(fragmentContentId, fragments.get(0));
        ft.commit();
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == checkedId) {
                showTab(i);
                return;
            }
        }
    }

    /**
     * 切换tab
     */
    private void showTab(int idx) {
        FragmentTransaction ft = obtainFragmentTransaction(idx);
        if (!fragments.get(idx).isAdded()) { // 先判断是否被add过
            ft.hide(fragments.get(currentTab)).add(fragmentContentId, fragments.get(idx)).commit();
        } else {
            ft.hide(fragments.get(currentTab)).show(fragments.get(idx)).commit();
        }
        currentTab = idx;
    }

    private FragmentTransaction obtainFragmentTransaction(int index) {
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        // 设置切换动画
        if (index > currentTab) {
            ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
        } else {
            ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        return ft;
    }
}
