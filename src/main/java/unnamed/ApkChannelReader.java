/*
 * Reads a JSON object stored in the trailing comment of the running app's own APK and returns one
 * of its string values as the channel. getChannelId asks getChannelValue for the "chid" key.
 * getChannelValue gets the APK path from the context, calls readComment, which hands off to
 * readZipComment, then parses the text as JSON and looks the key up through JsonUtils.
 * readZipComment reads the file backwards from its end: first the magic bytes, then a two-byte
 * little-endian length, then that many comment bytes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.DataInput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取apk文件内容
 */
public class ApkChannelReader {

    /**
     * Marker expected in the last bytes of the file; its length sets how many trailing bytes
     * readZipComment reads and compares.
     */
    static final byte[] magicBytes = {
            0x21, 0x5a, 0x58, 0x4b, 0x21
    };

    // 比较magic 的值
    private static boolean matchesMagic(byte[] bytes) {
        // Starts false so a length mismatch fails; the first differing byte breaks out with false.
        boolean result = false;
        if (bytes.length == magicBytes.length) {
            for (int i = 0; i < magicBytes.length; i++) {
                if (bytes[i] == magicBytes[i]) {
                    result = true;
                } else {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 以小端序读取short
     * @param input
     * @return
     * @throws IOException
     */
    private static short readShortLittleEndian(DataInput input) throws IOException {
        byte[] buffer = new byte[2];
        input.readFully(buffer);
        // The low byte comes first, so the bytes 0x10, 0x00 give 16.
        final ByteBuffer b = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN);
        return b.getShort(0);
    }

    /**
     * 读取zip file comment, 需要使用random file指针
     *
     * @param file
     * @return
     * @throws java.io.IOException
     */
    public static String readZipComment(File file) throws IOException {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            long fileLength = raf.length();

            // 先读取magic的值
            byte[] magic = new byte[magicBytes.length];
            // Trailer layout, read from the end backwards, is magic, then a 2-byte length, then
            // the comment. For example, a 1000-byte file has its magic at 995..999 and its length
            // at 993..994, and a length of 20 puts the comment at 973..992.
            long magicStart = fileLength - magicBytes.length;
            raf.seek(magicStart);
            raf.readFully(magic);

            // 比较magic
            if (!matchesMagic(magic)) {
                throw new IOException("zip comment magic bytes not found");
            }

            // 再读取comment length
            long commentLengthStart = magicStart - 2;
            raf.seek(commentLengthStart);
            short commentLength = readShortLittleEndian(raf);

            // The length is a signed short, so a stored value above 32767 reads as negative and is
            // rejected here along with zero.
            if (commentLength <= 0) {
                throw new IOException("zip comment content not found");
            }

            // 最后读取comment
            long commentStart = commentLengthStart - commentLength;
            raf.seek(commentStart);
            byte[] commentBytes = new byte[commentLength];
            raf.readFully(commentBytes);

            return new String(commentBytes, "UTF-8");
        } finally {
            // Closing in finally releases the file even when a check above throws.
            if (raf != null) {
                raf.close();
            }
        }
    }


    /**
     *  根据key获取渠道号
     *
     * @param key
     * @param context
     * @return
     */
    public static String getChannelValue(String key, Context context) {

        String channel = "";
        String path = getApkPath(context);
        // With no context the path is null and an empty channel comes back.
        if (TextUtils.isEmpty(path)) {
            Logger2.warn(LogTags.TAG, "local apk file path error");
            return channel;
        }
        File file = new File(path);
        if (!file.exists()) {
            Logger2.warn(LogTags.TAG, "local apk file not exists");
        }

        String content = "";
        // Read failures are printed and leave content empty; execution carries on to the JSON
        // step.
        try {
            content = readComment(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(content)) {
            Logger2.warn(LogTags.TAG, "read comment data error");
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // jsonObject is null when parsing failed; what is returned then depends on JsonUtils.
        channel = JsonUtils.getString(jsonObject, key);
        return channel;
    }

    /**
     * 获取apk文件路径
     *
     * @param context
     * @return
     */
    public static String getApkPath(Context context) {
        String sourcePath = null;
        if (context != null) {
            sourcePath = context.getPackageCodePath();
        }
        return sourcePath;
    }

    /**
     * 读取apk的zip comment
     *
     * @param file
     * @return
     * @throws IOException
     */
    public static String readComment(File file) throws IOException {
        return ApkChannelReader.readZipComment(file);
    }

    /**
     * 获取渠道值
     * @param context
     * @return
     */
    public static String getChannelId(Context context) {
        return getChannelValue("chid", context);
    }
}
