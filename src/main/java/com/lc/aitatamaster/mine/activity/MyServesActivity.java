/*
 * Sends service actions through the presenter and keeps the list in step with the server. onResume
 * requests the list by counselor id, and onGetInfo builds a new adapter and attaches the two
 * button callbacks. Each callback either opens the editor or calls getUp, getDown or getDelete
 * with the item id. onUp, onDown and onDelete show a toast for status 2 or 3 and then request the
 * list again, so the rows are rebuilt after each action.
 */
package com.lc.aitatamaster.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.adapter.MyServesListAdapter;
import com.lc.aitatamaster.mine.contract.MyServesContract;
import com.lc.aitatamaster.mine.entity.MineServseListResult;
import com.lc.aitatamaster.mine.present.MyServesPresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;

/**
 * Lists the counselor's services and routes each item's left and right buttons to edit, up, down
 * or delete by the review status and shelf codes.
 */
public class MyServesActivity extends BaseActivity<MyServesPresent> implements MyServesContract.View {
    private RecyclerView rv;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_serves;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        FrameLayout flTitleBack = findViewById(R.id.fl_title_back);
        RelativeLayout rlAdd = findViewById(R.id.rl_add);
        rv = findViewById(R.id.rv);
        flTitleBack.setOnClickListener(this);
        rlAdd.setOnClickListener(this);
    }

    /**
     * onResume also runs on first display, so this is the only initial load. It runs again on
     * return from the editor, which picks up a service added or changed there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MyServesPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()){
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.rl_add:
                //添加服务
                Intent intent = new Intent(this, AddServseActivity.class);
                // The editor gets an empty id here, while the list buttons pass the id of an item.
                intent.putExtra("id","");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Called after every list request, including the reloads from onUp, onDown and onDelete. Each
     * call creates a new adapter, so both button listeners are attached again below. The service
     * list in the result data goes to the adapter as it is.
     */
    @Override
    public void onGetInfo(MineServseListResult result) {
        MyServesListAdapter adapter = new MyServesListAdapter(this,result.getData().getService_list());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setAdapter(adapter);
        rv.setLayoutManager(layoutManager);
        // Left button: status "2" with shelf "1" opens the editor, and with "2" calls
        // getUp. Status "3" always opens the editor. Any other combination does nothing. Both
        // strings must be non-null, because equals is called on them.
        adapter.setClickLeft(new MyServesListAdapter.clickLeft() {
            @Override
            public void clickLeft(String status, String id, String shelf) {
                if (status.equals("2")){
                    if (shelf.equals("1")){
                        Intent intent = new Intent(MyServesActivity.this, AddServseActivity.class);
                        intent.putExtra("id",id);
                        startActivity(intent);
                    }else if (shelf.equals("2")){
                        mPresenter.getUp(id);
                    }

                }else if (status.equals("3")){
                    Intent intent = new Intent(MyServesActivity.this, AddServseActivity.class);
                    intent.putExtra("id",id);
                    startActivity(intent);
                }
            }
        });
        // Right button: status "2" with shelf "1" calls getDown, and with "2" deletes. Status
        // "3" deletes. Other combinations do nothing.
        adapter.setClickRight(new MyServesListAdapter.clickRight() {
            @Override
            public void clickRight(String status, String id, String shelf) {
                if (status.equals("2")){
                    if (shelf.equals("1")){
                        mPresenter.getDown(id);
                    }else if (shelf.equals("2")){
                        //删除
                        mPresenter.getDelete(id);
                    }

                }else if (status.equals("3")){
                    mPresenter.getDelete(id);
                }
            }
        });
    }

    /**
     * The status code picks the toast. Code 2 says the request was already submitted and must not
     * be sent again, code 3 says the service is now up, and any other code shows nothing. The list
     * is fetched again in every case.
     */
    @Override
    public void onUp(NullResult result) {
        if (result.getStatus() == 2){
            Toast.makeText(this, "已提交申请，请不要重新申请", Toast.LENGTH_SHORT).show();
        }else if (result.getStatus()==3){
            Toast.makeText(this, "该服务已上架", Toast.LENGTH_SHORT).show();
        }
        mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
    }

    /**
     * Handled like onUp, except that the status 3 toast says the service was taken down.
     */
    @Override
    public void onDown(NullResult result) {
        if (result.getStatus() == 2){
            Toast.makeText(this, "已提交申请，请不要重新申请", Toast.LENGTH_SHORT).show();
        }else if (result.getStatus()==3){
            Toast.makeText(this, "服务已下架", Toast.LENGTH_SHORT).show();
        }
        mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
    }

    /**
     * Handled the same way; status 3 reports the service as deleted. A deleted row leaves the
     * screen only when the reloaded list arrives.
     */
    @Override
    public void onDelete(NullResult result) {
        if (result.getStatus() == 2){
            Toast.makeText(this, "已提交申请，请不要重新申请", Toast.LENGTH_SHORT).show();
        }else if (result.getStatus()==3){
            Toast.makeText(this, "该服务已删除", Toast.LENGTH_SHORT).show();
        }
        mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
    }
}
