/*
 * Wraps one RecyclerView row and offers setters that look up a child by id on each call and set
 * its text, drawable, Glide image or the row's click listener. Each setter returns the holder, so
 * calls in an adapter's convert can be chained.
 */
package com.lc.aitatamaster.widget.recycler;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Row holder with setters by view id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * findViewById runs on every call, with no caching; the id must name a view in this row.
     */
    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    /**
     * The id must belong to a TextView, or the cast fails.
     */
    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, @DrawableRes int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    /**
     * Loads url into the image view: radius -1 crops to a circle, a positive radius rounds the
     * corners by that many pixels.
     */
    public BaseViewHolder setImageByGlide(Context context, int viewId, String url, int radius) {
        // Any negative radius crops to a circle, and zero applies no transform. A radius of 8
        // first centre-crops to the view and then rounds the corners by 8px.
        RequestOptions options = radius < 0 ? RequestOptions.bitmapTransform(new CircleCrop())
                : radius > 0 ? new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius))
                : new RequestOptions();
        // Glide.with(context) ties the request to that context's lifecycle, and a new load into
        // the same ImageView replaces the one a recycled row still had pending.
        Glide.with(context).load(url).apply(options).into((ImageView) getView(viewId));
        return this;
    }

    /**
     * Click on the whole row.
     */
    public BaseViewHolder setOnItemClickListener(View.OnClickListener listener) {
        // Replaces any earlier listener on the row, so a recycled row only reacts with the
        // listener from its latest bind.
        itemView.setOnClickListener(listener);
        return this;
    }
}
