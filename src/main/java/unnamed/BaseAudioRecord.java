package unnamed;

import android.media.AudioRecord;

/**
 * The recorder VoiceRecorder2 reads from: a plain AudioRecord whose start, stop and reads go
 * through startSource, stopSource and readSamples, so a subclass (ScoAudioRecord) can take its
 * samples from another source.
 */
public class BaseAudioRecord extends AudioRecord {

    /**
     * The listener, frame size and recorder are the subclass's concern; the base records from
     * audioSource as AudioRecord does.
     */
    public BaseAudioRecord(RecorderListener listener, int audioSource, int sampleRateInHz,
                           int channelConfig, int audioFormat, int bufferSizeInBytes,
                           int frameSize, VoiceRecorder2 recorder) {
        super(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
    }

    @Override
    public void startRecording() {
        super.startRecording();
        startSource();
    }

    @Override
    public void stop() {
        stopSource();
        super.stop();
    }

    @Override
    public int read(short[] audioData, int offsetInShorts, int sizeInShorts) {
        return readSamples(audioData, offsetInShorts, sizeInShorts);
    }

    /** Starts the sample source after recording starts; the microphone needs nothing more. */
    protected void startSource() {
    }

    /** Stops the sample source before recording stops. */
    protected void stopSource() {
    }

    /** Fills audioData with up to sizeInShorts samples and returns how many were read. */
    protected int readSamples(short[] audioData, int offsetInShorts, int sizeInShorts) {
        return super.read(audioData, offsetInShorts, sizeInShorts);
    }
}
