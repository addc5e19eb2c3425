/*
 * Holds the settings for one recognition session, passed to SpeechRecognizer.start and read by the
 * engine and the session. The constructor fills the allowed formats and chooses 16000 Hz when
 * SdkUtils reports wideband support, else 8000. It then sets mode 0 and puts currentMode at the
 * sentinel defaultTimeout (10000). resolveSource later replaces that sentinel with defaultMode, or
 * with speech mode, and maps the result plus grammar presence to a source type. getPackageId maps
 * mode and language to a package id unless an explicit source type was given.
 */
package unnamed;

import android.media.AudioRecord;

import java.util.ArrayList;
import java.util.HashMap;

public class RecognizerConfig {

    private static final String TAG = RecognizerConfig.class.getSimpleName();
    private static String defaultValue = "";

    int sourceType;
    int bufferSize;
    AudioRecord audioRecord;
    int priority = -1;
    String modelName;
    /**
     * setSampleRate accepts only 8000 or 16000; a direct write to the field skips that check.
     */
    int sampleRate = 8000;
    boolean useCache = false;
    private String cachedPath;
    private String defaultModelName = RecognizerDefaults.DEFAULT_MODEL_NAME;
    private String alternateModelName = RecognizerDefaults.ALTERNATE_MODEL_NAME;
    String rootPath = RecognizerDefaults.DEFAULT_ROOT_PATH;
    String extraPath;
    ArrayList<String> allowedFormats = new ArrayList<String>();
    boolean playStartSound;
    int startSoundResId;
    boolean autoStop = true;
    boolean punctuation = true;
    /**
     * Declared as 1, but the constructor's setMode(0) overrides it.
     */
    int mode = 1;
    /**
     * Holds defaultTimeout until resolveSource first runs, which marks it as still unresolved.
     */
    int currentMode ;
    String grammar = "";
    int defaultTimeout = 10000;
    private boolean enabled = false;
    boolean useSpeechMode = false;
    ArrayList<Integer> supportedModes = new ArrayList<Integer>();
    String language = "cmn-Hans-CN";
    HashMap<String, String> extras = new HashMap<String, String>();
    private int flag = -1;

    int defaultMode;
    int resolvedType = RecognizerDefaults.DEFAULT_SOURCE;
    String userId;
    String engineName;
    /** VoiceEngine2 reads it as the extended mode of the online engine (param 21). */
    boolean useVad;
    boolean useNoiseSuppression = true;
    boolean useAgc = true;

    /** VoiceEngine2 reads volume/pitch/speed level as engine type (EngineFactory), output format (param 12) and engine option (param 11). */
    int volumeLevel = 1;
    int pitchLevel = 1;
    int speedLevel = 1;
    /** True: the microphone recorder (BaseAudioRecord); false: ScoAudioRecord. */
    boolean useRecorder;
    boolean useDebugLog;
    boolean initialized = false;

    public void setSampleRate(int sampleRate) {
        // The check rejects anything other than 8000 and 16000, for example 44100.
        if (sampleRate != 8*1000 && 16 * 1000 != sampleRate) {
            throw new IllegalArgumentException(
                "the sample rate can only be set to 8000 or 16000");
        }
        this.sampleRate = sampleRate;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Mode 0 gives defaultMode 0 and mode 1 gives 4; any other mode leaves defaultMode
        // unchanged.
        if (this.mode == 0) {
            this.defaultMode = 0;
        } else if (this.mode == 1) {
            this.defaultMode = 4;
        }
    }

    public RecognizerConfig()
    {
        this(-1);
    }

    public RecognizerConfig(int sourceType) {
        initAllowedFormats();
        this.sourceType = sourceType;
        setSampleRate(SdkUtils.supportsWideband() ? 16000 : 8000);
        setMode(0);
        this.currentMode = defaultTimeout;
    }


    String getModelName() {
        // Mode 0 uses the alternate model name; every other mode uses the default one.
        return mode == 0 ? alternateModelName
            : defaultModelName;
    }

    private void initAllowedFormats() {
        allowedFormats.add("pam");
        allowedFormats.add("txt");
        allowedFormats.add("stc");
    }

    public void setPunctuation(boolean active) {
        punctuation = active;
    }

    boolean isEnabled() {
        return enabled;
    }

    int resolveSource() {
        // Only the first call resolves currentMode, so later changes to mode or useSpeechMode do
        // not alter it. For example, mode 1 without speech mode gives 4 and then 101, while with
        // speech mode it gives 3 and then 305, or 304 when a grammar is set.
        if(currentMode == defaultTimeout){
            currentMode = defaultMode;
            currentMode = useSpeechMode?3:currentMode;
        }
        switch (currentMode) {
            case 0:
                resolvedType = 1;
                break;
            case 1:
                resolvedType = grammar != null
                    && grammar.length() > 0 ? 304
                    : 303;
                break;
            case 2:
                resolvedType = grammar != null
                    && grammar.length() > 0 ? 301
                    : 300;
                break;
            case 3:
                resolvedType = grammar != null
                    && grammar.length() > 0 ? 304
                    : 305;
                break;
            case 4:
                resolvedType = 101;
                break;
            case 8:
                resolvedType = 302;
                break;
            default:
                // Unlisted modes fall back to 101, the same as mode 4.
                resolvedType = 101;
                break;
        }
        return resolvedType;
    }


    public void setLanguage(String language) {
        this.language = language;
    }

    int getPackageId() {
        int id = -1;
        // -1 is the source type set by the no-argument constructor.
        if (sourceType == -1) {
            if (mode == 0) {
                // For example, mode 0 with "yue-Hans-CN" gives 1636 and mode 1 gives 1637.
                // Unlisted languages get the mode's default package, and a mode other than 0 or 1
                // returns -1.
                id = language
                    .equals("cmn-Hans-CN") ? RecognizerDefaults.PACKAGE_MANDARIN_OFFLINE
                    : language
                    .equals("sichuan-Hans-CN") ? 1836
                    : language
                    .equals("yue-Hans-CN") ? 1636
                    : language
                    .equals("en-GB") ? 1736
                    : RecognizerDefaults.PACKAGE_DEFAULT_OFFLINE;
            } else if (mode == 1) {
                id = language
                    .equals("cmn-Hans-CN") ? RecognizerDefaults.PACKAGE_DEFAULT_ONLINE
                    : language
                    .equals("sichuan-Hans-CN") ? 1837
                    : language
                    .equals("yue-Hans-CN") ? 1637
                    : language
                    .equals("en-GB") ? 1737
                    : RecognizerDefaults.PACKAGE_DEFAULT_ONLINE;
            }
        } else {
            // An explicit source type is returned as it is, regardless of language or mode.
            id = sourceType;
        }
        return id;
    }

    String getCachedPath() {
        return cachedPath;
    }

}
