/*
 * Keeps at most one screen-dim wake lock per string tag for the process, through a lazily created
 * singleton. acquireWakeLock creates, stores and acquires a lock for a new tag. releaseWakeLock
 * removes that tag's lock and releases it if it is still held, so each acquire should be paired
 * with a release of the same tag.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 在CocoCore中管理WakeLock，以tag区分.
 */
public class WakeLockManager {
    private static final String TAG = WakeLockManager.class.getSimpleName();

    /**
     * WakeLock存放集合，以tag作为Key
     */
    private Map<String, WakeLock> wakeLocks = new ConcurrentHashMap<String, WakeLock>();

    /**
     * 单例
     */
    private static WakeLockManager instance = null;

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized WakeLockManager getInstance() {
        if (instance == null) {
            instance = new WakeLockManager();
        }
        return instance;
    }

    /**
     * 单例，故于私有化构造函数
     */
    private WakeLockManager() {
    }

    /**
     * 申请WakeLock
     * @param context   上下文，必须是{@link Context}或其子类，用于获取{@link Context#getSystemService(String)}
     * @param tag       标记TAG
     */
    public final synchronized void acquireWakeLock(Context context, String tag) {
        // A null tag is refused, and a tag already in the map is left alone, so a second acquire
        // does not add a second lock.
        if (tag == null) {
            Logger2.warn(TAG, "tag can not be null");
            return;
        }

        // 判断tag是否已被锁定
        if (this.wakeLocks.containsKey(tag)) {
            Logger2.warn(TAG, "TAG [%s] is in lock", tag);
            return;
        }

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // 未锁定，新建锁定
        WakeLock wakeLock = pm.newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, tag);

        // 加入到集合，并锁定power
        wakeLocks.put(tag, wakeLock);

        Logger2.debug(TAG, "lock power tag [%s]", tag);
        // No timeout is given, so the lock stays held until releaseWakeLock is called with this
        // tag.
        wakeLock.acquire();
    }

    /**
     * 释放WakeLock
     * @param tag       标记TAG
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final synchronized void releaseWakeLock(String tag) {
        // The tag is removed from the map before the held check, so an unknown tag or a lock that
        // is no longer held just drops out of the map.
        if (tag == null) {
            Logger2.warn(TAG, "tag can not be null");
            return;
        }

        // 从集合中取出wake lock
        WakeLock wakeLock = this.wakeLocks.remove(tag);
        // 无效
        if (wakeLock == null) {
            return;
        }

        // 判断是否持有该wake lock
        if (!wakeLock.isHeld()) {
            return;
        }

        // 释放资源
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            wakeLock.release();
        } else {
            wakeLock.release(PowerManager.ON_AFTER_RELEASE);
        }

        Logger2.debug(TAG, "release power tag [%s]", tag);
    }
}
