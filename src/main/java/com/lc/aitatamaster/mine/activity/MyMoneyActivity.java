/*
 * Shows the counselor's balance and this month's order figures, lists the month's orders
 * vertically, and links to the record, withdrawal and amount screens. The presenter from
 * createPresenter is asked for the data by counselor id and reports back through onGetInfo, which
 * fills the text views and rebuilds the list. initContentChildView registers this activity as the
 * click listener for the back frame and the three links, so their clicks arrive in
 * onAntiShakeClick.
 */
package com.lc.aitatamaster.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.mine.adapter.MineMoneyAdapter;
import com.lc.aitatamaster.mine.contract.MyMoneyContract;
import com.lc.aitatamaster.mine.entity.MineMoneyResult;
import com.lc.aitatamaster.mine.present.MyMoneyPresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;

/**
 * The view fields are set in initContentChildView and read later by onGetInfo, so they stay null
 * until that method has run.
 */
public class MyMoneyActivity extends BaseActivity<MyMoneyPresent> implements MyMoneyContract.View{
    private RecyclerView rv;
    private TextView tvTitleMoney;
    private TextView tvOrderAll;
    private TextView tvOrderMoney;
    private TextView tvOrderNum;
    private TextView tvBaifenbi;
    /**
     * A new adapter replaces this one on every load, so rows from an earlier response are not
     * kept.
     */
    private MineMoneyAdapter adapter;
    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_money;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this,R.color.colorWhite,true);
        FrameLayout flTitleBack = findViewById(R.id.fl_title_back);
        TextView tvTwo = findViewById(R.id.tv_two);
        LinearLayout llLeft = findViewById(R.id.ll_left);
        LinearLayout llRight = findViewById(R.id.ll_right);
        rv = findViewById(R.id.rv);
        tvTitleMoney = findViewById(R.id.tv_title_money);
        tvOrderNum = findViewById(R.id.tv_order_num);
        tvOrderAll = findViewById(R.id.tv_order_all_num);
        tvOrderMoney = findViewById(R.id.tv_order_money);
        tvBaifenbi = findViewById(R.id.tv_baifen);
        flTitleBack.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
        llLeft.setOnClickListener(this);
        llRight.setOnClickListener(this);
        // Loaded here and again on return from the record, withdrawal or amount screens. Stored
        // user info must already hold data, because its counselor id is read without a null check.
        mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
    }

    /**
     * Uses onRestart rather than onResume because onResume also runs on first display, which would
     * add a second request to the one in initContentChildView.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MyMoneyPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()){
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.tv_two:
                //记录
                jump2Target(this,MineTakeRecordActivity.class);
                break;
            case R.id.ll_left:
                //提现
                jump2Target(this,MineTakeActivity.class);
                break;
            case R.id.ll_right:
                //获取金额
                jump2Target(this,MineGetMoneyActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Each value is appended to an empty string so that setText gets text; a numeric value passed
     * straight to setText(int) would be looked up as a string resource id. The result and its data
     * must be non-null.
     */
    @Override
    public void onGetInfo(MineMoneyResult result) {
        tvTitleMoney.setText(result.getData().getCash_price()+"");
        tvOrderNum.setText(result.getData().getMonth_number()+"");
        tvOrderAll.setText(result.getData().getMonth_total()+"");
        tvOrderMoney.setText(result.getData().getMonth_price()+"");
        tvBaifenbi.setText(result.getData().getMonth_rate()+"");
        // A fresh adapter and layout manager on each call replace whatever the list showed before.
        adapter = new MineMoneyAdapter(this,result.getData().getOrder_list());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
    }
}
