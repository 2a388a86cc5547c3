/*
 * Keeps navigation inside the same WebView by loading each clicked URL itself and returning true
 * to claim it.
 */
package com.lc.aitatamaster.net;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * @描述 用于处理WebView的点击
 */
public class MyWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //  覆写  shouldOverrideUrlLoading 实现内部显示网页
        view.loadUrl(url);
        return true;
    }
}
