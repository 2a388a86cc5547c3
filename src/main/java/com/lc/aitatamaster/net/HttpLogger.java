/*
 * Collects the lines HttpLoggingInterceptor emits for one exchange, pretty-printing lines that
 * look like JSON, and writes the whole buffer as one debug entry when the response ends.
 */
package com.lc.aitatamaster.net;

import com.lc.aitatamaster.utils.JsonUtil;
import com.lc.aitatamaster.utils.LogUtil;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Retrofit2 日志打印类
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    private StringBuilder mMessage = new StringBuilder();

    @Override
    public void log(String message) {
        // Only a POST start line clears the buffer, which matches every call RetrofitService
        // declares.
        if (message.startsWith("--> POST")) {
            mMessage.setLength(0);
        }

        if ((message.startsWith("{") && message.endsWith("}"))
                || (message.startsWith("[") && message.endsWith("]"))) {
            message = JsonUtil.decodeUnicode(message);
            message = JsonUtil.formatJson(message);
        }

        mMessage.append(message.concat("\n"));


        // 响应结束，打印整条日志
        if (message.startsWith("<-- END HTTP")) {
            LogUtil.d(mMessage.toString());
            mMessage.setLength(0);
        }
    }
}
