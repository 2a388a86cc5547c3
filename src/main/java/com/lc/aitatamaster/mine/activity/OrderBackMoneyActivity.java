/*
 * Shows the counselor's orders of status 5 one page at a time. The first page comes from getList
 * and arrives in onGetListSuccess, which either shows the empty view or builds the adapter. Later
 * pages come from getListMore with mPage and are appended in onSuccess. mPage is the page counter
 * shared by onRefresh, onLoadMore and onFail. The failure callbacks only stop the refresh or
 * load-more indicators.
 */
package com.lc.aitatamaster.mine.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.mine.adapter.OrderBackMoneyAdapter;
import com.lc.aitatamaster.mine.contract.OrderBackMoneyContract;
import com.lc.aitatamaster.mine.entity.OrderBackResult;
import com.lc.aitatamaster.mine.present.OrderBackMoneyPresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh list of refund orders (status 5), with further pages loaded on pull-up.
 */
public class OrderBackMoneyActivity extends BaseActivity<OrderBackMoneyPresent> implements OrderBackMoneyContract.View , OnRefreshListener, OnLoadMoreListener {
    private RecyclerView rvMain;
    private RelativeLayout rlNo;
    private OrderBackMoneyAdapter adapter;
    private SmartRefreshLayout sm;
    /**
     * Page counter for getListMore. It is reset to 2 on refresh and raised by one before each
     * load-more request, so it never drops below 2.
     */
    private int mPage = 2;
    @Override
    protected int bindContentLayout() {
        return R.layout.activity_back_money;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this,R.color.colorWhite,true);
        rlNo = findViewById(R.id.rl_no);
        rvMain = findViewById(R.id.rv_main);
        FrameLayout flTitleBack = findViewById(R.id.fl_title_back);
        sm = findViewById(R.id.sm);
        flTitleBack.setOnClickListener(this);
        // 5 is the refund order status. The same value is passed on refresh and on load-more.
        mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(),5);
        sm.setOnRefreshListener(this);
        sm.setOnLoadMoreListener(this);
        // Turning auto load-more off means more pages load only when the user pulls up, not on
        // their own when the list end is reached.
        sm.setEnableAutoLoadMore(false);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new OrderBackMoneyPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()){
            case R.id.fl_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetListSuccess(OrderBackResult result) {
        // finishRefresh runs before the branch, so the refresh indicator stops whether or not the
        // page had rows. It also runs when onSuccess hands its page over to this method.
        sm.finishRefresh();
        // A null or empty list shows only the no-data view and leaves the list as it was.
        if (result.getData().getOrder_list() == null || result.getData().getOrder_list().size() ==0 ){
            rlNo.setVisibility(View.VISIBLE);
        }else {
            rlNo.setVisibility(View.GONE);
                adapter = new OrderBackMoneyAdapter(this,result.getData().getOrder_list());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvMain.setLayoutManager(layoutManager);
            rvMain.setAdapter(adapter);
        }
    }

    /**
     * order_list must be non-null here, unlike in onGetListSuccess, because size is called on it
     * directly.
     */
    @Override
    public void onSuccess(OrderBackResult result) {
        // Appends to the adapter built by the last non-empty first load, or starts the list with
        // this page if there was none. An empty page only shows a toast, and mPage stays advanced.
        if (result.getData().getOrder_list().size()>0){
            if (adapter == null) {
                onGetListSuccess(result);
            } else {
                adapter.addData(result.getData().getOrder_list());
            }
        }else {
            Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
        }
        // Runs after either branch, so the pull-up indicator stops even when no rows were added.
        sm.finishLoadMore();
    }

    @Override
    public void onGetFail() {
        sm.finishRefresh();
    }

    /**
     * mPage never drops below 2, so this check always passes and both the refresh and the
     * load-more indicators are stopped.
     */
    @Override
    public void onFail() {
        sm.finishRefresh();
        if (mPage>1){
            sm.finishLoadMore();
        }
    }

    /**
     * The page number is raised before the request, so the new value is the one sent. A failed
     * request does not lower it again.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage +=1;
        mPresenter.getListMore(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(),5,mPage);
    }

    /**
     * Resets mPage and asks for the first page again, so the next pull-up counts up from the reset
     * value.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 2;
        mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(),5);
    }
}
