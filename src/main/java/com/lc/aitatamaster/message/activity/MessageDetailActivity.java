/*
 * Lists messages for the stored account's counselor id, as returned by the presenter's
 * getSysListInfo. The list is requested again in every onResume, so coming back from another
 * screen reloads it. A non-empty reply replaces the adapter with one built from the message_list.
 * An empty reply shows the rl_no view instead. Failures and order replies are ignored here.
 */
package com.lc.aitatamaster.message.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.message.adapter.MessageListAdapter;
import com.lc.aitatamaster.message.contract.MessageDetailContract;
import com.lc.aitatamaster.message.entity.MessageListResult;
import com.lc.aitatamaster.message.entity.OrderMessageResult;
import com.lc.aitatamaster.message.present.MessageDetailPresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;

public class MessageDetailActivity extends BaseActivity<MessageDetailPresent> implements MessageDetailContract.View {
    private RecyclerView rv;
    private MessageListAdapter adapter;
    private RelativeLayout rlNo;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_message_list;
    }

    /**
     * onResume runs on first display and on every return to this screen, so each time fetches a
     * fresh list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getSysListInfo(SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        rv = findViewById(R.id.rv);
        rlNo = findViewById(R.id.rl_no);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Placeholder adapter with a null list. Each non-empty reply swaps in a new adapter.
        adapter = new MessageListAdapter(MessageDetailActivity.this, null);
        rv.setAdapter(adapter);
        rv.setLayoutManager(manager);

        FrameLayout rlBack = findViewById(R.id.fl_title_back);
        rlBack.setOnClickListener(this);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MessageDetailPresent(MessageDetailActivity.this);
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

    @Override
    public void onGetSuccess(MessageListResult result) {
        // Only a non-empty list builds a new adapter and hides rl_no. An empty list shows rl_no
        // and leaves rv's adapter as it is.
        if (result.getData().getMessage_list().size() > 0) {
            adapter = new MessageListAdapter(MessageDetailActivity.this, result.getData().getMessage_list());
            rv.setAdapter(adapter);
            rlNo.setVisibility(View.GONE);
        } else {
            rlNo.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Part of the shared MessageDetailContract. This screen only requests the message list, so
     * this callback is left empty.
     */
    @Override
    public void onGetOrderSuccess(OrderMessageResult result) {

    }
}
