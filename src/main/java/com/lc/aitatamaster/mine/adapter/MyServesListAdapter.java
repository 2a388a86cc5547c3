/*
 * Shows the user's service listings with a title, category, description, hourly price and a
 * review-status label, plus two action buttons whose visibility and labels follow the status and
 * the shelf flag. Taps on either button go to the clickLeft or clickRight callback with the raw
 * status, id and shelf values, so the receiver can tell which action the label offered.
 */
package com.lc.aitatamaster.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.mine.entity.MineServseListResult;
import com.lc.aitatamaster.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitatamaster.widget.recycler.BaseViewHolder;

import java.util.List;

public class MyServesListAdapter extends BaseRecyclerAdapter<MineServseListResult.DataBean.ServiceListBean> {

    private clickLeft clickLeft;
    private clickRight clickRight;

    public void setClickLeft(MyServesListAdapter.clickLeft clickLeft) {
        this.clickLeft = clickLeft;
    }

    public void setClickRight(MyServesListAdapter.clickRight clickRight) {
        this.clickRight = clickRight;
    }

    public MyServesListAdapter(Context context, List<MineServseListResult.DataBean.ServiceListBean> list) {
        super(context, list, R.layout.item_serves);
    }

    @Override
    public void convert(BaseViewHolder holder, final MineServseListResult.DataBean.ServiceListBean item) {
        TextView tv_left=holder.itemView.findViewById(R.id.tv_left);
        TextView tv_yes=holder.itemView.findViewById(R.id.tv_yes);

        holder.setText(R.id.tv_title, item.getLc_title());
        holder.setText(R.id.tv_type, item.getC_title());
        holder.setText(R.id.tv_info, item.getLc_content());
        // The price is shown between a yuan sign and a per-hour suffix.
        holder.setText(R.id.tv_money, "￥" + item.getLc_price() + "元/小时");

        // Every branch sets both buttons' visibility because holders are reused. Status "1" hides
        // the buttons, "2" shows them with labels taken from the shelf flag, and any other status
        // shows edit and delete.
        if (item.getLc_status().equals("1")){
            holder.setText(R.id.tv_state, "待审核");
            tv_left.setVisibility(View.GONE);
            tv_yes.setVisibility(View.GONE);
        }else if (item.getLc_status().equals("2")){
            tv_left.setVisibility(View.VISIBLE);
            tv_yes.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_state, "审核通过");

            // Shelf "1" offers edit and take-down; any other value offers put-up and delete.
            if (item.getIf_shelf().equals("1")){
                tv_left.setText("修改");
                tv_yes.setText("下架");
            }else {
                tv_left.setText("上架");
                tv_yes.setText("删除");
            }


        }else {
            tv_left.setVisibility(View.VISIBLE);
            tv_yes.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_state, "审核未通过");
            tv_left.setText("修改");
            tv_yes.setText("删除");
        }

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The matching setClickLeft or setClickRight must be called before a button is
                // tapped, since the callbacks are used without a null check; the id is passed as a
                // string.
                clickLeft.clickLeft(item.getLc_status(),item.getLc_id()+"",item.getIf_shelf());

            }
        });

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRight.clickRight(item.getLc_status(),item.getLc_id()+"",item.getIf_shelf());
            }
        });

    }

    public interface clickLeft {
        void clickLeft(String lc_status, String lc_id,String shelf);
    }

    public interface clickRight {
        void clickRight(String lc_status, String lc_id,String shelf);
    }

}
