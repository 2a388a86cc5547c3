/*
 * Binds each order message to an item_order_message row, filling in only the lc_jianjie text and
 * the time. Rows have no click handling.
 */
package com.lc.aitatamaster.message.adapter;

import android.content.Context;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.message.entity.OrderMessageResult;
import com.lc.aitatamaster.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitatamaster.widget.recycler.BaseViewHolder;

import java.util.List;

public class MessageOrderListAdapter extends BaseRecyclerAdapter<OrderMessageResult.DataBean.MessageListBean> {

    public MessageOrderListAdapter(Context context, List<OrderMessageResult.DataBean.MessageListBean> list) {
        super(context, list, R.layout.item_order_message);
    }

    @Override
    public void convert(BaseViewHolder holder, OrderMessageResult.DataBean.MessageListBean item) {
        holder.setText(R.id.tv_info, item.getLc_jianjie());
        holder.setText(R.id.tv_time,item.getLc_datetime());
    }
}
