package com.tencent.connect.common;

/**
 * Stand-in for the QQ SDK's constants (the QQ SDK is not available here): the request codes of
 * the activity results a QQ share would come back with.
 */
public final class Constants {
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    private Constants() {
    }
}
