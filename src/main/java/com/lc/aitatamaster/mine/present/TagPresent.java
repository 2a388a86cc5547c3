/*
 * Changes a user's tag by sending the user id and tag string to mService.getChangeTag. The
 * NullResult reaches onSuccess when a view is attached. The request goes through the RxSchedulers
 * transformer and a BaseObserver with mLoadingDialog; the failure, prepare and complete hooks are
 * empty.
 */
package com.lc.aitatamaster.mine.present;

import com.lc.aitatamaster.base.BasePresenter;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.contract.TagContract;
import com.lc.aitatamaster.net.BaseObserver;
import com.lc.aitatamaster.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class TagPresent extends BasePresenter<TagContract.View> implements TagContract.Model {

    public TagPresent(TagContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void changeTag(String userId, String tag) {
        // The tag goes as one string. This presenter does not check or split it.
        mService.getChangeTag(userId, tag)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<NullResult>(mLoadingDialog) {
                    @Override
                    protected void onHandleSuccess(NullResult bean) {
                        // The view gets only a success signal, so it must update its own display
                        // of the tag.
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
}
