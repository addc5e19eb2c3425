/*
 * Callbacks by which a VoiceRecorder2 reports initialization, audio chunks, elapsed time, end of
 * recording and errors.
 */
package unnamed;

interface RecorderListener {
    void onRecordingEnd(VoiceRecorder2 recorder);

    void onRecordingTime(VoiceRecorder2 recorder, long time);

    void onAudioData(VoiceRecorder2 recorder, short[] buffer, int index);

    boolean onRecorderInit(VoiceRecorder2 recorder, boolean flag);

    void onError(int code);
}
