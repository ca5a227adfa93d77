package com.dalsalor.common.okhttp.listener;

/** Carries the listener that a response is handed to. */
public class DisposeDataHandle {
    /**
     * Raw type: CommonOkHttpClient hands onSuccess the body as a String.
     */
    public final DisposeDataListener listener;

    public DisposeDataHandle(DisposeDataListener listener) {
        this.listener = listener;
    }
}
