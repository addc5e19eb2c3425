/*
 * Keeps small string values encrypted with CipherUtil's key in two stores: per-group shared
 * preferences, and fields of a JSON string held under a system-config key. The stores are used in
 * pairs: writeToPrefs/readFromPrefs address a group and key, while writeJsonValue/readJsonValue
 * address an outer key plus a field name inside its JSON. Every method swallows its exceptions, so
 * readers return null for missing, empty, malformed or undecryptable data, and writers silently
 * give up. Both JSON methods are static synchronized, so they share the class lock and one
 * read-modify-write of a config string cannot interleave with another.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigStore {
    /**
     * Returns null for a null context, an empty group or key, an absent or empty stored value, or
     * any failure while decrypting. The "" default makes an absent entry fall into the empty
     * check.
     */
    public static String readFromPrefs(Context context, String group, String key) {
        if (context == null || StringUtil.isEmpty(group) || StringUtil.isEmpty(key)) {
            return null;
        }
        try {
            String preference = SharedPreferencesUtils.getPreference(context, group, key, "");
            if (StringUtil.isEmpty(preference)) {
                return null;
            }
            return CipherUtil.decrypt(CipherUtil.getKey(), preference);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Fetches the JSON string stored under key, reads field jsonKey and decrypts it. A missing
     * field makes org.json's getString throw, and the catch turns that into null like every other
     * failure.
     */
    public static synchronized String readJsonValue(String key, String jsonKey) {
        if (StringUtil.isEmpty(key) || StringUtil.isEmpty(jsonKey)) {
            return null;
        }
        try {
            String config = SystemConfigUtil.getSystemConfig(key);
            if (StringUtil.isEmpty(config)) {
                return null;
            }
            String value = new JSONObject(config).getString(jsonKey);
            if (StringUtil.isEmpty(value)) {
                return null;
            }
            return CipherUtil.decrypt(CipherUtil.getKey(), value);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * A null context or an empty group or key does nothing. The value is encrypted and passed as a
     * one-entry map, so savePreferences only receives this key. Errors from encryption or saving
     * are dropped.
     */
    public static void writeToPrefs(Context context, String group, String key, String value) {
        if (StringUtil.isEmpty(group) || StringUtil.isEmpty(key) || context == null) {
            return;
        }
        try {
            String encrypted = CipherUtil.encrypt(CipherUtil.getKey(), value);
            Map<String, String> map = new HashMap<>();
            map.put(key, encrypted);
            SharedPreferencesUtils.savePreferences(context, group, map);
        } catch (Throwable th) {
        }
    }

    // Stores the encrypted value in a system property and mirrors it to a file on external storage.
    public static synchronized void writeJsonValue(String key, String jsonKey, String rawValue) {
        if (StringUtil.isEmpty(key) || StringUtil.isEmpty(jsonKey)) {
            return;
        }
        try {
            String config = SystemConfigUtil.getSystemConfig(key);
            JSONObject obj = null;
            // An existing config that is absent, empty or unparsable is replaced by a fresh
            // object, so the write still happens but the other fields of a corrupt string are
            // lost.
            if (StringUtil.isNotEmpty(config)) {
                try {
                    obj = new JSONObject(config);
                } catch (Exception e) {
                    obj = null;
                }
            }
            if (obj == null) {
                obj = new JSONObject();
            }
            String encrypted = CipherUtil.encrypt(CipherUtil.getKey(), rawValue);
            // Putting into the parsed object keeps sibling fields. For example, writing field b
            // into {"a":"x"} produces an object holding both a and b, each encrypted value
            // unchanged.
            obj.put(jsonKey, encrypted);
            String str = obj.toString();
            // System.setProperty affects only the current process. A failure here is ignored, so
            // the file mirror below is still attempted.
            try {
                if (!StringUtil.isEmpty(str)) {
                    System.setProperty(key, str);
                }
            } catch (Throwable th) {
            }
            if (PathUtil.isExternalStorageAvailable()) {
                FileWriter writer = null;
                try {
                    if (PathUtil.isExternalStorageAvailable()) {
                        // The target is .SystemConfig/<key> under the external storage root. Only
                        // the parent directory is created, because this path itself is the file
                        // that gets written.
                        File dir = new File(Environment.getExternalStorageDirectory(), ".SystemConfig" + File.separator + key);
                        if (!dir.exists()) {
                            dir.getParentFile().mkdirs();
                        }
                        File f = new File(dir.getAbsolutePath());
                        try {
                            // Passing false overwrites rather than appends, so each successful
                            // write leaves the file holding just the latest JSON string.
                            writer = new FileWriter(f, false);
                            writer.write(str);
                            writer.close();
                        } catch (Exception e) {
                            if (writer != null) {
                                try {
                                    writer.close();
                                } catch (IOException e2) {
                                }
                            }
                        } catch (Throwable th2) {
                            if (writer != null) {
                                try {
                                    writer.close();
                                } catch (IOException e2) {
                                }
                            }
                            throw th2;
                        }
                    }
                } catch (Exception e3) {
                }
            }
        } catch (Throwable th3) {
        }
    }
}
