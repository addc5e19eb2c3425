/*
 * Handles chat text of the form "%debug <key> [value]". It recognises a fixed set of keys and
 * either changes the log, DEBUG_MVE_MODE, delay, reverb, echo or gain settings kept in
 * PrefsHelper, or reports device and channel details, answering each time with a system-style
 * ChatMessage. handleDebugCommand does the parsing and returns true when it treated the text as a
 * command. Each action builds its reply with buildDebugMessage and passes it to
 * MessageService.restoreTask, except applyGain, which passes its reply to RoomManager. The handler
 * is a lazily created singleton with no state besides its key constants.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

import java.util.UUID;

public class DebugCommandHandler {

    private static String TAG = DebugCommandHandler.class.getSimpleName();
    private static DebugCommandHandler instance;

    public static DebugCommandHandler getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new DebugCommandHandler();
        }
        return instance;
    }

    private DebugCommandHandler() {
    }

    public boolean handleDebugCommand(int targetId, String content, int mType) {
        if (content != null) {
            // The text is split on single spaces, so two spaces in a row produce an empty token
            // and change the token count.
            String[] strings = content.split(" ");
            // Exactly two tokens means a query or toggle key with no value. Example: "%debug
            // delay" reports the stored delay, while an unknown key such as "%debug foo" returns
            // false.
            if ("%debug".equals(strings[0]) && strings.length == 2) {
                if (deviceKey.equals(strings[1])) {
                    reportDevice(targetId, mType);
                } else if (channelKey.equals(strings[1])) {
                    reportChannel(targetId, mType);
                } else if (logonKey.equals(strings[1])) {
                    enableLog(targetId, mType);
                } else if (logoffKey.equals(strings[1])) {
                    disableLog(targetId, mType);
                } else if (modeoffKey.equals(strings[1])) {
                    disableMveMode(targetId, mType);
                } else if (modeonKey.equals(strings[1])) {
                    enableMveMode(targetId, mType);
                } else if (delayKey.equals(strings[1])) {
                    reportDelay(targetId, mType);
                } else {
                    return false;
                }
                // Any matched two-token key counts as handled.
                return true;
            } else if ("%debug".equals(strings[0]) && strings.length > 2) {
                // gain matches only with exactly three tokens; "%debug gain 3 x" falls through to
                // the other keys and ends as false.
                if (strings.length == 3 && gainKey.equals(strings[1])) {
                    if (!TextUtils.isEmpty(strings[2])) {
                        try {
                            // A non-numeric value throws NumberFormatException, which is caught
                            // and reported as not handled.
                            applyGain(mType, Integer.valueOf(strings[2]));
                        } catch (Exception e) {
                            Logger.d(TAG, "handleDebug Exception" + e.getMessage());
                            return false;
                        }
                    }
                    return true;
                }
                // delay, reverb and echo take the third token as their value and ignore any
                // further tokens.
                if (delayKey.equals(strings[1])) {
                    if (!TextUtils.isEmpty(strings[2])) {
                        try {
                            setDelayTime(targetId, mType, Integer.valueOf(strings[2]));
                        } catch (Exception e) {
                            Logger.d(TAG, "handleDebug Exception" + e.getMessage());
                            return false;
                        }
                    }
                    return true;
                } else if (reverbKey.equals(strings[1])) {
                    if (!TextUtils.isEmpty(strings[2])) {
                        try {
                            setReverb(targetId, mType, Integer.valueOf(strings[2]));
                            return true;
                        } catch (Exception e) {
                            Logger.d(TAG, "handleDebug Exception" + e.getMessage());
                            return false;
                        }
                    }
                }
                else if (echoKey.equals(strings[1]) && !TextUtils.isEmpty(strings[2])) {
                    try {
                        setEcho(targetId, mType, Integer.valueOf(strings[2]));
                        return true;
                    } catch (Exception e) {
                        Logger.d(TAG, "handleDebug Exception" + e.getMessage());
                        return false;
                    }
                }
            }
        }
        // This is reached when the content is null, when the first token is not "%debug", or when
        // no key matched.
        return false;
    }



    /**
     * Second-token keywords that handleDebugCommand compares against.
     */
    private final String deviceKey = "device";
    private final String channelKey = "channel";
    private final String logonKey = "logon";
    private final String logoffKey = "logoff";
    private final String gainKey = "gain";
    private final String modeoffKey = "modeoff";
    private final String modeonKey = "modeon";
    private final String delayKey = "delay";
    private final String reverbKey = "reverb";
    private final String echoKey = "echo";


    private void applyGain(int type, int gain) {
        ServiceLocator.get(RoomManager.class).getGroupAt(gain);

        // 0 and -1 are stored under debug_gain and positive levels under gain_level; a value below
        // -1 stores nothing but still gets the "ok" reply.
        if (gain == 0 || gain == -1) {
            PrefsHelper.getInstance(CocoCoreApplication.getAppContext()).putInt("debug_gain", gain);
        } else if (gain > 0) {
            PrefsHelper.getInstance(CocoCoreApplication.getAppContext()).putInt("gain_level", gain);
        }

        // The reply targets id -1, because this action receives only the conversation type, and it
        // is passed to RoomManager instead of MessageService.
        ChatMessage message = buildDebugMessage(-1, type);
        message.setContent("ok");
        ServiceLocator.get(RoomManager.class).removeTaskEntry(message);
    }

    private void disableLog(int targetId, int type) {
        // Sets the static VoiceEngine flag for the running process and saves the choice under
        // mve_log.
        VoiceEngine.enabled = false;
        PrefsHelper.getInstance(CocoCoreApplication.getAppContext()).putBoolean("mve_log", false);

        ChatMessage message = buildDebugMessage(targetId, type);
        message.setContent("ok");
        ServiceLocator.get(MessageService.class).restoreTask(message);
    }

    private void enableLog(int targetId, int type) {
        VoiceEngine.enabled = true;
        PrefsHelper.getInstance(CocoCoreApplication.getAppContext()).putBoolean("mve_log", true);

        ChatMessage message = buildDebugMessage(targetId, type);
        message.setContent("ok");
        ServiceLocator.get(MessageService.class).restoreTask(message);
    }

    private void disableMveMode(int targetId, int type) {
        PrefsHelper.getInstance(CocoCoreApplication.getAppContext()).putBoolean("DEBUG_MVE_MODE", false);

        ChatMessage message = buildDebugMessage(targetId, type);
        message.setContent("ok");
        ServiceLocator.get(MessageService.class).restoreTask(message);
    }

    private void enableMveMode(int targetId, int type) {
        PrefsHelper.getInstance(CocoCoreApplication.getAppContext()).putBoolean("DEBUG_MVE_MODE", true);

        ChatMessage message = buildDebugMessage(targetId, type);
        message.setContent("ok");
        ServiceLocator.get(MessageService.class).restoreTask(message);
    }

    private void setDelayTime(int targetId, int type, int delay) {
        // The delay is clamped to 10..1000 before it is stored, and the reply shows the stored
        // value. Example: "%debug delay 5" stores 10 and replies "ok, delay = 10"; 2000 stores
        // 1000.
        if (delay < 10) {
            delay = 10;
        } else if (delay > 1000) {
            delay = 1000;
        }
        PrefsHelper.getInstance(CocoCoreApplication.getAppContext()).putInt("DEBUG_MVE_DELAY_TIME", delay);

        ChatMessage message = buildDebugMessage(targetId, type);
        message.setContent("ok" + ", delay = " + delay);
        ServiceLocator.get(MessageService.class).restoreTask(message);
    }

    private void reportDelay(int targetId, int type) {
        // 550 is reported when no delay has been stored yet.
        int delay = PrefsHelper.getInstance(CocoCoreApplication.getAppContext()).getInt("DEBUG_MVE_DELAY_TIME", 550);

        ChatMessage message = buildDebugMessage(targetId, type);
        message.setContent("delay = " + delay);
        ServiceLocator.get(MessageService.class).restoreTask(message);
    }

    private void setReverb(int targetId, int type, int value) {
        // Stored without any range check.
        PrefsHelper.getInstance(CocoCoreApplication.getAppContext()).putInt("reverb", value);

        ChatMessage message = buildDebugMessage(targetId, type);
        message.setContent("ok. reverb = " + value);
        ServiceLocator.get(MessageService.class).restoreTask(message);
    }

    private void setEcho(int targetId, int type, int value) {
        PrefsHelper.getInstance(CocoCoreApplication.getAppContext()).putInt("echo", value);

        ChatMessage message = buildDebugMessage(targetId, type);
        message.setContent("ok. echo mode = " + value);
        ServiceLocator.get(MessageService.class).restoreTask(message);
    }

    private void reportDevice(int targetId, int type) {
        ChatMessage message = buildDebugMessage(targetId, type);

        // Reads the app's own package info; if the lookup fails, the stack trace is printed and no
        // reply is sent.
        PackageManager pm = CocoCoreApplication.getAppContext().getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(CocoCoreApplication.getAppContext().getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (pi != null) {
            String appVersion = String.format("App Version: %s_%d", pi.versionName, pi.versionCode);
            String osVersion  = String.format("OS Version: %s_%d", Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
            String vendor     = String.format("Vendor: %s", Build.MANUFACTURER);
            String model      = String.format("Model: %s", Build.MODEL);
            String cpuabi     = String.format("CPU ABI: %s", Build.CPU_ABI);
            // Figures from MveNative are appended after a blank line, under the labels shown.
            String mve        = "samplerate=" + MveNative.getSampleRate();
            String minframe   = "minframe=" + MveNative.getChannelCount();
            String aec        = "aec=" + MveNative.isAecAvailable() + "/" + MveNative.isAgcAvailable();
            String ns         = "ns=" + MveNative.isNsAvailable() + "/" + MveNative.isVadAvailable();

            message.setContent(appVersion + "\n" + osVersion + "\n" + vendor + "\n" +
                    model + "\n" + cpuabi + "\n" + "\n" +
                    mve + "\n" + minframe + "\n" + aec + "\n" + ns);
            ServiceLocator.get(MessageService.class).restoreTask(message);
        }
    }

    private void reportChannel(int targetId, int type) {
        ChatMessage message = buildDebugMessage(targetId, type);
        // An empty string is sent when no channel value is stored.
        String channel = PrefsHelper.getInstance(CocoCoreApplication.getInstance()).getString("COCO_CHANNEL_VALUE", "");
        message.setContent(channel);
        ServiceLocator.get(MessageService.class).restoreTask(message);
    }

    /**
     * Builds a reply that appears to come from user id -1 with a fixed name and avatar. It is
     * marked as read, has msgType 0 and a random UUID id, and its date is the current time in
     * milliseconds written as a string.
     */
    private ChatMessage buildDebugMessage(int targetid, int type) {
        ChatMessage message = new ChatMessage();
        message.setAvatarUrl("http://images.example/group1/M00/01/34/wKgKP1ZNsmaAI3R5AAAW9HQqK7s901.png");
        message.setTargetId(targetid);
        message.setUserId(-1);
        message.setUserName("游戏约");
        message.setTargetName("游戏约");
        message.setComMsg(true);
        message.setDate(String.valueOf(System.currentTimeMillis()));
        message.setConversationType(type);
        message.setMsgType(0);
        message.setId(UUID.randomUUID().toString());
        message.setHasRead(1);

        return message;
    }
}
