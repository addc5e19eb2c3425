package com.zenvono.pay.http;

/**
 * Result of one request made through {@link HttpRequester}; every method runs on the UI thread.
 */
public interface ResponseCallback {

    /**
     * Called before the request is sent.
     */
    void onStart(String url);

    /**
     * Called with the body of a request that returned data, or with the text of what the
     * request's parser made of it.
     */
    void onSuccess(String url, String result);

    /**
     * Called when the request gave no data; code is 0 when there is no error code.
     */
    void onFailure(String url, int code, String msg);
}
