/*
 * Runs the login calls against the login server through SignedRequestHandler. Each public login
 * method replaces the params list and the action field, then calls send. buildRequest reads both
 * back through getAction and getParams, so they must be set before the request is built. Replies
 * go to parseLoginResult. On result 0 it builds an AccountInfo from the reply fields. For other
 * codes it records side data in PreferenceStore for two special codes, calls fail, and returns
 * null.
 */
package unnamed;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LoginHandler extends SignedRequestHandler<AccountInfo> {

    /**
     * Rebuilt by each login method; null until one of them runs, so calling send directly sends no
     * parameters.
     */
    private List<NameValuePair> params;
    /**
     * Null until a login method runs; buildRequest then appends no path segment, since
     * TextUtils.isEmpty treats null as empty.
     */
    private String action;

    public LoginHandler(ResponseCallback<AccountInfo> callback) {
        super(null, callback);
    }

    @Override
    protected AccountInfo parseJson(JSONObject jsonResult) {
        return parseLoginResult(jsonResult);
    }

    public void loginWithPassword(String account, String password) {
        params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("account", account));
        params.add(new NameValuePair("pwd", password));
        params.add(new NameValuePair("client_id", DensityUtil.getClientId()));
        params.add(new NameValuePair("client_type", "android"));
        params.add(new NameValuePair("channel", AppUtils.getChannel()));
        params.add(new NameValuePair("app", PlatformUtils.getPlatformName()));
        action = "login";
        send();
    }

    public void autoLogin(int uid, String token) {
        params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("uid", uid));
        params.add(new NameValuePair("token", token));
        params.add(new NameValuePair("client_id", DensityUtil.getClientId()));
        // Unlike loginWithToken, which also uses auto_login, this variant sends client_type
        // androidSDK and the app's package name as channel.
        params.add(new NameValuePair("client_type", "androidSDK"));
        params.add(new NameValuePair("channel", CocoCoreApplication.getInstance().getPackageName()));
        params.add(new NameValuePair("app", PlatformUtils.getPlatformName()));
        action = "auto_login";
        send();
    }

    public void loginWithToken(int uid, String token) {
        params = new ArrayList<>();
        params.add(new NameValuePair("uid", uid));
        params.add(new NameValuePair("token", token));
        params.add(new NameValuePair("client_id", DensityUtil.getClientId()));
        params.add(new NameValuePair("client_type", "android"));
        params.add(new NameValuePair("channel", AppUtils.getChannel()));
        params.add(new NameValuePair("app", PlatformUtils.getPlatformName()));
        action = "auto_login";
        send();
    }

    public void loginThirdParty(int type, String code, String openid, String token) {
        // Types 2, 3 and 9 send token and openid; types 1, 5, 7 and 8 send code. Any other type
        // matches no case, so nothing is sent and no callback fires.
        switch (type) {
            case 2:
            case 3:
            case 9:
                params = new ArrayList<NameValuePair>();
                params.add(new NameValuePair("token", token));
                // The int type goes through NameValuePair's int-taking constructor, as uid does.
                params.add(new NameValuePair("type", type));
                params.add(new NameValuePair("openid", openid));
                params.add(new NameValuePair("client_id", DensityUtil.getClientId()));
                params.add(new NameValuePair("client_type", "android"));
                params.add(new NameValuePair("channel", AppUtils.getChannel()));
                params.add(new NameValuePair("app", PlatformUtils.getPlatformName()));
                action = "third_party_login";
                send();
                break;
            case 8:
            case 7:
            case 5:
            case 1:
                params = new ArrayList<NameValuePair>();
                params.add(new NameValuePair("code", code));
                params.add(new NameValuePair("type", type));
                params.add(new NameValuePair("client_id", DensityUtil.getClientId()));
                params.add(new NameValuePair("client_type", "android"));
                params.add(new NameValuePair("channel", AppUtils.getChannel()));
                params.add(new NameValuePair("app", PlatformUtils.getPlatformName()));
                action = "third_party_login";
                send();
                break;
        }
    }

    protected AccountInfo parseLoginResult(JSONObject jsonResult) {
        // An absent result reads as -1, which takes the failure path with fail(-1, reason).
        int code = JsonUtils.getOrDefault(jsonResult, "result", -1);
        String msg = JsonUtils.getString(jsonResult, "reason");

        AccountInfo account = null;

        if (code == 0) {
            account = new AccountInfo();
            // Numeric fields default to -1 (uid, sex, login_ts, ts) when absent from the reply.
            account.uid = JsonUtils.getOrDefault(jsonResult, "uid", -1);
            account.id = JsonUtils.getString(jsonResult, "id");
            account.nickname = JsonUtils.getString(jsonResult, "nickname");
            account.headImgUrl = JsonUtils.getString(jsonResult, "headimgurl");
            account.city = JsonUtils.getString(jsonResult, "city");
            account.sign = JsonUtils.getString(jsonResult, "sign");
            account.sex = JsonUtils.getOrDefault(jsonResult, "sex", -1);
            account.phoneNumber = JsonUtils.getString(jsonResult, "phone_number");
            account.unique = JsonUtils.getString(jsonResult, "unique");

            account.loginSign = JsonUtils.getString(jsonResult, "login_sign");
            account.loginTs = JsonUtils.getOrDefault(jsonResult, "login_ts", -1L);
            account.ldListStr = JsonUtils.getString(jsonResult, "ld_list");

            account.autoLoginToken = JsonUtils.getString(jsonResult, "auto_login_token");

            // This token and its ts are what EncryptedRequestHandler later uses to encrypt request
            // bodies and decrypt replies.
            account.publicToken = JsonUtils.getString(jsonResult, "token");

            account.publicTokenTs = JsonUtils.getOrDefault(jsonResult, "ts", -1L);

        } else {
            // Code -210 stores the authorization type, token and openid under AUTH_TYPE,
            // AUTH_TOKEN and AUTH_OPEN_ID, with defaults 0 and empty strings.
            if (code == -210) {
                Logger2.info(tag, "当前用户没有注册过，即将使用授权信息注册,");
                int authType = JsonUtils.getOrDefault(jsonResult, "t_type", 0);
                String authToken = JsonUtils.getOrDefault(jsonResult, "t_token", "");
                String authOpenId = JsonUtils.getOrDefault(jsonResult, "openid", "");
                PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).put("AUTH_TYPE", authType);
                PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).put("AUTH_TOKEN", authToken);
                PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).put("AUTH_OPEN_ID", authOpenId);
            } else if (code == -7) {
                String lastSendClientId = JsonUtils.getString(jsonResult, "last_client_id");
                String currentSendClientId = DensityUtil.getClientId();
                // Called on the current id, so a null last id gives false and the flag is set.
                if (!currentSendClientId.equals(lastSendClientId)) {
                    PreferenceStore.getInstance(CocoCoreApplication.getInstance()).put("is_kick", true);
                }
            }
            // Reached for every nonzero code, after any special handling above; account stays
            // null.
            fail(code, msg);
        }

        return account;
    }

    @Override
    protected String getAction() {
        return action;
    }

    @Override
    protected List<NameValuePair> getParams() {
        return params;
    }

    @Override
    protected Map<String, String> getHeaders() {
        return null;
    }
}
