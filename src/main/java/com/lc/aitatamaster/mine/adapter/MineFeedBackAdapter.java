/*
 * Lists feedback options from setList, each with a text and an icon whose drawable depends on the
 * option's check value. Tapping the icon reports the option's id and position to the Click set by
 * setClick. Rows come only from that list, never from the constructor's string list.
 */
package com.lc.aitatamaster.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.mine.entity.FeedBackBean;
import com.lc.aitatamaster.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitatamaster.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineFeedBackAdapter extends BaseRecyclerAdapter<String> {


    private Click click;
    /**
     * Starts empty, so nothing shows until setList is called; setList keeps the caller's list
     * rather than a copy.
     */
    private List<FeedBackBean> list = new ArrayList<>();

    public MineFeedBackAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_feed_back);
    }

    public void setClick(Click click) {
        this.click = click;
    }

    public void setList(List<FeedBackBean> list) {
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
        ImageView iv_check;
        iv_check = holder.itemView.findViewById(R.id.iv_evaluation_three);
        holder.setText(R.id.tv_info, list.get(position).getText());

        // A check of 1 picks icon_feed_back_no, and every other value picks icon_feed_back_yes.
        if (list.get(position).getCheck() == 1) {
            iv_check.setBackground(mContext.getResources().getDrawable(R.drawable.icon_feed_back_no));
        } else {
            iv_check.setBackground(mContext.getResources().getDrawable(R.drawable.icon_feed_back_yes));
        }
        holder.getView(R.id.iv_evaluation_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setClick must have been called before any icon is tapped, since click is used
                // without a null check; position is the one captured when this row was last bound.
                click.click(list.get(position).getId(), position);
            }
        });
    }


    public interface Click {
        void click(String id, int position);
    }
}
