/*
 * Lists the counselor's orders of type 3 with pull-to-refresh and pull-up paging through
 * OrderPresent, reusing the order list layout and adapter. Paging works with mPage starting at 2:
 * each load-more raises it before requesting the next page, and a failed load-more lowers it
 * again. The adapter's price-change callback and the cancel and price-change success callbacks
 * have empty bodies here. A cancel request is therefore sent, but the list is not reloaded
 * afterwards.
 */
package com.lc.aitatamaster.order.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseFragment;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.OrderListResult;
import com.lc.aitatamaster.order.adapter.MineOrderAdapter;
import com.lc.aitatamaster.order.contract.OrderContract;
import com.lc.aitatamaster.order.present.OrderPresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class OrderNoTalkFragment extends BaseFragment<OrderPresent> implements OrderContract.View, OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout sm;
    private RecyclerView rvList;
    private MineOrderAdapter adapter;
    /**
     * Last page shown. 2 stands for the first page loaded by getList, so the first load-more
     * requests page 3.
     */
    private int mPage = 2;
    private RelativeLayout rlNo;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initContentChildView(@NonNull View v) {
        rlNo = v.findViewById(R.id.rl_no);

        sm = v.findViewById(R.id.sm);
        rvList = v.findViewById(R.id.order_lst);
        // Initial request for the first page; the result comes back in onGetListSuccess.
        mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), 3);
        sm.setOnRefreshListener(this);
        sm.setOnLoadMoreListener(this);
        // Load-more fires only on an explicit pull-up, not automatically at the end of the list.
        sm.setEnableAutoLoadMore(false);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new OrderPresent(this);
    }

    @Override
    protected void onAntiShakeClick(@NonNull View v) {

    }

    @Override
    public void onGetListSuccess(@NonNull OrderListResult result) {
        sm.finishRefresh();
        if (result.getData().getOrder_list() != null && result.getData().getOrder_list().size()!=0){
            // A fresh adapter is built for each full load and replaces the previous one.
            adapter = new MineOrderAdapter(getActivity(), result.getData().getOrder_list());
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            rvList.setLayoutManager(manager);
            rvList.setAdapter(adapter);
            rlNo.setVisibility(View.GONE);
            adapter.setChangeMoney(new MineOrderAdapter.changeMoney() {
                // The price-change callback does nothing in this list.
                @Override
                public void changeMoney(String orderId, String money) {
                }
            });
            adapter.setDelOrder(new MineOrderAdapter.delOrder() {
                @Override
                public void delOrder(String orderId) {
                    // The cancel request is sent, but onGetCancelSuccess below is empty, so the
                    // list stays as it was until the next refresh.
                    mPresenter.getCancel(orderId);
                }
            });
        }else {
            // With a null or empty list, only the empty-state view is shown.
            rlNo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(@NonNull OrderListResult result) {
        if (result.getData().getOrder_list() != null && result.getData().getOrder_list().size() != 0){
            // Results are appended only after onLoadMore has raised mPage above 2.
            if (mPage > 2){
                adapter.addData(result.getData().getOrder_list());
                sm.finishLoadMore();
            }
        }else {
            sm.finishLoadMore();
        }
    }

    @Override
    public void onGetFail() {
        sm.finishRefresh();
    }

    @Override
    public void onFail() {
        sm.finishRefresh();
        // Undoes the page increment of a failed load-more, so the next pull retries the same page.
        if (mPage > 2){
            sm.finishLoadMore();
            mPage--;
        }
    }

    @Override
    public void onGetCancelSuccess(NullResult result) {

    }

    @Override
    public void onChangeSuccess(NullResult result) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage++;
        mPresenter.getListMore(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), 3, mPage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh resets paging, so the next load-more asks for page 3 again.
        mPage = 2;
        mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), 3);
    }
}
