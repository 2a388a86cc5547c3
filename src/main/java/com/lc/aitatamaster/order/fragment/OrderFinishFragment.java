/*
 * Shows the counselor's status 4 orders with the same refresh and paging flow as the status 1
 * list, through OrderPresent and the counselor id from stored user info. It gives the adapter
 * no-op cancel and change-price callbacks, and its cancel and change success callbacks do nothing.
 * Taps on those buttons therefore have no effect here.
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

public class OrderFinishFragment extends BaseFragment<OrderPresent> implements OrderContract.View, OnRefreshListener, OnLoadMoreListener {

    private MineOrderAdapter adapter;
    private RecyclerView rvList;
    private SmartRefreshLayout sm;
    /**
     * Page counter: it is 2 after each reload and is raised before each load-more, so the first
     * load-more requests page 3.
     */
    private int mPage = 2;
    private RelativeLayout rlNo;




    @Override
    protected void onAntiShakeClick(View v) {

    }

    @Override
    protected void initContentChildView(@NonNull View view) {
        rlNo = view.findViewById(R.id.rl_no);
        sm = view.findViewById(R.id.sm);
        rvList = view.findViewById(R.id.order_lst);
        // Loads the first status 4 page once the views are found. Load-more waits for a pull-up,
        // since auto load is off.
        mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(),4);
        sm.setOnRefreshListener(this);
        sm.setOnLoadMoreListener(this);
        sm.setEnableAutoLoadMore(false);
    }


    @Override
    protected int bindContentLayout() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void createPresenter() {

        mPresenter = new OrderPresent(this);

    }

    @Override
    public void onGetListSuccess(OrderListResult result) {
        sm.finishRefresh();
        // A null or empty list only shows the no-data view. Otherwise a new adapter replaces the
        // old one.
        if (result.getData().getOrder_list() == null || result.getData().getOrder_list().size() == 0){

            rlNo.setVisibility(View.VISIBLE);
        }else {
            adapter = new MineOrderAdapter(getActivity(),result.getData().getOrder_list());
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            rvList.setLayoutManager(manager);
            rvList.setAdapter(adapter);
            rlNo.setVisibility(View.GONE);
            // Empty callbacks are still set, so the adapter's callback fields are not null when a
            // button is tapped.
            adapter.setChangeMoney(new MineOrderAdapter.changeMoney() {
                @Override
                public void changeMoney(String id,String price) {
                }
            });
            adapter.setDelOrder(new MineOrderAdapter.delOrder() {
                @Override
                public void delOrder(String id) {

                }
            });
        }

    }


    @Override
    public void onSuccess(OrderListResult result) {
        // Appends only after a load-more (mPage above 2). An empty or null page ends the
        // load-more.
        if (result.getData().getOrder_list() != null && result.getData().getOrder_list().size()!=0) {
            if (mPage > 2) {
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
        // A failed load-more lowers mPage, so the next pull retries the same page.
        sm.finishRefresh();
        if (mPage > 2) {
            sm.finishLoadMore();
            mPage--;
        }
    }

    /**
     * This screen sends no cancel or price change, so these success callbacks stay empty.
     */
    @Override
    public void onGetCancelSuccess(NullResult result) {

    }



    @Override
    public void onChangeSuccess(NullResult result) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, mPage goes from 2 to 3, and then page 3 is requested for status 4.
        mPage++;
        mPresenter.getListMore(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), 4,mPage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 2;
        mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(),4);
    }
}
