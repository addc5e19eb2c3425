/*
 * Computes the SHA-1 digest of a string's UTF-8 bytes as lowercase hex, 40 characters for the
 * 20-byte digest.
 */
package unnamed;

import java.security.MessageDigest;

public final class Sha1Utils {
    public static String sha1(String text) {
        String result = null;
        try {
            // Empty input, or any exception from hashing, returns null.
            if (!StringUtil.isEmpty(text)) {
                MessageDigest digest = MessageDigest.getInstance("SHA-1");
                digest.update(text.getBytes("UTF-8"));
                byte[] messageDigest = digest.digest();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < messageDigest.length; i++) {
                    // %02x pads each byte to two digits, so 0x0a gives "0a", and prints negative
                    // bytes unsigned.
                    sb.append(String.format("%02x", Byte.valueOf(messageDigest[i])));
                }
                result = sb.toString();
            }
        } catch (Exception e) {
        }
        return result;
    }
}
