/*
 * Lists order messages for the stored account's counselor id. It reuses MessageDetailPresent,
 * MessageDetailContract and the message list layout of MessageDetailActivity, but calls
 * getOrderListInfo and handles onGetOrderSuccess instead. The list is requested again in every
 * onResume. A non-empty reply gets a new MessageOrderListAdapter, and an empty one shows rl_no.
 */
package com.lc.aitatamaster.message.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.message.adapter.MessageOrderListAdapter;
import com.lc.aitatamaster.message.contract.MessageDetailContract;
import com.lc.aitatamaster.message.entity.MessageListResult;
import com.lc.aitatamaster.message.entity.OrderMessageResult;
import com.lc.aitatamaster.message.present.MessageDetailPresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;

public class MessageOrderActivity extends BaseActivity<MessageDetailPresent> implements MessageDetailContract.View {
    private RecyclerView rv;
    private MessageOrderListAdapter adapter;
    private RelativeLayout rlNo;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Appending "" turns the counselor id into the String the request is sent with.
        mPresenter.getOrderListInfo(SharedPrefsUtil.getUserInfo().getData().getCounselor_id()+"");
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        rv = findViewById(R.id.rv);
        rlNo = findViewById(R.id.rl_no);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // No adapter is set here, so rv stays empty until the first reply arrives.
        rv.setLayoutManager(manager);

        FrameLayout rlBack = findViewById(R.id.fl_title_back);
        rlBack.setOnClickListener(this);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MessageDetailPresent(MessageOrderActivity.this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
        }
    }

    @Override
    public void onGetFail(String msg) {

    }

    /**
     * This screen never asks for the general message list, so this callback stays empty.
     */
    @Override
    public void onGetSuccess(MessageListResult result) {

    }

    @Override
    public void onGetOrderSuccess(OrderMessageResult result) {
        // An empty response shows rl_no and drops any adapter from an earlier load.
        if (result.getData().getMessage_list().size() > 0) {
            adapter = new MessageOrderListAdapter(MessageOrderActivity.this, result.getData().getMessage_list());
            rv.setAdapter(adapter);
            rlNo.setVisibility(View.GONE);
        } else {
            rlNo.setVisibility(View.VISIBLE);
            rv.setAdapter(null);
        }

    }
}
