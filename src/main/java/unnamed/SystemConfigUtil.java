/*
 * Reads a config value from the named system property. If the property is empty or reading it
 * throws, it falls back to a path resolved under .SystemConfig with the key as the file name.
 */
package unnamed;

import java.io.File;

public final class SystemConfigUtil {

    public static String getSystemConfig(String key) {
        String value = "";
        try {
            value = System.getProperty(key);
        } catch (Throwable ignored) {
        }
        return StringUtil.isEmpty(value) ? PathUtil.resolvePath(".SystemConfig" + File.separator + key) : value;
    }

}
