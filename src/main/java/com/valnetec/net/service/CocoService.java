package com.valnetec.net.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ChunkCodec;
import unnamed.LdConnectionProxy;
import unnamed.LdMessage;
import unnamed.Logger2;
import unnamed.LoginListener;
import unnamed.MessageListener2;
import unnamed.NetworkService2;
import unnamed.NetworkStub;
import unnamed.RemoteService;

/**
 * The app's end of the server connection. It binds NetworkService, which holds the socket, and
 * sends through it (connect, send, logout, app status); NetworkService binds back to it and gets
 * the callback binder from onBind, through which login results, kicks and incoming packets come.
 * Packets go to the message listeners, login events to the login listener.
 */
public class CocoService extends Service {
    private static final String TAG = "CocoService";

    private static CocoService instance;

    /**
     * True: the connection lives in NetworkService, reached by binding. False: the caller drives
     * it in-process (the SDK), and this service binds nothing.
     */
    private static boolean bindNetwork = true;

    static LoginListener loginListener;

    static final List<MessageListener2> messageListeners = new CopyOnWriteArrayList<MessageListener2>();

    private NetworkService2 network;

    private boolean callbackBound;

    private final List<byte[]> chunks = new ArrayList<byte[]>();

    private final ServiceConnection networkConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            network = NetworkStub.asInterface(service);
            Logger2.info(TAG, "NetworkService connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            network = null;
            Logger2.warn(TAG, "NetworkService disconnected");
        }
    };

    private final IBinder callback = new Callback();

    /** The network came back (or changed): the login side signs in again where it may. */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (loginListener != null) {
                loginListener.reconnect();
            }
        }
    };

    public static void configure(boolean bindNetworkService) {
        bindNetwork = bindNetworkService;
    }

    /**
     * The running service, or null before Android created it.
     */
    public static CocoService getInstance() {
        return instance;
    }

    public static boolean isRunning() {
        return instance != null;
    }

    /**
     * Both ways are up: this service holds NetworkService's binder and NetworkService holds the
     * callback (in the SDK, which binds nothing, the callbacks go to CocoSDKService).
     */
    public static boolean isAllServiceConnected() {
        return instance != null && instance.network != null && (instance.callbackBound || !bindNetwork);
    }

    /**
     * The SDK's service (configure(false)): made in the caller's process, it sends through the
     * connection layer there, as NetworkService's binder does in the app; the network coming back
     * signs in again there too.
     */
    static void startInProcess(Context context) {
        CocoService service = new CocoService();
        service.network = new LdConnectionProxy(null, null);
        context.registerReceiver(service.networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        instance = service;
    }

    /**
     * The connection was lost: the login side hears it, then signs in again on the main thread a
     * few seconds later (not many times a second while the server is down), after a kick that
     * came with the loss has been told (a kicked user is not signed in again).
     */
    static void onConnectionLost() {
        final LoginListener listener = loginListener;
        if (listener != null) {
            listener.onLoginError();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.reconnect();
                }
            }, 3000);
        }
    }

    public static void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public static void addMessageListener(MessageListener2 listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (bindNetwork) {
            Intent intent = new Intent(this, NetworkService.class);
            startService(intent);
            bindService(intent, networkConnection, BIND_AUTO_CREATE);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        callbackBound = true;
        return callback;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        callbackBound = false;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(networkReceiver);
        if (bindNetwork) {
            unbindService(networkConnection);
        }
        network = null;
        instance = null;
        super.onDestroy();
    }

    /**
     * Logs in on the long connection (ip/port from the login server's ld list).
     */
    public void connect(String ip, int port, int uid, String version, long channels, String binpath) {
        try {
            network().report(ip, port, uid, version, channels, binpath);
        } catch (RemoteException e) {
            Logger2.error(TAG, "connect failed", e);
        }
    }

    public void logout() {
        try {
            network().reset();
        } catch (RemoteException e) {
            Logger2.error(TAG, "logout failed", e);
        }
    }

    /**
     * 0 background, 1 foreground, 2 float ball shown.
     */
    public void setAppStatus(int status) {
        try {
            network().setMode(status);
        } catch (RemoteException e) {
            Logger2.error(TAG, "setAppStatus failed", e);
        }
    }

    /**
     * Sends one packet, in binder-sized chunks that NetworkService joins by offset and total.
     */
    public void send(byte[] bytes) {
        try {
            NetworkService2 net = network();
            int offset = 0;
            for (byte[] chunk : ChunkCodec.split(bytes)) {
                net.sendBytes(chunk, offset, bytes.length);
                offset += chunk.length;
            }
        } catch (RemoteException e) {
            Logger2.error(TAG, "send failed", e);
        }
    }

    private NetworkService2 network() throws RemoteException {
        if (network == null) {
            throw new RemoteException("NetworkService not connected");
        }
        return network;
    }

    void receive(byte[] data, int offset, int total) {
        LdMessage message;
        synchronized (chunks) {
            if (offset == 0) {
                chunks.clear();
            }
            if (data != null && data.length > 0) {
                chunks.add(data);
            }
            if (data != null && data.length + offset < total) {
                return;
            }
            message = LdMessage.parse(ChunkCodec.join(chunks));
            chunks.clear();
        }
        LdMessage.decompress(message);
        for (MessageListener2 listener : messageListeners) {
            listener.onMessage(message);
        }
    }

    /**
     * What NetworkService calls back; login events go to the login listener when one is set.
     */
    private class Callback extends Binder implements RemoteService {
        Callback() {
            attachInterface(this, RemoteService.DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void onLogined(int eid) {
            if (loginListener != null) {
                loginListener.onLdLoginResult(eid);
            }
        }

        @Override
        public void onDisconnected() {
            onConnectionLost();
        }

        @Override
        public void onKick(int reasonCode) {
            if (loginListener != null) {
                loginListener.onKicked(reasonCode);
            }
        }

        @Override
        public void onReceive(byte[] data, int offset, int total) {
            receive(data, offset, total);
        }

        @Override
        public void onStartGetToken() {
            if (loginListener != null) {
                loginListener.stopSession();
            }
        }

        @Override
        public void tryAutoLogin() {
            if (loginListener != null) {
                loginListener.reconnect();
            }
        }

        @Override
        public void onNetworkServiceConnected() {
            if (loginListener != null) {
                loginListener.reconnect();
            }
        }
    }
}
