/*
 * Result contract for async work: success with data, a failure message, or cancellation.
 */
package com.lc.aitatamaster.base;

public interface BaseCallback<T> {

    void onSuccess(T data);

    void onFail(String msg);

    void onCancel(boolean cancel, String msg);

}
