/*
 * Decides where the app goes on launch: LoginActivity when no user info is saved, DispatchActivity
 * otherwise. Each jump is posted after whatever is left of Constant.DURATION_SPLASH once the time
 * since the stored startup moment is subtracted. While the "isFirstRead" preference is empty, a
 * consent dialog must be answered first. Accepting stores "1" so later launches skip the dialog,
 * refusing finishes the activity, and its privacy link opens WebActivity. calculateSplashTime runs
 * before any jump is posted because the jumps read mDurationTime.
 */
package com.lc.aitatamaster.common.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.base.Constant;
import com.lc.aitatamaster.utils.LogUtil;
import com.lc.aitatamaster.utils.SharedPrefsUtil;

public class SplashActivity extends BaseActivity {
    private long mDurationTime = Constant.DURATION_SPLASH;

    @Override
    protected void onAntiShakeClick(View v) {

    }

    @Override
    protected int bindContentLayout() {
        // 0 is not a valid layout resource, so this screen supplies no layout of its own.
        return 0;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initContentChildView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // From Android P on, lets the window draw into short-edge display cutouts.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        calculateSplashTime();
        String isFirstRead = SharedPrefsUtil.getValue("isFirstRead", "");
        if (isFirstRead.equals("")) {
            ConfirmDialogThree dialogThree = new ConfirmDialogThree(this);
            dialogThree.setListener(new ConfirmDialogThree.OnConfirmListener() {
                @Override
                public void confirm(String targetID) {
                    SharedPrefsUtil.putValue("isFirstRead", "1");


                    // Saved user info is checked when the user agrees, not when the screen opened.
                    if (SharedPrefsUtil.getUserInfo() == null) {
                        new Handler().postDelayed(() -> {
                            jump2Target(SplashActivity.this, LoginActivity.class, true);
                        }, mDurationTime);
                    } else {
                        new Handler().postDelayed(() -> {
                            jump2Target(SplashActivity.this, DispatchActivity.class, true);
                        }, mDurationTime);
                    }


                }
            });
            dialogThree.setNoListener(new ConfirmDialogThree.OnNoConfirmListener() {
                @Override
                public void confirm() {
                    finish();
                }
            });
            dialogThree.setGotoYinsi(new ConfirmDialogThree.GotoYinsi() {
                @Override
                public void gotoyinsi() {
                    Intent intent = new Intent(SplashActivity.this, WebActivity.class);
                    intent.putExtra("type", "yinsi");
                    startActivity(intent);
                }
            });
            dialogThree.setContent("请您务必审慎阅读、充分理解“用户协议与隐私政策”各条款。如果您同意，请点击“同意”开始接受我们的服务。", "用户协议和隐私政策", "同意", "拒绝");
            dialogThree.setTargetID("");
            dialogThree.show();
        } else {
            // Rewrites the same flag; the target is chosen the same way as after consent.
            SharedPrefsUtil.putValue("isFirstRead", "1");
            if (SharedPrefsUtil.getUserInfo() == null) {
                new Handler().postDelayed(() -> {
                    jump2Target(SplashActivity.this, LoginActivity.class, true);
                }, mDurationTime);
            } else {
                new Handler().postDelayed(() -> {
                    jump2Target(SplashActivity.this, DispatchActivity.class, true);
                }, mDurationTime);
            }

        }


    }

    /**
     * Shrinks the wait by the time already spent since startup. For example, a 3000 ms duration
     * with 1200 ms elapsed leaves 1800 ms. When more time has passed than the duration, the result
     * is zero or negative, so the jump is posted with no extra wait.
     */
    private void calculateSplashTime() {
        // With no stored startup time the default 0 makes lastTime the whole current epoch time,
        // so the wait drops far below zero.
        long startupTime = SharedPrefsUtil.getValue(Constant.SP_STARTUP_TIME, 0L);
        long lastTime = System.currentTimeMillis() - startupTime;
        LogUtil.i("Splash last time is " + lastTime + " ms");
        mDurationTime = mDurationTime - lastTime;
        LogUtil.i("Splash duration time is " + mDurationTime + " ms");
    }

}
