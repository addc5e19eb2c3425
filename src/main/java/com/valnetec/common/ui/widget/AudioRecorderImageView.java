/*
 * Press-and-hold recording button. Touch down prepares the recorder. When the recorder reports
 * that it started, the button enters the recording state only if the finger is still down, and a
 * timer runnable is posted. Dragging outside the bounds switches to a cancel state, and lifting
 * the finger stops or cancels the recording. onRecordEnd then drops recordings that are too short
 * and clamps the duration before calling the finish listener. State codes 1 to 4 go to the state
 * listener on each change.
 */
package com.valnetec.common.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.valnetec.common.R;

import unnamed.LimitTimeListener;
import unnamed.MediaManager;
import unnamed.RecordCallback;
import unnamed.StateChangedListener;
import unnamed.TimerRunnable;
import unnamed.VoiceRecordCallback;
import unnamed.ToastDialogUtil;
import unnamed.VoiceLevelListener;
import unnamed.VoiceRecorder;
import unnamed.ExternalCacheManager;
import unnamed.Logger2;

public class AudioRecorderImageView extends ImageView implements RecordCallback {

    /**
     * Null in the layout editor preview; otherwise obtained in the constructor. Callbacks reach
     * this view only after setOnAudioStateListener.
     */
    private VoiceRecorder recorder;

    /**
     * 1 ： 按钮未选中状态，正常状态 2 ： 按钮选中状态，录音状态 3 ： 按钮选中状态，取消录音状态
     */
    private int curState = 1;
    // 手指是否按下
    private boolean isActionDown = false;

    /**
     * Grows through addRecordTime and is reset to 0 on each touch down.
     */
    private float recordTime;

    /**
     * Recordings shorter than this many seconds are not delivered; the state listener receives 4
     * instead.
     */
    public float minRecordTime = 0.6f;

    private StateChangedListener stateChangedListener;

    private VoiceRecordCallback audioFinishListener;

    // 录音限制时间
    private LimitTimeListener limitTimeListener;

    private VoiceLevelListener voiceLevelListener;

    /**
     * Built with this view, so it can reach the private state through the static accessors below.
     */
    private Runnable timerRunnable = new TimerRunnable(this);

    private Handler handler = new Handler();

    // Accessors used by the recording timer.
    public static int getCurState(AudioRecorderImageView view) {
        return view.curState;
    }

    public static float addRecordTime(AudioRecorderImageView view, float seconds) {
        view.recordTime += seconds;
        return view.recordTime;
    }

    public static Handler getHandler(AudioRecorderImageView view) {
        return view.handler;
    }

    public static VoiceLevelListener getVoiceLevelListener(AudioRecorderImageView view) {
        return view.voiceLevelListener;
    }

    public static LimitTimeListener getLimitTimeListener(AudioRecorderImageView view) {
        return view.limitTimeListener;
    }

    public static int getVoiceLevel(AudioRecorderImageView view) {
        // Returns 0 when there is no recorder, as in edit mode; otherwise asks the recorder for
        // its level with the argument 7.
        return view.recorder == null ? 0 : view.recorder.getVolumeLevel(7);
    }

    /** Ends the recording when the time limit is reached. */
    public static void endRecording(AudioRecorderImageView view) {
        // Clearing the flag first makes a late onRecordStart cancel the recording rather than
        // enter the recording state.
        view.isActionDown = false;
        view.finishRecording();
        view.resetState();
    }

    public AudioRecorderImageView(Context context) {
        this(context, null);
    }

    public AudioRecorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Edit mode skips the recorder so the layout preview can build the view.
        if (isInEditMode());
        else{
            recorder = VoiceRecorder.getSecondaryInstance(ExternalCacheManager.voiceRecordPath);
        }
    }

    /**
     * 设置音频录制结束监听
     *
     * @param audioFinishRecorderListener
     */
    public void setAudioFinshRecorderListener(
            VoiceRecordCallback audioFinishRecorderListener) {
        this.audioFinishListener = audioFinishRecorderListener;
    }

    public void setLimitTimeListener(LimitTimeListener limitTimeListener) {
        this.limitTimeListener = limitTimeListener;
    }

    public void setVoiceLevelUpdateListener(VoiceLevelListener voiceLevelUpdateListener) {
        this.voiceLevelListener = voiceLevelUpdateListener;
    }

    @Override
    public void onRecordStart() {
        Logger2.log("test", "wellPrepared isActionDown =" + isActionDown);
        // Preparation finishes later than touch down. If the finger was lifted before this
        // callback, the half-started recording is cancelled and the state reset.
        if (isActionDown) {
            changeState(2);
            handler.post(timerRunnable);
        } else {
            recorder.cancel2();
            resetState();
        }
    }

    @Override
    public void onRecordEnd(int error, String filePath, float totalTime) {
        Logger2.logFormat("AudioRecorderButton", "onEnd(): code = %d path = %s timeSecond=%f", error, filePath, totalTime);
        // Only a successful result with a listener set is delivered. Error -6 shows a message
        // dialog instead, and any other error is dropped.
        if (audioFinishListener != null && error == 0) {

            if (totalTime < minRecordTime) {
                if (stateChangedListener != null) {
                    stateChangedListener.onStateChanged(4);
                }
            } else {
                // Durations are clamped to 1..60 seconds: 0.7 becomes 1 and 59.4 becomes 60.
                if (totalTime < 1) {
                    totalTime = 1;
                } else if (totalTime > 59) {
                    totalTime = (float) 60;

                }
                audioFinishListener.onRecordFinished(totalTime, filePath);
            }
        } else if (error == -6) {
            ToastDialogUtil.showMessageDialog(getContext(), getResources().getString(R.string.not_voice_recode_permission_tips));
        }

    }

    /**
     * 结束录音
     */
    private void finishRecording() {
        recorder.stop();
    }

    /**
     * 恢复状态标志 完成录制后恢复标志
     */
    private void resetState() {
        curState = 1;
        if (stateChangedListener != null) {
            stateChangedListener.onStateChanged(curState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Logger2.logFormat("AudioRecorderButton", "======================ACTION_DOWN: mTime=%f", recordTime);
                setBackground(getResources().getDrawable(R.drawable.bg_recoder_c14));
                recordTime = 0;
                isActionDown = true;
                // Keeps a scrolling parent from taking the gesture while the button is held.
                getParent().requestDisallowInterceptTouchEvent(true);
                // 有可能播放语音，停止播放
                MediaManager.stop();
                // The recording state is entered later, in onRecordStart, not here.
                recorder.prepareAudio2();
                break;
            case MotionEvent.ACTION_MOVE:
                // Leaving the bounds switches to cancel (3); coming back inside restores recording
                // (2), but only from the cancel state.
                if (isOutOfBounds(x, y)) {
                    changeState(3);
                } else if (curState == 3) {
                    changeState(2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isActionDown = false;
                Logger2.logFormat("AudioRecorderButton", "mCurState==%d, mTime==%f", curState, recordTime);
                // In state 1 recording has not started, so nothing is stopped here; the cleared
                // flag makes onRecordStart cancel it instead.
                if (curState == 2) {
                    // 没有达到取消状态，结束录音
                    finishRecording();
                } else if (curState == 3) {
                    // 已经达到取消状态，取消录音
                    recorder.cancel2();
                }

                resetState();

                setBackground(getResources().getDrawable(R.drawable.bg_recoder_c1));
                break;
        }
        // Always consumes the event, so move and up events keep arriving after the down.
        return true;
    }

    /**
     * 判断是否超出按钮的范围
     *
     * @param x X
     * @param y Y
     * @return boolean
     */
    private boolean isOutOfBounds(int x, int y) {
        // Edges count as inside: x equal to the width is not out of bounds.
        if (x < 0 || x > getWidth() || y < 0 || y > getHeight()) {
            return true;
        }
        return false;
    }

    /**
     * 改变状态
     *
     * @param state state
     */
    private void changeState(int state) {
        // Repeated moves within the same state don't notify the listener again.
        if (curState != state) {
            curState = state;
            if (stateChangedListener != null) {
                stateChangedListener.onStateChanged(curState);
            }
        }
    }

    /**
     * 设置录音回调监听
     */
    public void setOnAudioStateListener() {
        // Without this call the recorder never calls onRecordStart or onRecordEnd on this view.
        if (recorder != null) {
            recorder.setListener(this);
        }
    }

    /**
     * 清除音频监听器
     */
    public void clearAudioStateListener() {
        if (recorder != null) {
            recorder.setListener((RecordCallback) null);
        }
    }

    public void setStateChangedListener(StateChangedListener stateChangedListener) {
        this.stateChangedListener = stateChangedListener;
    }

}
