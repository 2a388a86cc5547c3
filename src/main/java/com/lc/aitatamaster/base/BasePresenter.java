/*
 * Base presenter that holds its view through a soft reference and gathers Rx subscriptions in one
 * CompositeDisposable. onViewAttached must run before getView. onViewDetached, called by the view
 * base classes in onDestroy, clears the reference and disposes every added subscription.
 */
package com.lc.aitatamaster.base;

import android.app.Activity;

import com.lc.aitatamaster.net.RetrofitFactory;
import com.lc.aitatamaster.net.RetrofitService;
import com.lc.aitatamaster.widget.dialog.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

public abstract class BasePresenter <T extends BaseView> {
    protected LoadingDialog mLoadingDialog;
    protected RetrofitService mService;
    private Reference<T> mViewRef;
    private CompositeDisposable mDisposables;

    protected void onViewAttached(T view) {
        mViewRef = new SoftReference<>(view);
        mService = RetrofitFactory.getInstance();
        // The loading dialog is bound to the fragment's host activity or to the activity itself;
        // any other view type gets none.
        if (view instanceof BaseFragment) mLoadingDialog = LoadingDialog.with(((BaseFragment) view).getActivity()).create();
        else if (view instanceof Activity) mLoadingDialog = LoadingDialog.with((Activity) view).create();
        else mLoadingDialog = null;
    }

    void onViewDetached() {
        if (mViewRef != null) mViewRef.clear();
        onUnsubscribe();
    }

    public T getView() {
        return mViewRef.get();
    }

    public boolean isViewAttached() {
        // False before attachment and once the reference is cleared or collected, so callbacks
        // should check it before touching the view.
        return mViewRef != null && mViewRef.get() != null;
    }

    private void onUnsubscribe() {
        if (mDisposables != null && !mDisposables.isDisposed()) mDisposables.dispose();
    }

    public void addSubscription(Disposable disposable) {
        if (mDisposables == null) mDisposables = new CompositeDisposable();
        mDisposables.add(disposable);
    }
}
