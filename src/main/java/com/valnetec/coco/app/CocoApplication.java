/*
 * Sets up the application at startup. onCreate stores static handles to the context and the
 * instance. Then, depending on which superclass hook runs, it starts either the full set of main
 * components or a smaller set for logging, crash handling and push. The main path registers three
 * service listeners and a login-status listener with EventManager, so events can later start or
 * stop the voice and float services through the public methods here. mainHandler is created only
 * on that path, and onTrimMemory logs memory use of related processes and frees caches by trim
 * level.
 */
package com.valnetec.coco.app;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.Debug;
import android.os.Handler;
import android.text.TextUtils;

import com.valnetec.coco.R;
import com.valnetec.coco.floatwindow.FloatService;
import com.valnetec.coco.manager.NotificationManager;
import com.valnetec.coco.voice.activity.VoiceTeamService;
import com.valnetec.common.CommonApplication;
import com.valnetec.net.service.CocoService;

import java.util.ArrayList;
import java.util.List;

import unnamed.PresenterFactory;
import unnamed.AppRouterImpl;
import unnamed.SocialRouterImpl;
import unnamed.ApplicationSessionHandler;
import unnamed.ApplicationResumeHandler;
import unnamed.FloatServiceStartHandler;
import unnamed.UserStatusHandler;
import unnamed.InitTask;
import unnamed.CrashHandler;
import unnamed.BattleNotifyWindow;
import unnamed.PushManager;
import unnamed.DialogTaskManager;
import unnamed.DifferenceHandler;
import unnamed.GifEngine;
import unnamed.AppInitializer;
import unnamed.ImageLoadHelper;
import unnamed.DbManager;
import unnamed.AudioChannelManager;
import unnamed.UserManager;
import unnamed.ServiceLocator2;
import unnamed.LoginStatusEvent;
import unnamed.MediaManager;
import unnamed.RpcManager;
import unnamed.AppUtils;
import unnamed.DensityUtil;
import unnamed.NetworkConfig;
import unnamed.PreferenceStore;
import unnamed.AppInfo;
import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.ConfigManager2;
import unnamed.ExternalCacheManager;
import unnamed.Logger2;
import unnamed.LogConfig;
import unnamed.BaseContextInstaller;

/**
 * @brief 应用程序类
 */
public class CocoApplication extends CommonApplication {
	
    /**
     * Both are set in onCreate before super.onCreate(), and stay null until then.
     */
    private static Context appContext;
    private static CocoApplication instance;
    private Handler mainHandler;

    /**
     * Built at construction with this instance as owner; they take no effect until
     * initMainComponents registers them with EventManager.
     */
    EventListener startVoiceListener = new ApplicationSessionHandler(this);
    EventListener stopVoiceListener =new ApplicationResumeHandler(this);
    EventListener startFloatListener = new FloatServiceStartHandler(this);
    /**
     * Default process name from ApplicationInfo; onTrimMemory compares it with the inherited
     * currentProcessName and also uses it as a substring to find related processes.
     */
    private static String processName = null;
    private ActivityManager activityManager;
	/**
	 * Returns the application context stored in onCreate, or null if called before that.
	 */
	public static Context detectCurrentProcess() {
			return appContext;
		}

    public static CocoApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, so the base context is already attached when the
        // installer receives this.
        BaseContextInstaller.install(this);
    }

    @Override
    public void onCreate() {
   	// The static handles and processName are set before super.onCreate(), so code run inside it
   	// can already use getInstance, detectCurrentProcess and the name. The PreferenceStore return
   	// value is discarded; the call is made only for its effect.
   	appContext = getApplicationContext();
        instance = this;
        PreferenceStore.getInstance(this);
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        processName = getApplicationInfo().processName;
        super.onCreate();
        AppInfo.setAppName(getString(R.string.coco_water));
        AppInfo.setChannel(AppUtils.getChannel());
    }

    @Override
    protected void onMainProcess() {
        // Superclass hook: super runs first, then the main components, then the medal event
        // subscription at DialogTaskManager.
        super.onMainProcess();
        initMainComponents();
        subscribeMedalEvent();
    }

    @Override
    protected void onPushProcess() {
        super.onPushProcess();
        initNetworkComponents();
    }

    /**
     * Smaller setup for the push hook: logs go to a "network" directory rather than "main", and no
     * EventManager, handler or listeners are set up, so post and postDelayed do nothing when only
     * this path has run.
     */
    private void initNetworkComponents() {
        ExternalCacheManager.init(this);
        LogConfig config = new LogConfig();
        config.directory = "network";
        Logger2.init(this, config);
        CrashHandler.getInstance().init(this);
        PushManager.getInstance().refreshPush();
    }




    private void subscribeMedalEvent() {
        DialogTaskManager.getInstance().registerEvents("com.valnetec.core.manager.event.TYPE_ON_MEDAL_COMPLETE");
    }
    @Override
    protected void initModules() {
        DifferenceHandler.initialize(new SocialRouterImpl(),new PresenterFactory(), new AppRouterImpl());
    }

    /**
     * Logger2 is set up before the Logger2.info call below, EventManager is initialized before the
     * register calls at the end, and ServiceLocator2.init comes before the UserManager lookup.
     */
    private void initMainComponents() {
        ExternalCacheManager.init(this);
        LogConfig config = new LogConfig();
        config.directory = "main";
        Logger2.init(this, config);
        EventManager.getInstance().initialize();
        ConfigManager2.getInstance().init(this);
        NetworkConfig.init(this, "coco.bks");
        // A Handler built with no arguments binds to the Looper of the calling thread; until this
        // line runs, post and postDelayed drop their runnables.
        mainHandler = new Handler();
        AppInitializer.init(this);
        runAsyncInit();
        CrashHandler.getInstance().init(this);
        DensityUtil.init(this);
        DbManager.init(this);
        startService(new Intent(this, CocoService.class));
        Logger2.info("CocoApplication", " start CocoService");
        AudioChannelManager.init();
        // initialize image load helper
        ImageLoadHelper.init(this);
        RpcManager.getInstance().start();
        ServiceLocator2.init();
        ServiceLocator2.get(UserManager.class).prepare();
        NotificationManager.getInstance().init(this);
        MediaManager.init(this);

        // The channel is stored only once. After a non-empty value is saved, it is kept even if
        // AppUtils.getChannel later returns something else. If the saved value is empty,
        // TextUtils.isEmpty stays true and the value is fetched again on the next start.
        PreferenceStore preferenceStore = PreferenceStore.getInstance(this);
        String channel = preferenceStore.getString("COCO_CHANNEL_VALUE", "");
        if (TextUtils.isEmpty(channel)) {
            String channelValue = AppUtils.getChannel();
            Logger2.info("CocoApplication","cocoChannelValue:"+channelValue);
            preferenceStore.putString("COCO_CHANNEL_VALUE",channelValue);
        }
        // Each event type maps to one of the listeners built during construction with this
        // instance.
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_START_VOICESERVICE", startVoiceListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_STOP_VOICESERVICE", stopVoiceListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_START_FLOATSERVICE", startFloatListener);

        // loginStatusListener is declared at the end of the class, but as an instance field it is
        // initialized during construction, so it is non-null here.
        EventManager.getInstance().register(
                "com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", loginStatusListener);
        // Stops any VoiceTeamService still running at startup; stopService on a service that is
        // not running just returns false.
        stopVoiceService();
        // The window object is not kept; only its construction takes effect here.
        new BattleNotifyWindow();
    }


 
    public void startVoiceService() {
        startService(new Intent(this, VoiceTeamService.class));
    }

    public void stopVoiceService() {
        stopService(new Intent(this, VoiceTeamService.class));
    }

    public void startFloatService() {
        startService(new Intent(this, FloatService.class));
    }

    /**
     * Drops the runnable without error while mainHandler is null, that is, until
     * initMainComponents has created it.
     */
    public void post(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }

    }

    /**
     * delay is in milliseconds, as Handler.postDelayed takes it; the same null rule as post
     * applies.
     */
    public void postDelayed(Runnable runnable, int delay) {
        if (mainHandler != null) {
            mainHandler.postDelayed(runnable, delay);
        }
    }

    /**
     * Returns null under the same conditions as the guards in post and postDelayed.
     */
    public Handler getMainHandler() {
        return mainHandler;
    }

    private void runAsyncInit() {
        new InitTask(this).execute();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Acts only when the default process name equals the inherited currentProcessName;
        // otherwise only the superclass handling runs.
        if (TextUtils.equals(processName, currentProcessName)) {
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> appProcessList = new ArrayList<>();
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                if (runningAppProcesses != null) {
                    for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcesses) {
                        // The substring match collects the process itself and any process whose
                        // name contains it; with processName "app", both "app" and "app:push"
                        // match.
                        if (!TextUtils.isEmpty(appProcessInfo.processName)
                                && appProcessInfo.processName.contains(processName)) {
                            appProcessList.add(appProcessInfo);
                        }
                    }
                }
                if (appProcessList.size() > 0) {
                    // pids keeps list order, and getProcessMemoryInfo returns its results in pid
                    // order, so ds[i] describes appProcessList.get(i).
                    int[] pids = new int[appProcessList.size()];
                    for (int i = 0; i < appProcessList.size(); i++) {
                        pids[i] = appProcessList.get(i).pid;
                    }
                    Debug.MemoryInfo[] ds = activityManager.getProcessMemoryInfo(pids);
                    if (ds != null) {
                        // Builds one log line, for one process for example "[Current App Memory
                        // Info:( PROCESS : app ; PID: 123 ; MEM :45000kB ; ) ] "; getTotalPss
                        // reports kilobytes.
                        StringBuilder sb = new StringBuilder(100);
                        sb.append("[Current App Memory Info:");
                        for (int i = 0; i < ds.length; i++) {
                            sb.append("( PROCESS : ");
                            sb.append(appProcessList.get(i).processName);
                            sb.append(" ; PID: ");
                            sb.append(appProcessList.get(i).pid);
                            sb.append(" ; MEM :");
                            sb.append(ds[i].getTotalPss());
                            sb.append("kB ; )");
                        }
                        sb.append(" ] ");
                        Logger2.debug("CocoApplication", sb.toString());
                    }
                }
            }
            // Levels are matched exactly, not as ranges. COMPLETE, BACKGROUND and MODERATE flush
            // logs, clear the image and GIF memory caches and request GC. RUNNING_CRITICAL does
            // the same, plus ServiceLocator2.release, only when UserManager allows it. RUNNING_LOW
            // and RUNNING_MODERATE only log, and any other level does nothing.
            switch (level) {
                case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                    Logger2.warn("CocoApplication", "TRIM_MEMORY_COMPLETE");
                    Logger2.flush();
                    ImageLoadHelper.clearMemoryCache();
                    GifEngine.clearMemoryCache();
                    System.gc();
                    break;
                case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
                    Logger2.info("CocoApplication", "TRIM_MEMORY_BACKGROUND");
                    Logger2.flush();
                    ImageLoadHelper.clearMemoryCache();
                    GifEngine.clearMemoryCache();
                    System.gc();
                    break;
                case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
                    Logger2.info("CocoApplication", "TRIM_MEMORY_MODERATE");
                    Logger2.flush();
                    ImageLoadHelper.clearMemoryCache();
                    GifEngine.clearMemoryCache();
                    System.gc();
                    break;
                case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                    Logger2.info("CocoApplication", "TRIM_MEMORY_RUNNING_CRITICAL");
					// The UserManager lookup happens before release, so ServiceLocator2 is
					// released only after that check passes.
					if (ServiceLocator2.get(UserManager.class).shouldReleaseMemory()) {
						Logger2.flush();
						ImageLoadHelper.clearMemoryCache();
						GifEngine.clearMemoryCache();
						ServiceLocator2.release();
						System.gc();
					}
                    break;
                case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
                    Logger2.info("CocoApplication", "TRIM_MEMORY_RUNNING_LOW");
				
                    break;
                case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
                    Logger2.info("CocoApplication", "TRIM_MEMORY_RUNNING_MODERATE");
                	
                    break;
                case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                    Logger2.info("CocoApplication", "TRIM_MEMORY_UI_HIDDEN");
                    Logger2.flush();
                    ImageLoadHelper.clearMemoryCache();
                    GifEngine.clearMemoryCache();
					// Unlike RUNNING_CRITICAL, UI_HIDDEN releases ServiceLocator2 with no check.
					ServiceLocator2.release();
                    System.gc();
                    Logger2.info("CocoApplication", "TRIM_MEMORY_UI_HIDDEN end");
                    break;
                default:
                    break;
            }
        }
    }

    private EventListener<LoginStatusEvent> loginStatusListener = new UserStatusHandler(this);

}
