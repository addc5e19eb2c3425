package unnamed;

/**
 * Defaults of the voice recognizer's configuration: model files, resource root, the source type
 * before resolution, and the language packages (offline ids end in 36, online ids in 37).
 */
public class RecognizerDefaults {
    /** Model used online (mode 1). */
    public static final String DEFAULT_MODEL_NAME = "s_1";
    /** Model used offline (mode 0). */
    public static final String ALTERNATE_MODEL_NAME = "s_2";
    public static final String DEFAULT_ROOT_PATH = "/sdcard/baidu/speech";
    /** Source type before resolveSource picks one (101, the general search source). */
    public static final int DEFAULT_SOURCE = 101;
    public static final int PACKAGE_MANDARIN_OFFLINE = 1536;
    public static final int PACKAGE_DEFAULT_OFFLINE = 1536;
    public static final int PACKAGE_DEFAULT_ONLINE = 1537;
}
