/*
 * Runs the three chat network calls and hands successful results back to the attached view. Each
 * method takes an observable from mService, applies the shared RxSchedulers transform and
 * subscribes a BaseObserver that is given mLoadingDialog. Only the success callback does anything,
 * because the prepare, complete and error callbacks are empty, so the view never hears about a
 * failed request. The constructor attaches the view, and results are delivered only while
 * isViewAttached holds.
 */
package com.lc.aitatamaster.huanxintrue;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class ChartPresent extends BasePresenter<ChartContract.View> implements ChartContract.Model {

    public ChartPresent(ChartContract.View view) {
        // Attaching here makes the presenter usable as soon as ChatActivity creates it.
        onViewAttached(view);
    }

    @Override
    public void getTalk() {
        mService.getNormalTalk()
                .compose(new RxSchedulers<NormalTalkResult>().compose())
                .subscribe(new BaseObserver<NormalTalkResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {

                    }

                    @Override
                    protected void onHandleSuccess(NormalTalkResult result) {
                        // A response that arrives after the view has detached is dropped, not
                        // passed on.
                        if (isViewAttached()) {
                            getView().onGetSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    // With nothing done here, a failed request leaves listTalk in ChatActivity
                    // empty.
                    @Override
                    protected void onHandleError(int code, String errorMsg) {

                    }

                });
    }

    @Override
    public void getWorldList() {
        mService.getWorldList()
                .compose(new RxSchedulers<WorldListResult>().compose())
                .subscribe(new BaseObserver<WorldListResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {

                    }

                    @Override
                    protected void onHandleSuccess(WorldListResult result) {
                        if (isViewAttached()) {
                            getView().onGetListSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    // A failure here leaves the sensitive word list empty, so sendMessageCheck in
                    // the fragment masks nothing.
                    @Override
                    protected void onHandleError(int code, String errorMsg) {

                    }

                });
    }

    /**
     * Reports a message that contained a sensitive word; ChatActivity passes type "2" and the
     * receiver id cut from the chat uid.
     */
    @Override
    public void upWordTo(String counselor_id, String to, String type, String content) {
        mService.getAddWorld(counselor_id, to, type, content)
                .compose(new RxSchedulers<NullResult>().compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {

                    }

                    @Override
                    protected void onHandleSuccess(NullResult result) {
                        if (isViewAttached()) {
                            getView().onUpWorldTo(result);
                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String errorMsg) {

                    }

                });
    }
}
