package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * 微博基本请求类，有所有微博请求类的基类。
 */
public abstract class WeiboBaseRequest {
    private static final String TAG = WeiboBaseRequest.class.getName();
    protected Context context = null;
    protected Oauth2AccessToken accessToken = null;
    protected String appKey = null;

    /**
     * 构造函数
     * 
     * @param context
     *            用于请求回调通知的。
     * @param appKey
     *            申请的app key。
     */
    public WeiboBaseRequest(Context context, String appKey,
            Oauth2AccessToken accessToken) {
        this.context = context;
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    /**
     * 发起异步请求。
     * @see com.sina.weibo.sdk.net.RequestListener
     */
    protected void executeRequest(String url, WeiboParameters params,
            String httpMethod, RequestListener listener) {
        // If the token, params or listener is null, or the url or method is empty, nothing is
        // sent: only a debug message is logged, and the listener is never called.
        if (null != accessToken && !TextUtils.isEmpty(url) && null != params
                && !TextUtils.isEmpty(httpMethod) && null != listener) {
            // The token is written into the caller's params object, so that object holds
            // access_token after the call.
            params.put("access_token", accessToken.getToken());

            new AsyncWeiboRunner(context).requestAsync(url, params, httpMethod,
                    listener);
        } else {
            Logger2.debug(TAG, "Argument error!");
        }
    }
}
