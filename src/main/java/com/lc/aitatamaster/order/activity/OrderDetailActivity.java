/*
 * Shows one order's details, fetched by id through OrderBackMoneyDetailPresent, and offers one
 * action chosen by the "type" extra. initContentChildView reads the id and type, labels the action
 * button and starts the fetch. onGetListSuccess then fills in the customer header, service, price,
 * time, star row, up to four tags and the customer's review. It also stores userId and uuid, which
 * the profile and chat taps use. For type "1" the button cancels the order and the screen closes
 * on success; for any other type it opens BackAppalyActivity with the same order id.
 */
package com.lc.aitatamaster.order.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderDetailActivity extends BaseActivity<OrderBackMoneyDetailPresent> implements OrderBackMoneyDetailContrat.View {
    private String id;
    private ImageView ivUser;
    private TextView tvUser;
    private RelativeLayout rlServes;
    private TextView tvType;
    private TextView tvServes;
    private TextView tvTime;
    private TextView tvMoney;
    private RecyclerView rv;
    private ItemTagAdapter adapterTag;
    private RecyclerView rvStar;
    private ImageView ivTalkUser;
    private TextView tvTalkUser;
    private TextView tvTalkTime;
    private ImageView ivTalkType;
    private RelativeLayout rlTalk;
    private TextView tvTalkType;
    private TextView tvTalkTalk;
    /**
     * Order status code from the launching intent. It must be non-null, since both
     * initContentChildView and the button tap call equals on it.
     */
    private String type;
    /**
     * Null until onGetListSuccess runs; userId opens the profile screen and uuid the chat.
     */
    private String userId;
    private TextView tvServesName;
    private String uuid;


    @Override
    protected int bindContentLayout() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new OrderBackMoneyDetailPresent(this);
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        RelativeLayout rlMes = (RelativeLayout) findViewById(R.id.rl_mes);
        rlMes.setOnClickListener(this);
        RelativeLayout rlUser = (RelativeLayout) findViewById(R.id.rl_user);
        rlUser.setOnClickListener(this);
        FrameLayout fl = (FrameLayout) findViewById(R.id.fl_title_back);
        TextView tvBtn = (TextView) findViewById(R.id.tv_btn);
        ivUser = (ImageView) findViewById(R.id.iv_user);
        tvUser = (TextView) findViewById(R.id.tv_user_name);
        RelativeLayout rlServesName = (RelativeLayout) findViewById(R.id.rl_serves_name);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvServes = (TextView) findViewById(R.id.tv_serves);
        tvServesName = (TextView) findViewById(R.id.tv_serves_name);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        rlTalk = (RelativeLayout) findViewById(R.id.rl_talk);
        ivTalkUser = (ImageView) findViewById(R.id.iv_talk_user);
        tvTalkUser = (TextView) findViewById(R.id.tv_talk_user_name);
        tvTalkTime = (TextView) findViewById(R.id.tv_talk_time);
        tvTalkTalk = (TextView) findViewById(R.id.tv_talk_user_talk);
        tvTalkType = (TextView) findViewById(R.id.tv_talk_type);
        ivTalkType = (ImageView) findViewById(R.id.iv_talk_type);
        // "1" labels the button as order cancelling and every other value as refund; "6" also
        // hides the button. The service-name row is made visible in all four branches.
        if (type.equals("1")) {
            tvBtn.setText("取消订单");
            rlServesName.setVisibility(View.VISIBLE);
        } else if (type.equals("2")) {
            tvBtn.setText("退款");
            rlServesName.setVisibility(View.VISIBLE);
        } else if (type.equals("6")) {
            tvBtn.setText("退款");
            tvBtn.setVisibility(View.GONE);
            rlServesName.setVisibility(View.VISIBLE);
        } else {
            tvBtn.setText("退款");
            rlServesName.setVisibility(View.VISIBLE);
        }
        // The result arrives in onGetListSuccess, which uses rvStar and rv, so it depends on those
        // views being found below before the callback runs.
        mPresenter.getInfo(id);
        rvStar = (RecyclerView) findViewById(R.id.rv_king);
        rv = (RecyclerView) findViewById(R.id.rv);
        tvBtn.setOnClickListener(this);
        fl.setOnClickListener(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.rl_user:
                Intent intentUser = new Intent(this, UserInfoActivity.class);
                intentUser.putExtra("id", userId);
                startActivity(intentUser);
                break;
            case R.id.tv_btn:
                // Must match the labels set above. "1" cancels through the presenter; any other
                // type opens the refund form for this order id, and both refund branches do the
                // same.
                if (type.equals("1")) {
                    mPresenter.getCancel(id);
                } else if (type.equals("2")) {
                    Intent intent = new Intent(this, BackAppalyActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, BackAppalyActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
                break;
            case R.id.rl_mes:
                Intent intentChat = new Intent(this, ChatActivity.class);
                // The same uuid goes under both userId and uid.
                intentChat.putExtra("userId", uuid);
                intentChat.putExtra("uid", uuid);
                startActivity(intentChat);
                break;


        }
    }

    @Override
    public void onGetListSuccess(OrderDetailResult orderDetailResult) {
        // Appending "" turns the ids into strings whatever their type; a null object becomes the
        // text "null".
        userId = orderDetailResult.getData().getOrder_detail().getUser_id() + "";
        uuid = orderDetailResult.getData().getOrder_detail().getUuid() + "";
        // An empty avatar URL falls back to the bundled default icon; both paths crop the image to
        // a circle.
        if (orderDetailResult.getData().getOrder_detail().getUser_img().equals("")) {
            Glide.with(this).load(R.drawable.icon_personal_user)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(ivUser);
        } else {
            Glide.with(this).load(orderDetailResult.getData().getOrder_detail().getUser_img())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(ivUser);
        }
        tvUser.setText(orderDetailResult.getData().getOrder_detail().getUser_name());
        tvType.setText(orderDetailResult.getData().getOrder_detail().getZt_title());
        tvServes.setText(orderDetailResult.getData().getOrder_detail().getType_title());
        tvServesName.setText(orderDetailResult.getData().getOrder_detail().getService_title());
        // A missing price shows as "0"; an empty string is shown unchanged.
        if (orderDetailResult.getData().getOrder_detail().getLc_price() == null) {
            tvMoney.setText("0");
        } else {
            tvMoney.setText(orderDetailResult.getData().getOrder_detail().getLc_price());
        }
        tvTime.setText(orderDetailResult.getData().getOrder_detail().getLc_add_time());
        ItemTagKingAdapter adapter = new ItemTagKingAdapter(this, null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The grade string is parsed to an int and used as the star adapter's size, so "4" gives
        // four stars. A non-numeric grade throws NumberFormatException.
        adapter.setSize(Integer.parseInt(orderDetailResult.getData().getOrder_detail().getGrade()));
        rvStar.setLayoutManager(manager);
        rvStar.setAdapter(adapter);
        String[] labelList = orderDetailResult.getData().getOrder_detail().getLabel_list();


        // At most four labels are shown, filling one row of the four-column grid; with six labels,
        // only the first four are copied into shownLabels. A null label array throws here.
        List<String> labels = Arrays.asList(labelList);
        List<String> shownLabels = new ArrayList<>();
        if (labels.size() <= 4) {
            adapterTag = new ItemTagAdapter(this, labels);
        } else {
            for (int i = 0; i < 4; i++) {
                shownLabels.add(labels.get(i));
            }
            adapterTag = new ItemTagAdapter(this, shownLabels);
        }
        GridLayoutManager gridManager = new GridLayoutManager(this, 4);
        rv.setLayoutManager(gridManager);
        rv.setAdapter(adapterTag);
        // The review block shows only when a comment object exists and its user_id is non-empty;
        // otherwise it is hidden.
        if (orderDetailResult.getData().getOrder_detail().getOrder_comment() != null) {
            if (orderDetailResult.getData().getOrder_detail().getOrder_comment().getUser_id().equals("")) {
                rlTalk.setVisibility(View.GONE);
            } else {
                rlTalk.setVisibility(View.VISIBLE);

                Glide.with(this).load(orderDetailResult.getData().getOrder_detail().getOrder_comment().getUser_avatar())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(ivTalkUser);
                tvTalkUser.setText(orderDetailResult.getData().getOrder_detail().getOrder_comment().getUser_name());
                tvTalkTime.setText(orderDetailResult.getData().getOrder_detail().getOrder_comment().getLc_datetime());
                tvTalkTalk.setText(orderDetailResult.getData().getOrder_detail().getOrder_comment().getLc_content());

                // Level "1" shows a smile with a positive-review label and "2" a neutral face with
                // a neutral label. Any other value falls through to an angry face with a negative
                // label.
                if (orderDetailResult.getData().getOrder_detail().getOrder_comment().getLc_level().equals("1")) {
                    ivTalkType.setImageResource(R.drawable.icon_talk_smile);
                    tvTalkType.setText("好评");
                } else if (orderDetailResult.getData().getOrder_detail().getOrder_comment().getLc_level().equals("2")) {
                    ivTalkType.setImageResource(R.drawable.icon_talk_normal);
                    tvTalkType.setText("中评");
                } else {
                    ivTalkType.setImageResource(R.drawable.icon_talk_angry);
                    tvTalkType.setText("差评");
                }

            }
        } else {
            rlTalk.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetCancelSuccess(NullResult nullResult) {
        // Shows a toast that the cancellation succeeded, then closes, returning to the screen that
        // opened this one.
        Toast.makeText(this, "取消成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
