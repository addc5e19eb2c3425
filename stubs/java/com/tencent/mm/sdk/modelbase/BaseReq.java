package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's request base (the WeChat SDK is not available here).
 */
public abstract class BaseReq {
    public String transaction;

    /** The request's command (ConstantsAPI.COMMAND_*). */
    public abstract int getType();
}
