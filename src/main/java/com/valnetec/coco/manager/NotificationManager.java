/*
 * Turns incoming chat messages into system notifications while the app runs in the background,
 * through one shared instance. init must run first: it stores the context in a static field,
 * registers the new-message listener with EventManager and gets the system notification service.
 * Each unread message event is routed by conversation type to a sender. The sender builds a tap
 * intent, a title and formatted text. Every sender ends in notify, which applies the reminder,
 * detail, sound, vibration and quiet-hours preferences. Per-conversation counts and a running
 * total live in static state until cancelAll resets them.
 */
package com.valnetec.coco.manager;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.MainActivity;
import com.valnetec.coco.activity.PublicSubscribeChatActivity;
import com.valnetec.coco.activity.SingletonChatActivity;
import com.valnetec.coco.activity.group.GroupChatActivity;
import com.valnetec.common.room.VoiceRoomActivity;

import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ChatMessage;
import unnamed.ChatMessageFormatter;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.GroupApi;
import unnamed.GroupInfo;
import unnamed.Logger2;
import unnamed.MessageEvent;
import unnamed.PreferenceStore;
import unnamed.PrivateTalkMessage;
import unnamed.ServiceLocator2;
import unnamed.TaskApi;
import unnamed.UserManager;

public class NotificationManager {

    public static final String PROXY_RECHARGE = "[代理充值]";
    protected static final String TAG = NotificationManager.class.getSimpleName();
    private static NotificationManager mInstance;
    public static final String SKILL = "[技能]";
    public static final String BITMAP_TEXT = "[图片]";
    public static final String GIFT = "[礼物]";
    public static final String AUDIO = "[语音]";
    public static final String VOICE_TEAM = "[房间]";
    public static final String VOICE_TEAM_PLAN = "[约战]";
    public static final String LUCKY_BAG = "[回赠礼物]";
    public static final String RED_ENVELOPE = "[钻石红包]";
    public static final String CARD = "[名片]";
    public static final String DICE = "[骰子]";
    /**
     * Each type code is combined with a target id to form a notification id, so the same id under
     * different types gets its own notification.
     */
    private final static int TYPE_SINGLE_CHAT = 0x00;
    private final static int TYPE_GROUP_CHAT = 0x01;
    private final static int TYPE_VOICE_TEAM = 0x02;
    private final static int TYPE_TOPIC_TEAM = 0x03;
    private final static int TYPE_PUBLIC_CHAT = 0x04;
    private final static int TYPE_VOICE_TEAM_PLAN = 0x05;
    private final static int TYPE_FAMILY_APPLY_FOR = 0x06;
    /**
     * Maps each notification id to the number of messages posted under it since the last
     * cancelAll. Its size is the contact count in the summary text.
     */
    private static final ConcurrentHashMap<Integer, Integer> notificationCountMap = new ConcurrentHashMap<>();
    /**
     * Total messages posted since the last cancelAll, across all conversations.
     */
    private static int notificationCount = 0;
    /**
     * Set by init and also read by the static getChatContent, so message formatting depends on
     * init having run.
     */
    public static Context mContext;
    private android.app.NotificationManager mNotificationManager;

    private NotificationManager() {

    }

    public static NotificationManager getInstance() {
        // The second check inside the lock keeps a thread that waited for the lock from replacing
        // an instance another thread just created.
        if (mInstance == null) {
            synchronized (NotificationManager.class) {
                if (mInstance == null) {
                    mInstance = new NotificationManager();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        mContext = context;
        addEvent();
        mNotificationManager = (android.app.NotificationManager) mContext.getSystemService(mContext.NOTIFICATION_SERVICE);
    }

    private void addEvent() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_NEW_MESSAGE", mLastMessageListener);
    }

    private int getNotificationId(int type, int id) {
        // Type 1 with id 42 gives the string "1_42", and its hash becomes the id, so a given type
        // and target always map to the same id.
        String text = String.format("%s_%s", type, id);
        return text.hashCode();
    }

    private EventListener<MessageEvent> mLastMessageListener = new EventListener<MessageEvent>() {
        public void onEvent(String action, MessageEvent event) {
            ChatMessage message = event.message;
            Logger2.info(TAG, "mLastMessageListener message = " + message);
            // Messages already marked read produce no notification.
            if (message.getHasRead() != 1) {
                int tid = ServiceLocator2.get(TaskApi.class).getOpenTaskCount();
                int taskCount = ServiceLocator2.get(TaskApi.class).getTaskCount();
                // When the values from getOpenTaskCount and getTaskCount equal the message's
                // conversation type and target id, the message belongs to the conversation treated
                // as open. It is then dropped while the app is in the foreground.
                boolean opened = tid == message.getConversationType() && taskCount == message.getTargetId() ? true : false;
                if (opened && !isRunInBackground()) {
                    return;
                }
                // Type 1 is a single chat, 2 a group chat and 5 a public subscription. Any other
                // type is ignored.
                if (message.getConversationType() == 1) {
                    sendSingleChatNotification(message);
                } else if (message.getConversationType() == 2) {
                    sendGroupChatNotification(message);//群
                } else if (message.getConversationType() == 5) {
                    sendPublicSubscribeNotification(message);
                }
            }
        }
    };

    private void sendVoiceTeamNotification(PrivateTalkMessage pt) {
        // Every voice-team notification uses id -1, so they all share one notification slot and
        // one count.
        int id = -1;
        PendingIntent intent = getVoiceTeamIntent();
        String titile = pt.teamName;
        String text = pt.nickName + "对你说:" + pt.content;
        notify(TYPE_VOICE_TEAM, id, intent, titile, text);
    }

    final void sendSingleChatNotification(ChatMessage message) {
        int id = message.getTargetId();
        PendingIntent intent = getSingletonChatIntent(id);
        String titile = message.getTargetName();
        String text = getChatContent(message).toString();
        notify(TYPE_SINGLE_CHAT, id, intent, titile, text);
    }


    final void sendGroupChatNotification(ChatMessage message) {
        int id = message.getTargetId();
        GroupInfo groupInfo = ServiceLocator2.get(GroupApi.class).getGroupItem(id);
        // A group unknown to GroupApi, or one whose no-disturb flag is 1, posts nothing.
        if (groupInfo != null) {
            int no_disturbing = groupInfo.getNo_disturbing();
            if (no_disturbing == 1) {
                return;
            }
            PendingIntent intent = getGroupChatIntent(id);
            String titile = message.getTargetName();
            String text = getChatContent(message).toString();
            notify(TYPE_GROUP_CHAT, id, intent, titile, text);
        }
    }

    final void sendPublicSubscribeNotification(ChatMessage message) {
        int id = message.getTargetId();
        PendingIntent intent = getPublicSubscribeChatPendingIntent(id);
        String titile = message.getTargetName();
        String text = getChatContent(message).toString();
        notify(TYPE_PUBLIC_CHAT, id, intent, titile, text);
    }

    private void notify(int type, int id, PendingIntent intent, String title, String text) {
        // Posts only when the master reminder is on and the app is in the background.
        if (!totalReminderOpen() || !isRunInBackground()) {
            return;
        }
        int notificationId = getNotificationId(type, id);
        int count = 1;
        // Counts messages per notification id. The first message for type 1, id 42 stores 1, the
        // next stores 2, and so on.
        if (notificationCountMap.containsKey(notificationId)) {
            count = notificationCountMap.get(notificationId) + 1;
        }
        notificationCountMap.put(notificationId, count);
        // The total grows with every posted message and feeds the summary text.
        notificationCount++;
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setContentIntent(intent)
                .setTicker(text)
                .setWhen(java.lang.System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setOngoing(false)
                .setCategory("msg")
                .setSmallIcon(R.drawable.logo_notification);

        //白色图标
        setIcon(mBuilder);

        //声音震动控制
        setNotificationVoiceAndMute(mBuilder);
        // In detail mode each conversation keeps its own notification, and the third message reads
        // "[3]text". The old notification is cancelled before it is reposted under the same id.
        // Otherwise every notification is cleared and one summary is posted, such as 2 contacts
        // sending 5 messages.
        if (isShowNotifyDetail()) {
            mBuilder.setContentTitle(title);
            if (count == 1) {
                mBuilder.setContentText(text);
            } else {
                mBuilder.setContentText(String.format("[%d]%s", count, text));
            }
            mNotificationManager.cancel(notificationId);
        } else {
            mBuilder.setContentTitle(mContext.getString(R.string.app_name));
            mBuilder.setContentText(String.format("有%d个联系人发来%d条消息", notificationCountMap.size(), notificationCount));
            mNotificationManager.cancelAll();
        }
        // In summary mode the single notification still takes the id of the conversation that
        // triggered it.
        mNotificationManager.notify(notificationId, mBuilder.build());

    }

    public void setIcon(NotificationCompat.Builder mBuilder) {
        // Below Lollipop the transparent icon replaces the one set in notify. From Lollipop on, a
        // white icon is used and tinted with the main color.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.icon_notification_trans);
        } else {
            mBuilder.setSmallIcon(R.drawable.ic_notifications_white_24dp);//set status icon.
            mBuilder.setColor(mContext.getResources().getColor(R.color.common_main_color));
        }
    }

    private PendingIntent getSingletonChatIntent(int contactId) {
        Intent intent = new Intent(mContext, SingletonChatActivity.class);
        intent.putExtra("EXTRA_CONTACT_ID", contactId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The contact id doubles as the request code, so each conversation keeps a separate
        // PendingIntent. FLAG_UPDATE_CURRENT refreshes its extras.
        PendingIntent pending = PendingIntent.getActivity(mContext, contactId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pending;
    }

    private PendingIntent getGroupChatIntent(int groupId) {
        Intent intent = new Intent(mContext, GroupChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXTRA_GROUP_ID", groupId);
        PendingIntent pending = PendingIntent.getActivity(mContext, groupId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pending;
    }

    private PendingIntent getPublicSubscribeChatPendingIntent(int uid) {
        Intent intent = new Intent(mContext, PublicSubscribeChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("PUBLIC_SUBSCRIBE_UID", uid);
        PendingIntent pending = PendingIntent.getActivity(mContext, uid, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pending;
    }

    private PendingIntent getVoiceTeamIntent() {
        Logger2.debug(TAG, "Notification 启动 VoiceRoomActivity");
        Intent intent = new Intent(mContext, VoiceRoomActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is fixed at 1, so every voice-team tap resolves to one PendingIntent.
        PendingIntent pending = PendingIntent.getActivity(mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pending;
    }

    private PendingIntent getMainIntent() {
        Logger2.debug(TAG, "Notification 启动 MainActivity");
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pending = PendingIntent.getActivity(mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pending;
    }

    public static CharSequence getChatContent(int type, int msgType, String userName, String content) {
        // Static so callers without the instance can format a message preview with the stored
        // context.
        return ChatMessageFormatter.formatChatMessage(mContext,type,msgType,userName,content);
    }

    public CharSequence getChatContent(ChatMessage message) {
        return getChatContent(message.getConversationType(), message.getMsgType(),
                message.getUserName(), message.getContent());
    }

    /**
     * Clears every posted notification and resets both counters, so the next message starts again
     * at count 1 and the summary restarts from zero.
     */
    public void cancelAll() {
        mNotificationManager.cancelAll();
        notificationCount = 0;
        notificationCountMap.clear();
    }

    private boolean totalReminderOpen() {
        String bTotalReminderOpen = PreferenceStore.getInstance(mContext).getString("receive_new_msg_remainder", "open");
        // Only the exact value "open" enables reminders, and it is also the default when unset.
        // Any other value disables them.
        if (bTotalReminderOpen.equals("close"))
            return false;
        else if (bTotalReminderOpen.equals("open"))
            return true;
        else
            return false;
    }

    private void setNotificationVoiceAndMute(NotificationCompat.Builder mBuilder) {
        Logger2.debug(TAG, "声音震动控制");
        boolean isMuteWhen = isMuteWhen();
        // During quiet hours no sound or vibration defaults are added to the builder.
        if (!isMuteWhen) {
            String voice = PreferenceStore.getInstance(mContext).getString("voice_switch", "close");//声音开关
            String vibrate = PreferenceStore.getInstance(mContext).getString("vabrate_switch", "close");//震动开关
            // Both switches default to "close". Each switch set to "open" adds its platform
            // default, and values other than "open" or "close" add nothing.
            if (voice.equals("close") && vibrate.equals("close")) {
                return;
            } else if (voice.equals("close") && vibrate.equals("open")) {
                mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
            } else if (voice.equals("open") && vibrate.equals("close")) {
                mBuilder.setDefaults(Notification.DEFAULT_SOUND);
            } else if (voice.equals("open") && vibrate.equals("open")) {
                mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            }

        }
    }

    private boolean isShowNotifyDetail() {
        String data = PreferenceStore.getInstance(mContext).getString("show_notify_detail", "close");//提示消息详情
        // Off by default. Only "open" shows the conversation title and message text.
        return "open".equals(data);
    }

    private boolean isMuteWhen() {
        // With the master reminder closed, the result is muted no matter the time.
        boolean bBarringTimeOpen = PreferenceStore.getInstance(mContext).getString("receive_new_msg_remainder", "open").equals("close");//总消息提醒开关
        if (bBarringTimeOpen) return true;
        // A quiet-hours switch still at its default "close" means never muted.
        boolean muteSwith = PreferenceStore.getInstance(mContext).getString("me_mute_cc_ctl", "close").equals("close");
        if (muteSwith) return false;
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        Logger2.debug(TAG, "当前时间,小时:" + hour + ",分钟:" + minute);
        // Any minute past the hour rounds up to a half, so 22:00 gives 22.0 and 22:15 gives 22.5.
        double current_time = hour + (minute > 0 ? 0.5 : 0);
        // Unset bounds read as -1. With both at -1, the first branch needs -1 < t <= -1, which
        // never holds, so nothing is muted.
        double start = PreferenceStore.getInstance(mContext).getInt("me_mute_remainder_first", -1);
        double end = PreferenceStore.getInstance(mContext).getInt("me_mute_remainder_second", -1);
        boolean isMuteWhen = false;
        // A same-day window such as 1 to 7 mutes 1:30 through 7:00 but not 1:00 or 7:30. When
        // start exceeds end, the window wraps past midnight: 22 to 7 mutes 22:30 through 7:00 but
        // not 22:00.
        if (start <= end) {
            if (start < current_time && current_time <= end) {
                isMuteWhen = true;
            } else {
                isMuteWhen = false;
            }
        } else {
            if (current_time > start || current_time <= end) {
                isMuteWhen = true;
            } else {
                isMuteWhen = false;
            }
        }
        return isMuteWhen;
    }

    final boolean isRunInBackground() {
        // Background state comes from UserManager. notify and the new-message listener both depend
        // on it.
        return ServiceLocator2.get(UserManager.class).isInBackground();
    }

}
