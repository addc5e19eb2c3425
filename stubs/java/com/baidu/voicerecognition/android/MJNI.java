package com.baidu.voicerecognition.android;

/**
 * Stand-in for the Baidu speech SDK's native front end (a JNI library that cannot be loaded on
 * this host): every call fails with -1 and no data comes back.
 */
public class MJNI {
    static final int NO_ENGINE = -1;

    public int mfeInit() {
        return NO_ENGINE;
    }

    public int mfeExit() {
        return NO_ENGINE;
    }

    public int mfeSendData(short[] data, int length) {
        return NO_ENGINE;
    }

    public int mfeGetCallbackData(byte[] buffer, int maxSize) {
        return NO_ENGINE;
    }

    public int mfeDetect() {
        return NO_ENGINE;
    }

    public int mfeSetParam(int paramId, int paramValue) {
        return NO_ENGINE;
    }
}
