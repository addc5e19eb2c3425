package com.tencent.connect.auth;

/**
 * Stand-in for the QQ SDK's session token (the QQ SDK is not available here): app id, open id
 * and access token.
 */
public class QQToken {
    private final String appId;
    private String openId;
    private String accessToken;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /** A session needs both an open id and an access token. */
    public boolean isSessionValid() {
        return openId != null && accessToken != null;
    }
}
