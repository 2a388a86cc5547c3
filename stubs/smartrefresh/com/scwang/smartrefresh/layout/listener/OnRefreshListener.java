// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), which no registry here
// serves: the pull-down listener.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** The list was pulled down; call finishRefresh when the new data is in. */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
