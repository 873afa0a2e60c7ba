// Stand-in for FlycoTabLayout's OnTabSelectListener, which no registry serves for AndroidX: told
// when a tap selects another tab or the current one again.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
