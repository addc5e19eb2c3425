/*
 * Interprets the HTTP login response. On success it saves the account and connects to the login
 * server with the returned credentials; otherwise it maps the error code to a login status on the
 * owner. In every case the owner's loginTask is cleared afterwards.
 */
package unnamed;

import com.valnetec.core.CocoCoreApplication;

class LoginCallback3 extends ResponseCallback<AccountInfo> {
    final AccountManager owner;

    LoginCallback3 (AccountManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResponse(BaseWxRequest<AccountInfo> req, int code, String err, AccountInfo info) {
        if (code == 0) {
            Analytics.onEvent(CocoCoreApplication.getAppContext(), "LOGIN_HTTP_SUCCESS");
            // Prefs are saved before the connect, which uses the same AccountInfo's ld list
            // string, uid, unique value, login timestamp and sign.
            AccountManager.saveAccountToPrefs(this.owner, info);
            AccountManager.connectLoginServer(this.owner, info.getLdListStr(), info.getUid(), info.getUnique(), info.getLoginTs(),
                    info.getLoginSign());
        } else if (code == -210) {
            Logger.i(this.owner.tag, "当前用户没有注册过，即将使用授权信息注册");
            // Only code -210 leads to status 7; the log links it to registering with the
            // authorisation info.
            AccountManager.setLoginStatusValue(this.owner, 7);
        } else if (code == -1) {
            Logger.e(this.owner.tag, "授权code错误或者phone number错误");
            AccountManager.setLoginStatusValue(this.owner, 4);
        } else if (code == -5) {
            Logger.i(this.owner.tag, "auto login cgi failed: illegal uid");
            AccountManager.setLoginStatusValue(this.owner, 4);
        } else if (code == -7) {
            Logger.i(this.owner.tag, "auto login cgi failed: uid doesnot match auto_login_token");
            AccountManager.setLoginStatusValue(this.owner, 4);
        } else if (code == -8) {
            Logger.i(this.owner.tag, "auto login cgi failed: auto_login_token timeout");
            AccountManager.setLoginStatusValue(this.owner, 4);
        } else if (code == -6) {
            Logger.i(this.owner.tag, "auto login cgi failed: user banned");
            // Codes -6 and -2 also pass the error code through setLoginStatus, unlike the other
            // status-4 failures.
            AccountManager.setLoginStatus(this.owner, 4, -6);
        } else if (code == -2) {
            Logger.i(this.owner.tag, "login cgi failed: uid un-registered");
            AccountManager.setLoginStatus(this.owner, 4, -2);
        } else if (code == -3) {
            Logger.i(this.owner.tag, "login cgi failed: uid & password do not match");
            AccountManager.setLoginStatusValue(this.owner, 4);
        } else if (code == -4) {
            Logger.i(this.owner.tag, "login cgi failed: login error too many times");
            AccountManager.setLoginStatusValue(this.owner, 4);
        } else {
            // Any code not listed here falls back to status 5.
            AccountManager.setLoginStatusValue(this.owner, 5);
        }
        // This is reached for every code, success or error.
        this.owner.loginTask = null;
    }
}
