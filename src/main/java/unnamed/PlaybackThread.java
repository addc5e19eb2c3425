/*
 * Audio output thread that starts the owner's AudioTrack. Until stopped, it asks the owner to fill
 * a direct buffer, copies it into a byte array and writes it to the track, writing silence when no
 * data came. Each pass ticks a rate monitor, which isReady reports on. stopAndJoin clears the
 * running flag while holding both locks, so a fill or write already under way finishes first. It
 * then waits for the thread to end, by which point the loop has stopped and flushed the track.
 */
package unnamed;

import android.os.Process;

import java.nio.Buffer;
import java.nio.ByteBuffer;

class PlaybackThread extends Thread {
    final CloudAudioPlayer owner;
    private byte[] buffer = new byte[3840];
    private EventRateMonitor playerHelper;
    /**
     * volatile so the loop sees stopAndJoin's write without locking. The loop itself also clears
     * it after an invalid-operation write.
     */
    private volatile boolean running = true;
    private Object stateLock = new Object();
    private Object writeLock = new Object();

    public PlaybackThread(CloudAudioPlayer owner, String name) {
        super(name);
        this.owner = owner;
        this.playerHelper = new EventRateMonitor(owner);
    }

    @Override
    public void run() {
        // A near-top priority so playback keeps up with the device.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        CloudAudioPlayer.logDebug("PlaybackThread: " + CloudAudioPlayer.getThreadInfo());
        if (owner.audioTrack == null) {
            CloudAudioPlayer.logError("AudioTrack is null ");
            return;
        }
        try {
            owner.audioTrack.play();
            // 3 is AudioTrack.PLAYSTATE_PLAYING, the state play() should leave the track in.
            CloudAudioPlayer.assertTrue(owner.audioTrack.getPlayState() == 3);
        } catch (IllegalStateException e) {
            CloudAudioPlayer.logError("AudioTrack.play failed: " + e.getMessage());
            return;
        }
        // The size is read once; every pass fills, copies and writes exactly this many bytes.
        int byteBufSize = owner.bufferSize;
        ByteBuffer sampleBuf = ByteBuffer.allocateDirect(byteBufSize);
        this.playerHelper.reset();
        while (this.running) {
            ((Buffer) sampleBuf).position(0);
            ((Buffer) sampleBuf).limit(byteBufSize);
            boolean hasData = false;
            synchronized (this.stateLock) {
                // Rechecked under the lock so no fill starts after stopAndJoin has cleared the
                // flag.
                if (this.running)
                    hasData = owner.fillBuffer(sampleBuf);
            }
            this.playerHelper.increment();
            if (!hasData) {
                // no data available: play silence
                for (int i = 0; i < byteBufSize; i++) {
                    this.buffer[i] = (byte) 0;
                }
            } else {
                ((Buffer) sampleBuf).position(0);
                sampleBuf.get(this.buffer, 0, byteBufSize);
            }
            int writeResult = 0;
            synchronized (this.writeLock) {
                writeResult = owner.audioTrack.write(this.buffer, 0, byteBufSize);
            }
            // A short or failed write is only logged. Only -3, AudioTrack.ERROR_INVALID_OPERATION,
            // ends the loop; other results keep it running.
            if (writeResult != byteBufSize) {
                CloudAudioPlayer.logError("write error size: " + writeResult + "/" + byteBufSize + " " + owner.trackInfo);
                if (writeResult == -3) {
                    CloudAudioPlayer.logError("AudioTrack.write - ERROR_INVALID_OPERATION");
                    this.running = false;
                }
            }
        }

        // A stop failure is only logged, so flush still runs.
        try {
            owner.audioTrack.stop();
        } catch (IllegalStateException e2) {
            CloudAudioPlayer.logDebug("error stop");
        }
        owner.audioTrack.flush();
    }

    public void stopAndJoin() {
        this.running = false;
        long startTime = System.currentTimeMillis();
        synchronized (this.writeLock) {
            synchronized (this.stateLock) {
                this.running = false;
            }
        }
        // Interrupts are swallowed and join is retried, so this call returns only after the thread
        // has ended.
        while (isAlive()) {
            try {
                join();
            } catch (InterruptedException e) {
            }
        }
        synchronized (this.writeLock) {
            synchronized (this.stateLock) {
                this.running = false;
            }
        }
        CloudAudioPlayer.logDebug("PlaybackThread.joinThread - " + (System.currentTimeMillis() - startTime) + " ms");
    }

    public boolean isReady() {
        return this.playerHelper.hasChanged();
    }
}
