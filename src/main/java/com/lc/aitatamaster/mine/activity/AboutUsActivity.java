/*
 * Shows the static activity_about_us page under a white status bar, and its only interaction is
 * the title-bar back button, which closes the screen.
 */
package com.lc.aitatamaster.mine.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.utils.StatusBarUtil;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        FrameLayout flBack = findViewById(R.id.fl_title_back);

        flBack.setOnClickListener(this);
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void onAntiShakeClick(View view) {
        switch (view.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
        }
    }

    @Override
    protected int bindContentLayout() {
        // The base class inflates this layout; initContentChildView can only find fl_title_back if
        // the layout contains it.
        return R.layout.activity_about_us;
    }

}
