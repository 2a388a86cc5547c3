/*
 * Shows the logged-in counselor's monthly earnings list. On startup the presenter is asked for
 * data keyed by the stored counselor id, and onGetInfo later fills the RecyclerView with one
 * adapter built from the returned month list. The title-bar back control only closes the screen.
 */
package com.lc.aitatamaster.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.mine.adapter.MineGetAdapter;
import com.lc.aitatamaster.mine.contract.MonthGetContract;
import com.lc.aitatamaster.mine.entity.MonthGetResult;
import com.lc.aitatamaster.mine.present.MonthGetPresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;

public class MineGetMoneyActivity extends BaseActivity<MonthGetPresent> implements MonthGetContract.View {

    private RecyclerView rv;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_get;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        rv = findViewById(R.id.rv);
        ((FrameLayout) findViewById(R.id.fl_title_back)).setOnClickListener(this);
        // Needs a stored user with its data; the request is asynchronous, and rv stays empty until
        // onGetInfo runs.
        mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
    }


    @Override
    protected void createPresenter() {
        mPresenter = new MonthGetPresent(this);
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
    public void onGetInfo(MonthGetResult result) {
        // A new adapter and layout manager are built for each result, so a repeated callback
        // replaces the list instead of adding to it.
        MineGetAdapter adapter = new MineGetAdapter(this, result.getData().getMonth_list());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
    }
}
