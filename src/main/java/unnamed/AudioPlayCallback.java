/*
 * Bridges audio frames between an AudioFrameHandler and owner.nativeAudio. onPlay passes output
 * frames to playbackOutput. onRecord fills frames through captureInput, then fills a private
 * buffer from each captured frame and hands that buffer to owner.callback. Both methods return
 * true only when the native call reports 0.
 */
package unnamed;

import audio.mve.AudioSet;

import java.nio.ByteBuffer;

class AudioPlayCallback extends AudioFrameHandler {
    final VoiceEngine owner;
    /**
     * Reused for every recorded frame, so onAudioData receives the same buffer object each time.
     */
    private ByteBuffer playBuffer;

    AudioPlayCallback(VoiceEngine audioEngine) {
        super();
        this.playBuffer = ByteBuffer.allocateDirect(320);
        this.owner = audioEngine;
    }

    @Override
    protected boolean onPlay(ByteBuffer byteBuffer) {
        int a2;
        // A frame whose limit is not 640 bytes is logged and reported as a failure without
        // reaching playbackOutput.
        if (byteBuffer.limit() != 640) {
            VoiceEngine.logError("play data size error: " + byteBuffer.limit() + "/" + 16000);
            a2 = -1;
        } else {
            a2 = owner.nativeAudio.playbackOutput(byteBuffer, 0, byteBuffer.capacity());
        }
        return a2 == 0;
    }

    @Override
    protected boolean onRecord(ByteBuffer byteBuffer) {
        int a2 = owner.nativeAudio.captureInput(byteBuffer, 0, byteBuffer.capacity(), this.owner.delayMs, 0);
        synchronized (owner.callbackLock) {
            if (this.owner.callback != null) {
                AudioSet.copySamples(this.playBuffer, 0, 1, 320 / 2, byteBuffer, 0, 1, 320 / 2);
                // Position and limit are reset so the consumer sees the whole 320-byte buffer.
                this.playBuffer.position(0);
                this.playBuffer.limit(320);
                this.owner.callback.onAudioData(this.playBuffer);
            }
        }
        return a2 == 0;
    }
}
