/*
 * Shows a ranked list of people: each row gets a rank, a name, two counts, a circular avatar and a
 * horizontal star strip sized from the row's grade. Rows come from the list handed to setListBang,
 * not from the string list passed to the constructor, because getItemCount and onBindViewHolder
 * both read only that separate list.
 */
package com.lc.aitatamaster.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.message.adapter.ItemTagStarAdapter;
import com.lc.aitatamaster.mine.entity.BangEntity;
import com.lc.aitatamaster.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitatamaster.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BangListAdapter extends BaseRecyclerAdapter<String> {


    /**
     * Starts empty, so the list shows no rows until setListBang supplies data; setListBang keeps
     * the caller's list itself rather than a copy.
     */
    List<BangEntity> listBang = new ArrayList<>();

    public BangListAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_bang_list);
    }

    public void setListBang(List<BangEntity> listBang) {
        this.listBang = listBang;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The row count follows listBang alone, so every position handed to onBindViewHolder
        // indexes into that list.
        return listBang.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TextView tv_num = holder.itemView.findViewById(R.id.tv_num);
        TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
        TextView tv_good = holder.itemView.findViewById(R.id.tv_good);
        TextView tv_order = holder.itemView.findViewById(R.id.tv_order);
        ImageView iv_user = holder.itemView.findViewById(R.id.iv_user);

        // Concatenating with an empty string turns the rank into text before it is shown.
        tv_num.setText("" + listBang.get(position).getRank());
        tv_name.setText(listBang.get(position).getName());
        tv_good.setText(listBang.get(position).getGoodNum());
        tv_order.setText(listBang.get(position).getOrderNum());
        // CircleCrop trims the loaded picture to a circle before Glide puts it into the avatar
        // view.
        Glide.with(mContext).load(listBang.get(position).getPic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_user);
        RecyclerView rv_star=holder.itemView.findViewById(R.id.rv_star);
        // A fresh star adapter and horizontal layout manager are made on every bind, replacing
        // whatever a recycled row held before.
        ItemTagStarAdapter tagStarAdapter = new ItemTagStarAdapter(mContext, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // A grade of 0 skips setSize, leaving the star adapter at whatever size it starts with.
        if (listBang.get(position).getGrade()!=0) {
            tagStarAdapter.setSize(listBang.get(position).getGrade());
        }
        rv_star.setLayoutManager(linearLayoutManager);
        rv_star.setAdapter(tagStarAdapter);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {

    }


}
