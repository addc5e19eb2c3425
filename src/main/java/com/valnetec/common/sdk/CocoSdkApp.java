/*
 * Starts up the application for the SDK build. onCreate brings up the subsystems one after another
 * on the application context: logging and the external cache, the core context, events,
 * configuration, networking, screen density, the database, a start-up report, image loading, RPC,
 * the service locator, media and the SDK service. Only after all of these are set up does it
 * request a user login through the service locator. It then registers a listener for the event of
 * first receiving a public token. The constructor stores the application itself as appContext,
 * because an Application is its own Context and every later step uses it.
 */
package com.valnetec.common.sdk;

import android.content.Context;

import com.valnetec.common.CommonApplication;
import com.valnetec.core.CocoCoreApplication;
import com.valnetec.net.service.CocoSDKService;
import com.valnetec.net.service.CocoService;
import com.valnetec.net.service.NetworkService;

import unnamed.AppStartReportTask;
import unnamed.ConfigManager2;
import unnamed.DbManager;
import unnamed.DensityUtil;
import unnamed.EventManager;
import unnamed.ExternalCacheManager;
import unnamed.ImageLoadHelper;
import unnamed.LogConfig;
import unnamed.Logger;
import unnamed.MediaManager;
import unnamed.NetworkConfig;
import unnamed.RpcManager;
import unnamed.SdkAppEventListener;
import unnamed.ServiceLocator;
import unnamed.UserManager;

/**
 * 插件SDK版本初始化
 */
public class CocoSdkApp extends CommonApplication {
    public Context appContext;

    public CocoSdkApp() {
        appContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.log("CocoSdkApp", "init begin");

        // The external cache is set up before Logger.init, which receives the same context and the
        // log configuration.
        ExternalCacheManager.init(appContext);
        // 配置log
        LogConfig config = new LogConfig();
        // Names the log directory handed to Logger.init.
        config.directory = "main";
        Logger.init(appContext, config);

        CocoService.configure(false);
        NetworkService.configure(false);

        // core模块初始化
        CocoCoreApplication.setContext(appContext);

        // 初始化事件系统
        EventManager.getInstance().initialize();

        // 配置管理器初始化
        ConfigManager2.getInstance().init(appContext);

        // 初始化NET
        NetworkConfig.init(appContext, "coco.bks");

        // 初始化屏幕辅助类
        DensityUtil.init(appContext);

        // 初始化数据库
        DbManager.init(CocoSdkApp.this);

        // 应用启动上报
        new AppStartReportTask(CocoSdkApp.this).execute();

        // 初始化Imageloader
        ImageLoadHelper.init(appContext);

        // rpc
        RpcManager.getInstance().start();

        // 初始化本地服务管理中心
        ServiceLocator.init();

        // 初始化媒体中心
        MediaManager.init(appContext);

        com.valnetec.net.service.CocoSDKService sdkService = new CocoSDKService();
        sdkService.init(appContext);

        // Login is requested only after every subsystem above, the service locator included, has
        // been initialised.
        ServiceLocator.get(UserManager.class).login("10000000000", "YOUR_PASSWORD");

        Logger.log("CocoSdkApp", "init end");

        // Registered after the login request has been made; the listener receives this application
        // instance.
        EventManager.getInstance().register(
                "com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", new SdkAppEventListener(this));
    }
}
