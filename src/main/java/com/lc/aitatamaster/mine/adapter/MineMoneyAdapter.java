/*
 * Shows each money record as a row with its time, its type title and a signed, colored amount
 * whose sign depends on the record's flag.
 */
package com.lc.aitatamaster.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.mine.entity.MineMoneyResult;
import com.lc.aitatamaster.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitatamaster.widget.recycler.BaseViewHolder;

import java.util.List;

public class MineMoneyAdapter extends BaseRecyclerAdapter<MineMoneyResult.DataBean.OrderListBean> {


    public MineMoneyAdapter(Context context, List<MineMoneyResult.DataBean.OrderListBean> list) {
        super(context, list, R.layout.item_mine_money);
    }

    @Override
    public void convert(BaseViewHolder holder, MineMoneyResult.DataBean.OrderListBean item) {
        holder.setText(R.id.tv_time, item.getLc_add_time());
        holder.setText(R.id.tv_type, item.getType_title());
        TextView tv_money=holder.itemView.findViewById(R.id.tv_money);
        // Only "1" gets the plus sign and the green color; any other value, including an empty
        // string, gets the minus sign and the EC181F color. The flag must not be null, since
        // equals is called on it.
        if (item.getIf_fa().equals("1")){
            tv_money.setText("+"+ item.getLc_price());
            tv_money.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        }else {
            tv_money.setText("-"+ item.getLc_price());
            tv_money.setTextColor(mContext.getResources().getColor(R.color.EC181F));
        }
    }
}
