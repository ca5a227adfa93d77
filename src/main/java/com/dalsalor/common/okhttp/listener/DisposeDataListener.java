/*
 * Receives results; failures arrive as an exception or as error body text.
 */
package com.dalsalor.common.okhttp.listener;

public interface DisposeDataListener<T> {
    void onSuccess(T responseObj);

    void onFailure(Object reasonObj);
}
