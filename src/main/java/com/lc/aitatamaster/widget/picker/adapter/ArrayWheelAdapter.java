package com.lc.aitatamaster.widget.picker.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lc.aitatamaster.widget.picker.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a WheelView, each item shown as its toString(). When not looping, empty rows pad both
 * ends so the first and last items can reach the middle; when looping, the list repeats.
 */
public class ArrayWheelAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private List<T> mList = new ArrayList<>();
    private boolean mLoop;
    private int mPad;
    private int mItemHeight;
    private int mSelectedPosition = -1;
    private WheelView.WheelViewStyle mStyle = new WheelView.WheelViewStyle();

    public ArrayWheelAdapter(Context context) {
        mContext = context;
    }

    /** Set up by the WheelView that shows this adapter. */
    public void setup(List<T> list, boolean loop, int pad, int itemHeight, WheelView.WheelViewStyle style) {
        mList = list;
        mLoop = loop;
        mPad = pad;
        mItemHeight = itemHeight;
        mStyle = style;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    /** Adapter position drawn in the selected style. */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /** Index into the list shown at an adapter position, or -1 for a padding row. */
    public int dataIndex(int position) {
        if (mList.isEmpty()) return -1;
        if (mLoop) return position % mList.size();
        int i = position - mPad;
        return i >= 0 && i < mList.size() ? i : -1;
    }

    @Override
    public int getCount() {
        if (mList.isEmpty()) return 0;
        return mLoop ? Integer.MAX_VALUE : mList.size() + 2 * mPad;
    }

    @Override
    public T getItem(int position) {
        int i = dataIndex(position);
        return i < 0 ? null : mList.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        tv.setGravity(Gravity.CENTER);
        T item = getItem(position);
        tv.setText(item == null ? "" : item.toString());
        boolean selected = position == mSelectedPosition;
        tv.setTextColor(selected ? mStyle.selectedTextColor : mStyle.textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mStyle.selectedTextSize : mStyle.textSize);
        return tv;
    }
}
