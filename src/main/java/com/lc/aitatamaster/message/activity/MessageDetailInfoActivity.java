/*
 * Shows one message in full. The "id" extra is sent to the presenter's getSysDetailInfo, and the
 * reply's lc_content is rendered as HTML in a WebView after passing through
 * HtmlFormat.getNewContent. The back control finishes the screen, and failures leave the page as
 * it is.
 */
package com.lc.aitatamaster.message.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.message.contract.MessageDetailInfoContract;
import com.lc.aitatamaster.message.entity.MessageDetailResult;
import com.lc.aitatamaster.message.present.MessageDetailInfoPresent;
import com.lc.aitatamaster.utils.HtmlFormat;
import com.lc.aitatamaster.utils.StatusBarUtil;

public class MessageDetailInfoActivity extends BaseActivity<MessageDetailInfoPresent> implements MessageDetailInfoContract.View {
    private WebView webView;
    private TextView tvInfo;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_message_list_info;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        String id = getIntent().getStringExtra("id");
        webView = findViewById(R.id.wv);
        FrameLayout rlBack = findViewById(R.id.fl_title_back);
        rlBack.setOnClickListener(this);
        // The id is passed on as read from the intent. The reply arrives in onGetSuccess.
        mPresenter.getSysDetailInfo(id);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MessageDetailInfoPresent(MessageDetailInfoActivity.this);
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
    public void onGetFail(String msg) {

    }

    @Override
    public void onGetSuccess(MessageDetailResult result) {
        // A null base URL makes WebView use about:blank, so relative links in the content have no
        // site to resolve against. The content is loaded as UTF-8 text/html.
        webView.loadDataWithBaseURL(null,HtmlFormat.getNewContent(result.getData().getLc_content()), "text/html", "utf-8", null);
    }
}
