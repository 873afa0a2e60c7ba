// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (com.scwang.smartrefresh), which no
// registry serves: told when a refresh starts.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface OnRefreshListener {

    void onRefresh(SmartRefreshLayout refreshLayout);
}
