/*
 * Keeps a static application context and instance, then finds the process it is running in by
 * matching its own pid among the running app processes. It calls the hook for that process, and
 * only the main-process hook does work by default, setting up DifferenceHandler's modules. The
 * private constructor builds the same state from an existing context by attaching it and running
 * onCreate by hand.
 */
package com.valnetec.common;

import android.app.ActivityManager;
import android.content.Context;

import com.valnetec.core.CocoCoreApplication;

import java.util.Iterator;
import java.util.List;

import unnamed.DifferenceHandler;
import unnamed.ActivityDifferenceFactory;
import unnamed.NavigatorModuleImpl;
import unnamed.EmptyCallback;
import unnamed.Logger;

public class CommonApplication extends CocoCoreApplication {

    /**
     * Set by both creation paths, and overwritten by onCreate in each.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    private static CommonApplication instance;

    /**
     * Stays empty if no running process matches this pid.
     */
    public String currentProcessName = "";

    // True when created directly with a context instead of by the system
    private final boolean attachedManually;

    public CommonApplication() {
        super();
        attachedManually = false;
    }

    private CommonApplication(Context context) {
        attachedManually = true;
        // The base context must be attached before onCreate, because onCreate calls
        // getApplicationContext and getSystemService, which depend on it.
        attachBaseContext(context);
        appContext = context.getApplicationContext();
        onCreate();
    }

    public void onCreate() {
        super.onCreate();
        appContext = this.getApplicationContext();
        instance = this;
        detectCurrentProcess();
    }


    /**
     * Subclasses override these hooks to add per-process setup.
     */
    protected void onMainProcess() {
        initModules();
    }

    protected void onPushProcess() {}

    protected void onLocationProcess() {}


    /**
     * 启动不同模块的实现模块
     */
    protected void initModules(){
        DifferenceHandler.initialize(new EmptyCallback(), new ActivityDifferenceFactory(), new NavigatorModuleImpl());
    }

    /**
     * 判断当前进程，以便初始化各个进程的应用
     */
    private void detectCurrentProcess () {
        ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        // The application's declared process name, which is the name the main process runs under.
        String packageName = getApplicationInfo().processName;
        List<ActivityManager.RunningAppProcessInfo> mActivityManager = am.getRunningAppProcesses();
        int myPid = android.os.Process.myPid();
        for (Iterator<ActivityManager.RunningAppProcessInfo> iterator = mActivityManager.iterator(); iterator.hasNext();) {
            ActivityManager.RunningAppProcessInfo info = iterator.next();
            if (myPid != info.pid) {
                continue;
            }
            currentProcessName = info.processName;
            Logger.debug("CommonApplication", "process name = " + info.processName);
            // The order of the checks matters: a name containing "location" goes to
            // onLocationProcess before the exact main-process match is tried, and a name that
            // matches none of the three gets no hook.
            if (currentProcessName.contains("location")) {
                onLocationProcess();
            } else if (currentProcessName.equals(packageName)) {
                onMainProcess();
            } else if (currentProcessName.contains("push")) {
                onPushProcess();
            }
            // Only the first entry with this pid is handled, so at most one hook runs.
            break;
        }
    }

}
