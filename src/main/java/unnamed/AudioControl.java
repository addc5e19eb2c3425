/*
 * Wraps one shared VoiceEngine behind static methods that all take one lock. initEngine must
 * succeed once before start will create an engine. start replaces any existing engine, and stop
 * tears it down. Most engine calls return a fixed sentinel (null, false, -1 or -2000) when no
 * engine exists, instead of failing. The listener is remembered apart from the engine, so it can
 * be set before start and is attached to each new engine. Tracing and the device queries use
 * neither the lock nor the engine.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import audio.mve.AudioSet;

public class AudioControl {
    /**
     * Becomes true only after initNative returns 0 and never goes back to false, so native init
     * runs at most once per successful call.
     */
    private static boolean initialized = false;
    /**
     * The current engine, or null before start, after stop, or when no start has been made. Every
     * read or write of it happens inside the lock.
     */
    private static VoiceEngine engine = null;
    /**
     * Kept so that start can attach it to each new engine; setListener updates it even when no
     * engine exists.
     */
    private static ByteBufferConsumer listener = null;
    /**
     * Guards engine, listener and the native init call, so that no engine call overlaps a start or
     * stop.
     */
    private static Object lock = new Object();

    /**
     * Returns 0 without calling native code once init has succeeded. A nonzero native result is
     * returned as is and leaves initialized false, so a later call tries again.
     */
    public static int initEngine(String audioId, Context context) {
        int r = 0;
        if (!initialized) {
            synchronized (lock) {
                r = VoiceEngine.initNative(audioId, context);
                if (r != 0)
                    return r;
                initialized = true;
            }
            // The stats URL is set outside the lock, and only on the call whose native init
            // succeeded.
            AudioSet.setStatUrl("http://statlog.voicestat.example:8011/clientlog");
        }
        return r;
    }

    /**
     * Any previous engine is released first, so calling start twice never leaves two engines. This
     * release happens even when the method then returns -1000.
     */
    public static int start(int sampleRate, int framesPerBuffer, int streamType) {
        synchronized (lock) {
            if (engine != null) {
                engine.release();
                engine = null;
            }
            int r = 0;
            // -1000: initEngine has not succeeded yet
            if (!initialized)
                return -1000;
            engine = new VoiceEngine();
            // On a nonzero result the new engine stays stored, but it gets neither the fixed
            // parameter nor the listener.
            r = engine.startAudio(sampleRate, framesPerBuffer, streamType);
            if (r == 0) {
                // This fixed parameter and the stored listener are applied only after startAudio
                // returned 0.
                engine.controlParam(5, 512);
                engine.setCallback(listener);
            }

            return r;
        }
    }

    /**
     * Stops audio before releasing it. Returns 0 whether or not an engine existed.
     */
    public static int stop() {
        synchronized (lock) {
            if (engine != null) {
                engine.stopAudio();
                engine.release();
                engine = null;
            }
            return 0;
        }
    }

    /**
     * Returns null when there is no engine, so callers cannot tell this from a null native answer.
     */
    public static String queryValue(String key) {
        synchronized (lock) {
            String r = null;
            if (engine != null) {
                r = engine.queryNative(key);
            }
            return r;
        }
    }

    /**
     * The return value only reports whether a live engine received the listener. The listener is
     * stored either way, so a later start picks it up.
     */
    public static boolean setListener(ByteBufferConsumer l) {
        synchronized (lock) {
            boolean ok = false;
            if (engine != null) {
                engine.setCallback(l);
                ok = true;
            }
            listener = l;
            return ok;
        }
    }

    /**
     * Returns -1 with no engine; otherwise it returns whatever controlParam returns.
     */
    public static int getParam(int name, int value) {
        synchronized (lock) {
            int r = -1;
            if (engine != null) {
                r = engine.controlParam(name, value);
            }
            return r;
        }
    }

    /**
     * Writes 1 or 0 to parameters 1000 and 1001 and ignores both results. It returns false only
     * when there is no engine.
     */
    public static boolean setFlags(boolean enableAec, boolean enableNs) {
        synchronized (lock) {
            boolean ok = true;
            if (engine != null) {
                engine.controlParam(1000, enableAec ? 1 : 0);
                engine.controlParam(1001, enableNs ? 1 : 0);
            } else
                ok = false;
            return ok;
        }
    }

    /**
     * -2000 means no engine; any other value comes from setEchoFlag.
     */
    public static int applyFlag(boolean aecEnabled) {
        synchronized (lock) {
            int r = -2000;
            if (engine != null) {
                r = engine.setEchoFlag(aecEnabled);
            }
            return r;
        }
    }

    /**
     * Silently does nothing when no engine exists, and discards the value returned by
     * getNativeValue.
     */
    public static void setVolume(int volume) {
        synchronized (lock) {
            if (engine != null) {
                engine.getNativeValue(volume);
            }
        }
    }

    /**
     * Returns -2000 with no engine, otherwise the result of setNativeParam with both arguments
     * passed through.
     */
    public static int getValue(int plaw, int recplay) {
        synchronized (lock) {
            int r = -2000;
            if (engine != null) {
                r = engine.setNativeParam(plaw, recplay);
            }
            return r;
        }
    }

    /**
     * Passes the caller's array, offset and length to writeFrames unchanged. Returns -2000 when no
     * engine exists.
     */
    public static int processFrame(byte[] src, int srcOffset, int length) {
        synchronized (lock) {
            int v = -2000;
            if (engine != null) {
                v = engine.writeFrames(src, srcOffset, length);
            }
            return v;
        }
    }

    /**
     * Returns -2000 with no engine, otherwise the value from readFrames.
     */
    public static int getLevel() {
        synchronized (lock) {
            int r = -2000;
            if (engine != null) {
                r = engine.readFrames();
            }
            return r;
        }
    }

    /**
     * A null file skips the two extra AudioSet.setTraceCategory calls, yet the logged string
     * then reads trace('null', ...).
     */
    public static void setTrace(String file, boolean trace) {
        // Runs without the lock, so it can be called before initEngine or start.
        AudioSet.setTraceFile(file);
        AudioSet.setTracing(trace);

        if (file != null) {
            AudioSet.setTraceCategory(4, true);
            AudioSet.setTraceCategory(2, true);
        }

        AudioSet.trace("trace('" + file + "', " + trace + ")");
    }

    /**
     * These device queries go straight to AudioDeviceUtils and work without any engine.
     */
    public static int getSampleRate() {
        return AudioDeviceUtils.getOutputSampleRate();
    }

    public static int getChannelCount() {
        return AudioDeviceUtils.getOutputFramesPerBuffer();
    }

    public static boolean isAecAvailable() {
        return AudioDeviceUtils.isAecSupported();
    }

    public static boolean isAgcAvailable() {
        return AudioDeviceUtils.isAgcSupported();
    }

    public static boolean isNsAvailable() {
        return AudioDeviceUtils.isNsSupported();
    }

    public static boolean isVadAvailable() {
        return AudioDeviceUtils.isNsAvailable();
    }

    /**
     * Hardware AEC is tried first. Only when setHardwareAec returns false does it fall back to
     * parameter 1, set to 11 to enable or -1 to disable. With no engine it does nothing.
     */
    public static void setAecEnabled(boolean enabled) {
        synchronized (lock) {
            if (engine != null && !engine.setHardwareAec(enabled)) {
                if (enabled) {
                    Log.d("test", "enabledAEC \u935a\ue21c\u6564\u675e\ue219\u6b22\u5a11\u581d\u6d16\u6fb9\ufffd");
                    engine.controlParam(1, 11);
                } else {
                    Log.d("test", "enabledAEC \u934f\u62bd\u68f4\u675e\ue219\u6b22\u5a11\u581d\u6d16\u6fb9\ufffd");
                    engine.controlParam(1, -1);
                }
            }

        }
    }

    /**
     * Works like setAecEnabled for noise suppression. When setHardwareNs returns false, parameter
     * 2 is set to 1 to enable or -1 to disable, and the result of enabling is logged.
     */
    public static void setNsEnabled(boolean enabled) {
        synchronized (lock) {
            if (engine != null && !engine.setHardwareNs(enabled)) {
                if (enabled) {
                    int hh = engine.controlParam(2, 1);
                    Log.d("test", "enabledNS \u935a\ue21c\u6564\u675e\ue219\u6b22\u95c4\u5d85\u6ad4 hh = " + hh);
                } else {
                    Log.d("test", "enabledNS \u934f\u62bd\u68f4\u675e\ue219\u6b22\u95c4\u5d85\u6ad4");
                    engine.controlParam(2, -1);
                }
            }
        }
    }
}
