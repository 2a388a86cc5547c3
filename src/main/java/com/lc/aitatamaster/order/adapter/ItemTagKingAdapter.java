/*
 * Shows a number of item_king rows that is set through setSize, not taken from the data list. It
 * binds nothing into them, so every row is the bare layout.
 */
package com.lc.aitatamaster.order.adapter;

import android.content.Context;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitatamaster.widget.recycler.BaseViewHolder;

import java.util.List;

public class ItemTagKingAdapter extends BaseRecyclerAdapter<String> {

    int size;

    public void setSize(int size) {
        this.size = size;
        // Redraws so the new count takes effect at once.
        notifyDataSetChanged();
    }

    public ItemTagKingAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_king);

    }
    @Override
    public int getItemCount() {
        return size;
    }
    @Override
    public void convert(BaseViewHolder holder, String  bean) {
     }
}
