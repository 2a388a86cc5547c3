/*
 * Shows one user's profile to the logged-in counselor and lets the counselor save a remark about
 * that user. On start it reads the user id from the launching intent, binds its views and asks
 * UserInfoPresent for the profile. The presenter answers through onGetSuccess, which fills in the
 * name, time, intro, avatar, grade badges and tag grid. A non-empty remark is sent back through
 * the presenter, and onRemarkSuccess then closes the screen. Both requests pair the user id with
 * the counselor id read from SharedPrefsUtil.
 */
package com.lc.aitatamaster.message.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.order.adapter.ItemTagAdapter;
import com.lc.aitatamaster.order.adapter.ItemTagKingAdapter;
import com.lc.aitatamaster.order.contract.UserInfoContract;
import com.lc.aitatamaster.order.entity.PeopleInfoResult;
import com.lc.aitatamaster.order.present.UserInfoPresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;

import java.util.Arrays;
import java.util.List;

public class UserInfoActivity extends BaseActivity<UserInfoPresent> implements UserInfoContract.View {

    private EditText et;
    private RecyclerView rv;
    private TextView tvTime, tvInfo, tvName;
    private RecyclerView rvKing;
    private ImageView ivUser;
    /**
     * User id from the intent extra "id"; it is sent with both the profile request and the remark
     * request, so it stays the same for the life of the screen.
     */
    private String id;

    @Override
    protected void initContentChildView() {
        // getStringExtra returns null when the extra is absent, and that null is passed on to the
        // presenter unchanged.
        id = getIntent().getStringExtra("id");
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        FrameLayout fl_title_back = (FrameLayout) findViewById(R.id.fl_title_back);
        TextView tv_title_two = (TextView) findViewById(R.id.tv_title_two);
        TextView tv_btn = (TextView) findViewById(R.id.tv_btn);

        et = (EditText) findViewById(R.id.et);
        rv = (RecyclerView) findViewById(R.id.rv);
        // Nested scrolling is switched off so this tag list does not scroll by itself inside its
        // parent layout.
        rv.setNestedScrollingEnabled(false);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        tvName = (TextView) findViewById(R.id.tv_user_name);

        rvKing = (RecyclerView) findViewById(R.id.rv_king);
        ivUser = (ImageView) findViewById(R.id.iv_user);

        // The profile request goes out once the views are bound, because onGetSuccess writes into
        // et, rv, rvKing and the text views assigned above.
        mPresenter.getPeopleInfo(id, SharedPrefsUtil.getUserInfo().getData().getCounselor_id());

        // The activity itself is the listener, and the three ids are handled in onAntiShakeClick.
        fl_title_back.setOnClickListener(this);
        tv_title_two.setOnClickListener(this);
        tv_btn.setOnClickListener(this);
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void createPresenter() {
        // initContentChildView calls mPresenter, so the presenter has to exist before that method
        // runs.
        mPresenter = new UserInfoPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            // The title button and tv_btn run the same check. Empty text only shows a toast.
            // Anything else is sent to the presenter as typed, so text made only of spaces still
            // counts as non-empty because nothing is trimmed.
            case R.id.tv_title_two:
                if (et.getText().toString().equals("")) {
                    Toast.makeText(this, "请填写备注内容", Toast.LENGTH_SHORT).show();
                } else {
                    mPresenter.getRemark(id, SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), et.getText().toString());
                }
                break;
            case R.id.tv_btn:
                if (et.getText().toString().equals("")) {
                    Toast.makeText(this, "请填写备注内容", Toast.LENGTH_SHORT).show();
                } else {
                    mPresenter.getRemark(id, SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), et.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onGetSuccess(PeopleInfoResult peopleInfoResult) {
        // A stored non-empty remark pre-fills the field so the counselor edits it; an empty one
        // leaves the field as it is.
        if (!peopleInfoResult.getData().getRemark().equals("")) {
            et.setText(peopleInfoResult.getData().getRemark());
        }
        tvName.setText(peopleInfoResult.getData().getUser_show().getLc_name());
        tvTime.setText(peopleInfoResult.getData().getUser_show().getLc_datetime());
        // Only null brings up the placeholder text; an empty string is shown as it is.
        if (peopleInfoResult.getData().getUser_show().getLc_content() == null) {
            tvInfo.setText("这个人很懒什么都没留下");
        } else {
            tvInfo.setText(peopleInfoResult.getData().getUser_show().getLc_content());
        }
        Glide.with(this).load(peopleInfoResult.getData().getUser_show().getLc_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUser);
        // The badge adapter gets no list, so its count comes only through setSize. The grade must
        // parse as an int, or Integer.parseInt throws NumberFormatException, for example on "". A
        // grade of "3" calls setSize(3), while "0" skips the call.
        ItemTagKingAdapter kingAdapter = new ItemTagKingAdapter(this, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (Integer.parseInt(peopleInfoResult.getData().getUser_show().getGrade()) != 0) {
            kingAdapter.setSize(Integer.parseInt(peopleInfoResult.getData().getUser_show().getGrade()));
        }
        rvKing.setLayoutManager(linearLayoutManager);
        rvKing.setAdapter(kingAdapter);
        List<String> list = Arrays.asList(peopleInfoResult.getData().getUser_show().getLabel_list());
        ItemTagAdapter adapter = new ItemTagAdapter(this, list);
        // Tags are laid out four per row; for example, six labels fill one row and half of the
        // next.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
    }

    @Override
    public void onRemarkSuccess(NullResult result) {
        // The screen closes straight after the toast, which returns the user to whichever screen
        // opened it.
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
