package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;

import java.util.Arrays;

/**
 * Various utilities to facilitate the use of the android.media.audiofx API.
 */

public class AudioDeviceUtils {

    // Gingerbread (API level 9, Android 2.3) or higher.
    public static final boolean isGingerbreadOrLater() {
        // Gingerbread is API level 9; this is the gate for the low-latency checks.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    // Jelly Bean (API level 16, Android 4.1) or higher, needed for the
    // android.media.audiofx effects used below.
    public static final boolean isJellyBeanOrLater() {
        // Each audiofx isAvailable call is reached only behind this check.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    // Jelly Bean MR1 (API level 17, Android 4.2) or higher.
    public static final boolean isJellyBeanMr1OrLater() {
        // API level 17 is needed for AudioManager.getProperty in the two output readers.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static final boolean isEmulator() {
        // Both the goldfish hardware and a generic_ brand prefix must match.
        return Build.HARDWARE.equals("goldfish") && Build.BRAND.startsWith("generic_");
    }
    /**
     * This list is not read by any method here.
     */
    private static final String[] nexus6Models = new String[]{"Nexus 6"};

    // Devices on which the platform AEC is not used.
    private static final String[] aecBlacklist = {
            "Nexus 5",
            "D6503",
            "vivo X5Max+",
            "Hol-T00"
    };

    // Devices on which the platform noise suppressor is not used.
    private static final String[] nsBlacklist = {
            "Nexus 5",
            "D6503",
            "vivo X5Max+",
            "Hol-T00"
    };

    /**
     * Empty, so isAgcUnsupportedDevice is always false and only availability decides AGC.
     */
    private static final String[] agcBlacklist = {
    };


    public static final boolean isAecUnsupportedDevice() {
        // Build.MODEL must match exactly and case-sensitively; no substring match is done.
        return Arrays.asList(aecBlacklist).contains(Build.MODEL);
    }

    public static final boolean isNsUnsupportedDevice() {
        return Arrays.asList(nsBlacklist).contains(Build.MODEL);
    }

    public static final boolean isAgcUnsupportedDevice() {
        return Arrays.asList(agcBlacklist).contains(Build.MODEL);
    }


    public static final boolean isAecAvailable() {
        // Below Jelly Bean this returns false without calling the effect class.
        return isJellyBeanOrLater() ? AcousticEchoCanceler.isAvailable() : false;
    }


    public static final boolean isNsAvailable() {
        return isJellyBeanOrLater() ? NoiseSuppressor.isAvailable() : false;
    }


    public static final boolean isAgcAvailable() {
        return isJellyBeanOrLater() ? AutomaticGainControl.isAvailable() : false;
    }


    public static final boolean isAecSupported() {
        // An effect is supported only when the device is not listed and the platform reports it
        // available.
        return !isAecUnsupportedDevice() && isAecAvailable();
    }

    public static final boolean isNsSupported() {
        return !isNsUnsupportedDevice() && isNsAvailable();
    }

    public static final boolean isAgcSupported() {
        return !isAgcUnsupportedDevice() && isAgcAvailable();
    }

    private static Context appContext = null;
    private static AudioManager audioManager = null;

    // Returns false if |context| is null or no AudioManager can be obtained.
    public static final boolean init(Context context) {
        boolean retValue = true;
        if(context == null) {
            retValue = false;
        }
        else {
            if(appContext == null) {
                appContext = context;
            }
            if (audioManager == null) {
                try {
                    audioManager =
                            (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
                    // A null or thrown getSystemService leaves audioManager null, so a later init
                    // can retry.
                    if(audioManager == null) {
                        retValue = false;
                    }
                }
                catch (Exception e) {
                    retValue = false;
                }
            }
        }
        return retValue;
    }

    public static final boolean isLowLatencyApiLevel() {
        return isGingerbreadOrLater();
    }

    // Returns false if the device does not list low-latency audio
    // output as a feature in its system feature list.
    public static final boolean hasLowLatencyFeature() {
        // appContext is dereferenced without a null check, so init must have succeeded first.
        return isLowLatencyApiLevel() &&
                appContext.getPackageManager()
                        .hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);
    }

    // Returns -1 if the value is not available.
    @SuppressLint("InlinedApi")
    @TargetApi(17)
    public static final int getOutputSampleRate() {
        int sampleRate = -1;
        if (audioManager != null && isJellyBeanMr1OrLater()) {
            String defaultSampleRateString =
                    audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            // A non-numeric property string makes Integer.parseInt throw NumberFormatException,
            // which is not caught here.
            sampleRate = defaultSampleRateString == null ? -1 : Integer.parseInt(defaultSampleRateString);
        }
        return sampleRate;
    }

    // Returns -1 if the value is not available.
    @SuppressLint("InlinedApi")
    @TargetApi(17)
    public static final int getOutputFramesPerBuffer() {
        int framesPerBuffer = -1;
        if (audioManager != null && isJellyBeanMr1OrLater()) {
            String defaultFramesPerBuffer =
                    audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
            // Same parsing rule as the sample rate: null gives -1, and a non-number throws.
            framesPerBuffer = defaultFramesPerBuffer == null ? -1 : Integer.parseInt(defaultFramesPerBuffer);
        }
        return framesPerBuffer;
    }

    // Returns false only if init() has not provided an AudioManager;
    // a failing setMode() call is printed and still reported as true.
    public static final boolean setAudioMode(int mode) {
        boolean retValue = true;
        if(audioManager == null) {
            retValue = false;
        }
        else {
            try {
                audioManager.setMode(mode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return retValue;
    }
}
