/*
 * Holds three independent static helpers. readBytes and writeBytes leave closing to the caller,
 * which closeQuietly can do.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers: read a stream whole, write bytes out, close without throwing.
 */
public class StreamUtils {

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        // Reads in 8 KB chunks until read returns -1; a stream with no data yields an empty array.
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    public static void writeBytes(byte[] data, OutputStream out) throws IOException {
        out.write(data);
        out.flush();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // A null argument is ignored, and any IOException from close is swallowed.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
