/*
 * Adapts an RxJava2 Observer for responses of type T, which must extend BaseResult, into four
 * abstract hooks for subclasses. Subscribing shows the optional LoadingDialog and calls
 * onHandlePrepare. Each response goes by isSuccess to onHandleSuccess or to onHandleError with
 * code 1. A thrown error becomes an HTTP status with a localized message, or code 1. Normal
 * completion closes the dialog and calls onHandleComplete. Rx calls onComplete only when no
 * onError came, so after an error subclasses get onHandleError but no onHandleComplete.
 */
package com.lc.aitatamaster.net;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseApplication;
import com.lc.aitatamaster.base.BaseResult;
import com.lc.aitatamaster.widget.dialog.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * Rxjava2自定义订阅演示
 * <p>
 * T 为自定义响应类
 */
public abstract class BaseObserver<T extends BaseResult> implements Observer<T> {
    private final static String TAG = "BaseObserver";
    /**
     * Null when built with the no-argument constructor; every dialog step checks for null first,
     * so a request can run with no dialog at all.
     */
    private LoadingDialog mDialog = null;

    protected BaseObserver() {
    }

    protected BaseObserver(LoadingDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (null != mDialog && !mDialog.isShowing()) {
            mDialog.show();
        }

        onHandlePrepare(d);
    }

    @Override
    public void onNext(T response) {
        if (response.isSuccess()) {
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.dismissWithSuccess(null);
            }

            onHandleSuccess(response);
        } else  {
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.dismissWithFailure(null);
            }
            onHandleError(response.getMsg());

        }
    }

    @Override
    public void onError(Throwable e) {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismissWithFailure(null);
        }

        /**
         * 统一处理，可根據不同业务进行相应处理业务逻辑
         */
        if (e instanceof HttpException) {
            HttpException httpexception = (HttpException) e;
            int status = httpexception.code();
            // Example: a 404 becomes onHandleError(404, text of code_network_error_404), while an
            // unlisted status such as 401 falls to default and passes the exception's own message
            // with its real code.
            switch (status) {
                case 400:
                    onHandleError(status, BaseApplication.getContext().getString(R.string.code_network_error_400));
                    break;
                case 403:
                    onHandleError(status, BaseApplication.getContext().getString(R.string.code_network_error_403));
                    break;
                case 404:
                    onHandleError(status, BaseApplication.getContext().getString(R.string.code_network_error_404));
                    break;
                case 500:
                    onHandleError(status, BaseApplication.getContext().getString(R.string.code_network_error_500));
                    break;
                case 502:
                    onHandleError(status, BaseApplication.getContext().getString(R.string.code_network_error_502));
                    break;
                case 503:
                    onHandleError(status, BaseApplication.getContext().getString(R.string.code_network_error_503));
                    break;
                case 505:
                    onHandleError(status, BaseApplication.getContext().getString(R.string.code_network_error_505));
                    break;
                default:
                    onHandleError(status, httpexception.getMessage());
                    break;
            }
        } else {
            // Failures without an HTTP status, such as timeouts or JSON parse errors, report code
            // 1 with the throwable's message, which may be null.
            onHandleError(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared so the observer drops its dialog once the request is done; reusing this observer
        // would then run with no dialog.
        mDialog = null;

        onHandleComplete();
    }

    protected abstract void onHandlePrepare(Disposable d);

    protected abstract void onHandleComplete();

    protected abstract void onHandleSuccess(T response);

    protected abstract void onHandleError(int code, String message);

    private void onHandleError(String message) {
        //统一默认为code 1 失败状态
        onHandleError(1, message);
    }
}
