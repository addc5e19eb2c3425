package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK's access token (the Weibo SDK is not available here): the uid and
 * token a Weibo sign-in hands back.
 */
public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";

    /** Reads "uid" and "access_token" from a sign-in answer; an empty token when there is none. */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken t = new Oauth2AccessToken();
        if (values != null) {
            t.uid = values.getString("uid", "");
            t.token = values.getString("access_token", "");
        }
        return t;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public boolean isSessionValid() {
        return token != null && token.length() > 0;
    }
}
