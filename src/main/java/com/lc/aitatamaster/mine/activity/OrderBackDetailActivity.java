/*
 * Shows one order: the user's round avatar and name, the order title, the price and the time, a
 * horizontal row sized by the grade, and the order's labels in a four-column grid. The order id
 * and user id are read from the launching intent, and the order id is used to request the detail.
 * onGetListSuccess fills the views and stores the uuid, which the message row later sends to the
 * chat screen. The user row opens the profile screen with the user id from the intent.
 */
package com.lc.aitatamaster.mine.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.huanxintrue.ChatActivity;
import com.lc.aitatamaster.message.activity.UserInfoActivity;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.contract.OrderBackMoneyDetailContrat;
import com.lc.aitatamaster.mine.entity.OrderDetailResult;
import com.lc.aitatamaster.mine.present.OrderBackMoneyDetailPresent;
import com.lc.aitatamaster.order.adapter.ItemTagAdapter;
import com.lc.aitatamaster.order.adapter.ItemTagKingAdapter;
import com.lc.aitatamaster.utils.StatusBarUtil;

import java.util.Arrays;
import java.util.List;

public class OrderBackDetailActivity extends BaseActivity<OrderBackMoneyDetailPresent> implements OrderBackMoneyDetailContrat.View {
    private RecyclerView rvStar;
    private RecyclerView rv;
    private ImageView ivUser;
    private TextView tvUser;
    private TextView tvType;
    private TextView tvMoney;
    private TextView tvTime;
    /**
     * Set only from a loaded detail, so it is null until onGetListSuccess has run.
     */
    private String uuid;
    /**
     * Taken from the intent, not from the response, so the profile row does not depend on the
     * detail having loaded.
     */
    private String userId;
    @Override
    protected int bindContentLayout() {
        return R.layout.activity_back_detail;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this,R.color.colorWhite,true);
        // getStringExtra returns null for a missing extra, and that null is passed on unchanged.
        String id = this.getIntent().getStringExtra("id");
        userId = this.getIntent().getStringExtra("userId");
        RelativeLayout rlMes = findViewById(R.id.rl_mes);
        RelativeLayout rlUser = findViewById(R.id.rl_user);
        rlMes.setOnClickListener(this);
        rlUser.setOnClickListener(this);
        rvStar = findViewById(R.id.rv_king);
        rv = findViewById(R.id.rv);
        ivUser = findViewById(R.id.iv_user);
        tvUser = findViewById(R.id.tv_user_name);
        tvType = findViewById(R.id.tv_type);
        tvMoney = findViewById(R.id.tv_money);
        tvTime = findViewById(R.id.tv_time);
        FrameLayout flTitleBack = findViewById(R.id.fl_title_back);
        flTitleBack.setOnClickListener(this);
        mPresenter.getInfo(id);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new OrderBackMoneyDetailPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()){
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.rl_mes:
                // The same uuid goes under both "userId" and "uid". If this row is clicked before
                // the detail arrives, both extras are null.
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("userId",uuid);
                intent.putExtra("uid",uuid);
                startActivity(intent);
                break;
            case R.id.rl_user:
                Intent intent1 = new Intent(this, UserInfoActivity.class);
                intent1.putExtra("id",userId);
                startActivity(intent1);
                break;
                default:
                    break;
        }


    }

    /**
     * order_detail must be non-null in the response, because it is read many times below without a
     * check.
     */
    @Override
    public void onGetListSuccess(OrderDetailResult result) {
        uuid = result.getData().getOrder_detail().getUuid();
        Glide.with(this)
                .load(result.getData().getOrder_detail().getUser_img())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivUser);
        tvUser.setText(result.getData().getOrder_detail().getUser_name());
        tvType.setText(result.getData().getOrder_detail().getZt_title());
        // A missing price is shown as "0" instead of being passed to setText.
        if (result.getData().getOrder_detail().getLc_price() == null){
            tvMoney.setText("0");
        }else {
            tvMoney.setText(result.getData().getOrder_detail().getLc_price());
        }

        tvTime.setText(result.getData().getOrder_detail().getLc_add_time());
        ItemTagKingAdapter itemTagKingAdapter = new ItemTagKingAdapter(this,null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The grade must parse as an int. For example, "5" sets the size to 5, while a non-numeric
        // grade throws NumberFormatException before the label grid is set up.
        itemTagKingAdapter.setSize(Integer.parseInt(result.getData().getOrder_detail().getGrade()));
        rvStar.setLayoutManager(layoutManager);
        rvStar.setAdapter(itemTagKingAdapter);
        // Arrays.asList wraps the label array in a fixed-size list backed by that array. A null
        // array throws NullPointerException here.
        List<String> strings = Arrays.asList(result.getData().getOrder_detail().getLabel_list());
        ItemTagAdapter adapter = new ItemTagAdapter(this,strings);
        // Four labels go on each row. For example, six labels fill one row of four and a second
        // row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
        rv.setLayoutManager(gridLayoutManager);
        rv.setAdapter(adapter);
    }

    @Override
    public void onGetCancelSuccess(NullResult result) {

    }
}
