/*
 * open creates the playback track and configure creates the capture recorder. start launches one
 * thread per direction, and both loop while running is set; stop clears the flag and waits for
 * them. close stops the threads and releases the effects, the track and the recorder. Because open
 * calls close first, configure must come after open. Effect flags only take hold the next time
 * configure runs.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

import java.nio.ByteBuffer;

/**
 * Runs playback and capture in 10 ms frames of 16-bit PCM on two threads: each playback frame is
 * asked from {@link #onPlay(ByteBuffer)} and written to an AudioTrack, each captured frame is
 * handed to {@link #onRecord(ByteBuffer)}. The platform effects are attached to the capture
 * session when asked for.
 */
abstract class AudioFrameHandler implements DeviceController {

    private AudioTrack track;
    private AudioRecord recorder;
    private int playFrameBytes;
    private int recordFrameBytes;
    private int trackBufferBytes;
    private int playRate;
    /**
     * Volatile so the worker threads see stop clear it and leave their loops.
     */
    private volatile boolean running;
    private Thread playThread;
    private Thread recordThread;
    /**
     * Requested effects; only configure reads them, when it attaches effects to a new capture
     * session.
     */
    private boolean aec, ns, gain;
    private AudioEffect aecEffect, nsEffect, gainEffect;

    /** Fills the frame to play; false when there is nothing valid to play. */
    protected abstract boolean onPlay(ByteBuffer frame);

    /** Takes one captured frame. */
    protected abstract boolean onRecord(ByteBuffer frame);

    @Override
    public boolean open(int sampleRate, int channels, int streamType) {
        // This also releases any recorder set up earlier, so the capture side needs configure
        // again after each open.
        close();
        int config = channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        int min = AudioTrack.getMinBufferSize(sampleRate, config, AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize returns a negative error code when the rate or channel layout is not
        // supported.
        if (min <= 0) {
            return false;
        }
        playRate = sampleRate;
        // Bytes in one 10 ms frame are rate / 100 samples × 2 bytes × channels. Example: 44100 Hz
        // stereo gives 441 × 2 × 2 = 1764 bytes. Integer division drops any remainder, so 22050 Hz
        // gives 220 samples rather than 220.5.
        playFrameBytes = sampleRate / 100 * 2 * channels;
        // The track buffer is at least four frames, or the platform minimum if that is larger.
        trackBufferBytes = Math.max(min, playFrameBytes * 4);
        try {
            track = new AudioTrack(streamType, sampleRate, config, AudioFormat.ENCODING_PCM_16BIT,
                    trackBufferBytes, AudioTrack.MODE_STREAM);
        } catch (IllegalArgumentException e) {
            track = null;
        }
        // A track can be constructed and still fail to initialize, so the result comes from the
        // state check.
        return isPlaybackReady();
    }

    @Override
    public boolean configure(int sampleRate, int channels, int audioSource) {
        int config = channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int min = AudioRecord.getMinBufferSize(sampleRate, config, AudioFormat.ENCODING_PCM_16BIT);
        if (min <= 0) {
            return false;
        }
        recordFrameBytes = sampleRate / 100 * 2 * channels;
        try {
            recorder = new AudioRecord(audioSource, sampleRate, config, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(min, recordFrameBytes * 4));
        } catch (IllegalArgumentException e) {
            recorder = null;
            return false;
        }
        if (!isCaptureReady()) {
            return false;
        }
        // Effects attach to the recorder's audio session, which is why they are created only after
        // the recorder has initialized.
        int session = recorder.getAudioSessionId();
        if (aec && AcousticEchoCanceler.isAvailable()) {
            aecEffect = enable(AcousticEchoCanceler.create(session));
        }
        if (ns && NoiseSuppressor.isAvailable()) {
            nsEffect = enable(NoiseSuppressor.create(session));
        }
        if (gain && AutomaticGainControl.isAvailable()) {
            gainEffect = enable(AutomaticGainControl.create(session));
        }
        return true;
    }

    /**
     * create can return null when the effect cannot be made. That null is stored, and the later
     * checks then treat the effect as absent.
     */
    private static AudioEffect enable(AudioEffect effect) {
        if (effect != null) {
            effect.setEnabled(true);
        }
        return effect;
    }

    @Override
    public synchronized boolean start() {
        // Only playback is required. Without a ready recorder, start still succeeds and simply
        // skips the capture thread.
        if (!isPlaybackReady()) {
            return false;
        }
        // running is set before either thread starts, so their first loop check passes.
        running = true;
        track.play();
        playThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ByteBuffer frame = ByteBuffer.allocateDirect(playFrameBytes);
                byte[] out = new byte[playFrameBytes];
                while (running) {
                    frame.clear();
                    // When onPlay has nothing to play, a zeroed frame is written instead, so the
                    // track keeps receiving data.
                    if (!onPlay(frame)) {
                        java.util.Arrays.fill(out, (byte) 0);
                    } else {
                        // Copies the whole frame from position 0, whatever position onPlay left
                        // behind.
                        frame.position(0);
                        frame.get(out);
                    }
                    // In stream mode a blocking write waits for buffer space, which paces this
                    // loop to the playback rate.
                    track.write(out, 0, out.length);
                }
            }
        }, "AudioPlayback");
        playThread.start();
        if (isCaptureReady()) {
            recorder.startRecording();
            recordThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    ByteBuffer frame = ByteBuffer.allocateDirect(recordFrameBytes);
                    byte[] in = new byte[recordFrameBytes];
                    while (running) {
                        // read blocks until data arrives. Short reads and negative error codes are
                        // dropped rather than passed on.
                        int n = recorder.read(in, 0, in.length);
                        if (n == in.length) {
                            frame.clear();
                            frame.put(in);
                            // flip sets position 0 and the limit to the frame size, so onRecord
                            // sees exactly one frame.
                            frame.flip();
                            onRecord(frame);
                        }
                    }
                }
            }, "AudioCapture");
            recordThread.start();
        }
        return true;
    }

    @Override
    public synchronized void stop() {
        // Clearing the flag ends each loop after its current write or read. Each join waits at
        // most 500 ms and then moves on, even if the thread is still running.
        running = false;
        join(playThread);
        join(recordThread);
        playThread = recordThread = null;
        if (isPlaybackReady() && track.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
            track.stop();
        }
        if (isCaptureReady() && recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            recorder.stop();
        }
    }

    private static void join(Thread t) {
        if (t != null) {
            try {
                t.join(500);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public synchronized void close() {
        stop();
        // Effects are released before the recorder whose session they are attached to.
        for (AudioEffect e : new AudioEffect[] { aecEffect, nsEffect, gainEffect }) {
            if (e != null) {
                e.release();
            }
        }
        aecEffect = nsEffect = gainEffect = null;
        if (track != null) {
            track.release();
            track = null;
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void release() {
        close();
    }

    @Override
    public boolean isReady() {
        // True only while capture is actually recording, so it is false before start and after
        // stop.
        return isCaptureReady() && recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
    }

    @Override
    public boolean isPlaybackReady() {
        return track != null && track.getState() == AudioTrack.STATE_INITIALIZED;
    }

    @Override
    public boolean isCaptureReady() {
        return recorder != null && recorder.getState() == AudioRecord.STATE_INITIALIZED;
    }

    /** The time the track's buffer holds. */
    @Override
    public int getLatencyMs() {
        // Example: frames of 1764 bytes in a 7056-byte buffer give 7056 / 1764 × 10 = 40 ms; a
        // partial frame is dropped by the integer division.
        return playFrameBytes == 0 ? 0 : trackBufferBytes / playFrameBytes * 10;
    }

    /** One frame. */
    @Override
    public int getBufferMs() {
        // Stays 0 until an open has recorded a rate.
        return playRate == 0 ? 0 : 10;
    }

    @Override
    public boolean isBuiltinAecSupported() {
        return AcousticEchoCanceler.isAvailable();
    }

    @Override
    public boolean isBuiltinNsSupported() {
        return NoiseSuppressor.isAvailable();
    }

    @Override
    public boolean isBuiltinGainSupported() {
        return AutomaticGainControl.isAvailable();
    }

    /** Takes effect at the next configure; returns whether the platform has it. */
    @Override
    public boolean setBuiltinAec(boolean enable) {
        aec = enable;
        return isBuiltinAecSupported();
    }

    @Override
    public boolean setBuiltinNs(boolean enable) {
        ns = enable;
        return isBuiltinNsSupported();
    }

    @Override
    public boolean setBuiltinGain(boolean enable) {
        gain = enable;
        return isBuiltinGainSupported();
    }

    @Override
    public boolean isHardwareAecAvailable() {
        // True only while an echo canceller is attached and enabled.
        return aecEffect != null && aecEffect.getEnabled();
    }

    @Override
    public boolean isHardwareNsAvailable() {
        return nsEffect != null && nsEffect.getEnabled();
    }

    /** Switches the capture's echo canceller; false when none is attached. */
    @Override
    public boolean setHardwareAec(boolean enable) {
        // setEnabled returns a status code, and only SUCCESS counts as done.
        return aecEffect != null && aecEffect.setEnabled(enable) == AudioEffect.SUCCESS;
    }

    @Override
    public boolean setHardwareNs(boolean enable) {
        return nsEffect != null && nsEffect.setEnabled(enable) == AudioEffect.SUCCESS;
    }
}
