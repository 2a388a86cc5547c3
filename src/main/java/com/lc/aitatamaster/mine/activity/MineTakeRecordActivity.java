/*
 * Shows the user's withdrawal records in a vertical list. On start it asks the presenter for
 * records by counselor id, and onGetInfo puts the returned cash_list into the RecyclerView.
 */
package com.lc.aitatamaster.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.mine.adapter.MineTakeRecordAdapter;
import com.lc.aitatamaster.mine.contract.MineTakeRecordContract;
import com.lc.aitatamaster.mine.entity.MineTakeRecordResult;
import com.lc.aitatamaster.mine.present.MineTakeRecordPresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;

public class MineTakeRecordActivity extends BaseActivity<MineTakeRecordPresent> implements MineTakeRecordContract.View {

    private RecyclerView rv;

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        FrameLayout flBack = findViewById(R.id.fl_title_back);
        rv = findViewById(R.id.rv);
        flBack.setOnClickListener(this);
        // The records are requested as soon as the list view is found, so onGetInfo always has rv
        // ready.
        mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MineTakeRecordPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()){
            case R.id.fl_title_back:
                finish();
                break;
        }
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_take_record;
    }

    @Override
    public void onGetInfo(MineTakeRecordResult result) {
        // Each result builds a new adapter and layout manager, which replaces whatever list was
        // shown before.
        MineTakeRecordAdapter mAdapter = new MineTakeRecordAdapter(this, result.getData().getCash_list());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(mAdapter);
    }
}
