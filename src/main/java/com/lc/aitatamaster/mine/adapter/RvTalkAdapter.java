/*
 * Binds order comment beans, nested in an order detail result, to rows of a recycler list by
 * passing the context, the data list and the item_talk row layout up to BaseRecyclerAdapter.
 */
package com.lc.aitatamaster.mine.adapter;

import android.content.Context;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.mine.entity.OrderDetailResult;
import com.lc.aitatamaster.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitatamaster.widget.recycler.BaseViewHolder;

import java.util.List;

public class RvTalkAdapter extends BaseRecyclerAdapter<OrderDetailResult.DataBean.OrderDetailBean.OrderCommentBean> {
    public RvTalkAdapter(Context context, List<OrderDetailResult.DataBean.OrderDetailBean.OrderCommentBean> data) {
        // The row layout is fixed here, so callers give only the context and the comment list.
        super(context, data, R.layout.item_talk);
    }

    @Override
    public void convert(BaseViewHolder holder, OrderDetailResult.DataBean.OrderDetailBean.OrderCommentBean item) {

    }
}
