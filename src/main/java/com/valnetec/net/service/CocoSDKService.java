package com.valnetec.net.service;

import android.content.Context;
import android.text.TextUtils;

import unnamed.LdMessage;
import unnamed.LdSessionManager;
import unnamed.Logger2;
import unnamed.MessageListener2;
import unnamed.MessageUtil;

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

    /**
     * Sets up what the app's build gets from CocoService and NetworkService, in this process: the
     * connection layer and a CocoService that sends through it.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        instance = this;
        LdSessionManager.getInstance().init(this.context);
        if (TextUtils.isEmpty(NetworkService.apkMd5)) {
            NetworkService.apkMd5 = MessageUtil.getAppSignature(this.context);
        }
        CocoService.startInProcess(this.context);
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
        CocoService.onConnectionLost();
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
