/*
 * Shows the counselor's status 1 orders in a pull-to-refresh list with paging, and lets the user
 * cancel an order or edit its price in a popup. Every request goes through OrderPresent with the
 * counselor id read from stored user info. First-page results arrive in onGetListSuccess, which
 * rebuilds the adapter, and later pages arrive in onSuccess, which appends to it. A successful
 * cancel or price change resets mPage and reloads the first page, and a price change also closes
 * the popup.
 */
package com.lc.aitatamaster.order.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class OrderAllFragment extends BaseFragment<OrderPresent> implements OrderContract.View, OnRefreshListener, OnLoadMoreListener {

    private MineOrderAdapter adapter;
    private RecyclerView rvList;
    private SmartRefreshLayout sm;
    /**
     * Page counter: every reload resets it to 2 and each load-more raises it before the request,
     * so the first load-more asks for page 3. A value above 2 means at least one load-more has
     * been sent.
     */
    private int mPage = 2;
    private RelativeLayout rlNo;
    private RelativeLayout rlAll;
    /**
     * Kept so that onChangeSuccess can dismiss it. Each opening of the popup replaces it.
     */
    private PopupWindow pricePopup;



    @Override
    protected void onAntiShakeClick(View v) {

    }

    @Override
    protected void initContentChildView(@NonNull View view) {
        rlNo = view.findViewById(R.id.rl_no);
        rlAll = view.findViewById(R.id.rl_all);
        sm = view.findViewById(R.id.sm);
        rvList = view.findViewById(R.id.order_lst);
        mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(),1);
        sm.setOnRefreshListener(this);
        sm.setOnLoadMoreListener(this);
        // Load-more runs only when the user pulls up, not automatically at the end of the list.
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
        // A null or empty list only shows the no-data view. Otherwise a new adapter over the
        // returned list replaces the old one, so both callbacks are set again here.
        if (result.getData().getOrder_list() == null || result.getData().getOrder_list().size() == 0){

            rlNo.setVisibility(View.VISIBLE);
        }else {
            adapter = new MineOrderAdapter(getActivity(),result.getData().getOrder_list());
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            rvList.setLayoutManager(manager);
            rvList.setAdapter(adapter);
            rlNo.setVisibility(View.GONE);
            adapter.setChangeMoney(new MineOrderAdapter.changeMoney() {
                @Override
                public void changeMoney(String id,String price) {
                    showPricePopup(id,price);
                }
            });
            adapter.setDelOrder(new MineOrderAdapter.delOrder() {
                @Override
                public void delOrder(String id) {
                    mPresenter.getCancel(id);
                }
            });
        }

    }
    /**
     * The most digits allowed after the decimal point in the price field.
     */
    int digits = 2;
    private void showPricePopup(String id,String price) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rlAll
                .getLayoutParams());
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_pop_new, null);
        // A full-screen, focusable popup, so the price field can take the keyboard. Clipping is
        // off, so the popup may extend past the screen edges.
        pricePopup = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pricePopup.setFocusable(true);
        pricePopup.setClippingEnabled(false);
        pricePopup.showAtLocation(rlAll,
                Gravity.CENTER, 0, 0);
        EditText et = view.findViewById(R.id.et_pop);
        et.setFocusable(true);
        et.setText(price);

        TextView tv_selector_sure = view.findViewById(R.id.tv_selector_sure);
        TextView tv_selector_cancel = view.findViewById(R.id.tv_selector_cancel);

        tv_selector_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pricePopup.dismiss();
            }
        });
        tv_selector_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open while the request runs; only onChangeSuccess closes it.
                mPresenter.getChangeMoney(id,et.getText().toString());
            }
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // For example, in "12.345" the dot is at index 2 and 3 digits follow, which is
                    // more than digits. The text is cut to its first 2+2+1=5 chars, "12.34". The
                    // setText call runs this watcher again on the shorter text, which then passes.
                    if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + digits + 1);
                        et.setText(s);
                        et.setSelection(s.length());
                    }
                }
                //如果"."在起始位置,则起始位置自动补0
                if (s.toString().trim().substring(0).equals(".")) {
                    // This fires only when the whole trimmed text is a single ".", so "." becomes
                    // "0." with the cursor after the dot.
                    s = "0" + s;
                    et.setText(s);
                    et.setSelection(2);
                }

                //如果起始位置为0,且第二位跟的不是".",则无法后续输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // For example, "05" is cut back to "0", while "0.5" passes.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et.setText(s.subSequence(0, 1));
                        et.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });


    }

    @Override
    public void onSuccess(OrderListResult result) {
        // Treated as a load-more page. Rows are appended only once mPage is above 2, and an empty
        // or null page just ends the load-more.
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
        // A failed load-more also lowers mPage, so the next pull asks for the same page again. For
        // example, if page 3 fails, mPage drops to 2 and the next pull requests 3.
        sm.finishRefresh();
        if (mPage > 2) {
            sm.finishLoadMore();
            mPage--;
        }
    }

    @Override
    public void onGetCancelSuccess(NullResult result) {
        // After a cancel, paging restarts and the first page is reloaded.
        mPage = 2;
        mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(),1);
    }



    @Override
    public void onChangeSuccess(NullResult result) {
        mPage = 2;
        mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(),1);
        // The price popup closes only after the change has succeeded and the reload has been sent.
        pricePopup.dismiss();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request so the new page number is sent; onFail undoes it.
        mPage++;
        mPresenter.getListMore(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), 1,mPage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 2;
        mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(),1);
    }
}
