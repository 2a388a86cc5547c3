/*
 * Sets each cell's offsets so the columns of a spanCount-column grid are spaced evenly, with or
 * without an outer margin. The column is position modulo spanCount.
 */
package com.lc.aitatamaster.widget.recycler;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal spacing between the cells of a grid with spanCount columns.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpacing;
    private final boolean mIncludeEdge;

    /**
     * @param includeEdge also put spacing along the outer edges
     */
    public GridItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // No adapter position, such as during a removal, leaves the offsets unchanged.
        if (position < 0) return;
        int column = position % mSpanCount;
        if (mIncludeEdge) {
            // Take spacing 12 and 3 columns: the columns get left/right offsets of 12/4, 8/8 and
            // 4/12. Each cell gives up 16px, and each inner gap is 12.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            if (position < mSpanCount) outRect.top = mSpacing;
            outRect.bottom = mSpacing;
        } else {
            // Take spacing 12 and 3 columns: the columns get 0/8, 4/4 and 8/0. Every cell gives up
            // 8px, and each inner gap is 12.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            // Only rows after the first get top spacing, so there is none on the outer edges.
            if (position >= mSpanCount) outRect.top = mSpacing;
        }
    }
}
