package unnamed;

/**
 * Reads a speech setting from the system properties (e.g. "bdspeech.sco.controller"), with a
 * default when it is not set.
 */
final class SettingsReader {
    private SettingsReader() {
    }

    static String getValue(String key, String defaultValue) {
        String value = System.getProperty(key);
        return value == null || value.length() == 0 ? defaultValue : value;
    }
}
