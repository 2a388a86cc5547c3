package com.lc.aitatamaster.widget.recycler;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over its own copy of a list, one layout per row. Subclasses bind a row in convert.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    private final List<T> mDatas = new ArrayList<>();
    private final int mLayoutId;

    /**
     * @param datas may be null for an empty list
     */
    public BaseRecyclerAdapter(Context context, List<T> datas, @LayoutRes int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
        if (datas != null) mDatas.addAll(datas);
    }

    public abstract void convert(BaseViewHolder holder, T item);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    /**
     * Rows beyond the list (when a subclass counts its own rows) get a null item.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, position < mDatas.size() ? mDatas.get(position) : null);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void addData(List<T> more) {
        if (more == null) return;
        mDatas.addAll(more);
        notifyDataSetChanged();
    }
}
