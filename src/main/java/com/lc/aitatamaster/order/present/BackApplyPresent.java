/*
 * Uploads images and submits a request with an order id, a counselor id, a reason and an array of
 * URLs. changePicTo compresses the picked image paths with LuBanUtil, turns the compressed files
 * into multipart parts and uploads them in one request. It hands the result to the view's
 * onChangeSuccess. getUpPic sends the order, counselor, reason and URL array and reports success
 * through onSuccess. Both requests report errors through the same onChangeFail callback, and each
 * view call is made only while the view is attached.
 */
package com.lc.aitatamaster.order.present;

import android.content.Context;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.MorePicResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;
import com.lc.aitatamaster.order.contract.BackApplyContract;
import com.lc.aitatamaster.utils.LuBanUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BackApplyPresent extends BasePresenter<BackApplyContract.View> implements BackApplyContract.Model {
    public BackApplyPresent(BackApplyContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void changePicTo(Context context, List<String> paths) {
        // Compression runs through LuBanUtil with 1024 as its third argument. The upload starts
        // only inside the listener, once the compressed paths are available.
        LuBanUtil luBanUtil = new LuBanUtil(context, paths, 1024);
        luBanUtil.setCompressionListener(compressed -> {

                List<File> files = new ArrayList<>();
                // Each compressed path becomes a File, in the same order as the list received.
                for (int i = 0; i < compressed.size(); i++) {
                    files.add(new File(compressed.get(i)));
                }
                List<MultipartBody.Part> parts = wrapFileBody(files);
                // All files go in a single upload request, and its Disposable is passed to
                // addSubscription.
                mService.uploadMorePic(parts)
                        .compose(new RxSchedulers().<MorePicResult>compose())
                        .subscribe(new BaseObserver<MorePicResult>() {
                            @Override
                            protected void onHandlePrepare(Disposable d) {
                                addSubscription(d);
                            }

                            @Override
                            protected void onHandleSuccess(MorePicResult result) {
                                if (isViewAttached()) {
                                    getView().onChangeSuccess(result);
                                }
                            }

                            @Override
                            protected void onHandleComplete() {
                            }

                            @Override
                            protected void onHandleError(int code, String msg) {
                                if (isViewAttached()) {
                                    getView().onChangeFail();
                                }
                            }
                        });
        });
    }

    @Override
    public void getUpPic(String order_id, String counselor_id, String reason,
                         String[] url) {
        // The URL array is passed through unchanged. Unlike the upload, this subscription's
        // Disposable is not passed to addSubscription.
        mService.getBackMoneyPic(order_id, counselor_id, reason, url)
                .compose(new RxSchedulers().<NullResult>compose())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(NullResult result) {
                        if (isViewAttached()) {
                            getView().onSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        if (isViewAttached()) {
                            // Failure is reported through onChangeFail, the same callback the
                            // upload uses, so the view gets the same call for either failure.
                            getView().onChangeFail();
                        }
                    }
                });
    }

    /**
     * 将要上传的参数转为RequestBody格式
     *
     * @param value 要传递的参数
     */
    private RequestBody wrapRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * @param files 文件路径的集合
     * @return 处理好的文件
     */
    private List<MultipartBody.Part> wrapFileBody(List<File> files) {
        // Capacity matches the file count, with one part added per file.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Every part uses the form field name "file[]" with the file's own name, so all files
            // share one repeated field name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file[]", file.getName(), requestFile);
            parts.add(body);
        }
        return parts;
    }
}
