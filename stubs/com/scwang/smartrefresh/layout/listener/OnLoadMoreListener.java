// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener, which no registry serves: told when a
// load-more starts.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(SmartRefreshLayout refreshLayout);
}
