// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// wraps one content view. Pulling down past 60dp while the content is at its top shows the header
// and calls the refresh listener; pulling up at its bottom calls the load-more listener (when
// enabled and not out of data). The finish calls end each state, after their delay.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout {

    private ClassicsHeader header;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRefreshHeader(ClassicsHeader header) {
        removeView(this.header);
        this.header = header;
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** Starts a refresh as a pull does. */
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        refreshing = true;
        showHeader("Refreshing...");
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    public void finishRefresh() {
        finishRefresh(0, true);
    }

    public void finishRefresh(boolean success) {
        finishRefresh(0, success);
    }

    /**
     * The success flag is ignored: after the delay the header is simply hidden, whereas the
     * library's own header first shows a finished or failed state according to this flag.
     */
    public void finishRefresh(int delayed, boolean success) {
        postDelayed(() -> {
            refreshing = false;
            if (header != null) {
                header.setVisibility(GONE);
            }
        }, delayed);
    }

    public void finishLoadMore() {
        finishLoadMore(0, true, false);
    }

    /**
     * The success flag is ignored here too, and only the loading and no-more-data flags change,
     * whereas the library's footer shows a failed state when success is false.
     */
    public void finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        postDelayed(() -> {
            loading = false;
            this.noMoreData = noMoreData;
        }, delayed);
    }

    private void showHeader(String text) {
        if (header != null) {
            header.setText(text);
            header.setVisibility(VISIBLE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canRefresh(float dy) {
        return dy > 0 && !refreshing && !content().canScrollVertically(-1);
    }

    private boolean canLoadMore(float dy) {
        return dy < 0 && enableLoadMore && !noMoreData && !loading && loadMoreListener != null && !content().canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && content() != null) {
            float dy = event.getY() - downY;
            return Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && (canRefresh(dy) || canLoadMore(dy));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (content() == null) {
            return false;
        }
        float dy = event.getY() - downY;
        boolean far = Math.abs(dy) > 60 * getResources().getDisplayMetrics().density;
        if (event.getAction() == MotionEvent.ACTION_MOVE && canRefresh(dy)) {
            showHeader(far ? "Release to refresh" : "Pull down to refresh");
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (far && canRefresh(dy)) {
                autoRefresh();
            } else if (far && canLoadMore(dy)) {
                loading = true;
                loadMoreListener.onLoadMore(this);
            } else if (!refreshing && header != null) {
                header.setVisibility(GONE);
            }
        }
        return true;
    }
}
