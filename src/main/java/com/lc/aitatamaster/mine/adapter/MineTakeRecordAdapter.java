/*
 * Fills each withdrawal-record row with the month, amount, type title, date-time and status title
 * taken straight from the entry.
 */
package com.lc.aitatamaster.mine.adapter;

import android.content.Context;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.mine.entity.MineTakeRecordResult;
import com.lc.aitatamaster.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitatamaster.widget.recycler.BaseViewHolder;

import java.util.List;

public class MineTakeRecordAdapter extends BaseRecyclerAdapter<MineTakeRecordResult.DataBean.CashListBean> {

    public MineTakeRecordAdapter(Context context, List<MineTakeRecordResult.DataBean.CashListBean> list) {
        super(context, list, R.layout.item_take);
    }


    @Override
    public void convert(BaseViewHolder holder, MineTakeRecordResult.DataBean.CashListBean item) {
        holder.setText(R.id.tv_time, item.getMonth());

        // An empty price is shown as 0. The price must not be null, since equals is called on it.
        if (item.getLc_price().equals("")){
            holder.setText(R.id.tv_money, 0 + "");
        }else {
            holder.setText(R.id.tv_money, item.getLc_price() + "");
        }

        holder.setText(R.id.tv_title, item.getType_title());
        holder.setText(R.id.tv_date, item.getLc_datetime());
        holder.setText(R.id.tv_type, item.getStatus_title());
    }
}
