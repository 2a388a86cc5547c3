/*
 * Shows the counselor's orders of type 2 in a pull-to-refresh list and lets the counselor cancel
 * an order or edit its price in a popup. Requests go through OrderPresent, which calls back into
 * this fragment: onGetListSuccess rebuilds the list, onSuccess appends a further page, and onFail
 * or onGetFail stop the refresh widgets. mPage is shared by the load, refresh, cancel and
 * price-change paths. Every full reload sets it back to 2, and each load-more raises it first, so
 * the first extra request asks for page 3. A successful cancel or price change reloads the whole
 * list.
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

public class OrderNoPayFragment extends BaseFragment<OrderPresent> implements OrderContract.View, OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout sm;
    private RecyclerView rvList;
    private MineOrderAdapter adapter;
    /**
     * Number of the last page loaded. The first page comes from getList, which takes no page
     * argument, so 2 means only that page is shown. onLoadMore raises it before its request and
     * onFail lowers it again.
     */
    private int mPage = 2;
    private PopupWindow pricePopup;
    /**
     * rlNo is the empty-state view shown when there are no orders; rlAll is the view the price
     * popup is shown over.
     */
    private RelativeLayout rlNo,rlAll;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initContentChildView(@NonNull View v) {
        sm = v.findViewById(R.id.sm);
        rlNo = v.findViewById(R.id.rl_no);
        rlAll = v.findViewById(R.id.rl_all);
        rvList = v.findViewById(R.id.order_lst);
        // The first page is requested as soon as the views are bound, and its result arrives in
        // onGetListSuccess. The counselor id is read from the stored user info.
        mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), 2);
        sm.setOnRefreshListener(this);
        sm.setOnLoadMoreListener(this);
        // Load-more runs only when the user pulls up at the end of the list, never automatically
        // on reaching it.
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
        // Stops the pull-down spinner after both the initial load and a refresh.
        sm.finishRefresh();
        if (result.getData().getOrder_list() != null && result.getData().getOrder_list().size()!=0){
            // Each full load builds a new adapter that replaces the old one, so both callbacks
            // below are attached again every time.
            adapter = new MineOrderAdapter(getActivity(), result.getData().getOrder_list());
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            rvList.setLayoutManager(manager);
            rvList.setAdapter(adapter);
            rlNo.setVisibility(View.GONE);
            adapter.setChangeMoney(new MineOrderAdapter.changeMoney() {
                @Override
                public void changeMoney(String orderId, String money) {
                    showPricePopup(orderId, money);
                }
            });
            adapter.setDelOrder(new MineOrderAdapter.delOrder() {
                @Override
                public void delOrder(String orderId) {
                    mPresenter.getCancel(orderId);
                }
            });
        }else {
            // With a null or empty list, only the empty-state view is made visible. The
            // RecyclerView and any adapter from an earlier load are left as they are.
            rlNo.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Number of digits allowed after the decimal point in the price field.
     */
    int digits = 2;
    private void showPricePopup(String orderId, String money) {
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(rlAll.getLayoutParams());
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.mine_pop_new, null);
        // The popup is full-screen and focusable so the EditText can take keyboard input, and
        // clipping is off so it may extend past the screen bounds. Each call builds a new popup
        // and overwrites pricePopup, which onChangeSuccess later dismisses.
        pricePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pricePopup.setFocusable(true);
        pricePopup.setClippingEnabled(false);
        pricePopup.showAtLocation(rlAll, Gravity.CENTER,0,0);
        final EditText et = contentView.findViewById(R.id.et_pop);
        et.setFocusable(true);
        et.setText(money);
        TextView cancleTv = contentView.findViewById(R.id.tv_selector_cancel);
        TextView sureTv = contentView.findViewById(R.id.tv_selector_sure);
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pricePopup.dismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is sent unchanged. The watcher below only trims extra decimals
                // and fixes leading zeros or a lone dot.
                mPresenter.getChangeMoney(orderId, et.getText().toString());
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts off anything past two decimals. For "12.345" the dot is at index 2 and 6 -
                // 1 - 2 = 3 > 2, so subSequence(0, 5) keeps "12.34". setText fires this method
                // again, but then 5 - 1 - 2 = 2, so the change stops there.
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > digits) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1);
                    et.setText(s);
                    et.setSelection(s.length());
                }

                //小数点第一个为零自动补零
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et.setText(s);
                    et.setSelection(2);
                }

                //第一个不等于零
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // For "05" the second character is not a dot, so the text is cut to "0" and
                    // the method returns. "0.5" passes because its second character is the dot.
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
    public void onSuccess(@NonNull OrderListResult result) {
        if (result.getData().getOrder_list() != null && result.getData().getOrder_list().size() != 0){
            // Pages are appended only after a load-more. mPage is then above 2 because onLoadMore
            // raises it before requesting.
            if (mPage > 2){
                adapter.addData(result.getData().getOrder_list());
                sm.finishLoadMore();
            }
        }else {
            // An empty page stops the load-more spinner, but mPage keeps its raised value.
            sm.finishLoadMore();
        }
    }

    @Override
    public void onGetFail() {
        // A failed full load only stops the pull-down spinner.
        sm.finishRefresh();
    }

    @Override
    public void onFail() {
        sm.finishRefresh();
        // After a failed load-more the page counter steps back, from 3 to 2 for example, so the
        // next pull asks for the same page again.
        if (mPage > 2){
            sm.finishLoadMore();
            mPage--;
        }
    }

    @Override
    public void onGetCancelSuccess(NullResult result) {
        // Paging restarts and the first page of order type 2 is reloaded.
        mPage = 2;
        mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), 2);
    }

    @Override
    public void onChangeSuccess(NullResult result) {
        // After a price change, paging resets and the list reloads with type 2. The presenter
        // ignores errors, so on failure the popup stays open.
        mPage = 2;
        mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), 2);
        pricePopup.dismiss();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request; onFail undoes this if the request fails.
        mPage++;
        mPresenter.getListMore(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), 2, mPage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts paging, so the next load-more asks for page 3 again.
        mPage = 2;
        mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), 2);
    }
}
