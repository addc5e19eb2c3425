/*
 * Posts one form off the UI thread and turns the outcome into callback calls.
 */
package com.zenvono.pay.http;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.Map;

/**
 * Posts a plain (unencrypted) form in the background and reports to the callback on the UI thread.
 */
public class SimpleHttpRequester {

    /**
     * Returns false and starts nothing when the URL is empty or the callback, context or params
     * are null.
     */
    public boolean request(Context context, final String url, final ResponseCallback callback, final Map params) {
        if (TextUtils.isEmpty(url) || callback == null || context == null || params == null) {
            return false;
        }
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                callback.onStart(url);
            }

            @Override
            protected String doInBackground(Void... v) {
                try {
                    // Any exception becomes a null result, which ends in onFailure.
                    return HttpUtil.postPlain(url, params);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                if (TextUtils.isEmpty(result)) {
                    // An empty body counts as a failure, like an exception, with code 0 and an
                    // empty message.
                    callback.onFailure(url, 0, "");
                } else {
                    callback.onSuccess(url, result);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return true;
    }
}
