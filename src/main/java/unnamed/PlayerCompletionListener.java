/*
 * Runs when the start-sound MediaPlayer finishes. If it is still the engine's current player, it
 * marks the engine active and reports status 1, plus status 2 once when no recorder is used. It
 * then turns the time from recording start to playback end into a sample count and adds it to the
 * engine's sampleOffset, so VoiceEngine2.onAudioData can drop audio captured while the sound
 * played.
 */
package unnamed;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoiceEngine2 engine;

    PlayerCompletionListener(VoiceEngine2 voiceEngine) {
        engine = voiceEngine;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        long duration = 0;
        // A completion from an older, replaced player changes nothing.
        if (engine.mediaPlayer == player) {
            engine.state = engine.STATE_ACTIVE; // 标记为播放结束
            engine.listener.onStatus(1);
            if (!engine.config.useRecorder) {
                if (!engine.hasNotifiedCancel) {
                    engine.hasNotifiedCancel = true;
                    engine.listener.onStatus(2);
                }
            }
// 设置播放完毕， 时间戳
            engine.playbackEndTime = System.currentTimeMillis();
            synchronized (VoiceEngine2.sLock) {
                if (engine.recorder != null ) {
// 从开始录音到播放结束的时长
                    engine.playbackDuration = (engine.playbackEndTime - engine.recorder.startTimeMillis > 0 ? engine.playbackEndTime - engine.recorder.startTimeMillis : duration);
                    int beepSampleRate = engine.recorder.getAudioRecord().getSampleRate();
                    // Samples per millisecond times the duration: at 16000 Hz and 500 ms this adds
                    // 16 × 500 = 8000 samples.
                    engine.sampleOffset = engine.sampleOffset + (beepSampleRate / 1000) * engine.playbackDuration;
                }

            }
            engine.mediaPlayer.stop();
            engine.mediaPlayer.release();
        }

    }
}
