/*
 * Tracks whether a wired headset is plugged in and switches the loudspeaker and voice settings to
 * match, through one lazily created instance bound to the application context. After
 * registerReceiver, a HeadsetReceiver passes broadcasts to handleReceiverIntent, which on a
 * headset plug event calls updateHeadsetState. That method reads AudioManager.isWiredHeadsetOn and
 * caches the result in the static headsetOn flag. It then turns the speakerphone off or on, sets
 * VoiceEngine playback, recording and echo mode, and notifies headset listeners only when the flag
 * changed. Speakerphone listeners hear from the three speakerphone methods whenever one of them
 * turns the speaker on or off. The listener lists are plain ArrayLists with no locking of their
 * own.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;

/**
 * 音频通道管理类
 */
public class AudioChannelManager {
    /**
     * Created by registerReceiver and set back to null by a successful unregisterReceiver; null
     * means this instance holds no registered receiver.
     */
    private HeadsetReceiver headsetReceiver;
    /**
     * Last wired-headset state read by updateHeadsetState. It starts false, so isHeadsetOn reports
     * no headset until the first update. Being static, it belongs to the class, not to the
     * instance.
     */
    private static boolean headsetOn;
    private AudioManager audioManager;
    private Context context;

    /**
     * Set once by getInstance; init only forces that creation.
     */
    private static AudioChannelManager instance;

    /**
     * Told the new headset state by updateHeadsetState, and only when that state differs from the
     * previous one.
     */
    private ArrayList<HeadsetStateListener> headsetListeners = new ArrayList<HeadsetStateListener>();
    /**
     * Told true or false when one of the speakerphone methods actually switches the loudspeaker.
     */
    private ArrayList<HeadsetStateListener> speakerphoneListeners = new ArrayList<HeadsetStateListener>();

    private volatile boolean listening = false;

    /**
     * Private, so getInstance is the only way to build the manager; the AudioManager is looked up
     * once here and reused by every method.
     */
    private AudioChannelManager(Context appContext) {
        context = appContext;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Tests instance before taking the class lock and again inside it, and builds the manager only
     * when both tests find null. The manager is always built from the application context, never
     * from a caller's context.
     */
    public static AudioChannelManager getInstance() {
        if (instance == null) {
            synchronized (AudioChannelManager.class) {
                if (instance == null) {
                    instance = new AudioChannelManager(CocoCoreApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * Only creates the instance; it registers nothing, so plug events arrive only after
     * registerReceiver has been called.
     */
    public static void init() {
        getInstance();
    }

    /**
     * Lets callers re-read the headset state without a broadcast; it runs the same routing and
     * notification as a plug event.
     */
    public void onHeadsetStateChanged() {
        updateHeadsetState();
    }


    /**
     * Asks for four actions, but handleReceiverIntent acts only on ACTION_HEADSET_PLUG; the
     * Bluetooth and SCO actions are only logged. Each call creates a new receiver and replaces the
     * stored reference, so unregisterReceiver can remove only the most recently registered one.
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ){
        }
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);// 耳机插拔
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);// 蓝牙开关状态发生改变
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        headsetReceiver = new HeadsetReceiver(this);
        context.registerReceiver(headsetReceiver, intentFilter);
    }

    /**
     * Does nothing when no receiver is stored. If the platform throws, the exception is logged and
     * swallowed, and headsetReceiver keeps its value because the assignment after the call is
     * skipped.
     */
    public void unregisterReceiver() {
        try {
            if (context != null && headsetReceiver != null) {
                context.unregisterReceiver(headsetReceiver);
                headsetReceiver = null;
            }
        } catch (Exception e) {
            Logger2.error("AudioChannelHelper", "unregisterReceiver Exception", e);
        }
    }

    public boolean addHeadsetListener(HeadsetStateListener listener) {
        return addListener(headsetListeners, listener);
    }

    public boolean removeHeadsetListener(HeadsetStateListener listener) {
        return removeListener(headsetListeners, listener);
    }

    public boolean addSpeakerphoneListener(HeadsetStateListener listener) {
        return addListener(speakerphoneListeners, listener);
    }

    public boolean removeSpeakerphoneListener(HeadsetStateListener listener) {
        return removeListener(speakerphoneListeners, listener);
    }

    /**
     * Returns true only when the listener was absent and has been appended. A duplicate returns
     * false and leaves the list unchanged, so each listener is called at most once per
     * notification.
     */
    private static boolean addListener(ArrayList<HeadsetStateListener> listeners, HeadsetStateListener listener) {
        if (listeners != null && !listeners.contains(listener)) {
            return listeners.add(listener);
        }
        return false;
    }

    /**
     * Returns whether the listener was found. Because addListener rejects duplicates, one removal
     * is enough to take it out.
     */
    private static boolean removeListener(ArrayList<HeadsetStateListener> listeners, HeadsetStateListener listener) {
        if (listeners != null) {
            return listeners.remove(listener);
        }
        return false;
    }

    /**
     * Calls listeners on the calling thread, in the order they were added. A listener must not add
     * or remove listeners from inside onStateChanged: changing an ArrayList while the for-each
     * loop iterates it makes the iterator throw ConcurrentModificationException.
     */
    private static void notifyListeners(ArrayList<HeadsetStateListener> listeners, boolean isHeadsetOn) {
        if (listeners != null && !listeners.isEmpty()) {
            for (HeadsetStateListener listener : listeners) {
                listener.onStateChanged(isHeadsetOn);
            }
        }
    }

    /**
     * Returns the cached flag rather than querying the platform; only updateHeadsetState changes
     * it.
     */
    public boolean isHeadsetOn() {
        return headsetOn;
    }

    /**
     * Queries AudioManager on each call, so it also reflects speaker changes made outside this
     * class.
     */
    public boolean isSpeakerphoneOn() {
        return audioManager.isSpeakerphoneOn();
    }

    /**
     * Acts only when the cached flag says there is no headset and the speaker is currently off. In
     * that case listeners are told true first, and setSpeakerphoneOn(true) runs afterwards.
     */
    public boolean openSpeakerphoneIfHeadsetOff2() {
        boolean isSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        Logger2.debug("AudioChannelHelper", "openSpeakerphoneIfHeadsetOff(),isHeadsetOn = " + headsetOn + ",isSpeakerphoneOn = " + isSpeakerphoneOn);
        boolean result = false;
        if (!isHeadsetOn() && !isSpeakerphoneOn) {
            notifyListeners(speakerphoneListeners, true);
            audioManager.setSpeakerphoneOn(true);
        }
        return result;
    }

    /**
     * Acts only when no headset is cached and the speaker is on. Example: no headset, speaker on →
     * the speaker is turned off, listeners get false and the method returns true. With a headset
     * cached, nothing changes and it returns false.
     */
    public boolean closeSpeakerphoneIfHeadsetOff2() {
        boolean isSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        Logger2.debug("AudioChannelHelper", "closeSpeakerphoneIfHeadsetOff(),isHeadsetOn = " + headsetOn + ",isSpeakerphoneOn = " + isSpeakerphoneOn);
        boolean result = false;
        if (!isHeadsetOn() && isSpeakerphoneOn) {
            audioManager.setSpeakerphoneOn(false);
            notifyListeners(speakerphoneListeners, false);
            result = true;
        }
        return result;
    }

    /**
     * Ignores the headset flag and turns the speaker off whenever it is on. updateHeadsetState
     * relies on this in the headset branch, where the IfHeadsetOff variant would do nothing.
     */
    public boolean closeSpeakerphone2() {
        boolean isSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        Logger2.debug("AudioChannelHelper", "closeSpeakerphone(),isHeadsetOn = "+isHeadsetOn()+",isSpeakerphoneOn = " + isSpeakerphoneOn);
        boolean result = false;
        if (isSpeakerphoneOn) {
            audioManager.setSpeakerphoneOn(false);
            notifyListeners(speakerphoneListeners, false);
            result = true;
        }
        return result;
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    /**
     * Stores the new flag before switching anything, because closeSpeakerphone2 and
     * openSpeakerphoneIfNoHeadset read the cached flag. The speaker and VoiceEngine settings are
     * applied on every call, even when the state did not change; only the listener notification
     * depends on a change. Example: unplug after a plug → wasHeadset is true and headsetOn becomes
     * false. The speaker is turned on if it was off, playback and recording are enabled, and
     * headset listeners receive false.
     */
    private void updateHeadsetState() {
        boolean isHeadset = audioManager.isWiredHeadsetOn();
        boolean wasHeadset = headsetOn;
        headsetOn = isHeadset;
        if(isHeadsetOn()){
            closeSpeakerphone2();
            VoiceEngine.setPlaybackEnabled(false);
            VoiceEngine.setRecordingEnabled(false);
            // When echo is enabled, the headset case uses the saved "echo" preference, or 2 when
            // none is stored, while the no-headset case below always uses 2; both cases use 0 when
            // echo is disabled.
            if(VoiceEngine.isEchoEnabled()) {
                VoiceEngine.setEchoMode(PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).getInt("echo", 2));
            }else{
                VoiceEngine.setEchoMode(0);
            }
        }else{
            openSpeakerphoneIfNoHeadset();
            VoiceEngine.setPlaybackEnabled(true);
            VoiceEngine.setRecordingEnabled(true);
            if(VoiceEngine.isEchoEnabled()) {
                VoiceEngine.setEchoMode(2);
            }else{
                VoiceEngine.setEchoMode(0);
            }
        }
        // Gating on a change means repeated plug broadcasts reporting the same state do not reach
        // headset listeners again.
        if (wasHeadset != headsetOn) {
            Logger2.info("AudioChannelHelper", "通知耳机状态变化，耳机 ："+isHeadsetOn());
            notifyListeners(headsetListeners, isHeadsetOn());
        }
    }

    /**
     * Relies on the flag that updateHeadsetState has already stored before calling this.
     */
    private void openSpeakerphoneIfNoHeadset() {
        if (!isHeadsetOn()) {
            openSpeakerphoneIfHeadsetOff2();
        }
    }

    public void setAudioMode(int mode) {
        Logger2.debug("AudioChannelHelper", "setAudioMode , mode = " + mode);
        audioManager.setMode(mode);
    }

    public int getAudioMode() {
        return audioManager.getMode();
    }

    public void setStreamVolume(int streamType, int index, int flags) {
        audioManager.setStreamVolume(streamType, index, flags);
    }

    public int getStreamVolume(int streamType) {
        return audioManager.getStreamVolume(streamType);
    }

    public int getStreamMaxVolume(int streamType) {
        return audioManager.getStreamMaxVolume(streamType);
    }

    /**
     * Passes straight through to AudioManager, returning the platform's request result code, so
     * callers can manage audio focus through this object.
     */
    public int requestAudioFocus(AudioManager.OnAudioFocusChangeListener l,
                                 int streamType, int durationHint) {
        return audioManager.requestAudioFocus(l, streamType, durationHint);
    }

    public int abandonAudioFocus(AudioManager.OnAudioFocusChangeListener l) {
        return audioManager.abandonAudioFocus(l);
    }

    /**
     * Package-private; HeadsetReceiver calls it for each broadcast, on whatever thread delivers
     * it, and the thread name is logged. Only ACTION_HEADSET_PLUG changes anything. That intent's
     * "state" extra is logged but not used, since updateHeadsetState reads AudioManager directly.
     * The Bluetooth and SCO branches are empty.
     */
    void handleReceiverIntent(Intent intent) {
        String action = intent.getAction();
        Logger2.info("AudioChannelHelper", "AudioChannelReceiver action = " + action+",Thread Name = "+Thread.currentThread().getName());
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {// 插拔耳机监听
            updateHeadsetState();
            Logger2.info("AudioChannelHelper", "ACTION_HEADSET_PLUG state = " + intent.getIntExtra("state", -1) + ",-1为无效，0为拔出耳机，1为插入耳机");
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
        } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
        }
    }
}
