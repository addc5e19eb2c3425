/*
 * Wraps a native voice engine in two layers. The instance half drives the local audio device:
 * initNative loads the native libraries once, each instance builds an AudioNative with an
 * AudioSLES on top of it, startAudio opens playback and capture, picks OpenSL or the device path
 * and computes a playback delay, and controlParam exposes numbered controls. The static half
 * drives MveNative connections: init starts the engine and sets engineReady, which gates most
 * static calls; open2 starts audio and opens connection 0; the other helpers send JSON commands
 * through queryValue and read the replies. echoEnabled, quality and speakerOverride are static
 * state those helpers share.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

import audio.mve.AudioNative;
import audio.mve.AudioSLES;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoiceEngine
{
	/**
	 * Set only after the three libraries load and loadDll returns 0; the constructor throws while
	 * it is false.
	 */
	public static boolean initialized = false;
	
	/**
	 * Synchronized and guarded by initialized, so a repeat call returns 0 at once. A non-zero
	 * loadDll result is returned with initialized still false, so a later call tries again.
	 */
	public static synchronized int initNative(String vendor, Context context)
	{
		if (VoiceEngine.initialized)
			return 0;
		
		System.loadLibrary("GlobalCore");
		System.loadLibrary("GlobalDsp");
		System.loadLibrary("GlobalAc");
		
		int ret = AudioNative.loadDll(vendor, "libGlobalCore.so");
		if (ret != 0)
			return ret;
		
		// AudioDeviceUtils is initialised with the context before the flag is set; startAudio
		// queries it for the audio mode and the OpenSL checks.
		AudioDeviceUtils.init(context);
		VoiceEngine.initialized = true;
		
		return 0;
	}
	
	// ---------------------------------------------------------------------------------------------
	
	// 设备状态管理
	private DeviceController deviceController;
	// 引擎对象
	AudioNative nativeAudio = null;
	private AudioSLES sles = null;
	// 音频属性
	private final int captureRate = 16000;
	private final int playbackRate = 16000;
	/**
	 * captureRate and playbackRate are fixed at 16000, and startAudio opens the device at that
	 * rate. sampleRate and bufferSize describe the output path instead, starting at one 10 ms
	 * buffer: 44100 / 100 = 441.
	 */
	protected int sampleRate = 44100;
	protected int bufferSize = 441;
	// 播放延时
	protected int delayMs = 150;
	// 回调对象，锁
	ByteBufferConsumer callback;
	/**
	 * callbackLock guards the callback that setCallback replaces; nativeLock separately keeps the
	 * frame and mode calls to nativeAudio from overlapping.
	 */
	Object callbackLock = new Object();
	
	// 音频流类型，麦克风声音源
	private int streamType = -1;
	/**
	 * Both stay -1 until startAudio stores the resolved values, which restartAudio and control 15
	 * reuse; a restart before any start passes -1, so startAudio falls back to its defaults.
	 */
	private int streamMode = -1;
	
	// OpenSL是否启用，用户是否禁用OpenSL
	private boolean openslActive = false;
	/**
	 * Set by control 16; when true, the next startAudio skips the OpenSL attempt.
	 */
	private boolean userOverride = false;
	
	private Object nativeLock = new Object();
	
	/**
	 * The device controller is created before the initialized check, which then throws before any
	 * native object is built if initNative has not succeeded.
	 */
	public VoiceEngine()
	{
		callback = null;
		
		// 设备控制
		deviceController = new AudioPlayCallback(this);
		
		// 检查引擎是否已初始化
		if (!initialized)
			throw new RuntimeException("Mve hasn't been initialized");
		
		// 引擎对象
		nativeAudio = new AudioNative(1025);
		// sles is built on nativeAudio, and release frees sles before nativeAudio.
		sles = new AudioSLES(nativeAudio);
		this.nativeAudio.option(1003, 0);
	}
	
	/**
	 * Releases sles, then the device controller, then the native engine, and nulls each field, so
	 * repeated calls, including the one from finalize, do nothing further.
	 */
	synchronized public void release()
	{
		// 释放引擎
		if (this.sles != null)
		{
			this.sles.release();
			this.sles = null;
		}
		
		if (this.deviceController != null)
		{
			this.deviceController.release();
			this.deviceController = null;
		}
		
		if (this.nativeAudio != null)
		{
			this.nativeAudio.release();
			this.nativeAudio = null;
		}
	}
	
	protected void finalize() throws Throwable
	{
		release();
		super.finalize();
	}

	/**
	 * 启动语音
	 * @param streamType 音频播放流类型
	 * @param micSrc 麦克风声音源
	 * @param flags 在要控制的功能上或
	 * @return 0：成功，-1：设备打开失败，-2：设备启动失败，-3：麦克风未就绪，-4：录音配置失败
	 */
	public int startAudio(int streamType, int micSrc, int flags)
	{
		// open starts at -1, which is the result when the device controller fails to open; start
		// holds the OpenSL start result.
		int open = -1, start;
		// 音频播放流类型，默认为0
		if (streamType < 0)
			streamType = AudioManager.STREAM_VOICE_CALL;
		if (micSrc < 0)
			micSrc = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
		
		this.streamType = streamType;
		this.streamMode = micSrc;
		// bufferSize is one 10 ms buffer at the native output rate, e.g. 48000 / 100 = 480 frames;
		// the OpenSL check below may replace both values.
		this.sampleRate = AudioTrack.getNativeOutputSampleRate(streamType);
		this.bufferSize = sampleRate / 100;
		
		// 打开音频设备
		if (deviceController.open(16000, 2, streamType) == true)
		{
			this.nativeAudio.playbackSet(16000, 2);
			this.nativeAudio.captureSet(16000, 1);
			// Flag bits used here: 0x20 communication audio mode, 0x01 builtin AEC, 0x02 builtin
			// NS, 0x10 builtin gain, 0x04 hardware-only AEC, 0x08 hardware-only NS. A flags value
			// of -1, as restartAudio passes, has every bit set.
			if ((flags & 0x20) != 0)
			{
				AudioDeviceUtils.setAudioMode(AudioManager.MODE_IN_COMMUNICATION);
			}
			// 日志输出
			VoiceEngine.logDebug("Device Open: native srate=" + this.sampleRate);
			
			// internal AEC
			if (deviceController.isBuiltinAecSupported() && (flags & 0x01) != 0)
			{
				VoiceEngine.logDebug("Builtin AEC supported: " + this.deviceController.setBuiltinAec(true));
			}
			else
			{
				this.deviceController.setBuiltinAec(false);
			}
			
			// internal NS
			if (deviceController.isBuiltinNsSupported() && (flags & 0x02) != 0)
			{
				VoiceEngine.logDebug("Builtin NS supported: " + this.deviceController.setBuiltinNs(true));
			}
			else
			{
				this.deviceController.setBuiltinNs(false);
			}
			
			// internal GAIN
			if (deviceController.isBuiltinGainSupported() && (flags & 0x10) != 0)
			{
				VoiceEngine.logDebug("Builtin GAIN supported: " + this.deviceController.setBuiltinGain(true));
			}
			else
			{
				this.deviceController.setBuiltinGain(false);
			}
			
			// 配置录音
			boolean async = deviceController.configure(16000, 1, micSrc);
			if (async)
			{
				// With hardware AEC available and bit 0x04 set, native option 1 gets -1; otherwise
				// it gets 0x0b. Option 2 follows the same pattern with bit 0x08 and the values -1
				// or 1.
				if (this.deviceController.isHardwareAecAvailable() && (flags & 0x04) != 0)
				{
					this.nativeAudio.option(1, -1);
					VoiceEngine.logDebug("use hardware aec only");
				}
				else
				{
					VoiceEngine.logDebug("enable software ecm: " + this.nativeAudio.option(1, 0x0b));
				}
				
				if (this.deviceController.isHardwareNsAvailable() && (flags & 0x08) != 0)
				{
					this.nativeAudio.option(2, -1);
					VoiceEngine.logDebug("use hardware ns only");
				}
				else
				{
					VoiceEngine.logDebug("enable software ns: " + this.nativeAudio.option(2, 1));
				}
			}
			
			this.openslActive = false;
			// OPENSL参数检测过程
			if (AudioDeviceUtils.isJellyBeanOrLater() && AudioDeviceUtils.isLowLatencyApiLevel()
					&& !AudioDeviceUtils.isEmulator() && !this.userOverride)
			{
				int nativeOutputSampleRate = AudioDeviceUtils.getOutputSampleRate();
				int nativeOutputFramesPerBuffer = AudioDeviceUtils.getOutputFramesPerBuffer();
				if (nativeOutputSampleRate > 0 && nativeOutputFramesPerBuffer > 0)
				{
					this.sampleRate = nativeOutputSampleRate;
					this.bufferSize = nativeOutputFramesPerBuffer;
					this.openslActive = true;
				}
			}
			this.nativeAudio.option(9, 0);
			
			// 采用OpenSL播放
			if (this.openslActive)
			{
				// 设置音频播放实例的采样率，单声道
				this.nativeAudio.playbackSet(this.sampleRate, 1);
				logDebug("trying to use opensl samplerate=" + this.sampleRate + " buffer=" + this.bufferSize);
				// Playback is reset to mono at the native rate before OpenSL is opened with the
				// native buffer size.
				open = this.sles.open(streamType, this.sampleRate, 1, this.bufferSize, 1);
				if (open == 0)
				{
					start = this.sles.start();
					open = start;
					if (start == 0)
					{
						// opensl延时
						int sleDelay = this.sles.getDurationMs();
						int audioDelay = this.deviceController.getLatencyMs();
						// 记录当前总延时，最多60ms
						int totalDelay = (sleDelay + audioDelay + 9) / 10 * 10;
						this.delayMs = totalDelay;
						if (this.delayMs > 60)
						{
							this.delayMs = 60;
						}
						logDebug("opensl.start successful delay=" + sleDelay + "/" + audioDelay + "/" + totalDelay);
					}
					else
					{
						logError("opensl.start error: " + start);
					}
				}
				else
				{
					logError("openssl.open error: " + open);
				}
				
				// Any OpenSL open or start failure clears openslActive, so the device path below
				// takes over in the same call.
				if (open != 0)
				{
					this.openslActive = false;
				}
			}
			
			logDebug("opensl enable=" + this.openslActive + " low-latency=" + AudioDeviceUtils.hasLowLatencyFeature());
			// Only the non-OpenSL path starts the device controller. Its delay is latency plus
			// buffer rounded up to a multiple of 10, plus 30, e.g. 40 + 25 gives 70 + 30 = 100.
			if (!this.openslActive)
			{
				int buffer = this.deviceController.getBufferMs();
				int latency = this.deviceController.getLatencyMs();
				delayMs = ((latency + buffer + 9) / 10 * 10) + 30;
				logDebug("delay=" + delayMs);
				// 启动音频设备，用于音频录音
				if (!this.deviceController.start()) {
					this.deviceController.stop();
					this.deviceController.close();
					return -2;
				}
			}
			
			// open is reassigned on every branch from here, so the OpenSL result never becomes the
			// return value.
			if (async)
			{
				if (!this.deviceController.isReady())
				{
					open = -3;
				}
				else
				{
					// The quality command is sent only once capture reports ready, just before
					// success is returned.
					this.nativeAudio.command("{\"act\":\"QUALITY_SET\", \"value\":\"game_high\"}");
					open = 0;
				}
			}
			else
			{
				open = -4;
			}
		}
		return open;
	}
	
	/**
	 * 断开语音
	 */
	public void stopAudio()
	{
		// Unlike release, the fields are kept, so startAudio or restartAudio can reopen the same
		// objects.
		if (this.sles != null)
		{
			this.sles.stop();
			this.sles.close();
		}
		
		if (this.deviceController != null)
		{
			this.deviceController.stop();
			this.deviceController.close();
		}
	}
	
	/**
	 * 断开语音并重连
	 */
	public int restartAudio()
	{
		this.stopAudio();
		// Reuses the stream type and mic source from the last startAudio, with flags -1 so every
		// option bit is requested.
		return this.startAudio(this.streamType, this.streamMode, -1);
	}
	
	/**
	 * 各种控制功能
	 * @param index 功能块
	 * @param value 功能块状态
	 */
	public int controlParam(int index, int value)
	{
		// Each case returns its own result through value: yes/no queries give 1 or 0, 12 gives the
		// startAudio code, 15 gives 0 after closing or the startAudio code, 16 gives 0, 18 and 20
		// give -1, and any other index goes to nativeAudio.option.
		switch (index)
		{
		// 硬件AEC是否可用
		case 10:
			value = this.deviceController != null && this.deviceController.isHardwareAecAvailable() ? 1 : 0;
			break;
		// 硬件NS是否可用
		case 11:
			value = this.deviceController != null && this.deviceController.isHardwareNsAvailable() ? 1 : 0;
			break;
		// 断开语音并重连
		case 12:
			value = this.restartAudio();
			break;
		case 13:
			value = this.deviceController.isPlaybackReady() ? 1 : 0;
			break;
		case 14:
			value = this.deviceController.isCaptureReady() ? 1 : 0;
			break;
		// value为0时关闭设备，否则重新启动语音
		case 15:
			if (value == 0) {
				this.deviceController.stop();
				this.deviceController.close();
				value = 0;
			} else {
				value = this.startAudio(this.streamType, this.streamMode, -1);
			}
			break;
		// 下次startAudio时是否禁用OpenSL
		case 16:
			this.userOverride = value != 0;
			value = 0;
			break;
		// OpenSL是否启用
		case 17:
			value = this.openslActive ? 1 : 0;
			break;
		// OpenSL的mute状态
		case 18:
			this.sles.setSilent(value != 0);
			value = -1;
			break;
		// 是否具有低延迟功能
		case 19:
			value = AudioDeviceUtils.hasLowLatencyFeature() ? 1 : 0;
			break;
		// 设置OnlyTcp到JNI层
		case 20:
			if (value > 0) {
				this.nativeAudio.command("{\"act\":\"SET_ONLY_TCP\", \"value\":1}");
			} else {
				this.nativeAudio.command("{\"act\":\"SET_ONLY_TCP\", \"value\":0}");
			}
			value = -1;
			break;
		// 硬件NS是否可用
		case 21:
			value = this.deviceController != null && this.deviceController.isHardwareNsAvailable() ? 1 : 0;
			break;
		default:
			value = this.nativeAudio.option(index, value);
			break;
		}
		
		return value;
	}
	
	/**
	 * Sends act to the native engine as a raw command string and returns its reply; unlike the
	 * frame calls below, it takes no lock.
	 */
	public String queryNative(String act) {
		return nativeAudio.command(act);
	}
	
	// 设置回调对象
	public void setCallback(ByteBufferConsumer consumer) {
		synchronized (callbackLock) {
			callback = consumer;
		}
	}
	
	public int setEchoFlag(boolean free) {
		// The four methods that lock nativeLock are serialized against each other, so feeding
		// frames never overlaps a mute or channel-mode change.
		synchronized (nativeLock) {
			return nativeAudio.setMute(free);
		}
	}
	
	public int setNativeParam(int type, int control) {
		synchronized (nativeLock) {
			return nativeAudio.setChannelMode(type, control);
		}
	}
	
	public int writeFrames(byte[] data, int offset, int length) {
		synchronized (nativeLock) {
			return nativeAudio.musicFeed(data, offset, length);
		}
	}
	
	public int readFrames() {
		synchronized (nativeLock) {
			return nativeAudio.resetOptions();
		}
	}
	
	public static void logDebug(String log) {
		Log.d("AudioMve", log);
	}
	
	public static void logError(String log) {
		Log.e("AudioMve", log);
	}
	
	/**
	 * This and setHardwareNs return false once release has cleared the device controller.
	 */
	public boolean setHardwareAec(boolean status) {
		return deviceController != null ? deviceController.setHardwareAec(status) : false;
	}
	
	public boolean setHardwareNs(boolean status) {
		return deviceController != null ? deviceController.setHardwareNs(status) : false;
	}
	
	public int getNativeValue(int index) {
		// Returns 0 once release has cleared nativeAudio; otherwise it reads option 1010 for the
		// given index.
		return nativeAudio != null ? nativeAudio.option(1010, index) : 0;
	}

	// ---- static connection API of the mve voice engine (MveNative) ----

    private static final String LOG_TAG;
    public static boolean enabled;
    /**
     * Set only by init. Most static methods do nothing, or return -1, null or false, while it is
     * false.
     */
    private static boolean engineReady;
    /**
     * Records that setSpeakerMode applied the device-specific parameters, so releaseSpeakerMode
     * knows to undo them.
     */
    private static volatile boolean speakerOverride;
    /**
     * Holds the last quality the engine accepted through setQuality.
     */
    static String quality;
    /**
     * Written by setEchoEnabled and read by open2 to choose the echo mode when a connection opens.
     */
    static volatile boolean echoEnabled;

    static {
        LOG_TAG = VoiceEngine.class.getSimpleName();
        VoiceEngine.enabled = false;
        VoiceEngine.engineReady = false;
        VoiceEngine.speakerOverride = false;
        VoiceEngine.quality = "";
        VoiceEngine.echoEnabled = false;
    }

    /**
     * Tries to start the engine until an attempt returns 0. After success, later calls return true
     * at once; after failure, the next call tries again. Logging is configured after each attempt.
     */
    public static boolean init() {
        if (!VoiceEngine.engineReady) {
            Logger2.debug(VoiceEngine.LOG_TAG, "Mve.JniInitialize starts");
            final int result = MveNative.initEngine("YOUR_MVE_APP_KEY", CocoCoreApplication.getAppContext());
            configureLogging();
            Logger2.info(VoiceEngine.LOG_TAG, "Mve.JniInitialize ret=%d", result);
            if (result != 0) {
                VoiceEngine.engineReady = false;
            }
            else {
                VoiceEngine.engineReady = true;
            }
        }
        return VoiceEngine.engineReady;
    }

    private static void configureLogging() {
        final PreferenceStore preferences = PreferenceStore.getInstance(CocoCoreApplication.getAppContext());
        // Tracing is switched on only when the mve_log preference is true, writing under the
        // public storage directory.
        if (preferences.getBoolean("mve_log", (Boolean) false)) {
            MveNative.setTrace(ExternalCacheManager.getPublicStorageDir(CocoCoreApplication.getAppContext()) + "mve", false);
        }
    }

    /**
     * If queryValue or the reply parse throws, the request object itself is returned. It lacks the
     * reply keys, so callers checking for value or code treat it as a failure; null comes back
     * only when the engine is not ready.
     */
    private static JSONObject sendConnectionCmd(final String act, final int connection) {
        JSONObject jsonObject = null;
        if (VoiceEngine.engineReady) {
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

    /**
     * Same pattern as sendConnectionCmd with a url key added; open2 relies on the missing code key
     * to detect a failed or unparsed reply.
     */
    private static JSONObject sendCmdWithUrl(final String act, final int connection, final String val) {
        JSONObject jsonObject = null;
        if (VoiceEngine.engineReady) {
            try {
                jsonObject = new JSONObject();
                jsonObject.put("act", (Object)act);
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
     * The request here already carries a value key, so a failed query cannot be told apart from a
     * reply by that key; setCapture ignores the result.
     */
    private static JSONObject sendCmdWithValue(final String act, final int connection, final int val) {
        JSONObject jsonObject = null;
        if (VoiceEngine.engineReady) {
            try {
                jsonObject = new JSONObject();
                jsonObject.put("act", (Object)act);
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
     * Starts audio and opens connection 0 to the url s, with s2 read as JSON options. It returns 0
     * on success, -1 when start gives -3 or -4, -4 for any other negative start, -5 if start
     * throws, -2 when the reply has no code, and -3 for a non-zero code. Headset state is
     * refreshed before isSpeaking reads it below.
     */
    public static int open2(final String s, final String s2) {
        int n;
        // The base start flags are 3 for one device model and 35 (0x23) for all others.
        if (Build.MODEL.equals("Coolpad 8675-A")) {
            n = 3;
        }
        else {
            n = 35;
        }
        AudioChannelManager.init();
        AudioChannelManager.getInstance().registerReceiver();
        AudioChannelManager.getInstance().onHeadsetStateChanged();
        // bit 0x20 of the start flags switches the engine's debug mode
        if (PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).contains("DEBUG_MVE_MODE")) {
            int n2;
            if (PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).getBoolean("DEBUG_MVE_MODE", (Boolean) false)) {
                // E.g. 3 | 0x20 = 35 and 35 & 0xFFFFFFDF = 3; without the preference key the base
                // value is kept.
                n2 = (n | 0x20);
            }
            else {
                n2 = (n & 0xFFFFFFDF);
            }
            n = n2;
        }
        startCheck: {
            try {
                // The labelled block exits normally only for a non-negative start result; every
                // negative result returns early.
                final int start = MveNative.start(0, 7, n);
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
        // With a headset on, the playback and recording flags are both cleared, and echo mode
        // comes from the echo preference (default 2) when echo is enabled. Without a headset, mode
        // 2 is used directly. Echo off gives mode 0 in both cases.
        if (isSpeaking()) {
            setPlaybackEnabled(false);
            setRecordingEnabled(false);
            if (VoiceEngine.echoEnabled) {
                setEchoMode(PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).getInt("echo", 2));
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
        // tcp is read from s2 with a default of 0. SET_ONLY_TCP with value 1 is sent for two
        // device models or when tcp is 1, before the connection opens.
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
            final String v = MveNative.queryValue(jsonObject.toString());
            Logger2.verbose(VoiceEngine.LOG_TAG, "SET_ONLY_TCP cmd=[%s] ret=[%s]", jsonObject.toString(), v);
        }
        final JSONObject sendCmdWithUrl = sendCmdWithUrl("CONNECTION_OPEN", 0, s);
        // A missing code key covers both an engine that is not ready (null) and a failed query
        // (the request object returned).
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
     * Errors are only logged, and true is returned in every case.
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
     * Returns -1 when there is no reply or the reply has no value key.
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

    /**
     * Sends CONNECTION_CAPTURE for connection 0 with 1 or 0 and ignores the reply.
     */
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
     * Returns an empty list when there is no reply or the reply lacks value. Entries that cannot
     * be read as ints are skipped, so [4, "x", 7] yields [4, 7].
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

    public static int getPower() {
        final JSONObject sendConnectionCmd = sendConnectionCmd("CONNECTION_GET_POWER", 0);
        // Unlike getConnectionStatus, a missing reply or value key gives 0 rather than -1.
        int power = 0;
        if (sendConnectionCmd != null) {
            if (sendConnectionCmd.has("value")) {
                power = JsonUtils.getInt(sendConnectionCmd, "value", -1);
            }
        }
        return power;
    }

    /**
     * Returns the headset state from AudioChannelManager; open2 and setEchoEnabled branch on it.
     */
    public static boolean isSpeaking() {
        return AudioChannelManager.getInstance().isHeadsetOn();
    }

    static boolean isOutputActive() {
        return AudioChannelManager.getInstance().isSpeakerphoneOn();
    }

    public static void resumeEngine() {
        if (VoiceEngine.engineReady) {
            AudioChannelManager.getInstance().openSpeakerphoneIfHeadsetOff2();
        }
    }

    public static void pauseEngine() {
        if (VoiceEngine.engineReady) {
            AudioChannelManager.getInstance().closeSpeakerphoneIfHeadsetOff2();
        }
    }

    /**
     * Installs the consumer as the engine's listener, and returns false when the engine is not
     * ready or setListener returns false.
     */
    static boolean sendRequest(final ByteBufferConsumer byteBufferConsumer) {
        return VoiceEngine.engineReady && MveNative.setListener(byteBufferConsumer);
    }

    public static void stopRecording() {
        if (VoiceEngine.engineReady) {
            MveNative.setFlags(false, true);
        }
    }

    /**
     * For one device model with b true, speaker mode also sets parameter 15 to 0 and 18 to 1 and
     * records speakerOverride; releaseSpeakerMode sets 15 back to 1 and 18 back to 0 only when
     * that record is set.
     */
    public static void setSpeakerMode(final boolean b) {
        if (VoiceEngine.engineReady) {
            MveNative.setFlags(true, true);
            if (b && isMi4cDevice()) {
                VoiceEngine.speakerOverride = true;
                MveNative.getParam(15, 0);
                MveNative.getParam(18, 1);
            }
        }
    }

    static void setVolume(final int n) {
        if (VoiceEngine.engineReady) {
            MveNative.getParam(9, n);
        }
    }

    public static void releaseSpeakerMode() {
        if (VoiceEngine.engineReady) {
            MveNative.setFlags(false, false);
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
     * Sends IGNORE_XID_VOICE with the xid and 1 or 0, and returns the reply's code, or -1 when the
     * engine is not ready or an exception is thrown.
     */
    static int setXidSilenced(final int i, final boolean b) {
        int code = -1;
        if (VoiceEngine.engineReady) {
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
     * The cached quality changes only when the engine answers with code 0, so getQuality reports
     * the last accepted value.
     */
    static void setQuality(final String quality) {
        if (VoiceEngine.engineReady) {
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
     * A null room type gives false. A code below 0 sends enable 0 with mode 0, codes 0 to 9 send
     * enable 1 with that mode, and 10 or more returns false without sending. Once sent, true is
     * returned whatever the reply.
     */
    static boolean enableReverb(final RoomType roomType) {
        boolean b = false;
        if (VoiceEngine.engineReady && roomType != null) {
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
     * Turning echo off sets mode 0 before the flag is stored and applied. Turning it on applies
     * the flag, then picks the mode by headset: with one, the echo preference (default 2) with
     * history from DEBUG_MVE_DELAY_TIME (default 550); without one, mode 2. Returns applyFlag's
     * result, or -1 when not ready.
     */
    public static int setEchoEnabled(final boolean echoEnabled) {
        int aecSetFlag = -1;
        if (VoiceEngine.engineReady) {
            if (!echoEnabled) {
                setEchoMode(0);
            }
            VoiceEngine.echoEnabled = echoEnabled;
            aecSetFlag = MveNative.applyFlag(echoEnabled);
            if (echoEnabled) {
                if (isSpeaking()) {
                    final int value = PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).getInt("DEBUG_MVE_DELAY_TIME", 550);
                    setEchoModeWithHistory(PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).getInt("echo", 2), value);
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

    /**
     * This, writeAudio and getStatus pass straight through to MveNative and return -1 when the
     * engine is not ready.
     */
    public static int setParameter(final int n, final int n2) {
        if (VoiceEngine.engineReady) {
            return MveNative.getValue(n, n2);
        }
        return -1;
    }

    public static int writeAudio(final byte[] array, final int n, final int n2) {
        if (VoiceEngine.engineReady) {
            return MveNative.processFrame(array, n, n2);
        }
        return -1;
    }

    public static int getStatus() {
        if (VoiceEngine.engineReady) {
            return MveNative.getLevel();
        }
        return -1;
    }

    public static void setEchoMode(final int mode) {
        if (VoiceEngine.engineReady) {
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("act", (Object)"SET_ECHO");
                jsonObject.put("mode", mode);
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
        if (VoiceEngine.engineReady) {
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

    /**
     * This and setRecordingEnabled forward to MveNative.setAecEnabled and setNsEnabled
     * respectively; open2 passes false to both when a headset is on.
     */
    public static void setPlaybackEnabled(final boolean b) {
        if (VoiceEngine.engineReady) {
            MveNative.setAecEnabled(b);
        }
    }

    public static void setRecordingEnabled(final boolean b) {
        if (VoiceEngine.engineReady) {
            MveNative.setNsEnabled(b);
        }
    }

    public static void setPlaybackMode(final int n) {
        if (VoiceEngine.engineReady) {
            MveNative.setVolume(n);
        }
    }
}
