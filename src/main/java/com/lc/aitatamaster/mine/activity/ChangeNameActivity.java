/*
 * Edits either the nickname or the personal introduction, chosen by the "type" extra ("1" for the
 * nickname, anything else for the introduction). The "string" extra pre-fills whichever field is
 * shown, and the other section is hidden. Confirming sends the matching text with the counselor id
 * through the presenter. Either success callback closes the screen, and failures are ignored.
 */
package com.lc.aitatamaster.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.contract.ChangeNameContract;
import com.lc.aitatamaster.mine.present.ChangeNamePresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;

/**
 * 修改昵称和个人简介
 */
public class ChangeNameActivity extends BaseActivity<ChangeNamePresent> implements ChangeNameContract.View {

    private String type;
    private EditText etName;
    private EditText etInfo;

    @Override
    public void onGetFail(String msg) {

    }

    @Override
    public void onGetSuccess(NullResult nullResult) {
        finish();
    }

    @Override
    public void onChangeSuccess(NullResult nullResult) {
        finish();
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        // type is kept in a field because the confirm click uses it again to choose which request
        // to send.
        type = getIntent().getStringExtra("type");
        // An empty current value leaves the field blank so its hint stays visible.
        String current = getIntent().getStringExtra("string");
        TextView tvYes = findViewById(R.id.tv_yes);
        TextView tvTitle = findViewById(R.id.tv_title_text);

        LinearLayout llName = findViewById(R.id.ll_name);
        RelativeLayout rlInfo = findViewById(R.id.rl_info);

        FrameLayout flBack = findViewById(R.id.fl_title_back);

        flBack.setOnClickListener(this);

        etInfo = findViewById(R.id.et_info);
        ImageView ivClear = findViewById(R.id.iv_modify_clear);
        etName = findViewById(R.id.et_modify);
        ivClear.setOnClickListener(this);
        tvYes.setOnClickListener(this);

        if (type.equals("1")) {
            tvTitle.setText("修改昵称");
            if (!current.equals("")) {
                etName.setText(current);
            }
            llName.setVisibility(View.VISIBLE);
            rlInfo.setVisibility(View.GONE);
        } else {
            tvTitle.setText("个人简介");
            if (!current.equals("")) {
                etInfo.setText(current);
            }
            llName.setVisibility(View.GONE);
            rlInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void createPresenter() {
        mPresenter = new ChangeNamePresent(this);
    }

    @Override
    protected void onAntiShakeClick(View view) {
        switch (view.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.tv_yes:
                if (type.equals("1")) {
                    // The nickname request takes the name first and the counselor id second, while
                    // the introduction request takes the id first; the argument order must follow
                    // each presenter method.
                    mPresenter.getChangeName(etName.getText().toString(),
                            SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
                } else {
                    mPresenter.getChangeInfo(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(),
                            etInfo.getText().toString());
                }
                break;
            // The clear icon belongs to the nickname row and only empties the name field.
            case R.id.iv_modify_clear:
                etName.setText("");
                break;
        }
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_chane_name;
    }

}
