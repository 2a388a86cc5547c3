/*
 * Adapter whose row count comes from setSize, not from the list it is given, so it shows nothing
 * until setSize is called. Each row inflates item_tag_stone.
 */
package com.lc.aitatamaster.message.adapter;

import android.content.Context;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitatamaster.widget.recycler.BaseViewHolder;

import java.util.List;

public class ItemTagStarAdapter extends BaseRecyclerAdapter<String> {

    int size;

    /**
     * Stores the count and calls notifyDataSetChanged so the RecyclerView lays out that many rows
     * again.
     */
    public void setSize(int size) {
        this.size = size;
        notifyDataSetChanged();
    }

    public ItemTagStarAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_tag_stone);
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {

    }
}
