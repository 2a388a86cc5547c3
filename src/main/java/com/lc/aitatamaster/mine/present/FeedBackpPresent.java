/*
 * Presenter for a feedback screen with three steps the view can combine. getPoint loads the list
 * of problem types. changePicTo compresses local images and uploads them all in one multipart
 * request. getUpPic submits the feedback with a question id, text, an int type and an array of
 * picture strings. The code does not link the upload result to getUpPic: MorePicResult goes to
 * onChangeSuccess, and whatever pics array getUpPic sends comes from its caller. No observer
 * reports errors to the view.
 */
package com.lc.aitatamaster.mine.present;

import android.content.Context;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.contract.FeedBackContract;
import com.lc.aitatamaster.mine.entity.MorePicResult;
import com.lc.aitatamaster.mine.entity.PrombelListResult;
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

public class FeedBackpPresent extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Model {
    public FeedBackpPresent(FeedBackContract.View view) {
        onViewAttached(view);
    }


    @Override
    public void getPoint() {
        // Takes no arguments; the list arrives as a PrombelListResult through onGetSuccess.
        mService.getPrombelList()
                .compose(new RxSchedulers<PrombelListResult>().compose())
                .subscribe(new BaseObserver<PrombelListResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(PrombelListResult bean) {
                        if (isViewAttached())
                            getView().onGetSuccess(bean);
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
    public void changePicTo(Context context, List<String> mPics) {
        // The value 1024 is passed to LuBanUtil unchanged. changePicTo returns right after
        // registering the listener, and the upload starts only when compressionDo is called.
        LuBanUtil luBanUtil = new LuBanUtil(context, mPics, 1024);

        luBanUtil.setCompressionListener(new LuBanUtil.CompressionListener() {
            @Override
            public void compressionDo(List<String> paths) {


                // Each returned path becomes a File in the same order, so the order of the parts
                // matches the order in which LuBanUtil reports the paths.
                List<File> files = new ArrayList<>();

                for (int i = 0; i < paths.size(); i++) {
                    files.add(new File(paths.get(i)));
                }

                List<MultipartBody.Part> parts = wrapFileBody(files);

                // The whole list goes in a single request. For example, three compressed paths
                // produce one call carrying three parts.
                mService.uploadMorePic(parts)
                        .compose(new RxSchedulers<MorePicResult>().compose())
                        .subscribe(new BaseObserver<MorePicResult>(mLoadingDialog) {
                            @Override
                            protected void onHandlePrepare(Disposable d) {
                                // This disposable is registered with the presenter through
                                // addSubscription. The other requests in this class leave
                                // onHandlePrepare empty and do not register theirs.
                                addSubscription(d);
                            }

                            @Override
                            protected void onHandleSuccess(MorePicResult result) {
                                if (isViewAttached())
                                    getView().onChangeSuccess(result);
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

    @Override
    public void getUpPic(String userId,String questionId ,String content,int type, String[] pics) {
        // The pics array and the int type are forwarded exactly as given; no conversion or check
        // happens here.
        mService.getFeedBack(userId,questionId,content,type,pics)
                .compose(new RxSchedulers<NullResult>().compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(NullResult result) {
                        if (isViewAttached())
                            getView().onSuccess(result);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });


    }

    private RequestBody wrapRequestBody(String str) {
        return RequestBody.create(MediaType.parse("text/plain"),
                str);
    }

    /**
     * Each file is sent as a multipart/form-data body under the same field name "file[]", with its
     * own file name. The list is presized to the number of files, one part per file.
     */
    private List<MultipartBody.Part> wrapFileBody(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file[]", file.getName(), requestFile);
            parts.add(body);
        }
        return parts;
    }
}
