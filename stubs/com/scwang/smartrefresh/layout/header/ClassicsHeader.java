// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader, which no registry serves: a line of text
// telling the refresh state, shown above the content while pulling and refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
    }
}
