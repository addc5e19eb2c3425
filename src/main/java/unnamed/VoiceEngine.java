package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

import audio.mve.AudioNative;
import audio.mve.AudioSLES;

/**
 * Holds one native audio instance together with its OpenSL player and the device controller that
 * opens playback and capture.
 */
public class VoiceEngine
{
	public static boolean initialized = false;
	
	/**
	 * Loads the native libraries once per process. Later calls return 0 straight away. A nonzero
	 * result from loadDll is returned and leaves initialized false, so a later call will try
	 * again.
	 */
	public static synchronized int initNative(String vendor, Context context)
	{
		if (VoiceEngine.initialized)
			return 0;
		
		System.loadLibrary("GlobalCore");
		System.loadLibrary("GlobalDsp");
		System.loadLibrary("GlobalAc");
		
		// The libraries are loaded with System.loadLibrary before loadDll is given the core
		// library's file name.
		int ret = AudioNative.loadDll(vendor, "libGlobalCore.so");
		if (ret != 0)
			return ret;
		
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
	protected int sampleRate = 44100;
	protected int bufferSize = 441;
	// 播放延时
	protected int delayMs = 150;
	// 回调对象，锁
	ByteBufferConsumer callback;
	Object callbackLock = new Object();
	
	// 音频流类型，麦克风声音源
	private int streamType = -1;
	private int streamMode = -1;
	
	// OpenSL是否启用，用户是否禁用OpenSL
	private boolean openslActive = false;
	private boolean userOverride = false;
	
	private Object nativeLock = new Object();
	
	/**
	 * Throws unless initNative has already succeeded.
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
		sles = new AudioSLES(nativeAudio);
		this.nativeAudio.option(1003, 0);
	}
	
	/**
	 * Releases sles before nativeAudio, because sles was built on top of it. Each field is set to
	 * null, so a second call does nothing.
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
		// open stays -1 and is returned when the device cannot be opened.
		int open = -1, start;
		// 音频播放流类型，默认为0
		if (streamType < 0)
			streamType = AudioManager.STREAM_VOICE_CALL;
		if (micSrc < 0)
			micSrc = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
		
		this.streamType = streamType;
		this.streamMode = micSrc;
		this.sampleRate = AudioTrack.getNativeOutputSampleRate(streamType);
		// bufferSize is 10 ms of frames, so 48000 Hz gives 480.
		this.bufferSize = sampleRate / 100;
		
		// 打开音频设备
		if (deviceController.open(16000, 2, streamType) == true)
		{
			this.nativeAudio.playbackSet(16000, 2);
			this.nativeAudio.captureSet(16000, 1);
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
			// The result of configure decides whether echo and noise handling are set up, and
			// whether the method returns -3/0 or -4 at the end.
			if (async)
			{
				if (this.deviceController.isHardwareAecAvailable() && (flags & 0x04) != 0)
				{
					// Per the log line, -1 leaves echo handling to the hardware only.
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
			
			// Reset so that OpenSL is used only if this start succeeds in enabling it.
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
				
				// Any OpenSL open or start failure falls back to device playback.
				if (open != 0)
				{
					this.openslActive = false;
				}
			}
			
			logDebug("opensl enable=" + this.openslActive + " low-latency=" + AudioDeviceUtils.hasLowLatencyFeature());
			if (!this.openslActive)
			{
				int buffer = this.deviceController.getBufferMs();
				int latency = this.deviceController.getLatencyMs();
				// Rounds up to 10 ms and adds 30: latency 40 plus buffer 20 gives 60, so 90.
				delayMs = ((latency + buffer + 9) / 10 * 10) + 30;
				logDebug("delay=" + delayMs);
				// 启动音频设备，用于音频录音
				if (!this.deviceController.start()) {
					this.deviceController.stop();
					this.deviceController.close();
					return -2;
				}
			}
			
			if (async)
			{
				if (!this.deviceController.isReady())
				{
					open = -3;
				}
				else
				{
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
		// flags of -1 sets every bit, so every optional feature is requested.
		return this.startAudio(this.streamType, this.streamMode, -1);
	}
	
	/**
	 * 各种控制功能
	 * @param index 功能块
	 * @param value 功能块状态
	 */
	public int controlParam(int index, int value)
	{
		// Cases 18 and 20 return -1. Indices not listed here are passed to the native option call.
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
				// Starts again with the saved stream type and mic source, without stopping first.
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
		// Calls to the native object made through these methods are serialized on nativeLock.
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
	
	public boolean setHardwareAec(boolean status) {
		return deviceController != null ? deviceController.setHardwareAec(status) : false;
	}
	
	public boolean setHardwareNs(boolean status) {
		return deviceController != null ? deviceController.setHardwareNs(status) : false;
	}
	
	public int getNativeValue(int index) {
		// Returns 0 once the engine has been released.
		return nativeAudio != null ? nativeAudio.option(1010, index) : 0;
	}
}
