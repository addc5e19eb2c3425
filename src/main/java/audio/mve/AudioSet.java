package audio.mve;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Settings of the audio library that live on the Java side: the trace log (file, switch and
 * categories), the address statistics go to, and copying 16-bit samples between buffers.
 */
public class AudioSet {

    private static String traceFile;
    private static boolean tracing;
    private static int categories;
    private static String statUrl;

    /** The file trace lines are appended to; null keeps them in logcat only. */
    public static synchronized void setTraceFile(String file) {
        traceFile = file;
    }

    public static synchronized void setTracing(boolean trace) {
        tracing = trace;
    }

    /** Switches one trace category (a bit number) on or off. */
    public static synchronized void setTraceCategory(int category, boolean on) {
        if (on) {
            categories |= 1 << category;
        } else {
            categories &= ~(1 << category);
        }
    }

    /** Writes one trace line: always to logcat, and to the trace file while tracing. */
    public static synchronized void trace(String line) {
        Log.i("AudioMve", line);
        if (tracing && traceFile != null) {
            try {
                FileWriter w = new FileWriter(traceFile, true);
                w.write(line + "\n");
                w.close();
            } catch (IOException e) {
                Log.w("AudioMve", "trace file: " + e.getMessage());
            }
        }
    }

    /** Where the library reports its statistics. */
    public static synchronized void setStatUrl(String url) {
        statUrl = url;
    }

    /**
     * Copies dstCount 16-bit samples (native order) into dst from srcCount samples of src,
     * offsets and strides counted in samples; unequal counts are resampled to the nearest sample.
     */
    public static void copySamples(ByteBuffer dst, int dstOffset, int dstStride, int dstCount,
            ByteBuffer src, int srcOffset, int srcStride, int srcCount) {
        ByteOrder order = ByteOrder.nativeOrder();
        ByteBuffer d = dst.duplicate().order(order);
        ByteBuffer s = src.duplicate().order(order);
        for (int i = 0; i < dstCount && srcCount > 0; i++) {
            int j = (int) ((long) i * srcCount / dstCount);
            d.putShort((dstOffset + i * dstStride) * 2, s.getShort((srcOffset + j * srcStride) * 2));
        }
    }
}
