/*
 * Layout around a recorder button that turns the button's callbacks into on-screen feedback: a
 * status line and a voice level meter. In onFinishInflate it finds its children by id and
 * registers three listener objects on the button, which call back through the static updateState,
 * updateVoiceLevel and updateCountdown methods. Binding happens only in onFinishInflate, so only
 * inflated instances outside preview mode are wired.
 */
package com.valnetec.common.room.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.widget.AudioRecorderImageView;
import com.valnetec.common.ui.widget.VoiceLevelView;

import unnamed.RecorderLimitTimeListener;
import unnamed.RecorderStateListener;
import unnamed.RecorderVoiceLevelListener;

public class RecorderRelativeLayout extends RelativeLayout {
    private AudioRecorderImageView recorderButton;
    private TextView statusText;
    private VoiceLevelView voiceLevelView;

    // Accessors for the recorder listener classes.
    public static void updateState(RecorderRelativeLayout layout, int state) {
        layout.updateRecordState(state);
    }

    public static void updateVoiceLevel(RecorderRelativeLayout layout, int level) {
        layout.setVoiceLevel(level);
    }

    public static void updateCountdown(RecorderRelativeLayout layout, int seconds) {
        layout.showCountdown(seconds);
    }

    public RecorderRelativeLayout(Context context) {
        super(context);
    }

    public RecorderRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecorderRelativeLayout(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RecorderRelativeLayout(Context context, AttributeSet attrs,
                                  int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Skipped in the layout editor's preview mode, so the listener wiring does not run there.
        if (!isInEditMode()) {
            bindViews();
        }
    }

    private void bindViews() {
        // The inflated children must include recorder_btn, text and voice_lever_view.
        recorderButton = (AudioRecorderImageView) findViewById(R.id.recorder_btn);
        recorderButton.setStateChangedListener(new RecorderStateListener(this));
        recorderButton.setVoiceLevelUpdateListener(new RecorderVoiceLevelListener(this));
        recorderButton.setLimitTimeListener(new RecorderLimitTimeListener(this));
        statusText = (TextView) findViewById(R.id.text);
        voiceLevelView = (VoiceLevelView) findViewById(R.id.voice_lever_view);
    }

    private void showCountdown(int seconds) {
        // Puts the seconds into the status text: 5 gives 倒计时5秒.
        statusText.setText(String.format("倒计时%d秒", seconds));
    }

    private void setVoiceLevel(int level) {
        voiceLevelView.setLevel(level);
    }

    // 根据状态变换界面
    private void updateRecordState(int state) {
        // State 1 resets the text and zeroes the meter, while states 2 and 3 only change the text.
        // Any other value leaves the views unchanged.
        switch (state) {
            case 1:
                statusText.setText(R.string.str_recoder_normal);
                setVoiceLevel(0);
                break;
            case 2:
                statusText.setText(R.string.str_recoder_recoding);
                break;
            case 3:
                statusText.setText(R.string.str_recoder_want_cancel);
                break;
        }
    }
}
