/*
 * Presenter for the profile edit screen. It loads profile info and sends single-field updates for
 * sex and birth date, each success going to its own view callback. changePic compresses a chosen
 * image and then uploads it together with a counselor_id text part read from the stored user info.
 * No error in this class reaches the view.
 */
package com.lc.aitatamaster.mine.present;

import android.content.Context;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.contract.MineContract;
import com.lc.aitatamaster.mine.entity.MinePicResult;
import com.lc.aitatamaster.mine.entity.MineInfoResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;
import com.lc.aitatamaster.utils.LuBanUtil;
import com.lc.aitatamaster.utils.SharedPrefsUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MinePresent extends BasePresenter<MineContract.View> implements MineContract.Model {
    public MinePresent(MineContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getInfo(String userId) {
        // This is the same request MineFragmentPresent makes, but here the result goes to
        // onGetSuccess.
        mService.getInfo(userId)
                .compose(new RxSchedulers<MineInfoResult>().compose())
                .subscribe(new BaseObserver<MineInfoResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(MineInfoResult result) {
                        if (isViewAttached())
                            getView().onGetSuccess(result);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });
    }

    @Override
    public void changeSex(String userId, int sex) {
        // The sex value is sent as an int exactly as given; no range check is done here.
        mService.getChangeSex(userId, sex)
                .compose(new RxSchedulers<NullResult>().compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(NullResult result) {
                        if (isViewAttached())
                            getView().onSexSuccess(result);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });
    }

    @Override
    public void changeBirth(String userId, String birth) {
        // The birth string is forwarded without parsing or reformatting, so its format is whatever
        // the caller supplies.
        mService.getChangeBirth(userId, birth)
                .compose(new RxSchedulers<NullResult>().compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(NullResult result) {
                        if (isViewAttached())
                            getView().onBirthSuccess(result);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });
    }

    @Override
    public void changePic(Context context, List<String> mPics) {
        // The value 1024 is passed to LuBanUtil unchanged, and compression finishes later in the
        // listener below.
        LuBanUtil luBanUtil = new LuBanUtil(context, mPics, 1024);

        Map<String, RequestBody> params = new HashMap<>();

        // counselor_id is read from SharedPrefsUtil when changePic is called, not when the upload
        // runs; the listener captures this map.
        params.put("counselor_id", wrapRequestBody(SharedPrefsUtil.getUserInfo().getData().getCounselor_id()));

        luBanUtil.setCompressionListener(new LuBanUtil.CompressionListener() {
            @Override
            public void compressionDo(List<String> paths) {

                // Only the first compressed path is uploaded; if mPics holds several images, the
                // others are not sent.
                File file = new File(paths.get(0));

                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file);

                // A single part is sent under the field name "file", unlike the feedback upload,
                // which repeats "file[]".
                MultipartBody.Part part = MultipartBody.Part.createFormData("file",
                        file.getName(), requestFile);

                // The text parts in params and the image part travel in the same request.
                mService.modifyAvatar(params, part)
                        .compose(new RxSchedulers<MinePicResult>().compose())
                        .subscribe(new BaseObserver<MinePicResult>(mLoadingDialog) {
                            @Override
                            protected void onHandlePrepare(Disposable d) {
                                // The disposable is registered with the presenter, which only this
                                // upload does in this class.
                                addSubscription(d);
                            }

                            @Override
                            protected void onHandleSuccess(MinePicResult result) {
                                if (isViewAttached())
                                    getView().onChangePicSuccess(result);
                            }

                            @Override
                            protected void onHandleComplete() {

                            }

                            @Override
                            protected void onHandleError(int code, String msg) {

                            }
                        });


            }
        });

    }

    /**
     * Wraps a string as a text/plain body; changePic uses it to send counselor_id as a form field
     * next to the image part.
     */
    private RequestBody wrapRequestBody(String str) {
        return RequestBody.create(MediaType.parse("text/plain"),
                str);
    }
}
