package com.valnetec.coco;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.base.dynamicload.DLProxyService;
import com.valnetec.common.activity.SdkMainActivity;
import com.valnetec.common.sdk.CocoSdkApp;
import com.valnetec.common.sdk.CocoSdkService;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import backend.BackendServer;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * A host game's part in running the plug-in build, and nothing more (the README's plug-in start
 * command): its user's account, the one CocoSdkApp signs in with, exists on the backend stand-in;
 * the host creates CocoSdkApp as its application, starts the lobby (SdkMainActivity) through
 * DLProxyActivity and binds CocoSdkService through DLProxyService. AppHost does Android's part.
 * It prints the lobby and its texts, once signed in and its room list loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CocoSdkApp.class)
@LazyApplication(LazyLoad.ON)
@Category(AppHost.class)
public class PluginHost {
    /** The plug-in's package, as the host names it to the proxies. */
    static final String PLUGIN = "com.valnetec.coco";

    /** The binder CocoSdkService hands the host, once bound. */
    static IBinder sdk;

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            AppHost host = start(server);
            SdkMainActivity lobby = (SdkMainActivity) ((DLProxyActivity) host.current()).getPluginActivity();
            SignedIn.until(host, () -> ServiceLocator2.get(UserManager.class).getLoginState() == 2
                    && !SdkMainActivity.getHotGameList(lobby).isRefreshing());
            System.out.println(host.describe());
        } finally {
            server.stop();
        }
    }

    /** The host's part, against the stand-in; returns Android's, with the lobby open. */
    static AppHost start(BackendServer server) throws Exception {
        server.addAccount("10000000000", "YOUR_PASSWORD", "玩家");
        // the first use creates the application: CocoSdkApp, which signs the account in
        Application app = RuntimeEnvironment.getApplication();
        AppHost host = new AppHost();
        app.startActivity(new Intent(app, DLProxyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("extra.package", PLUGIN).putExtra("extra.class", SdkMainActivity.class.getName()));
        app.bindService(new Intent(app, DLProxyService.class)
                .putExtra("extra.package", PLUGIN).putExtra("extra.class", CocoSdkService.class.getName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        sdk = service;
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        sdk = null;
                    }
                }, Context.BIND_AUTO_CREATE);
        host.run(0);
        return host;
    }
}
