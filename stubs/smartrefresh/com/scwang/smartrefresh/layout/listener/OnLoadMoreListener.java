// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), which no registry here
// serves: the pull-up listener.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    /** The list was pulled up at its end; call finishLoadMore when the next page is in. */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
