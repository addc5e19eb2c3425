package com.valnetec.coco.voice.activity;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import com.valnetec.coco.R;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.common.room.VoiceRoomActivity;
import com.valnetec.core.CocoCoreApplication;

import unnamed.WakeLockManager;
import unnamed.WifiLockManager;

/**
 * 用于语音团后台
 */
public class VoiceTeamService extends Service {


    public VoiceTeamService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Becomes a foreground service and holds Wi-Fi and wake locks under the tag
     * "VoiceTeamService". onDestroy releases them under that same tag, so the tag must stay the
     * same in both places.
     */
    @Override
    public void onCreate() {
        setForegroundState(true);

        WifiLockManager.getInstance().acquire(CocoApplication.detectCurrentProcess(), "VoiceTeamService");
        WakeLockManager.getInstance().acquireWakeLock(CocoCoreApplication.getAppContext(), "VoiceTeamService");
        super.onCreate();
    }

    /**
     * 创建一个用于被点击的PendingIntent
     *
     * @return 创建的PendingIntent
     */
    private PendingIntent createContentIntent() {
        Intent intent = new Intent(this, VoiceRoomActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT replaces the extras of any existing PendingIntent with request code
        // 1. Together with CLEAR_TOP, tapping the notification brings the existing voice room
        // screen forward.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 1,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return contentIntent;
    }

    @SuppressWarnings("deprecation")
    private void setForegroundState(boolean isForeground) {
        if (isForeground) {// 设置前台服务
            android.app.Notification.Builder builder = new android.app.Notification.Builder(
                    this);
            // 创建通知时，给通知添加点击时对应的intent
            builder.setContentIntent(createContentIntent());
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText(getString(R.string.app_name) + "游戏语聊进行中");
            builder.setSmallIcon(R.drawable.icon);
            // build() is only available from SDK 16
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // The notification id comes from the thread's CPU time, cast to int.
                // startForeground needs a non-zero id, and a value of 0 is not excluded here.
                startForeground((int) SystemClock.currentThreadTimeMillis(), builder.build());
            } else {
                startForeground((int) SystemClock.currentThreadTimeMillis(), builder.getNotification());
            }

        } else {// 卸载掉前台服务
            stopForeground(true);
        }
    }

    /**
     * The cleanup runs from onDestroy. It removes the notification and
     * releases both locks before delegating to the base call.
     */
    @Override
    public void onDestroy() {
        setForegroundState(false);
        WifiLockManager.getInstance().release("VoiceTeamService");
        WakeLockManager.getInstance().releaseWakeLock("VoiceTeamService");
        super.onDestroy();
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }


}
