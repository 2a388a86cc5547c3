/*
 * Lists service options that each carry a money value. Each row shows the option text and an icon
 * that depends on its check value, and a tap on the row passes the id, position, text and money to
 * the Click set by setClick. Rows come from the list given to setList, not from the constructor's
 * string list.
 */
package com.lc.aitatamaster.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.mine.entity.ServseMoneyBean;
import com.lc.aitatamaster.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitatamaster.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PopDownAdapter extends BaseRecyclerAdapter<String> {



    private Click click;
    /**
     * Starts empty, so no rows show until setList runs; setList keeps the caller's list itself,
     * and getItemCount follows its size.
     */
    private List<ServseMoneyBean> list = new ArrayList<>();

    public PopDownAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_servse);
    }

    public void setClick(Click click) {
        this.click = click;
    }

    public void setList(List<ServseMoneyBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        RelativeLayout lin_common_problem;
        ImageView iv_check;
        lin_common_problem = holder.itemView.findViewById(R.id.lin_common_problem);
        iv_check = holder.itemView.findViewById(R.id.iv_evaluation_three);
        holder.setText(R.id.tv_info, list.get(position).getText());

        // A check of 1 picks icon_serves_no, and every other value picks icon_serves_yes, the same
        // drawables the plain option list uses.
        if (list.get(position).getCheck() == 1) {
            iv_check.setBackground(mContext.getResources().getDrawable(R.drawable.icon_serves_no));
        } else {
            iv_check.setBackground(mContext.getResources().getDrawable(R.drawable.icon_serves_yes));
        }
        holder.getView(R.id.lin_common_problem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setClick must be set before any row is tapped, since click has no null check.
                // The position is captured at bind time and is refreshed when setList triggers
                // notifyDataSetChanged.
                click.click(list.get(position).getId(), position, list.get(position).getText(), list.get(position).getMoney());
            }
        });
    }


    public interface Click {
        void click(String id, int position, String title, String money);
    }
}
