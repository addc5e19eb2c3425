/*
 * Captures audio for one VoiceRecorder2 on its own thread. run waits up to one second for any
 * other recording thread to clear the shared busy flag, optionally starts Bluetooth SCO, then runs
 * recordLoop, and clears the flag and wakes waiters when recordLoop returns or throws. recordLoop
 * opens the AudioRecord, asks the listener whether to go on, reads fixed slices, batches them into
 * send-sized chunks posted as copies to the recorder's send handler, and finally flushes the
 * leftovers and reports the end.
 */
package unnamed;

import android.media.AudioRecord;
import android.os.Looper;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ShortBuffer;

class VoiceRecordThread extends Thread {
    /**
     * The message code SendDataHandler dispatches on.
     */
    final static int SEND_DATA_MESSAGE = 65536;
    final VoiceRecorder2 recorder;

    public VoiceRecordThread(VoiceRecorder2 voiceRecorder) {
        recorder = voiceRecorder;
        this.setName("VoiceRecordThread");
    }

    @Override
    public void run() {
        // sIdleLock and sRecorderBusy let only one recording thread run at a time across all
        // recorders.
        synchronized (VoiceRecorder2.sIdleLock) {
            if (VoiceRecorder2.sRecorderBusy) {
                try {
                    if (Log.isLoggable(VoiceRecorder2.logTag, Log.DEBUG)) {
                        Log.d(VoiceRecorder2.logTag, this + "wait idle start:" + System.nanoTime());
                    }
                    // This is a single timed wait; if the flag is still set afterwards, because
                    // the second passed or another thread took it first, the start fails instead
                    // of waiting again.
                    VoiceRecorder2.sIdleLock.wait(1000L);
                } catch (InterruptedException e) {
                    // An interrupt reports a failed init and returns before the busy flag is ever
                    // set.
                    recorder.setRecording(false);
                    recorder.listener.onRecorderInit(recorder, false);
                    Logger2.debug(VoiceRecorder2.logTag, "AudioRecord init fail", e);
                    return;
                }
            }

            if (VoiceRecorder2.sRecorderBusy) {
                if (Log.isLoggable(VoiceRecorder2.logTag, Log.DEBUG)) {
                    Log.d(VoiceRecorder2.logTag, this + "wait idle timeout:" + System.nanoTime());
                }
                recorder.setRecording(false);
                recorder.listener.onRecorderInit(recorder, false);
                Logger2.warn(VoiceRecorder2.logTag, "VoiceRecordThread start timeout");
                return;
            }

            VoiceRecorder2.sRecorderBusy = true;
        }
        // When config enables it, the Bluetooth permission is required. Without it the error goes
        // to the listener and the busy flag is cleared here, since the finally below is never
        // reached.
        if (recorder.config.isEnabled()) {
            if (AudioUtils.hasPermission(recorder.context, "android.permission.BLUETOOTH")) {
                BluetoothScoManager.getInstance(recorder.context).start();
            } else {
                Logger2.error(VoiceRecorder2.logTag, "BlueTooth is not available or permission deny");
                recorder.listener.onError(196611);
                VoiceRecorder2.sRecorderBusy = false;
                return;
            }
        }
        try {
            recordLoop();
        } finally {
            synchronized (VoiceRecorder2.sIdleLock) {
                VoiceRecorder2.sRecorderBusy = false;
                if (Log.isLoggable(VoiceRecorder2.logTag, Log.DEBUG)) {
                    Log.d(VoiceRecorder2.logTag, this + "end:" + System.nanoTime());
                }
                VoiceRecorder2.sIdleLock.notifyAll();
            }
        }
    }

    public void recordLoop() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
// 初始化音频录制器
        recorder.initAudioRecord();
        AudioRecord record = recorder.audioRecord;
        // State 1 is AudioRecord.STATE_INITIALIZED; any other state, or a null record, reports a
        // failed init.
        if (record != null && record.getState() == 1) {
            // The listener decides whether recording goes on; for VoiceEngine2 this means the
            // engine was configured.
            boolean initSuccess = recorder.listener.onRecorderInit(recorder, true);
            if (initSuccess) {
                int sampleRate = record.getSampleRate();
                int audioFormat = record.getAudioFormat();
                int bufferRead = AudioUtils.bufferSize(32, sampleRate, audioFormat);
                int bufferSend;
                if ((recorder.config != null && recorder.config.mode == 0) || (recorder.config == null || recorder.config.mode != 1)) {
                }

                bufferSend = AudioUtils.bufferSize(128, sampleRate, audioFormat);
// 缓冲区
                short[] audiodata = new short[bufferRead];
                // Capacity is one send batch plus one read slice. The buffer is emptied as soon as
                // it reaches bufferSend, and at most bufferRead samples are added at a time, so
                // fillBuffer always has room.
                ShortBuffer shortBuffer = ShortBuffer.allocate(bufferRead + bufferSend);
                short[] sendBuffer = new short[shortBuffer.capacity()];
                recorder.openFile(record);

                recorder.markStartTime();
                try {

                    Looper.prepare();
                    // startTimeMillis is taken just before startRecording;
                    // PlayerCompletionListener measures playback end against it.
                    recorder.startTimeMillis = System.currentTimeMillis();
                    record.startRecording();
// 开始录音
                } catch (IllegalStateException e) {
                    // If starting fails, the error is reported and the record released, and the
                    // method returns without onRecordingEnd.
                    recorder.listener.onError(196610);

                    record.release();
                    return;
                }
                while (true) {
                    // While recording this returns bufferRead. After a stop it returns the samples
                    // still owed for the recorded time, and after a cancel it returns -1, which
                    // ends the loop.
                    int remainingCompuView = recorder.computeRemaining(bufferRead);
                    if (remainingCompuView <= 0 || (recorder.config.autoStop && !recorder.recording)) {
                        break;
                    }
// read()是阻塞调用 readCount没有读成功是0，Error小于0，否则就是切实读到的大小
                    int readCount = record.read(audiodata, 0, Math.min(remainingCompuView, bufferRead));
                    // A read result equal to this constant ends the loop quietly instead of
                    // reporting an error.
                    if (readCount == -2147483548) {
                        break;
                    }
                    // A zero or negative read reports an error, stops and releases the record, and
                    // returns without flushing or calling onRecordingEnd.
                    if (readCount <= 0) {
                        recorder.listener.onError(196609);
                        try {
                            record.stop();
                        } catch (IllegalStateException e) {
// ignore
                        }

                        record.release();
                        return;
                    }
                    // Clamps the slice to what remains, so a stopped recorder delivers no more
                    // than it owes.
                    int remainingSend = Math.min(readCount, recorder.computeRemaining(bufferRead));
                    if (remainingSend > 0) {
                        if (recorder.listener != null) {
                            int filledSize1 = recorder.fillBuffer(audiodata, remainingSend, shortBuffer, bufferSend, sendBuffer);
                            if (filledSize1 > 0) {
                                // Each message gets its own copy, because sendBuffer is refilled
                                // by the next batch while the send thread may still hold the
                                // message.
                                short[] tempBuffer = new short[filledSize1];
                                System.arraycopy(sendBuffer, 0, tempBuffer, 0, filledSize1);
                                // 用Handler Message传递数据拷贝
                                recorder.sendHandler.obtainMessage(SEND_DATA_MESSAGE, filledSize1, 0, tempBuffer).sendToTarget();
                            }
                        }
                        // computeRemaining subtracts this running total from the owed count after
                        // a stop.
                        recorder.readSamples = remainingSend + recorder.readSamples;
                    }
                }

                // Leftover samples below the send size go straight to the listener on this thread,
                // unless the recorder was cancelled, or was stopped without autoStop, or has no
                // listener.
                if (!recorder.cancelled && shortBuffer.position() > 0 && (recorder.recording || recorder.config.autoStop) && recorder.listener != null) {
                    int position = shortBuffer.position();
                    ((Buffer) shortBuffer).flip();
                    shortBuffer.get(sendBuffer, 0, position);
                    ((Buffer) shortBuffer).clear();
                    if (position > 0) {
                        Logger2.debug(VoiceRecorder2.logTag, position * 2 + " bytes notified to listener");
                        recorder.listener.onAudioData(recorder, sendBuffer, position);
                    }
                }

                // onRecordingEnd is called here unless stopRecording already called it and cleared
                // the listener.
                if (recorder.listener != null) {
                    recorder.listener.onRecordingEnd(recorder);
                    recorder.listener = null;
                }

                // Synchronized on the recorder, like stopRecording, so the AudioRecord is stopped
                // and released only once; audioReleased records that it was.
                synchronized (recorder) {
                    if (!recorder.audioReleased) {
                        try {
                            recorder.audioRecord.stop();
                        } catch (IllegalStateException e) {
// ignore
                        }

                        recorder.audioRecord.release();
                        recorder.audioReleased = true;
                    }
                }
                return;
            }

            // The listener declined to record, so the AudioRecord is released and the field
            // cleared; no end callback is sent.
            record.release();
            recorder.audioRecord = null;

        } else {
            Logger2.error(VoiceRecorder2.logTag, "AudioRecord init fail");
            // Recording is marked off before the failure is reported, so a later startRecordThread
            // can start a new thread.
            recorder.setRecording(false);
            recorder.listener.onRecorderInit(recorder, false);
        }
    }
}
