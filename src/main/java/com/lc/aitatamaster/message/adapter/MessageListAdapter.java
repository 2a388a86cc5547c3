/*
 * Binds each system message to an item_message row showing its title, summary, time and an unread
 * marker. Tapping a row opens MessageDetailInfoActivity for that message.
 */
package com.lc.aitatamaster.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.message.activity.MessageDetailInfoActivity;
import com.lc.aitatamaster.message.entity.MessageListResult;
import com.lc.aitatamaster.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitatamaster.widget.recycler.BaseViewHolder;

import java.util.List;

public class MessageListAdapter extends BaseRecyclerAdapter<MessageListResult.DataBean.MessageListBean> {

    public MessageListAdapter(Context context, List<MessageListResult.DataBean.MessageListBean> list) {
        super(context, list, R.layout.item_message);
    }

    @Override
    public void convert(BaseViewHolder holder, MessageListResult.DataBean.MessageListBean item) {
        holder.setText(R.id.tv_title, item.getLc_title());
        holder.setText(R.id.tv_info, item.getLc_jianjie());
        holder.setText(R.id.tv_time, item.getLc_datetime());
        View view = holder.itemView.findViewById(R.id.if_read);
        // Only the exact string "1" hides the marker; any other value keeps the row shown as
        // unread.
        if (item.getIf_read().equals("1")) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // The listener holds on to this row's item, so a tap sends its lc_id under the extra "id",
        // which the detail screen reads.
        holder.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MessageDetailInfoActivity.class);
                intent.putExtra("id", item.getLc_id());
                mContext.startActivity(intent);
            }
        });
    }
}
