package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 处理全局未捕获异常
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static CrashHandler INSTANCE = new CrashHandler();

    /**
     * Default handler from before init; crashes are forwarded to it so whatever handled them
     * before still runs.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private Context appContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Only the application context is kept, so this process-long singleton holds no activity.
        appContext = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // Saving the log, printing and flushing Logger2 all happen before delegating, since
            // the delegate or killProcess may end the process.
            saveCrashLog(ex); // 保存crash到sdcard
            onCrashHandled();
            ex.printStackTrace();
            Logger2.flush();

            if (null != defaultHandler) {
                defaultHandler.uncaughtException(thread, ex);
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveCrashLog(Throwable ex) {
        String dumpStorageStatus = Environment.getExternalStorageState();
        // Without mounted external storage no file is written, but the crash is still forwarded.
        if (!dumpStorageStatus.equals(Environment.MEDIA_MOUNTED)) {
            Log.w("CrashHandler", "sdcard unmounted,skip dump exception");
            return;
        }

        File dir = new File(ExternalCacheManager.crashLogPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        long current = System.currentTimeMillis();
        // The pattern gives underscore-separated fields down to milliseconds, so crashes in
        // different milliseconds get different file names.
        String time = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS").format(
                new Date(current));

        // 以当前时间创建log文件
        File file = new File(ExternalCacheManager.crashLogPath + "crash"
                + time + ".txt");

        try {
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(
                    file)));

            pw.println(time);
            // If the package lookup throws, the catch below logs an error and the stack trace
            // never reaches the file.
            writeDeviceInfo(pw);
            pw.println();
            ex.printStackTrace(pw);
            pw.close();
        } catch (Exception e) {
            Log.e("CrashHandler", "dump crash info failed");
        }
    }

    private void writeDeviceInfo(PrintWriter pw)
            throws PackageManager.NameNotFoundException {
        PackageManager pm = appContext.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(appContext.getPackageName(),
                PackageManager.GET_ACTIVITIES);

        pw.print("App Version: ");
        pw.print(pi.versionName);
        pw.print('_');
        pw.println(pi.versionCode);

        pw.print("OS Version: ");
        pw.print(Build.VERSION.RELEASE);
        pw.print("_");
        pw.println(Build.VERSION.SDK_INT);

        pw.print("Vendor: ");
        pw.println(Build.MANUFACTURER);

        pw.print("Model: ");
        pw.println(Build.MODEL);

        pw.print("CPU ABI: ");
        pw.println(Build.CPU_ABI);
    }

    private void onCrashHandled() {
    }
}
