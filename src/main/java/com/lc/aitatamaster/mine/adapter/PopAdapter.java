/*
 * Lists selectable service options from setList, each with a text and an icon chosen by its check
 * value. Tapping anywhere on the row reports the option's id, position and text to the Click from
 * setClick. The string list passed to the constructor is not used for rows, since getItemCount and
 * onBindViewHolder read only the separate list.
 */
package com.lc.aitatamaster.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.mine.entity.ServseBean;
import com.lc.aitatamaster.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitatamaster.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PopAdapter extends BaseRecyclerAdapter<String> {


    private Click click;
    /**
     * Starts empty, so no rows show until setList is called; setList keeps the caller's list
     * rather than a copy.
     */
    private List<ServseBean> list = new ArrayList<>();

    public PopAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_servse);
    }

    public void setClick(Click click) {
        this.click = click;
    }

    public void setList(List<ServseBean> list) {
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

        // A check of 1 picks icon_serves_no, and every other value picks icon_serves_yes.
        if (list.get(position).getCheck() == 1) {
            iv_check.setBackground(mContext.getResources().getDrawable(R.drawable.icon_serves_no));
        } else {
            iv_check.setBackground(mContext.getResources().getDrawable(R.drawable.icon_serves_yes));
        }
        holder.getView(R.id.lin_common_problem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setClick must be called before a row is tapped, since click has no null check.
                // The position comes from the row's last bind, which notifyDataSetChanged in
                // setList refreshes.
                click.click(list.get(position).getId(), position, list.get(position).getText());
            }
        });
    }


    public interface Click {
        void click(String id, int position, String title);
    }
}
