/*
 * Drives an image picker in which the picked images are followed by one trailing add cell until
 * maxImgCount is reached. setImages copies images into the adapter's own list. Taps are forwarded
 * to an OnClickListener as add, preview or delete events. The delete button also removes the image
 * itself and refreshes the rows after it.
 */
package com.lc.aitatamaster.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.widget.recycler.BaseViewHolder;
import com.lc.mylibrarytest.bean.ImageItem;

import java.util.ArrayList;


public class ImagePickerTwoAdapter extends RecyclerView.Adapter<ImagePickerTwoAdapter.PickerViewHolder> {

    private Context mContext;
    private ArrayList<ImageItem> mData;
    private int maxImgCount;
    private LayoutInflater mInflater;
    private boolean mIsFeedback;

    public ImagePickerTwoAdapter(Context context, int maxImgCount) {
        this(context, maxImgCount, false);
    }

    public ImagePickerTwoAdapter(Context context, int maxImgCount, boolean isFeedback) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.maxImgCount = maxImgCount;
        this.mIsFeedback = isFeedback;
        // The adapter owns this list; setImages replaces its contents instead of swapping the
        // reference.
        mData = new ArrayList<>();
    }

    public void setImages(ArrayList<ImageItem> data) {
        // A null argument is ignored and the current images stay.
        if (null != data) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public ArrayList<ImageItem> getImages() {
        // Returns the live list, so removals made by the delete button show up here too.
        return mData;
    }

    @NonNull
    @Override
    public PickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.item_picker_image_two, parent, false);
        return new PickerViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull PickerViewHolder holder, final int position) {
        // The slot at index mData.size() is the add cell, so with 0 images position 0 is that cell
        // and gets no delete button.
        if (mData.size() == 0 || mData.size() == position) {
            holder.deleteIv.setVisibility(View.GONE);

            if (mIsFeedback) {
                holder.setImageResource(R.id.iv_comment, R.drawable.mine_pic_add);
                holder.previewIv.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                holder.setImageResource(R.id.iv_comment,R.drawable.icon_add_pic);
                holder.previewIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        } else {
            holder.deleteIv.setVisibility(View.VISIBLE);
            holder.setImageByGlide(mContext, R.id.iv_comment, mData.get(position).path, 10);
        }
        holder.previewIv.setOnClickListener(view -> {
            if (mClickListener != null) {
                // For example, with 2 images position 2 is the add cell and calls addImage(2),
                // while positions 0 and 1 call onItemClick.
                if (mData.size() == position) {
                    mClickListener.addImage(position);
                } else {
                    mClickListener.onItemClick(view, position);
                }
            }
        });
        holder.deleteIv.setOnClickListener(view -> {
            if (mClickListener != null) {
                // The listener is told before the removal, so it can still read the image at this
                // index.
                mClickListener.deleteImage(position);
            }
            mData.remove(position);
            notifyItemRemoved(position);
            // Rebinding from the removed index onward refreshes the positions captured by the
            // click lambdas. With 3 images and position 1 deleted, the size becomes 2, the count
            // is 2 - 1 + 1 = 2, and rows 1 and 2 (the shifted image and the add cell) are rebound.
            notifyItemRangeChanged(position, mData.size() - position + 1);
        });
    }

    @Override
    public int getItemCount() {
        // For example, with maxImgCount 3, 2 images give 3 rows with the last one the add cell,
        // and 3 images give 3 rows with no add cell.
        return mData.size() == maxImgCount ? mData.size() : mData.size() + 1;
    }


    class PickerViewHolder extends BaseViewHolder {
        private ImageView deleteIv;
        private ImageView previewIv;

        PickerViewHolder(View view) {
            super(view);
            deleteIv = view.findViewById(R.id.iv_picker_delete);
            previewIv = view.findViewById(R.id.iv_comment);
        }
    }

    private ImagePickerTwoAdapter.OnClickListener mClickListener;

    public interface OnClickListener {
        void addImage(int position);

        void onItemClick(View view, int position);
        void deleteImage(int position);
    }

    public void setClickListener(OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }
}
