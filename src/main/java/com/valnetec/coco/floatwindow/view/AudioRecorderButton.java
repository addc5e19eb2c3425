/*
 * Push-to-talk button that records voice while held. A press stops MediaManager playback and asks
 * the VoiceRecorder to prepare; when the recorder reports start through onRecordStart, the button
 * enters recording only if the finger is still down, posts the timer runnable and shows the popup
 * near chatView's center, and otherwise stops the recorder. Moving out of bounds switches to
 * want-to-cancel and moving back restores recording; release or cancel calls cancel2 from
 * recording or stop from want-to-cancel, then resets. onRecordEnd hands a good file and length to
 * the finish listener or shows a hint or dialog, and the static accessors let the timer and
 * handler reach private state.
 */
package com.valnetec.coco.floatwindow.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import unnamed.ExternalCacheManager;
import unnamed.DensityUtil;
import unnamed.Logger2;
import unnamed.MediaManager;
import unnamed.PopupHelper;
import unnamed.ProgressListener;
import unnamed.RecordCallback;
import unnamed.RecorderHandler;
import unnamed.RecordingTimer;
import unnamed.VoiceRecordPopup;
import unnamed.VoiceRecorder;

/**
 * 语音按钮
 */
public class AudioRecorderButton extends Button implements RecordCallback {

    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;

    private int state;
    /**
     * Set on press and cleared on release or cancel; onRecordStart reads it to tell whether the
     * finger is still down when the recorder reports that it started.
     */
    private boolean actionDown = false;
    private float recordTime;
    /**
     * Lengths below this, 0.6 by default, get the too-short hint instead of reaching
     * finishListener.
     */
    public float minDuration;

    private Runnable timerTask = new RecordingTimer(this);
    private ProgressListener finishListener;
    private VoiceRecorder audioRecorder;
    private View chatView;
    private Handler handler = new RecorderHandler(this);

    private VoiceRecordPopup popupWindow;

    // Accessors for the timer and handler classes
    public static float setRecordTime(AudioRecorderButton button, float recordTime) {
        button.recordTime = recordTime;
        return recordTime;
    }

    public static Handler getRecordHandler(AudioRecorderButton button) {
        return button.handler;
    }

    public static boolean isActionDown(AudioRecorderButton button) {
        return button.actionDown;
    }

    public static float getRecordTime(AudioRecorderButton button) {
        return button.recordTime;
    }

    public static int getState(AudioRecorderButton button) {
        return button.state;
    }

    public static void resetButton(AudioRecorderButton button) {
        button.resetState();
    }

    public static void finishButtonRecording(AudioRecorderButton button) {
        button.finishRecording();
    }

    public static VoiceRecorder getRecorder(AudioRecorderButton button) {
        return button.audioRecorder;
    }

    public static VoiceRecordPopup getPopup(AudioRecorderButton button) {
        return button.popupWindow;
    }

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = STATE_NORMAL;
        actionDown = false;
        minDuration = 0.6f;
        // Skipped in the layout editor, where popupWindow and audioRecorder are left null.
        if (!isInEditMode()) {
            popupWindow = new VoiceRecordPopup(context);
            audioRecorder = VoiceRecorder.getInstance(ExternalCacheManager.voiceRecordPath);
        }
    }

    public void setChatView(View chatView) {
        this.chatView = chatView;
    }

    public void setAudioFinshRecorderListener(ProgressListener listener) {
        finishListener = listener;
        // This is where the button becomes the recorder's callback for onRecordStart and
        // onRecordEnd, so it has to be called before recording is used.
        audioRecorder.setListener(this);
    }

    @Override
    public void onRecordStart() {
        Logger2.log("AudioRecorderButton", " wellPrepared this = " + this + " isActionDown = " + actionDown);
        if (actionDown) {
            setState(STATE_RECORDING);
            handler.post(timerTask);
            // Puts the popup's top-left corner 60 dp left of and above chatView's on-screen
            // center; with chatView at (0, 200), 400 by 600 px, and 60 dp = 120 px, x = 0 + 200 -
            // 120 = 80 and y = 200 + 300 - 120 = 380.
            int[] loc = new int[2];
            chatView.getLocationOnScreen(loc);
            popupWindow.createPopup().showAtLocation(this, Gravity.NO_GRAVITY, loc[0] + chatView.getWidth() / 2 - DensityUtil.dpToPx(60.0F), loc[1] + chatView.getHeight() / 2 - DensityUtil.dpToPx(60.0F));
        } else {
            // The finger was lifted before recording began, so the recorder is stopped and the
            // button goes back to normal.
            audioRecorder.stop();
            resetState();
        }
    }

    @Override
    public void onRecordEnd(int resultCode, String strRecordFile, float length) {
        Logger2.logFormat("AudioRecorderButton", "#######onEnd(): code = %d path = %s timeSecond=%f", resultCode, strRecordFile, length);
        // A non-zero code, or no listener, only closes the popup; code -6 also shows a dialog
        // built from string resources.
        if (finishListener == null || resultCode != 0) {
            popupWindow.dismiss();
            if (resultCode == -6) {
                PopupHelper.createDialog(getContext(), null, getResources().getString(2131034910), getResources().getString(2131034889), false)
                        .showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
            }
            return;
        }
        if (length < minDuration) {
            popupWindow.showTooShortHint();
            // The popup stays up showing the hint, and message 274 reaches handler one second
            // later.
            handler.sendEmptyMessageDelayed(274, 1000);
        } else {
            // Lengths from minDuration up to 1 are reported as 1, so 0.8 becomes 1 while 2.5 stays
            // 2.5.
            length = length < 1 ? 1 : length;
            finishListener.onProgress(length, strRecordFile);
            popupWindow.dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                recordTime = 0.0f;
                actionDown = true;
                MediaManager.stop();
                audioRecorder.prepareAudio2();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                actionDown = false;
                Logger2.logFormat("AudioRecorderButton", " mTime==%f", recordTime);
                // From normal state nothing is sent to the recorder here; if it reports start
                // later, onRecordStart stops it because actionDown is now false.
                if (state == STATE_RECORDING) {
                    finishRecording();
                } else if (state == STATE_WANT_TO_CANCEL) {
                    audioRecorder.stop();
                }
                resetState();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isOutOfBounds(x, y)) {
                    setState(STATE_WANT_TO_CANCEL);
                } else if (state == STATE_WANT_TO_CANCEL) {
                    setState(STATE_RECORDING);
                }
                break;
        }
        // Returns the superclass result so the button keeps its normal press handling and
        // feedback.
        return super.onTouchEvent(event);
    }

    private void finishRecording() {
        audioRecorder.cancel2();
    }

    private void resetState() {
        state = STATE_NORMAL;
        setText(2131035064);
    }

    private boolean isOutOfBounds(int x, int y) {
        int offset = 50;
        // Horizontally the limits are the button's own edges, but vertically 50 px of slack is
        // allowed; on a 100 px tall button, y from -50 to 150 counts as inside.
        return (x < 0 || x > getWidth() || y < -offset || y > getHeight() + offset);
    }

    private void setState(int state) {
        // Returning early on an unchanged state keeps repeated ACTION_MOVE events from resetting
        // the text and popup each time.
        if (this.state == state) {
            return;
        }
        this.state = state;
        switch (state) {
            case STATE_NORMAL:
                setText(2131035064);
                popupWindow.createPopup().showAtLocation(this, Gravity.CENTER, 0, 0);
                break;
            case STATE_RECORDING:
                setText(2131035065);
                popupWindow.showCancelHint();
                break;
            case STATE_WANT_TO_CANCEL:
                setText(2131035066);
                popupWindow.showReleaseHint();
                break;
        }
    }
}
