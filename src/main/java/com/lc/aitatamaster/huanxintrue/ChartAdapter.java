/*
 * Shows quick-reply phrases in a RecyclerView, one phrase per item_normal_talk row, and reports
 * the tapped phrase through the onClick callback. Rows come from the list given to setList, not
 * from the data passed to the constructor, so getItemCount and onBindViewHolder read the same
 * list.
 */
package com.lc.aitatamaster.huanxintrue;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitatamaster.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChartAdapter extends BaseRecyclerAdapter<String> {
    private List<String> list = new ArrayList<>();
    private ChartAdapter.onClick onClick;

    public ChartAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_normal_talk);
    }


    public void setOnClick(ChartAdapter.onClick onClick) {
        this.onClick = onClick;
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list from setList shows as empty instead of failing.
        if (list == null) return 0;
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TextView textView = (TextView) holder.itemView.findViewById(R.id.tv_title);
        textView.setText(list.get(position));
        holder.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phrase is read from the current list at the bound position when the row is
                // tapped, not when it is bound.
                onClick.onClick(list.get(position));
            }
        });
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {

    }
    /**
     * Receives the text of the tapped row; ChatActivity uses it to send that phrase.
     */
    public interface onClick {
        public void onClick(String text);
    }
}
