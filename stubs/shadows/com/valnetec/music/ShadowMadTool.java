// Stand-in for MadTool's native library "mad", which cannot load here: a Robolectric shadow that
// decodes MP3 files for real with JLayer. Only the tests' Robolectric loads it (robolectric.properties).
package com.valnetec.music;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for MadTool's native library "mad" (a JNI MP3 decoder built for Android devices, which
 * cannot load on the JVM that Robolectric runs on): this shadow of {@link MadTool} takes that
 * library's place, and only tests' Robolectric loads it (robolectric.properties names it). It
 * decodes for real, handing each MP3 frame to JLayer's decoder (javazoom:jlayer), and gives the PCM
 * back as the library does: 16-bit little-endian samples put in the direct buffer that
 * nativeMadInit was given, then the callback told the channels, the sample rate and the bytes put
 * there. The callback answers the play mark: -1 stops the decode.
 */
@Implements(MadTool.class)
public class ShadowMadTool {
    /** nativeMadDecode: the whole file decoded, a decode error, or stopped by the callback. */
    static final int DECODED = 0, ERROR = -1, STOPPED = 1;

    private static volatile MadCallback callback;
    private static volatile ByteBuffer pcm;
    private static volatile int pcmSize;
    private static volatile float gain = 1f;

    /** MadTool's static initializer loads the library: here there is none to load. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /** Keeps the callback and the PCM buffer (audioSize bytes of it, all of it for 0); 0 on success. */
    @Implementation
    protected static int nativeMadInit(MadCallback madCallback, ByteBuffer audioData, int audioSize) {
        if (madCallback == null || audioData == null || !audioData.isDirect()) {
            return ERROR;
        }
        callback = madCallback;
        pcm = audioData;
        pcmSize = audioSize > 0 ? Math.min(audioSize, audioData.capacity()) : audioData.capacity();
        return 0;
    }

    /** Decodes the file on the calling thread, handing on each frame, until its end or a stop. */
    @Implementation
    protected static int nativeMadDecode(String path) {
        MadCallback to = callback;
        ByteBuffer into = pcm;
        if (to == null || into == null || path == null) {
            return ERROR;
        }
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            Bitstream frames = new Bitstream(in);
            Decoder decoder = new Decoder();
            int decoded = 0;
            for (Header header; (header = frames.readFrame()) != null; frames.closeFrame()) {
                SampleBuffer samples = (SampleBuffer) decoder.decodeFrame(header, frames);
                decoded++;
                if (!handOn(to, into, samples)) {
                    return STOPPED;
                }
            }
            return decoded > 0 ? DECODED : ERROR;
        } catch (IOException | JavaLayerException e) {
            return ERROR;
        }
    }

    /** The volume, 1 as decoded: each sample is scaled by it. */
    @Implementation
    protected static void nativeAdjustGain(float f) {
        gain = Math.max(0f, f);
    }

    @Implementation
    protected static void nativeMadRelease() {
        callback = null;
        pcm = null;
    }

    @Resetter
    public static void reset() {
        nativeMadRelease();
        gain = 1f;
    }

    /** One decoded frame, in as many fills of the buffer as it needs; false once the callback stops. */
    private static boolean handOn(MadCallback to, ByteBuffer into, SampleBuffer samples) {
        short[] decoded = samples.getBuffer();
        int channels = samples.getChannelCount(), length = samples.getBufferLength();
        int perFill = pcmSize / (2 * channels) * channels;
        for (int at = 0; at < length; at += perFill) {
            int count = Math.min(perFill, length - at);
            ByteBuffer out = into.duplicate().order(ByteOrder.LITTLE_ENDIAN);
            out.clear();
            float scale = gain;
            for (int i = at; i < at + count; i++) {
                out.putShort((short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(decoded[i] * scale))));
            }
            if (to.onPcmData(channels, samples.getSampleFrequency(), count * 2) == -1) {
                return false;
            }
        }
        return true;
    }
}
