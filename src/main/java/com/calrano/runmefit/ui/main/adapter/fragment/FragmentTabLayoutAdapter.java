/*
 * Switches fragments inside an activity's container to follow a CommonTabLayout, using the
 * activity's support FragmentManager. The constructor shows tab 0 at once by adding the first
 * fragment. Each later selection hides the fragment at currentTab and then either adds the target
 * on its first visit or shows it again, so fragments are added lazily and kept afterward.
 * currentTab decides both what is hidden and the slide direction, and the optional listener gets
 * the new position after each switch.
 */
package com.calrano.runmefit.ui.main.adapter.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calrano.runmefit.R;

import java.util.List;

public class FragmentTabLayoutAdapter implements OnTabSelectListener {
    /**
     * Fragment切换监听
     */
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    /**
     * 上下文
     */
    private FragmentActivity parentFragment;
    /**
     * 放置FragmentFragment的容器ID
     */
    private int fragmentContentId;
    /**
     * Fragment管理器
     */
    private FragmentTransaction ft;
    /**
     * 放Fragment的集合
     */
    private List<Fragment> fragments;
    private CommonTabLayout tabLayout;
    /**
     * 当前TAB下标
     */
    private int currentTab = 0;


    /**
     * fragments must not be empty, because fragments.get(0) is added right away; the
     * parentFragment field holds this activity, and every transaction here comes from its support
     * FragmentManager.
     */
    public FragmentTabLayoutAdapter(FragmentActivity parentFragmentActivity, List<Fragment> fragments, int fragmentContentId,
                                    CommonTabLayout tabLayout) {
        this.fragments = fragments;
        this.tabLayout = tabLayout;
        this.parentFragment = parentFragmentActivity;
        this.fragmentContentId = fragmentContentId;
        // 默认显示第一页
        tabLayout.setCurrentTab(0);
        ft = parentFragmentActivity.getSupportFragmentManager().beginTransaction();
        ft.add(fragmentContentId, fragments.get(0));
        ft.commit();
        // The listener is attached only after the first commit, so setCurrentTab(0) above runs
        // before any listener is set.
        this.tabLayout.setOnTabSelectListener(this);
    }

    @Override
    public void onTabSelect(int position) {
        showTab(position);
        // The listener is called after the transaction commits and receives the tab position.
        if (onRgsExtraCheckedChangedListener != null) {
            onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(position);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * 切换tab
     */
    private void showTab(int idx) {
        FragmentTransaction ft = obtainFragmentTransaction(idx);

        // For example, going from tab 1 to tab 3 the first time hides 1 and adds 3; going back to
        // 1 then hides 3 and shows 1.
        if (!(fragments.get(idx)).isAdded()) { // 先判断是否被add过
            ft.hide(fragments.get(currentTab)).add(fragmentContentId, fragments.get(idx)).commit(); // 隐藏当前的fragment，add下一个到Activity中
        } else {
            ft.hide(fragments.get(currentTab)).show(fragments.get(idx)).commit(); // 隐藏当前的fragment，显示下一个
        }
        currentTab = idx; // 更新目标idx
    }

    /**
     * A higher index slides left; any other index, including the same one, slides right. This
     * compares against currentTab before showTab updates it.
     */
    private FragmentTransaction obtainFragmentTransaction(int index) {
        FragmentTransaction ft = parentFragment.getSupportFragmentManager().beginTransaction();
        // 设置切换动画
        if (index > currentTab) {
            ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
        } else {
            ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        return ft;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    // 返回当前的fragment
    public Fragment getCurrentFragment() {
        // Returns the last selected fragment, which is index 0 before any selection.
        return fragments.get(currentTab);
    }

    public interface OnRgsExtraCheckedChangedListener {
        void OnRgsExtraCheckedChanged(int checkedId);

    }

    public OnRgsExtraCheckedChangedListener getOnRgsExtraCheckedChangedListener() {
        return onRgsExtraCheckedChangedListener;
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }
}
