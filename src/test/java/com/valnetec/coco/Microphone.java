package com.valnetec.coco;

import android.media.AudioRecord;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.shadows.ShadowAudioRecord;

/**
 * The phone's microphone, for each AudioRecord the app makes: it hears a steady tone (440 Hz) and
 * hands out its 16-bit samples as the device's clock goes on, at the rate the recording asked for,
 * from the recording's first read. A blocking read waits for samples not heard yet, as on a
 * device; since the clock moves only when the test runs the app (host.run), a read that still has
 * none after a short while answers 0 samples (the app reads again), so a stop on the main thread is
 * never held up behind it. Without it, Robolectric's AudioRecord answers every read at once with
 * silence, as fast as it is read.
 */
public final class Microphone implements ShadowAudioRecord.AudioRecordSource {
    public static final double TONE_HZ = 440;
    public static final int AMPLITUDE = 12000;
    /** how long (real time) a blocking read waits for the clock */
    private static final long WAIT_MS = 40;
    private static final Map<AudioRecord, Microphone> open = new WeakHashMap<>();

    private final int rate;
    private long start = -1;
    /** samples handed out so far */
    private long heard;

    private Microphone(AudioRecord record) {
        rate = record.getSampleRate();
    }

    /** Gives each AudioRecord made from now on the microphone. */
    static void plugIn() {
        ShadowAudioRecord.setSourceProvider(record -> {
            synchronized (open) {
                return open.computeIfAbsent(record, Microphone::new);
            }
        });
    }

    /** The sample the tone has at that count of samples from the start. */
    public static short sample(long index, int rate) {
        return (short) Math.round(AMPLITUDE * Math.sin(2 * Math.PI * TONE_HZ * index / rate));
    }

    /** Waits (blocking) until count samples more have been heard; false if they have not. */
    private synchronized boolean heard(int count, boolean blocking) {
        long now = SystemClock.uptimeMillis();
        if (start < 0) {
            start = now;
        }
        long waitedUntil = System.currentTimeMillis() + (blocking ? WAIT_MS : 0);
        while ((now - start) * rate / 1000 < heard + count) {
            if (System.currentTimeMillis() >= waitedUntil) {
                return false;
            }
            try {
                wait(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            now = SystemClock.uptimeMillis();
        }
        return true;
    }

    @Override
    public synchronized int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
        // as a device's AudioRecord does: from the buffer's start, whatever its position
        int count = Math.min(buffer.capacity(), sizeInBytes) / 2;
        if (count == 0 || !heard(count, isBlocking)) {
            return 0;
        }
        buffer.order(ByteOrder.nativeOrder());
        for (int i = 0; i < count; i++) {
            buffer.putShort(2 * i, sample(heard++, rate));
        }
        return count * 2;
    }

    @Override
    public synchronized int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
        int count = sizeInBytes / 2;
        if (count == 0 || !heard(count, isBlocking)) {
            return 0;
        }
        for (int i = 0; i < count; i++) {
            short s = sample(heard++, rate);
            audioData[offsetInBytes + 2 * i] = (byte) s;
            audioData[offsetInBytes + 2 * i + 1] = (byte) (s >> 8);
        }
        return count * 2;
    }

    @Override
    public synchronized int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
        if (sizeInShorts == 0 || !heard(sizeInShorts, isBlocking)) {
            return 0;
        }
        for (int i = 0; i < sizeInShorts; i++) {
            audioData[offsetInShorts + i] = sample(heard++, rate);
        }
        return sizeInShorts;
    }
}
