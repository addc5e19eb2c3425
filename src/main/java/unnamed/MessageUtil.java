/*
 * Static helpers for decoded maps and byte arrays. The typed getters read a Map value and return a
 * default or null instead of throwing. Other helpers cover list and string conversion, reversible
 * byte shifting, a KeyedCipher wrapper with Base64 output, and an MD5 fingerprint of the app's
 * signing certificate. Map values can arrive either as String or as UTF-8 byte[], and the string
 * getters accept both forms. The class has no static fields.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class MessageUtil {
    /**
     * Returns a String value as it is; any other value is cast to byte[] and decoded as UTF-8. A
     * value of another type fails the cast, which is logged, and null is returned.
     */
    public static String getString(Map map, String key) {
        String result = null;
        if (map != null && map.get(key) != null) {
            try {
                Object object = map.get(key);
                if (object instanceof String) {
                    result = (String)object;
                } else {
                    result = new String((byte[])map.get(key), "UTF-8");
                }
            } catch (Exception e) {
                Logger.error("MessageUtil", "Map 解析string 错误,原因:" + e.getMessage());
                e.printStackTrace();
            }
        }

        return result;
    }

    public static boolean getBoolean(Map map, String key) {
        boolean result = false;
        if (map != null) {
            Object object = map.get(key);
            if (object != null) {
                // Parses the value's text, so only "true" in any letter case gives true; a
                // Boolean, a String or any other object is accepted.
                result = Boolean.parseBoolean(object.toString());
            }
        }

        return result;
    }

    public static int getInt(Map map, String key, int defaultValue) {
        int result = defaultValue;
        if (map != null && map.get(key) != null) {
            try {
                // The value must be a Number; a String such as "5" fails the cast and the default
                // is kept. A Double of 3.9 becomes 3.
                result = ((Number)map.get(key)).intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Uses -1 as the default, so a stored -1 cannot be told apart from a missing key.
     */
    public static int getInt(Map map, String key) {
        return getInt(map, key, -1);
    }

    public static long getLong(Map map, Object key) {
        long result = -1L;
        if (map != null && map.get(key) != null) {
            try {
                result = ((Number)map.get(key)).longValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static short getShort(Map map, String key) {
        short result = -1;
        if (map != null && map.get(key) != null) {
            try {
                // Narrowing keeps only the low 16 bits: 70000 becomes 70000 - 65536 = 4464.
                result = ((Number)map.get(key)).shortValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static float getFloat(Map map, String key, float defaultValue) {
        float result = defaultValue;
        if (map != null && map.get(key) != null) {
            try {
                result = ((Number)map.get(key)).floatValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static float getFloat(Map map, String key) {
        return getFloat(map, key, 0.0F);
    }

    public static ArrayList getList(Map map, String key) {
        ArrayList result = null;
        if (map != null) {
            try {
                // A missing key gives null; a value that is not an ArrayList fails the cast, and
                // null is returned as well.
                result = (ArrayList)map.get(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static <T> ArrayList<T> getTypedList(Map map, String key) {
        ArrayList<T> result = null;
        if (map != null) {
            try {
                // Unchecked cast: the element types are not checked here, so a wrong element type
                // only fails where the caller reads it as T.
                result = (ArrayList)map.get(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static ArrayList<String> getStringList(Map map, String key) {
        ArrayList<String> result = null;
        if (map != null) {
            ArrayList list = null;

            try {
                list = (ArrayList)map.get(key);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty stored list gives null rather than an empty list.
            if (list != null && list.size() > 0) {
                result = new ArrayList();

                for(int i = 0; i < list.size(); ++i) {
                    try {
                        Object object = list.get(i);
                        if (object instanceof String) {
                            result.add((String)object);
                        } else {
                            result.add(new String((byte[])object, "UTF-8"));
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return result;
    }

    /**
     * Puts the separator only between items: ["a","b","c"] with "," gives "a,b,c". A null or empty
     * list gives "".
     */
    public static String join(List<String> list, String seperator) {
        StringBuilder result = new StringBuilder();
        if (list != null) {
            for(int i = 0; i < list.size(); ++i) {
                result.append(list.get(i));
                if (i != list.size() - 1) {
                    result.append(seperator);
                }
            }
        }

        return result.toString();
    }

    public static ArrayList<String> split(String text, String splitsign) {
        ArrayList<String> resultList = new ArrayList();
        if (!TextUtils.isEmpty(text)) {
            // splitsign is a regular expression, and trailing empty pieces are dropped: "a,b,,"
            // split on "," gives [a, b].
            String[] temp = text.split(splitsign);

            for (String out : temp) {
                resultList.add(out);
            }
        }

        return resultList;
    }

    public static Map getMap(Map map, Object key) {
        Map result = null;
        if (map != null) {
            try {
                result = (Map)map.get(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static byte[] randomLetters(int len) {
        byte[] raw = new byte[len];
        Random rd = new Random();

        for(int i = 0; i < len; ++i) {
            // 97 plus a value from 0 to 25 gives the ASCII codes of 'a' through 'z'.
            raw[i] = (byte)(97 + rd.nextInt(26));
        }

        return raw;
    }

    public static byte[] encodeShift(byte[] raw) {
        byte[] out = new byte[raw.length];

        for(int i = 0; i < raw.length; ++i) {
            // Byte arithmetic wraps, so 127 becomes -128; decodeShift subtracts 1 and restores the
            // original bytes.
            out[i] = (byte)(raw[i] + 1);
        }

        return out;
    }

    public static Map deserializeMap(byte[] bytes) {
        Map result = null;

        try {
            // A decode failure yields null, but a decoded object that is not a Map throws a
            // ClassCastException to the caller.
            result = (Map)ObjectDecoder.decode(bytes);
        } catch (DrawingIoException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static byte[] decodeShift(byte[] raw) {
        byte[] out = new byte[raw.length];

        for(int i = 0; i < raw.length; ++i) {
            out[i] = (byte)(raw[i] - 1);
        }

        return out;
    }

    public static byte[] cipherBytes(byte[] raw, String key, String iv) {
        byte[] out;
        // With a null or empty key the result is a single zero byte instead of cipher output of
        // the input's length.
        if (key != null && key.length() > 0) {
            // Uses the platform default charset to turn the key into bytes.
            byte[] kb = key.getBytes();
            KeyedCipher keyedCipher = new KeyedCipher(kb, iv);
            out = new byte[raw.length];
            keyedCipher.crypt(raw, 0, out, 0, raw.length);
        } else {
            out = new byte[1];
        }

        return out;
    }

    public static String encryptToBase64(JSONObject json, String key, String iv) {
        byte[] temp = json.toString().getBytes();
        // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
        return Base64.encodeToString(cipherBytes(temp, key, iv), 0);
    }

    public static String getAppSignature(Context context) {
        String appSignature;
        try {
            PackageManager pm = context.getPackageManager();
            // Flag 64 is PackageManager.GET_SIGNATURES; only the first signature is hashed.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 64);
            Signature signature = pi.signatures[0];
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(signature.toByteArray());
            byte[] digest = md.digest();
            appSignature = toColonHex(digest);
        } catch (Exception e) {
            Logger.error("MessageUtil", "获取 app签名信息出错,原因:" + e.getMessage());
            appSignature = null;
        }

        return appSignature;
    }

    /**
     * Formats bytes as uppercase hex pairs separated by colons: {0x0A, 0xFF} gives "0A:FF".
     */
    private static String toColonHex(byte[] bytes) {
        StringBuffer buff = new StringBuffer();
        int length = bytes.length;

        for(int index = 0; index < length; ++index) {
            appendHexByte(bytes[index], buff);
            if (index < length - 1) {
                buff.append(":");
            }
        }

        return buff.toString();
    }

    private static void appendHexByte(byte data, StringBuffer buff) {
        char[] digits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // Masking before the shift avoids sign extension: byte -1 becomes int -1, and & 240 gives
        // 240, >> 4 gives 15 ('F'), & 15 gives 15, so the result is "FF".
        int d1 = (data & 240) >> 4;
        int d2 = data & 15;
        buff.append(digits[d1]);
        buff.append(digits[d2]);
    }
}
