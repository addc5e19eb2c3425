package unnamed;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * Weibo user API: reads the profile (name, profile_image_url, gender...) of a Weibo user.
 */
public class WeiboUserApi extends WeiboBaseRequest {
    private static final String USERS_SHOW_URL = "https://api.weibo.com/2/users/show.json";

    public WeiboUserApi(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    /** Asks for the profile of the user with this Weibo uid; the JSON answer goes to the listener. */
    public void requestUserInfo(long uid, RequestListener listener) {
        WeiboParameters params = new WeiboParameters();
        params.put("uid", String.valueOf(uid));
        executeRequest(USERS_SHOW_URL, params, "GET", listener);
    }

    public void showUser(long uid, RequestListener listener) {
        requestUserInfo(uid, listener);
    }
}
