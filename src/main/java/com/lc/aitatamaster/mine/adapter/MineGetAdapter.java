/*
 * Binds each monthly earnings entry to a row: the month title joined directly with the income
 * amount, the income rate followed by a percent sign, and the amount still awaiting withdrawal.
 */
package com.lc.aitatamaster.mine.adapter;

import android.content.Context;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.mine.entity.MonthGetResult;
import com.lc.aitatamaster.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitatamaster.widget.recycler.BaseViewHolder;

import java.util.List;

public class MineGetAdapter extends BaseRecyclerAdapter<MonthGetResult.DataBean.MonthListBean> {

    public MineGetAdapter(Context context, List<MonthGetResult.DataBean.MonthListBean> list) {
        super(context, list, R.layout.item_get);
    }

    @Override
    public void convert(BaseViewHolder holder, MonthGetResult.DataBean.MonthListBean item) {
        // No separator is added, so the title and the amount run together as one string.
        holder.setText(R.id.tv_time, item.getMonth_title() + item.getIncome_price());
        holder.setText(R.id.tv_shouyi, "收益率：" + item.getIncome_rate() + "%");
        holder.setText(R.id.tv_money, "待提现：" + item.getSurplus_price());
    }
}
