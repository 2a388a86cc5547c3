/*
 * Keeps one QBView for each manager and sets it up as a badge at the top end corner of a given
 * view. Each createTips call binds the same badge to the new target and applies size, text,
 * colours and offset, so a later call overrides the earlier setup. The shorter overloads default
 * the offset to 1 and the colours to white on red. updateTips changes only the text.
 */
package com.lc.aitatamaster.widget.tips;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.view.Gravity;
import android.view.View;

public class TipsViewManager {

    private QBView mView;
    private Context mContext;

    public TipsViewManager(Context context) {
        mContext = context;
        mView = new QBView(context);
    }

    public void createTips(View view, String content, int tipsSize) {
        createTips(view, content, tipsSize, 1);
    }

    public void createTips(View view, String content, int tipsSize, int tipsX) {
        // Passes the single offset for both X and Y, with white text on the badge's red.
        createTips(view, content, tipsSize, Color.WHITE, Color.RED, tipsX, tipsX);
    }

    public void createTips(View view, String content, int tipsSize, @ColorInt int textColor, @ColorInt int backgroundColor, int tipsX, int tipsY) {
        // 绑定控件
        mView.bindTarget(view);
        mView.setBadgeTextSize(tipsSize, true);
        mView.setBadgeGravity(Gravity.TOP | Gravity.END);
        mView.setBadgeText(content);
        mView.setBadgeTextColor(textColor);
        mView.setBadgeBackgroundColor(backgroundColor);
        mView.setGravityOffset(tipsX, tipsY, true);
    }

    public void updateTips(String content) {
        mView.setBadgeText(content);
    }

    public void clearTips() {
        // Sets the badge number to -1 before hiding, so the badge does not keep the old number.
        mView.setBadgeNumber(-1);
        mView.hide(false);
    }

    public void canDrag(boolean can) {
        if (can) {
            // While dragging is allowed, any change in drag state hides the badge, calling hide
            // with true.
            mView.setOnDragStateChangedListener((dragState, badge, targetView) -> mView.hide(true));
        } else {
            mView.setOnDragStateChangedListener(null);
        }
    }

    public QBView getBadgeView() {
        return mView;
    }
}
