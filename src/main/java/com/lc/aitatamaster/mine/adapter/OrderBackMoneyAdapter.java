/*
 * Shows refund orders: a colored status label, a horizontal badge strip sized by the order's
 * grade, the amount paid, the time, the buyer's name and avatar, and the service title. Tapping
 * the detail text opens OrderBackDetailActivity with the order id and user id as string extras.
 */
package com.lc.aitatamaster.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.mine.activity.OrderBackDetailActivity;
import com.lc.aitatamaster.mine.entity.OrderBackResult;
import com.lc.aitatamaster.order.adapter.ItemTagKingAdapter;
import com.lc.aitatamaster.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitatamaster.widget.recycler.BaseViewHolder;

import java.util.List;

public class OrderBackMoneyAdapter extends BaseRecyclerAdapter<OrderBackResult.DataBean.OrderListBean> {


    public OrderBackMoneyAdapter(Context context, List<OrderBackResult.DataBean.OrderListBean> list) {
        super(context, list, R.layout.item_back_money);
    }

    @Override
    public void convert(BaseViewHolder holder, OrderBackResult.DataBean.OrderListBean item) {
        TextView tv_black=holder.itemView.findViewById(R.id.tv_black);
        TextView tv_type=holder.itemView.findViewById(R.id.tv_type);

        // Status "3" shows refund failed and "1" shows pending review, both in colorMoney; any
        // other value shows refund succeeded in color333333.
        if (item.getLc_status().equals("3")){
            tv_type.setText("退款失败");
            tv_type.setTextColor(mContext.getResources().getColor(R.color.colorMoney));
        }else if (item.getLc_status().equals("1")){
            tv_type.setTextColor(mContext.getResources().getColor(R.color.colorMoney));
            tv_type.setText("待审核");
        }else {
            tv_type.setTextColor(mContext.getResources().getColor(R.color.color333333));
            tv_type.setText("退款成功");
        }

        RecyclerView rv = holder.itemView.findViewById(R.id.rv);
        // A new badge adapter and horizontal layout manager are made on each bind, replacing those
        // of a recycled row.
        ItemTagKingAdapter tagKingAdapter = new ItemTagKingAdapter(mContext, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The grade must be a decimal integer string; anything else, including an empty string,
        // makes parseInt throw NumberFormatException.
        tagKingAdapter.setSize(Integer.parseInt(item.getGrade()));
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(tagKingAdapter);

        // A null price is shown as 0 yuan instead of the text null.
        if (item.getLc_price()==null){
            holder.setText(R.id.tv_true_money, "实付款：0元");
        }else {
            holder.setText(R.id.tv_true_money, "实付款："+item.getLc_price() + "元");
        }

        holder.setText(R.id.tv_time, item.getLc_add_time());
        holder.setText(R.id.tv_user_name, item.getUser_name());
        holder.setText(R.id.tv_title, item.getService_title());

        holder.setImageByGlide(mContext, R.id.iv_user, item.getUser_img(), -1);

        tv_black.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, OrderBackDetailActivity.class);
            // Both ids are turned into strings, so the detail activity must read them as string
            // extras under "id" and "userId".
            intent.putExtra("id", item.getLc_id() + "");
            intent.putExtra("userId", item.getUser_id() + "");
            mContext.startActivity(intent);
        });
    }
}
