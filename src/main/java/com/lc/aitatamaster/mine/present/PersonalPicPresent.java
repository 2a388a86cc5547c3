/*
 * Compresses and uploads images, then saves a user's picture list. changePicTo runs LuBanUtil over
 * the image paths. Inside its compression callback, it turns the resulting paths into files, wraps
 * them as multipart parts, and uploads them through uploadMorePic, sending the MorePicResult to
 * onChangeSuccess. getUpPic separately sends a user id and a String array of pictures to
 * getPersonalPic and reports the NullResult to onSuccess. The upload waits for compression,
 * because the request is only built inside compressionDo.
 */
package com.lc.aitatamaster.mine.present;

import android.content.Context;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.contract.PersonalPicContract;
import com.lc.aitatamaster.mine.entity.MorePicResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;
import com.lc.aitatamaster.utils.LuBanUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalPicPresent extends BasePresenter<PersonalPicContract.View> implements PersonalPicContract.Model {

    public PersonalPicPresent(PersonalPicContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void changePicTo(Context context, List<String> images) {
        // LuBanUtil gets the context, the original paths and the limit 1024. The photos handed to
        // the listener are what actually gets uploaded.
        LuBanUtil luBanUtil = new LuBanUtil(context, images, 1024);
        luBanUtil.setCompressionListener(new LuBanUtil.CompressionListener() {
            @Override
            public void compressionDo(List<String> photos) {

                // Paths are turned into File objects in list order, so the parts keep the order
                // LuBanUtil returned. An empty photos list still sends a request, with no parts.
                List<File> files = new ArrayList<>();
                for (int i = 0; i < photos.size(); i++) {
                    files.add(new File(photos.get(i)));
                }
                List<MultipartBody.Part> fileParts = wrapFileBody(files);

                // The request is created and subscribed from inside the compression callback, on
                // whatever thread LuBanUtil calls it from. The RxSchedulers transformer then
                // controls where the response is handled.
                mService.uploadMorePic(fileParts)
                        .compose(new RxSchedulers().compose())
                        .subscribe(new BaseObserver<MorePicResult>(mLoadingDialog) {
                            @Override
                            protected void onHandleSuccess(MorePicResult bean) {
                                if (isViewAttached()) {
                                    getView().onChangeSuccess(bean);
                                }
                            }

                            @Override
                            protected void onHandleError(int code, String msg) {

                            }

                            @Override
                            protected void onHandlePrepare(Disposable d) {
                                // This upload is the only request in these presenters whose
                                // Disposable is passed to addSubscription. The other observers
                                // leave onHandlePrepare empty.
                                addSubscription(d);
                            }

                            @Override
                            protected void onHandleComplete() {

                            }
                        });
            }
        });
    }

    @Override
    public void getUpPic(String userId, String[] pics) {
        // The pics array is passed as is. This class does not check that it holds results from
        // changePicTo.
        mService.getPersonalPic(userId, pics)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandleSuccess(NullResult bean) {
                        if (isViewAttached()){
                            getView().onSuccess(bean);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * 将字符串加入到请求体里
     */
    private RequestBody wrapRequestBody(String descriptionString) {
        return RequestBody.create(MediaType.parse("text/plain"), descriptionString);
    }

    /**
     * 将文件加入请求体中
     */
    private List<MultipartBody.Part> wrapFileBody(List<File> fileList) {
        // The list is sized to the input, and each file becomes exactly one part.
        List<MultipartBody.Part> body = new ArrayList<>(fileList.size());
        for (File file : fileList) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Every part uses the same form field name "file[]" and the file's own name as its
            // filename, so the server receives them as one repeated field.
            MultipartBody.Part additional = MultipartBody.Part.createFormData("file[]", file.getName(), requestFile);
            body.add(additional);
        }
        return body;
    }
}
