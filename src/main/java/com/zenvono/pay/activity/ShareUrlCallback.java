/*
 * Takes the reply of a short-link request, which is a JSON array whose first object has a
 * url_short field. It stores that link in share.shareUrl and builds share.shareText from the app
 * name and the link. Start and failure do nothing, so after a failed request or a parse error both
 * fields keep their previous values.
 */
package com.zenvono.pay.activity;

import com.zenvono.pay.http.ResponseCallback;
import com.zenvono.pay.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShareUrlCallback implements ResponseCallback {

    final AFShare share;

    ShareUrlCallback(AFShare share) {
        this.share = share;
    }

    @Override
    public void onSuccess(String url, String result) {
        try {
            //经过转码的短连接
            JSONArray jsonArray = new JSONArray(result);
            // On an empty array getJSONObject(0) throws JSONException, which the catch below
            // swallows.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            share.shareUrl = jsonObject.getString("url_short");
            //组装分享的文本
            share.shareText = String.format("我在[游戏盒子]发现一款好玩的游戏[%s]，赶紧下载体验一下吧: %s", share.getAppName(),  share.shareUrl);
            LogUtil.i(share.getLogTag(), "分享的文本:" + share.shareText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String url, int code, String msg) {
    }

    @Override
    public void onStart(String urlPath) {

    }
}
