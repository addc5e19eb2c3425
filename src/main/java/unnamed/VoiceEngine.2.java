package unnamed;

import android.os.Build;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoiceEngine {
    private static final String LOG_TAG;
    public static boolean enabled;
    private static boolean initialized;
    private static volatile boolean speakerOverride;
    static String quality;
    static volatile boolean echoEnabled;

    static {
        LOG_TAG = VoiceEngine.class.getSimpleName();
        VoiceEngine.enabled = false;
        VoiceEngine.initialized = false;
        VoiceEngine.speakerOverride = false;
        VoiceEngine.quality = "";
        VoiceEngine.echoEnabled = false;
    }

    /**
     * A failed native init leaves initialized false, so the next call retries it. After a success,
     * later calls return true without touching the engine.
     */
    public static boolean init() {
        if (!VoiceEngine.initialized) {
            Logger2.debug(VoiceEngine.LOG_TAG, "Mve.JniInitialize starts");
            final int result = MveNative.initEngine("YOUR_MVE_APP_KEY", CocoCoreApplication.k());
            // Trace output is set up right after the native init, whatever its result.
            configureLogging();
            Logger2.info(VoiceEngine.LOG_TAG, "Mve.JniInitialize ret=%d", result);
            if (result != 0) {
                VoiceEngine.initialized = false;
            }
            else {
                VoiceEngine.initialized = true;
            }
        }
        return VoiceEngine.initialized;
    }

    private static void configureLogging() {
        final PreferenceStore preferences = PreferenceStore.getInstance(CocoCoreApplication.k());
        if (preferences.getBoolean("mve_log", (Boolean) false)) {
            MveNative.setTrace(ExternalCacheManager.getPublicStorageDir(CocoCoreApplication.k()) + "mve", false);
        }
    }

    /**
     * Returns null when the engine is not initialized or the request cannot be built. If the reply
     * cannot be parsed, the request object itself is returned, so callers look for reply keys such
     * as "code" or "value" rather than relying on non-null.
     */
    private static JSONObject sendConnectionCmd(final String act, final int connection) {
        JSONObject jsonObject = null;
        if (VoiceEngine.initialized) {
            try {
                jsonObject = new JSONObject();
                jsonObject.put("act", (Object)act);
                jsonObject.put("connection", connection);
                final String v = MveNative.queryValue(jsonObject.toString());
                jsonObject = new JSONObject(v);
            }
            catch (Throwable exception) {
                Logger2.debug(VoiceEngine.LOG_TAG, "sendCmd Exception", exception);
            }
        }
        else {
            Logger2.debug(VoiceEngine.LOG_TAG, "sendCmd() === not inited");
        }
        return jsonObject;
    }

    private static JSONObject sendCmdWithUrl(final String str, final int connection, final String val) {
        JSONObject jsonObject = null;
        if (VoiceEngine.initialized) {
            try {
                jsonObject = new JSONObject();
                jsonObject.put("act", (Object)str);
                jsonObject.put("connection", connection);
                jsonObject.put("url", (Object)val);
                final String v = MveNative.queryValue(jsonObject.toString());
                jsonObject = new JSONObject(v);
            }
            catch (Throwable exception) {
                Logger2.debug(VoiceEngine.LOG_TAG, "sendCmd Exception", exception);
            }
        }
        else {
            Logger2.debug(VoiceEngine.LOG_TAG, "sendCmd() === not inited");
        }
        return jsonObject;
    }

    /**
     * Same contract as sendConnectionCmd, but failures are printed to the stack trace instead of
     * logged.
     */
    private static JSONObject sendCmdWithValue(final String str, final int connection, final int val) {
        JSONObject jsonObject = null;
        if (VoiceEngine.initialized) {
            try {
                jsonObject = new JSONObject();
                jsonObject.put("act", (Object)str);
                jsonObject.put("connection", connection);
                jsonObject.put("value", val);
                final String v = MveNative.queryValue(jsonObject.toString());
                jsonObject = new JSONObject(v);
            }
            catch (Throwable exception) {
                exception.printStackTrace();
            }
        }
        else {
            Logger2.debug(VoiceEngine.LOG_TAG, "sendCmd() === not inited");
        }
        return jsonObject;
    }

    /**
     * Returns 0 on success and a distinct negative code per failure: -1 when start reports -3 or
     * -4, -4 for any other negative start result, -5 if start throws, -2 when CONNECTION_OPEN
     * gives no response or no "code", and -3 when "code" is non-zero.
     */
    public static int open2(final String s, final String s2) {
        // Start flags: 35 is 0x23, so bit 0x20 is set by default and the debug preference below
        // can only keep or clear it. The Coolpad model starts from 3, which lacks that bit unless
        // the preference sets it.
        int n;
        if (Build.MODEL.equals("Coolpad 8675-A")) {
            n = 3;
        }
        else {
            n = 35;
        }
        AudioSession.prepare();
        AudioChannelManager.getInstance().registerReceiver();
        AudioChannelManager.getInstance().onHeadsetStateChanged();
        // bit 0x20 of the start flags switches the engine's debug mode
        if (PreferenceStore.getInstance(CocoCoreApplication.k()).contains("DEBUG_MVE_MODE")) {
            int n2;
            if (PreferenceStore.getInstance(CocoCoreApplication.k()).getBoolean("DEBUG_MVE_MODE", (Boolean) false)) {
                n2 = (n | 0x20);
            }
            else {
                // Clears only bit 0x20, so 35 becomes 3 and 3 stays 3.
                n2 = (n & 0xFFFFFFDF);
            }
            n = n2;
        }
        startCheck: {
            try {
                final int start = MveNative.start(0, 7, n);
                // -3 and -4 from start both fall through to the shared -1 return below; only other
                // negative values map to -4.
                if (start != -3) {
                    if (start != -4) {
                        if (start < 0) {
                            Logger2.error(VoiceEngine.LOG_TAG, "Mve.start failed hr=[%d]", start);
                            return -4;
                        }
                        break startCheck;
                    }
                }
                Logger2.error(VoiceEngine.LOG_TAG, "Mve.start failed hr=[%d]", start);
                return -1;
            }
            catch (Throwable t) {
                Logger2.debug(VoiceEngine.LOG_TAG, "Mve.start Exception", t);
                return -5;
            }
        }
        // When a headset is on, playback and recording processing are switched off and the stored
        // "echo" mode (default 2) is used; otherwise echo mode is just 2 or 0.
        if (isSpeaking()) {
            setPlaybackEnabled(false);
            setRecordingEnabled(false);
            if (VoiceEngine.echoEnabled) {
                setEchoMode(PreferenceStore.getInstance(CocoCoreApplication.k()).getInt("echo", 2));
            }
            else {
                setEchoMode(0);
            }
        }
        else if (VoiceEngine.echoEnabled) {
            setEchoMode(2);
        }
        else {
            setEchoMode(0);
        }
        // A "tcp" value of 1 in the second argument forces TCP-only, just as the two listed models
        // do.
        final int tcpOnly = JsonUtils.getInt(JsonUtils.parse(s2), "tcp", 0);
        if (Build.MODEL.equals("HUAWEI P6 S-U06") || Build.MODEL.equals("HM 2LTE-CU") || tcpOnly == 1) {
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("act", (Object)"SET_ONLY_TCP");
                jsonObject.put("value", 1);
            }
            catch (Throwable t2) {
                Logger2.info(VoiceEngine.LOG_TAG, "build tcp_only for P6s error: %s", t2);
            }
            // This call does not check initialization and its result is only logged. It must run
            // before CONNECTION_OPEN so the setting applies to the connection being opened.
            final String v = MveNative.queryValue(jsonObject.toString());
            Logger2.verbose(VoiceEngine.LOG_TAG, "SET_ONLY_TCP cmd=[%s] ret=[%s]", jsonObject.toString(), v);
        }
        final JSONObject sendCmdWithUrl = sendCmdWithUrl("CONNECTION_OPEN", 0, s);
        if (sendCmdWithUrl == null || !sendCmdWithUrl.has("code")) {
            return -2;
        }
        if (JsonUtils.getInt(sendCmdWithUrl, "code", -1) == 0) {
            Logger2.info(VoiceEngine.LOG_TAG, "Mve open() success: ret=%s", sendCmdWithUrl);
            return 0;
        }
        Logger2.error(VoiceEngine.LOG_TAG, "Mve open() failed: ret=%s", sendCmdWithUrl);
        return -3;
    }

    /**
     * Always returns true; any failure while tearing down is only logged.
     */
    public static boolean close() {
        try {
            AudioChannelManager.getInstance().unregisterReceiver();
            AudioChannelManager.getInstance().setAudioMode(0);
            MveNative.stop();
        }
        catch (Throwable t) {
            Logger2.debug(VoiceEngine.LOG_TAG, "close Exception", t);
        }
        return true;
    }

    /**
     * -1 means no reply, no "value", or a value that could not be read as an int.
     */
    public static int getConnectionStatus() {
        final JSONObject sendConnectionCmd = sendConnectionCmd("CONNECTION_STATUS", 0);
        int status = -1;
        if (sendConnectionCmd != null) {
            if (sendConnectionCmd.has("value")) {
                status = JsonUtils.getInt(sendConnectionCmd, "value", -1);
            }
        }
        return status;
    }

    private static void setCapture(final int n) {
        sendCmdWithValue("CONNECTION_CAPTURE", 0, n);
    }

    public static void enableCapture() {
        setCapture(1);
    }

    public static void disableCapture() {
        setCapture(0);
    }

    /**
     * Never returns null. Entries that are not ints are skipped, so the list may be shorter than
     * the reply array.
     */
    public static List<Integer> getSpeakingConnections() {
        final JSONObject sendConnectionCmd = sendConnectionCmd("CONNECTION_GET_SPEAKING", 0);
        List<Integer> list;
        if (sendConnectionCmd == null) {
            list = new ArrayList<>();
        }
        else {
            list = new ArrayList<>();
            if (sendConnectionCmd.has("value")) {
                final JSONArray values = JsonUtils.getJSONArray(sendConnectionCmd, "value");
                for (int i = 0; i < values.length(); ++i) {
                    try {
                        list.add(values.getInt(i));
                    }
                    catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
        return list;
    }

    /**
     * 0 means no reply or no "value", while -1 means a "value" that could not be read as an int.
     */
    public static int getPower() {
        final JSONObject sendConnectionCmd = sendConnectionCmd("CONNECTION_GET_POWER", 0);
        int power = 0;
        if (sendConnectionCmd != null) {
            if (sendConnectionCmd.has("value")) {
                power = JsonUtils.getInt(sendConnectionCmd, "value", -1);
            }
        }
        return power;
    }

    /**
     * This reports whether a headset is on; open2 and setEchoEnabled use it to pick the echo
     * settings.
     */
    public static boolean isSpeaking() {
        return AudioChannelManager.getInstance().isHeadsetOn();
    }

    static boolean isOutputActive() {
        return AudioChannelManager.getInstance().isSpeakerphoneOn();
    }

    /**
     * Both resume and pause do nothing before init, and they change the speakerphone only while no
     * headset is on.
     */
    public static void resumeEngine() {
        if (VoiceEngine.initialized) {
            AudioChannelManager.getInstance().openSpeakerphoneIfHeadsetOff2();
        }
    }

    public static void pauseEngine() {
        if (VoiceEngine.initialized) {
            AudioChannelManager.getInstance().closeSpeakerphoneIfHeadsetOff2();
        }
    }

    /**
     * Returns false without registering when the engine is not initialized.
     */
    static boolean sendRequest(final ByteBufferConsumer byteBufferConsumer) {
        return VoiceEngine.initialized && MveNative.setListener(byteBufferConsumer);
    }

    public static void stopRecording() {
        if (VoiceEngine.initialized) {
            MveNative.setFlags(false, true);
        }
    }

    /**
     * On the Mi-4c, turning speaker mode on overrides params 15 and 18 and records that in
     * speakerOverride, so releaseSpeakerMode restores them exactly once.
     */
    public static void setSpeakerMode(final boolean b) {
        if (VoiceEngine.initialized) {
            MveNative.setFlags(true, true);
            if (b && isMi4cDevice()) {
                VoiceEngine.speakerOverride = true;
                MveNative.getParam(15, 0);
                MveNative.getParam(18, 1);
            }
        }
    }

    static void setVolume(final int n) {
        if (VoiceEngine.initialized) {
            MveNative.getParam(9, n);
        }
    }

    public static void releaseSpeakerMode() {
        if (VoiceEngine.initialized) {
            MveNative.setFlags(false, false);
            // Resetting the flag before restoring makes a second release a no-op for params 15 and
            // 18.
            if (VoiceEngine.speakerOverride) {
                VoiceEngine.speakerOverride = false;
                MveNative.getParam(15, 1);
                MveNative.getParam(18, 0);
            }
        }
    }

    static boolean isMi4cDevice() {
        return "Mi-4c".equals(Build.MODEL);
    }

    /**
     * Returns the engine's "code", or -1 if not initialized, the call throws, or the reply has no
     * code.
     */
    static int setXidSilenced(final int i, final boolean b) {
        int code = -1;
        if (VoiceEngine.initialized) {
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("act", (Object)"IGNORE_XID_VOICE");
                jsonObject.put("xid", i);
                int n;
                if (b) {
                    n = 1;
                }
                else {
                    n = 0;
                }
                jsonObject.put("value", n);
                final String v = MveNative.queryValue(jsonObject.toString());
                code = JsonUtils.getInt(JsonUtils.parse(v), "code", -1);
                Logger2.debug(VoiceEngine.LOG_TAG, "setSilenced cmd= " + jsonObject + " ret= " + v);
            }
            catch (Throwable t) {
                Logger2.info(VoiceEngine.LOG_TAG, "build tcp_only for P6s error: %s", t);
            }
        }
        return code;
    }

    static String getQuality() {
        return VoiceEngine.quality;
    }

    /**
     * The cached quality changes only when the engine answers code 0, so getQuality reflects the
     * last accepted value.
     */
    static void setQuality(final String quality) {
        if (VoiceEngine.initialized) {
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("act", (Object)"QUALITY_SET");
                jsonObject.put("value", (Object)quality);
                final String v = MveNative.queryValue(jsonObject.toString());
                if (JsonUtils.getInt(JsonUtils.parse(v), "code", -1) == 0) {
                    VoiceEngine.quality = quality;
                }
                Logger2.debug(VoiceEngine.LOG_TAG, "QUALITY_SET cmd= " + jsonObject + " ret= " + v);
            }
            catch (Throwable t) {
                Logger2.info(VoiceEngine.LOG_TAG, "build tcp_only for P6s error: %s", t);
            }
        }
    }

    /**
     * A negative room code disables reverb and codes of 10 or more are refused with false. The
     * method returns true once the command is sent, whatever the engine replies.
     */
    static boolean enableReverb(final RoomType roomType) {
        boolean b = false;
        if (VoiceEngine.initialized && roomType != null) {
            final JSONObject jsonObject = new JSONObject();
            final int code = roomType.getCode();
            try {
                jsonObject.put("act", (Object)"ENABLE_REVERB");
                if (code < 0) {
                    jsonObject.put("enable", 0);
                    jsonObject.put("mode", 0);
                }
                else {
                    if (code >= 10) {
                        return false;
                    }
                    jsonObject.put("enable", 1);
                    jsonObject.put("mode", code);
                }
                final String v = MveNative.queryValue(jsonObject.toString());
                Logger2.debug(VoiceEngine.LOG_TAG, "ENABLE_REVERB cmd= " + jsonObject + " ret= " + v);
                return true;
            }
            catch (Throwable t) {
                Logger2.info(VoiceEngine.LOG_TAG, "ENABLE_REVERB error: %s", t);
            }
        }
        return b;
    }

    /**
     * Turning echo off sets mode 0 before the flag is cleared. Turning it on applies the flag
     * first and then picks the mode, so the mode command always follows the flag. The return value
     * is the result of applyFlag, or -1 if not initialized.
     */
    public static int setEchoEnabled(final boolean echoEnabled) {
        int aecSetFlag = -1;
        if (VoiceEngine.initialized) {
            if (!echoEnabled) {
                setEchoMode(0);
            }
            VoiceEngine.echoEnabled = echoEnabled;
            aecSetFlag = MveNative.applyFlag(echoEnabled);
            if (echoEnabled) {
                if (isSpeaking()) {
                    // The history delay comes from a debug preference with a default of 550;
                    // setEchoModeWithHistory clamps it, so 1500 would be sent as 1000.
                    final int value = PreferenceStore.getInstance(CocoCoreApplication.k()).getInt("DEBUG_MVE_DELAY_TIME", 550);
                    setEchoModeWithHistory(PreferenceStore.getInstance(CocoCoreApplication.k()).getInt("echo", 2), value);
                }
                else {
                    setEchoMode(2);
                }
            }
        }
        return aecSetFlag;
    }

    public static boolean isEchoEnabled() {
        return VoiceEngine.echoEnabled;
    }

    public static int setParameter(final int n, final int n2) {
        if (VoiceEngine.initialized) {
            return MveNative.getValue(n, n2);
        }
        return -1;
    }

    /**
     * Returns -1 when not initialized; otherwise it returns whatever the native frame call
     * reports.
     */
    public static int writeAudio(final byte[] array, final int n, final int n2) {
        if (VoiceEngine.initialized) {
            return MveNative.processFrame(array, n, n2);
        }
        return -1;
    }

    public static int getStatus() {
        if (VoiceEngine.initialized) {
            return MveNative.getLevel();
        }
        return -1;
    }

    public static void setEchoMode(final int i) {
        if (VoiceEngine.initialized) {
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("act", (Object)"SET_ECHO");
                jsonObject.put("mode", i);
                final String v = MveNative.queryValue(jsonObject.toString());
                Logger2.info(VoiceEngine.LOG_TAG, "SET_ECHO cmd= " + jsonObject + " ret= " + v);
            }
            catch (Throwable t) {
                Logger2.debug(VoiceEngine.LOG_TAG, "SET_ECHO error:", t);
            }
        }
    }

    public static void setEchoModeWithHistory(final int i, long n) {
        // history is clamped to 0..1000
        if (n < 0L) {
            n = 0L;
        }
        else if (n > 1000L) {
            n = 1000L;
        }
        if (VoiceEngine.initialized) {
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("act", (Object)"SET_ECHO");
                jsonObject.put("mode", i);
                jsonObject.put("history", n);
                final String v = MveNative.queryValue(jsonObject.toString());
                Logger2.info(VoiceEngine.LOG_TAG, "SET_ECHO cmd= " + jsonObject + " ret= " + v);
            }
            catch (Throwable t) {
                Logger2.debug(VoiceEngine.LOG_TAG, "SET_ECHO error:", t);
            }
        }
    }

    public static void setPlaybackEnabled(final boolean b) {
        if (VoiceEngine.initialized) {
            MveNative.setAecEnabled(b);
        }
    }

    public static void setRecordingEnabled(final boolean b) {
        if (VoiceEngine.initialized) {
            MveNative.setNsEnabled(b);
        }
    }

    public static void setPlaybackMode(final int n) {
        if (VoiceEngine.initialized) {
            MveNative.setVolume(n);
        }
    }
}
