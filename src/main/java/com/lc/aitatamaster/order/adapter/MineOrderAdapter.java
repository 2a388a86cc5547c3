/*
 * Binds order entries to item_order_list rows: time, user name, title, avatar, a price line,
 * status-driven buttons and a horizontal strip of item_king icons counted by grade. The lc_zt
 * status string picks the price label, which buttons show and the title colour. Cancel and
 * change-price taps leave through the delOrder and changeMoney callbacks, which the owner sets
 * with the two setters. A tap elsewhere on the row opens OrderDetailActivity for that order.
 */
package com.lc.aitatamaster.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.mine.entity.OrderListResult;
import com.lc.aitatamaster.order.activity.OrderDetailActivity;
import com.lc.aitatamaster.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitatamaster.widget.recycler.BaseViewHolder;

import java.util.List;

public class MineOrderAdapter extends BaseRecyclerAdapter<OrderListResult.DataBean.OrderListBean> {

    /**
     * Receives the change-price tap. It stays null until setChangeMoney is called, so it must be
     * set before a status "1" row can be tapped.
     */
    private changeMoney changeMoney;
    /**
     * Receives the cancel tap from tv_blue, under the same rule as changeMoney.
     */
    private delOrder delOrder;

    public void setDelOrder(delOrder delOrder) {
        this.delOrder = delOrder;
    }

    public void setChangeMoney(changeMoney changeMoney) {
        this.changeMoney = changeMoney;
    }

    public MineOrderAdapter(Context context, List<OrderListResult.DataBean.OrderListBean> datas) {
        super(context, datas, R.layout.item_order_list);

    }

    @Override
    public void convert(BaseViewHolder holder, OrderListResult.DataBean.OrderListBean bean) {
        holder.setText(R.id.tv_time, bean.getLc_add_time());
        holder.setText(R.id.tv_user_name, bean.getUser_name());
        holder.setText(R.id.tv_title, bean.getService_title());
        // A null price prints as 0元. Status "1" labels the amount as awaiting payment (待付款) and
        // any other status as paid (实付款); for example, lc_zt "1" with price "88" gives "待付款：88元".
        // lc_zt must be non-null, since equals is called on it.
        if (bean.getLc_price()==null){

            if (bean.getLc_zt().equals("1") ) {
                holder.setText(R.id.tv_money,"待付款："+ "0元");
            }else {
                holder.setText(R.id.tv_money,"实付款："+  "0元");
            }
        }else {

            if (bean.getLc_zt().equals("1") ) {
                holder.setText(R.id.tv_money,"待付款："+  bean.getLc_price()+"元");
            }else {
                holder.setText(R.id.tv_money,"实付款："+  bean.getLc_price()+"元");
            }

        }
        holder.setImageByGlide(mContext,R.id.iv_user,bean.getUser_img(),-1);

        // Every branch below sets all three buttons, because recycled rows keep the visibility
        // left by their previous order.
        TextView tv_type = holder.itemView.findViewById(R.id.tv_type);
        TextView tv_blue = holder.itemView.findViewById(R.id.tv_blue);
        TextView tv_black = holder.itemView.findViewById(R.id.tv_black);
        TextView tv_org = holder.itemView.findViewById(R.id.tv_org);
        tv_type.setText(bean.getZt_title());
        // Status "1" is the only case that shows the cancel (取消订单) and change-price (修改价格)
        // buttons.
        if (bean.getLc_zt().equals("1")){
            tv_blue.setVisibility(View.VISIBLE);
            tv_org.setVisibility(View.VISIBLE);
            tv_black.setVisibility(View.GONE);
            tv_blue.setText("取消订单");
            tv_org.setText("修改价格");
            tv_type.setTextColor(mContext.getResources().getColor(R.color.colorMoney));
        }else if (bean.getLc_zt().equals("2")){
            // An if_overtime of "1" keeps the status title and offers view order (查看订单). Any other
            // value hides all buttons and replaces the title with 评价超时 in grey.
            if (bean.getIf_overtime().equals("1")){
                tv_blue.setVisibility(View.GONE);
                tv_org.setVisibility(View.GONE);
                tv_black.setVisibility(View.VISIBLE);
                tv_black.setText("查看订单");
                tv_type.setTextColor(mContext.getResources().getColor(R.color.colorMoney));
            }else {
                tv_blue.setVisibility(View.GONE);
                tv_org.setVisibility(View.GONE);
                tv_black.setVisibility(View.GONE);
                tv_type.setText("评价超时");
                tv_type.setTextColor(mContext.getResources().getColor(R.color.color333333));
            }
        }else if (bean.getLc_zt().equals("3")){
            tv_blue.setVisibility(View.GONE);
            tv_org.setVisibility(View.GONE);
            tv_black.setVisibility(View.VISIBLE);
            tv_black.setText("查看订单");
            tv_type.setTextColor(mContext.getResources().getColor(R.color.color333333));
        }else if (bean.getLc_zt().equals("6")){
            tv_blue.setVisibility(View.GONE);
            tv_org.setVisibility(View.GONE);
            tv_black.setVisibility(View.VISIBLE);
            tv_black.setText("查看订单");
            tv_type.setTextColor(mContext.getResources().getColor(R.color.color333333));
        }else if (bean.getLc_zt().equals("5")){
            tv_blue.setVisibility(View.GONE);
            tv_org.setVisibility(View.GONE);
            tv_black.setVisibility(View.VISIBLE);
            tv_type.setTextColor(mContext.getResources().getColor(R.color.color333333));
            tv_black.setText("查看订单");
        }else {
            // Statuses other than 1, 2, 3, 5 and 6 show the view button, as 3, 5 and 6 do, but
            // keep the colorMoney title colour.
            tv_blue.setVisibility(View.GONE);
            tv_org.setVisibility(View.GONE);
            tv_black.setVisibility(View.VISIBLE);
            tv_type.setTextColor(mContext.getResources().getColor(R.color.colorMoney));
            tv_black.setText("查看订单");
        }

        // Listeners are attached on every bind even when the buttons are hidden. A hidden view
        // takes no taps, so only status "1" rows reach these callbacks.
        tv_blue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delOrder.delOrder(bean.getLc_id()+"");
            }
        });
        tv_org.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null price reaches the callback as an empty text.
                changeMoney.changeMoney(bean.getLc_id()+"",bean.getLc_price() == null ? "" : bean.getLc_price());
            }
        });


        // A fresh ItemTagKingAdapter is built on each bind with no data list, because its count
        // comes from setSize alone. grade must parse as an int: "3" gives three icons, and a
        // non-numeric value throws NumberFormatException.
        RecyclerView rv = holder.itemView.findViewById(R.id.rv);
        ItemTagKingAdapter adapter = new ItemTagKingAdapter(mContext,null);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(mContext);
        adapter.setSize(Integer.parseInt(bean.getGrade()));

        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(horizontalLayoutManager);
        rv.setAdapter(adapter);

        // A row tap opens the detail screen with the order id as "id" and the raw lc_zt as "type".
        holder.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("id",bean.getLc_id()+"");
                intent.putExtra("type",bean.getLc_zt());
                mContext.startActivity(intent);
            }
        });

    }

    public interface changeMoney {
        void changeMoney(String id,String money);
    }
    public interface delOrder {
        void delOrder(String id);
    }
}
