package com.valnetec.net.service;

import android.content.Context;

import unnamed.LdMessage;
import unnamed.Logger2;
import unnamed.MessageListener2;

/**
 * CocoService's callback side for the plug-in SDK, where NetworkService runs in the caller's
 * process (NetworkService.configure(false)): login results, kicks and packets come here directly
 * and go to the same login listener and message listeners as in the app.
 */
public class CocoSDKService {
    private static final String TAG = "CocoSDKService";

    private static CocoSDKService instance;

    private Context context;

    /**
     * The instance set up by init(), or null before that.
     */
    public static CocoSDKService getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        instance = this;
    }

    public Context getContext() {
        return context;
    }

    public void onLogined(int eid) {
        Logger2.info(TAG, "onLogined eid = " + eid);
        if (CocoService.loginListener != null) {
            CocoService.loginListener.onLdLoginResult(eid);
        }
    }

    public void onDisconnected() {
        if (CocoService.loginListener != null) {
            CocoService.loginListener.onLoginError();
        }
    }

    public void onKick(int reasonCode) {
        if (CocoService.loginListener != null) {
            CocoService.loginListener.onKicked(reasonCode);
        }
    }

    /**
     * One whole packet from the long connection.
     */
    public void onReceive(byte[] data) {
        LdMessage message = LdMessage.parse(data);
        LdMessage.decompress(message);
        for (MessageListener2 listener : CocoService.messageListeners) {
            listener.onMessage(message);
        }
    }

    public void onStartGetToken() {
        if (CocoService.loginListener != null) {
            CocoService.loginListener.stopSession();
        }
    }

    public void tryAutoLogin() {
        if (CocoService.loginListener != null) {
            CocoService.loginListener.reconnect();
        }
    }
}
