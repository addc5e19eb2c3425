/*
 * Stores string values encrypted in the private "openapi_file_pri" preferences file, each under
 * "openApi" followed by the caller's key. Every method is static synchronized, so reads, writes
 * and clears are serialized on the class.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class OpenApiPrefs  {
    /**
     * Returns an empty string, never null, both when nothing is stored and when decryption yields
     * an empty result.
     */
    public static synchronized String getValue(Context context, String key) {
        String encryptedString = SharedPreferencesUtils.getPreference(context, "openapi_file_pri", new StringBuilder().append("openApi").append(key).toString(), "");
        String value;
        if (StringUtil.isEmpty(encryptedString)) {
            value = "";
        } else {
            value = CipherUtil.decrypt(CipherUtil.getKey(), encryptedString);
            if (StringUtil.isEmpty(value)) {
                value = "";
            }
        }
        return value;
    }

    public static synchronized void init() {
    }

    /**
     * Removes every entry in the file, not only the prefixed ones, and writes the change
     * synchronously with commit.
     */
    public static synchronized void clear(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("openapi_file_pri", Context.MODE_PRIVATE).edit();
        if (editor != null) {
            editor.clear();
            editor.commit();
        }
    }

    /**
     * Encrypts with the same key that getValue decrypts with. Any Throwable from encrypting or
     * storing is swallowed, so the caller is never told that a write failed.
     */
    public static synchronized void putValue(Context context, String key, String value) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("openapi_file_pri", Context.MODE_PRIVATE).edit();
            if (editor != null) {
                editor.putString(new StringBuilder().append("openApi").append(key).toString(), CipherUtil.encrypt(CipherUtil.getKey(), value));
                editor.commit();
            }
        } catch (Throwable ignored) {

        }
    }
}
