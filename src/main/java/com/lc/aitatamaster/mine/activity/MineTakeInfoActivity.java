/*
 * A form for the details a withdrawal pays out to: name, ID number, bank card, bank, Alipay
 * account and WeChat account. On start it asks the presenter for the saved details, and onGetInfo
 * copies them into the fields. The save click checks the fields in order and then calls getSave,
 * and onSave confirms with a toast and closes the screen.
 */
package com.lc.aitatamaster.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.contract.MineTakeInfoContract;
import com.lc.aitatamaster.mine.entity.MineTakeInfoResult;
import com.lc.aitatamaster.mine.present.MineTakeInfoPresent;
import com.lc.aitatamaster.utils.RegexUtil;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;

public class MineTakeInfoActivity extends BaseActivity<MineTakeInfoPresent> implements MineTakeInfoContract.View {

    /**
     * The six inputs, listed in the order they are checked and sent.
     */
    private EditText etName;
    private EditText etNumber;
    private EditText etYinghang;
    private EditText etKaihu;
    private EditText etAli;
    private EditText etWX;

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        FrameLayout flBack = findViewById(R.id.fl_title_back);
        TextView save = findViewById(R.id.tv_two);
        etName = findViewById(R.id.et_name);
        etNumber = findViewById(R.id.et_number);
        etYinghang = findViewById(R.id.et_yinhang);
        etKaihu = findViewById(R.id.et_kaihuhang);
        etAli = findViewById(R.id.et_ali);
        etWX = findViewById(R.id.et_wx);
        save.setOnClickListener(this);
        flBack.setOnClickListener(this);
        // This runs once the fields are found, so onGetInfo has views to fill. It reads the
        // counselor id from the user info stored in SharedPrefsUtil.
        mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MineTakeInfoPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.tv_two:
                // Each field is checked with its spaces removed, so a field holding only spaces
                // counts as empty. The first empty field in this order shows its toast, and the
                // checks stop there.
                if (etName.getText().toString().replace(" ", "").equals("")){
                    Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                }else if (etNumber.getText().toString().replace(" ", "").equals("")){
                    Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
                }else if (etYinghang.getText().toString().replace(" ", "").equals("")){
                    Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
                }else if (etKaihu.getText().toString().replace(" ", "").equals("")){
                    Toast.makeText(this, "请输入开户行", Toast.LENGTH_SHORT).show();
                }else if (etAli.getText().toString().replace(" ", "").equals("")){
                    Toast.makeText(this, "请输入支付宝账号", Toast.LENGTH_SHORT).show();
                }else if (etWX.getText().toString().replace(" ", "").equals("")){
                    Toast.makeText(this, "请输入微信账号", Toast.LENGTH_SHORT).show();
                }else {
                    // The ID check receives the typed text with any spaces still in it, while the
                    // value sent has them removed.
                    if (RegexUtil.isRealIDCard(etNumber.getText().toString())){
                        // All six values are sent with every space removed, so a card entered as
                        // "6222 0000" is sent as "62220000".
                        mPresenter.getSave(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(),
                                etName.getText().toString().replace(" ", ""),
                                etNumber.getText().toString().replace(" ", ""),
                                etYinghang.getText().toString().replace(" ", ""),
                                etKaihu.getText().toString().replace(" ", ""),
                                etAli.getText().toString().replace(" ", ""),
                                etWX.getText().toString().replace(" ", ""));
                    }else {
                        Toast.makeText(this, "身份证错误", Toast.LENGTH_SHORT).show();
                    }
                }
               break;
        }
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_take_info;
    }

    @Override
    public void onGetInfo(MineTakeInfoResult result) {
        // Each field is set straight from the result, which replaces anything already typed into
        // it.
        etName.setText(result.getData().getCash_username());
        etNumber.setText(result.getData().getCash_card());
        etYinghang.setText(result.getData().getCash_banknumber());
        etKaihu.setText(result.getData().getCash_bank());
        etAli.setText(result.getData().getCash_zfb());
        etWX.setText(result.getData().getCash_wx());
    }

    @Override
    public void onSave(NullResult result) {
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        // The screen closes only after the save succeeds, so a failed save keeps the input on
        // screen.
        finish();
    }
}
