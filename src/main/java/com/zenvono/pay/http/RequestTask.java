/*
 * Runs one HttpRequester request off the main thread. It calls onStart on the main thread first.
 * It then sends a POST through HttpUtil.postForm when a parameter map was given, or a GET
 * otherwise. Finally it calls onSuccess or onFailure back on the main thread. Callback, context
 * and parser are read from the owner when each step runs, not when the task is created.
 */
package com.zenvono.pay.http;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvono.pay.utils.LogUtil;

import java.util.Map;

class RequestTask extends AsyncTask {
    final HttpRequester owner;
    String url;

    @Override
    protected Object doInBackground(Object[] params) {
        // Both HttpRequester start methods pass a Void[] argument, so this cast holds.
        return doRequest((Void[]) params);
    }

    public RequestTask(HttpRequester owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public RequestTask(HttpRequester owner, String url, Map params) {
        this.owner = owner;
        this.url = url;
        this.params = params;
    }

    @Override
    protected void onPreExecute() {
        owner.callback.onStart(url);
        super.onPreExecute();
    }

    Map params;

    protected Object doRequest(Void... params) {
        Object object = null;
        String result = null;
        // With no network, no request is made and null is returned, which onPostExecute reports as
        // a failure.
        if (NetworkUtil.isNetworkAvailable(owner.context)) {
            try {
                //如果有参数就调用post请求
                if (this.params != null) {
                    result = HttpUtil.postForm(url, this.params);
                    LogUtil.d("NormalThread", "srcUrl" + url + " httping");
                } else {
                    //否则调用get请求
                    result = HttpUtil.httpGet(url);
                }
            } catch (Exception e) {
                LogUtil.i("NormalThread", "请求数据异常：srcUrl" + url + "  Exception " + e.getMessage());
                e.printStackTrace();
            }
            //结果不为空
            if (!TextUtils.isEmpty(result)) {
                LogUtil.i("NormalThread", "result  http ok  " + result);
                // A parser exception is logged and leaves object null, so the caller gets
                // onFailure. Without a parser, the raw response string is the result.
                if (owner.parser != null) {
                    try {
                        object = owner.parser.parse(result);
                        if (object != null)
                            LogUtil.i("NormalThread", "srcUrl" + url + "  handleJson OK");
                    } catch (Exception e) {
                        LogUtil.i("NormalThread", "转json异常：srcUrl" + url + "  Exception " + e.getMessage());
                    }
                } else {
                    object = result;
                }
            }
        }

        return object;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        //有结果时，调用传过来的回调将 result 传出去（解析器返回的非字符串结果以其字符串形式传出）
        if (result != null) {
            // A non-null result whose text is empty calls neither onSuccess nor onFailure.
            if (!TextUtils.isEmpty(result.toString())) {
                owner.callback.onSuccess(url, result.toString());
            }

        } else {
            //没网络时提示
            if (!NetworkUtil.isNetworkAvailable(owner.context)) {
                Toast.makeText(owner.context, "网络异常", Toast.LENGTH_SHORT).show();
            }
            //回调 onFailure，没提供错误码就传0
            owner.callback.onFailure(url, 0, "");
        }
    }
}
