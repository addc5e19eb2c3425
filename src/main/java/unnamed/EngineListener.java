/*
 * Callbacks through which VoiceEngine2 reports status codes, detection results with output bytes,
 * elapsed time, raw chunks and errors.
 */
package unnamed;

interface EngineListener {
    public abstract void onStatus(int i);

    public abstract void onResult(int VeadStatus, int lastVetStatus, byte[] audioBuffer, int index);

    public abstract void onTime(long time);

    public abstract void onAudioChunk(short[] buffer, int index);

    public abstract void onErrorCode(int errorCode);
}
