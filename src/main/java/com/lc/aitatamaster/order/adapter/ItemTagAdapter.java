/*
 * Binds a list of strings to item_tag rows, putting each string as it is into the tv_tag text
 * view.
 */
package com.lc.aitatamaster.order.adapter;

import android.content.Context;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitatamaster.widget.recycler.BaseViewHolder;

import java.util.List;

public class ItemTagAdapter extends BaseRecyclerAdapter<String> {



    public ItemTagAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_tag);

    }

    @Override
    public void convert(BaseViewHolder holder, String  bean) {
        // The row shows the raw string, with no trimming or formatting.
        holder.setText(R.id.tv_tag,bean);

    }
}
