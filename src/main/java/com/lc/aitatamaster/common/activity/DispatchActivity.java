package com.lc.aitatamaster.common.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.base.Constant;
import com.lc.aitatamaster.base.DefaultEvent;
import com.lc.aitatamaster.common.contract.DispatchContract;
import com.lc.aitatamaster.common.entity.Event;
import com.lc.aitatamaster.common.presenter.DispatchPresent;
import com.lc.aitatamaster.message.MessageFragment;
import com.lc.aitatamaster.message.entity.MessageResult;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.MineFragment;
import com.lc.aitatamaster.order.OrderFragment;
import com.lc.aitatamaster.utils.AgentConstants;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DispatchActivity extends BaseActivity<DispatchPresent> implements DispatchContract.View {


    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private RelativeLayout mesLayout, orderLayout, mineLayout;

    private ImageView ivMes, ivOrd, ivMine;
    private TextView tvMes, tvOrd, tvMine;

    private Fragment currentFragment;
    private TextView viewMsg;
    private Change change;

    EMConnectionListener connectionListener;


    public void setChange(Change change) {
        this.change = change;
    }


    @Override
    protected int bindContentLayout() {
        return R.layout.activity_dispatch;
    }

    @Override
    protected void initContentChildView() {
        tagRootActivity();

        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        loadFragment();
        defaultFragment();
        checkTalkServer();
        if (isFinishing()) return;
        mesLayout = findViewById(R.id.rl_mes);
        orderLayout = findViewById(R.id.rl_order);
        mineLayout = findViewById(R.id.rl_mine);
        viewMsg = findViewById(R.id.msg_no_read);
        ivMes = findViewById(R.id.iv_mes);
        ivOrd = findViewById(R.id.iv_order);
        ivMine = findViewById(R.id.iv_mine);
        tvMes = findViewById(R.id.tv_mes);
        tvOrd = findViewById(R.id.tv_order);
        tvMine = findViewById(R.id.tv_mine);
        mesLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        mineLayout.setOnClickListener(this);
        mesType();


        //登录环信
        if (SharedPrefsUtil.getUserInfo() != null) {
            Log.d("maaa", SharedPrefsUtil.getUserInfo().getData().getUuid() + "");
            login();
        }


        EventBus.getDefault().register(this);
        //判断聊天服务器是否连接
        // 创建全局监听
        connectionListener = new EMConnectionListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected(final int error) {
                runOnUiThread(() -> {
                    EMLog.d("global listener", "onDisconnect" + error);
                    if (error == 206) {
                        // 显示帐号在其他设备登录
                        showToastShort("账号在其他设备登录");
                        kickByOther();

                    } else if (error == 207) {
                        showToastShort("账号异常，请重新登录");
                        kickByOther();
                    }
                });
            }
        };

        //添加全局监听
        EMClient.getInstance().addConnectionListener(connectionListener);
        mPresenter.getOrderInfo("" + SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), 2);
        mPresenter.getMessage("" + SharedPrefsUtil.getUserInfo().getData().getCounselor_id());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.getOrderInfo("" + SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), 2);
        mPresenter.getMessage("" + SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
    }

    private void kickByOther() {
        SharedPrefsUtil.putUserInfo(null);
        startActivity(new Intent(DispatchActivity.this, LoginActivity.class));

        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if (event.getData().equals("0")) {
            ordType();
            AgentConstants.TYPE_TO_ORDER = 0;
            switchFragment(fragments.get(1));
        } else if (event.getData().equals("1")) {
            ordType();
            AgentConstants.TYPE_TO_ORDER = 1;
            switchFragment(fragments.get(1));
        } else if (event.getData().equals("2")) {
            ordType();
            AgentConstants.TYPE_TO_ORDER = 2;
            switchFragment(fragments.get(1));
        } else if (event.getData().equals("3")) {
            ordType();
            AgentConstants.TYPE_TO_ORDER = 3;
            switchFragment(fragments.get(1));
        }
    }

    private void mesType() {
        ivMes.setImageResource(R.drawable.icon_mes_yes);
        ivOrd.setImageResource(R.drawable.icon_order_no);
        ivMine.setImageResource(R.drawable.icon_mine_no);

        tvMes.setTextColor(getResources().getColor(R.color.color333333));
        tvOrd.setTextColor(getResources().getColor(R.color.color737373));
        tvMine.setTextColor(getResources().getColor(R.color.color737373));
    }


    private void ordType() {

        ivMes.setImageResource(R.drawable.icon_mes_no);
        ivOrd.setImageResource(R.drawable.icon_order_yes);
        ivMine.setImageResource(R.drawable.icon_mine_no);

        tvMes.setTextColor(getResources().getColor(R.color.color737373));
        tvOrd.setTextColor(getResources().getColor(R.color.color333333));
        tvMine.setTextColor(getResources().getColor(R.color.color737373));
    }

    private void mineType() {

        ivMes.setImageResource(R.drawable.icon_mes_no);
        ivOrd.setImageResource(R.drawable.icon_order_no);
        ivMine.setImageResource(R.drawable.icon_mine_yes);

        tvMes.setTextColor(getResources().getColor(R.color.color737373));
        tvOrd.setTextColor(getResources().getColor(R.color.color737373));
        tvMine.setTextColor(getResources().getColor(R.color.color333333));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (connectionListener != null) {
            EMClient.getInstance().removeConnectionListener(connectionListener);
            connectionListener = null;
        }
    }

    //判断聊天服务器是否连接成功
    private void checkTalkServer() {
        if (EMClient.getInstance().isLoggedInBefore()) {
            //加载所有会话到内存
            EMClient.getInstance().chatManager().loadAllConversations();
            //加载群到内存
            EMClient.getInstance().groupManager().loadAllGroups();
        } else {
            kickByOther();
        }
    }

    @Override
    protected void createPresenter() {
        mPresenter = new DispatchPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mes:
                mesType();
                switchFragment(fragments.get(0));
                break;
            case R.id.rl_order:
                ordType();
                AgentConstants.TYPE_TO_ORDER = 0;
                switchFragment(fragments.get(1));
                break;
            case R.id.rl_mine:
                mineType();
                switchFragment(fragments.get(2));
                break;
        }
    }

    //对fragment集合初始化
    public void loadFragment() {
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(new MessageFragment());
            fragments.add(new OrderFragment());
            fragments.add(new MineFragment());
        }
    }

    //加载第一个fragment
    private void defaultFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        currentFragment = fragments.get(0);
        fragmentTransaction.add(R.id.fl_home, currentFragment).commit();
    }

    //切换fragment
    public void switchFragment(Fragment to) {
        if (currentFragment != to) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (!to.isAdded()) {    // 判断是否被加入
                fragmentTransaction.hide(currentFragment).add(R.id.fl_home, to);
            } else {
                fragmentTransaction.hide(currentFragment).show(to);
            }
            currentFragment = to;
            //使用该方法事务防止在状态保存之后执行事务
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    @Override
    public void onGetMessage(MessageResult result) {

        int msgNum = EMClient.getInstance().chatManager().getUnreadMessageCount();
        int orderNum = Integer.parseInt(SharedPrefsUtil.getValue("orderCount", "0"));
        SharedPrefsUtil.putValue("msgCount", "" + result.getData().getUn_read());
        int num = msgNum + result.getData().getUn_read() + orderNum;

        if (num == 0) {
            viewMsg.setVisibility(View.GONE);
        } else {
            viewMsg.setVisibility(View.VISIBLE);
            viewMsg.setText("" + num);
        }
        SharedPrefsUtil.putValue("msgAllCount", "" + num);
    }

    @Override
    public void onGetOrderSuccess(MessageResult result) {
        int msgNum = EMClient.getInstance().chatManager().getUnreadMessageCount();
        int orderNum = Integer.parseInt(SharedPrefsUtil.getValue("msgCount", "0"));
        SharedPrefsUtil.putValue("orderCount", "" + result.getData().getUn_read());
        int num = msgNum + orderNum + result.getData().getUn_read();
        if (num == 0) {
            viewMsg.setVisibility(View.GONE);
        } else {
            viewMsg.setVisibility(View.VISIBLE);
            viewMsg.setText("" + num);
        }

        SharedPrefsUtil.putValue("msgAllCount", "" + num);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultEvent(DefaultEvent event) {
        if (event.getMsg().equals("emMsgNum")) {
            mPresenter.getMessage("" + SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
        } else if (event.getMsg().equals("emOrderNum")) {
            mPresenter.getOrderInfo("" + SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), 2);
        }
    }

    @Override
    public void onTakeSuccess(NullResult result) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SharedPrefsUtil.getUserInfo() == null) {
            jump2Target(this, LoginActivity.class);
        } else {
            mPresenter.onTakePush("" + SharedPrefsUtil.getValue(Constant.SP_PUSH_ID, ""), "2",
                    SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
        }
    }


    private void login() {
        EMClient.getInstance().login("" + SharedPrefsUtil.getUserInfo().getData().getUuid(),
                "" + SharedPrefsUtil.getUserInfo().getData().getUuid_password(), new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        Log.d("main", "登录聊天服务器成功！");

                    }

                    @Override
                    public void onError(int code, String message) {
                        Intent intent = new Intent(DispatchActivity.this, LoginActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);


                        Log.d("main", "code:" + code);
                        Log.d("main", message);
                        Log.d("main", "登录聊天服务器失败！");
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });
    }

    public interface Change {
        public void change(String url);
    }

}
