/*
 * Settings screen with a push toggle, links to web pages, feedback and logout. The push state
 * arrives as the "ifPush" extra, where "1" means on, and intPush holds the value that a tap asks
 * MineSetPresent to set. With a stored user a tap calls getPush, and onGetSuccess flips and saves
 * the state; without one the tap flips it on screen only. Logout hands the stored push id to
 * getPushOut, logs out of the chat client, clears the stored user and opens LoginActivity.
 */
package com.lc.aitatamaster.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.base.Constant;
import com.lc.aitatamaster.common.activity.LoginActivity;
import com.lc.aitatamaster.common.activity.WebActivity;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.contract.MineSetContract;
import com.lc.aitatamaster.mine.present.MineSetPresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;

public class MineSetActivity extends BaseActivity<MineSetPresent> implements MineSetContract.View {
    private ImageView ivPush;
    /**
     * Value sent by the next toggle request; set at start and in onGetSuccess to 2 while push is
     * on and 1 while it is off.
     */
    private int intPush;
    /**
     * "1" means push is on; any other value is treated as off.
     */
    private String ifPush;

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        ifPush = getIntent().getStringExtra("ifPush");
        RelativeLayout rlMes = findViewById(R.id.rl_mes);
        ivPush = findViewById(R.id.iv_push);
        FrameLayout flTitleBack = findViewById(R.id.fl_title_back);
        RelativeLayout rlPingtai = findViewById(R.id.rl_pingtai);
        RelativeLayout rlUs = findViewById(R.id.rl_us);
        TextView tvOff = findViewById(R.id.tv_off);
        RelativeLayout rlFeedPeople = findViewById(R.id.rl_feed_people);
        RelativeLayout rlFeedMimi = findViewById(R.id.rl_feed_mimi);
        rlFeedPeople.setOnClickListener(this);
        rlFeedMimi.setOnClickListener(this);
        tvOff.setOnClickListener(this);
        RelativeLayout rlFeedBack = findViewById(R.id.rl_feed_back);
        flTitleBack.setOnClickListener(this);
        rlPingtai.setOnClickListener(this);
        rlFeedBack.setOnClickListener(this);
        rlUs.setOnClickListener(this);
        rlMes.setOnClickListener(this);

        // intPush starts at the opposite state, so the first tap requests the change: "1" gives 2
        // and the green icon, anything else gives 1 and the off icon.
        if (ifPush.equals("1")) {
            intPush = 2;
            ivPush.setImageResource(R.drawable.icon_set_green);
        } else {
            intPush = 1;
            ivPush.setImageResource(R.drawable.icon_push_no);
        }
        // Logout is offered only when a user is stored.
        if (SharedPrefsUtil.getUserInfo() != null) {
            tvOff.setVisibility(View.VISIBLE);
        } else {
            tvOff.setVisibility(View.GONE);
        }
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MineSetPresent(this);
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_set;
    }

    @Override
    protected void onAntiShakeClick(View view) {
        switch (view.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.rl_feed_back:
                // Feedback needs a stored user; without one the tap opens LoginActivity instead.
                if (SharedPrefsUtil.getUserInfo() == null) {
                    jump2Target(this, LoginActivity.class);
                } else {
                    jump2Target(this, FeedBackActivity.class);
                }
                break;
            case R.id.rl_pingtai:
                // WebActivity picks its page from the "type" extra, which this screen sets to
                // "pingtai", "us", "yonghu" or "yinsi".
                Intent intent = new Intent(MineSetActivity.this, WebActivity.class);
                intent.putExtra("type", "pingtai");
                startActivity(intent);
                break;
            case R.id.rl_us:
                intent = new Intent(MineSetActivity.this, WebActivity.class);
                intent.putExtra("type", "us");
                startActivity(intent);
                break;
            case R.id.rl_mes:
                if (SharedPrefsUtil.getUserInfo() != null) {
                    // The icon changes only after the server accepts, in onGetSuccess.
                    mPresenter.getPush(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), intPush);
                } else {
                    // Without a user no request is made; the state and icon flip on screen only
                    // and are not saved under "ifPush".
                    if (ifPush.equals("1")) {
                        intPush = 2;
                        ifPush = "2";
                        ivPush.setImageResource(R.drawable.icon_push_no);
                    } else {
                        intPush = 1;
                        ifPush = "1";
                        ivPush.setImageResource(R.drawable.icon_set_green);
                    }
                }

                break;
            case R.id.tv_off:
                // The push id comes from SP_PUSH_ID, defaulting to "", and is sent before the chat
                // logout and before the user info is cleared; LoginActivity then opens and this
                // screen finishes.
                mPresenter.getPushOut(SharedPrefsUtil.getValue(Constant.SP_PUSH_ID, ""));
                EMClient.getInstance().logout(true);
                SharedPrefsUtil.putUserInfo(null);
                jump2Target(this, LoginActivity.class);
                finish();
                break;
            case R.id.rl_feed_people:
                intent = new Intent(MineSetActivity.this, WebActivity.class);
                intent.putExtra("type", "yonghu");
                startActivity(intent);
                break;
            case R.id.rl_feed_mimi:
                intent = new Intent(MineSetActivity.this, WebActivity.class);
                intent.putExtra("type", "yinsi");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetSuccess(NullResult result) {
        // Flips the push state after the server accepts it: "1" turns to "2" and back. The string
        // is saved under "ifPush"; the int is the opposite state, as at start, which the next
        // request sends.
        if (ifPush.equals("1")) {
            intPush = 1;
            ifPush = "2";
            SharedPrefsUtil.putValue("ifPush", ifPush);
            ivPush.setImageResource(R.drawable.icon_push_no);
        } else {
            intPush = 2;
            ifPush = "1";
            SharedPrefsUtil.putValue("ifPush", ifPush);
            ivPush.setImageResource(R.drawable.icon_set_green);
        }
    }

    /**
     * A failed toggle changes nothing: ifPush, intPush and the icon stay as they were, since only
     * onGetSuccess flips them.
     */
    @Override
    public void onGetFail(String errorMessage) {

    }

    @Override
    public void onPutSuccess(NullResult result) {

    }
}
