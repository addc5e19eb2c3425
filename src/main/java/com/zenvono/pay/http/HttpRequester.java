/*
 * Starts one asynchronous request per call by handing itself to a RequestTask, which reads the
 * callback, context and parser stored here. Each call replaces those fields and the task
 * reference. A second request on the same instance therefore changes what an earlier,
 * still-running task sees.
 */
package com.zenvono.pay.http;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.Map;

public class HttpRequester {

    ResponseCallback callback;
    Context context;
    ResponseParser parser;
    private AsyncTask task;

    public HttpRequester() {}

    @TargetApi(11)
    private void startRequest(String srcUrl) {
        task = new RequestTask(this, srcUrl);
        // When VersionUtil reports Honeycomb or later, the task runs on the shared thread pool so
        // requests can overlap; older versions fall back to execute().
        if (VersionUtil.isHoneycombOrLater()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            task.execute(new Void[0]);
        }
    }

    @TargetApi(11)
    private void startRequestWithParams(String srcUrl, Map params) {
        task = new RequestTask(this, srcUrl, params);
        if (VersionUtil.isHoneycombOrLater()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            task.execute(new Void[0]);
        }
    }

    public boolean requestJson(Context context, String url, ResponseCallback callback, ResponseParser parser) {
        // Returns false and starts nothing, with no callback at all, when url is empty or callback
        // or context is null.
        if (TextUtils.isEmpty(url) || callback == null || context == null) {
            return false;
        } else {
            this.context = context;
            this.callback = callback;
            this.parser = parser;
            startRequest(url);
            return true;
        }
    }

    public boolean requestWithParams(Context context, final String url, ResponseCallback callback, Map params) {
        if (TextUtils.isEmpty(url) || callback == null || context == null) {
            return false;
        } else {
            this.context = context;
            // parser is not reset here, so a parser left by an earlier requestJson on this
            // instance is still applied to this response.
            this.callback = callback;
            startRequestWithParams(url, params);
            return true;
        }
    }

}
