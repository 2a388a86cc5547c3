/*
 * Menu screen for account changes: the phone and password rows both open ChangeMineActivity, with
 * "type" set to "phone" or "pas", and the back frame closes the screen.
 */
package com.lc.aitatamaster.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.utils.StatusBarUtil;

public class MineSafeActivity extends BaseActivity {
    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        RelativeLayout rlChangePhone = findViewById(R.id.rl_change_phone);
        RelativeLayout rlChangePas = findViewById(R.id.rl_change_pas);
        FrameLayout flTitleBack = findViewById(R.id.fl_title_back);
        // Each of the three views given this listener has a case in onAntiShakeClick.
        flTitleBack.setOnClickListener(this);
        rlChangePhone.setOnClickListener(this);
        rlChangePas.setOnClickListener(this);
    }

    /**
     * No presenter is created; this screen makes no server calls and only starts other activities.
     */
    @Override
    protected void createPresenter() {

    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_safe;
    }

    @Override
    protected void onAntiShakeClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.rl_change_phone:
                // ChangeMineActivity picks the field to change from the "type" extra;
                // MinePersonalActivity also opens it with "phone".
                intent = new Intent(MineSafeActivity.this, ChangeMineActivity.class);
                intent.putExtra("type", "phone");
                startActivity(intent);
                break;
            case R.id.rl_change_pas:
                intent = new Intent(MineSafeActivity.this, ChangeMineActivity.class);
                intent.putExtra("type", "pas");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
