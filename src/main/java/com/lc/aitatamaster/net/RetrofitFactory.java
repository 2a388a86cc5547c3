/*
 * Builds, once, the Retrofit implementation of RetrofitService with an OkHttp client, Gson parsing
 * and RxJava2 call adaptation, and hands out that single instance through getInstance. The private
 * constructor stores its result in the static field instead of being kept itself, so getInstance
 * creates a throwaway factory only while the field is still null.
 */
package com.lc.aitatamaster.net;

import com.lc.aitatamaster.base.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit构建，采用单例模式
 * 封装了接口调用，在这修改BaseUrl,使用OkHttp(拦截器)。
 */
public class RetrofitFactory {

    private static RetrofitService sRetrofitService;

    private RetrofitFactory() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // In debug builds every request and response body passes through HttpLogger; otherwise
        // nothing is logged.
        if (Constant.ENVIRONMENT_IN_DEBUG) {
            /**
             * 设置日志拦截器，打印请求响应数据，查看请求链接及返回字符串
             */
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLogger())
                    .setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logInterceptor);
        }

        OkHttpClient okHttpClient = builder
                .readTimeout(Constant.REQUEST_TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(Constant.REQUEST_TIME_OUT, TimeUnit.SECONDS)
                .build();

        // The base URL comes from a JVM system property when one is set, else a built-in default;
        // Retrofit requires it to end with a slash so the relative action paths resolve beneath
        // it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("aitatamaster.base_url", "http://server.example/interface/"))
                // 添加gson转化工厂
                .addConverterFactory(GsonConverterFactory.create())
                // 返回结果封装转化,采用RxJavaCallAdapter
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // 设置请求超时，保存时修改生效
                .client(okHttpClient)
                .build();

        sRetrofitService = retrofit.create(RetrofitService.class);
    }

    /**
     * 增加双重检查锁定，以保证实例的唯一性
     */
    public static synchronized RetrofitService getInstance() {
        if (null == sRetrofitService) {
            synchronized (RetrofitFactory.class) {
                if (null == sRetrofitService) {
                    new RetrofitFactory();
                }
            }
        }
        return sRetrofitService;
    }
}
