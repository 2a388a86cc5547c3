/*
 * Shows one of four text pages chosen by the "type" extra. It sets the matching title, asks
 * WebPresent for that page, and loads the URL reported back in onGetSuccess into the WebView.
 */
package com.lc.aitatamaster.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.common.contract.WebContract;
import com.lc.aitatamaster.common.entity.WebResult;
import com.lc.aitatamaster.common.presenter.WebPresent;
import com.lc.aitatamaster.utils.StatusBarUtil;

public class WebActivity extends BaseActivity<WebPresent> implements WebContract.View {
    private WebView wv;

    @Override
    protected void onAntiShakeClick(View v) {
        int id = v.getId();
        // The title bar's back area closes the page.
        if (id == R.id.fl_title_back) {
            finish();
        }
    }

    @Override
    public void onGetSuccess(WebResult webResult) {
        // Called by WebPresent after one of the requests made in initContentChildView; the page
        // loaded is the returned web_url.
        wv.loadUrl(webResult.getData().getWeb_url());
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        FrameLayout back = findViewById(R.id.fl_title_back);
        back.setOnClickListener(this);
        wv = findViewById(R.id.wv);
        TextView title = findViewById(R.id.tv_title_text);
        String type = getIntent().getStringExtra("type");
        // The extra must be present, since equals is called on it; any value other than these four
        // leaves the title unchanged and requests nothing.
        if (type.equals("pingtai")) {
            title.setText("平台介绍");
            mPresenter.getPingtai();
        } else if (type.equals("yonghu")) {
            title.setText("用户协议");
            mPresenter.getYonghu();
        } else if (type.equals("yinsi")) {
            title.setText("隐私政策");
            mPresenter.getYinsi();
        } else if (type.equals("us")) {
            title.setText("关于我们");
            mPresenter.getAboutUs();
        }


    }

    @Override
    protected void createPresenter() {
        mPresenter = new WebPresent(this);
    }
}
