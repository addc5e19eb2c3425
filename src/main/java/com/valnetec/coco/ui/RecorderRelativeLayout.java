/*
 * Binds a record button inside this layout to a title text and a voice level meter. After
 * inflation, bindViews registers three listener objects on the button. The static updateState,
 * updateVoiceLevel and updateCountdown methods forward to private setters that change the text or
 * the meter.
 */
package com.valnetec.coco.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.widget.VoiceLevelView;

import unnamed.LimitTimeListener;
import unnamed.StateChangedListener;
import unnamed.VoiceLevelListener;

public class RecorderRelativeLayout extends RelativeLayout {
    private AudioRecorderImageView recorderImage;
    private TextView timeText;
    private VoiceLevelView voiceLevelView;

    public static void updateState(RecorderRelativeLayout layout, int state) {
        layout.setState(state);
    }

    public static void updateVoiceLevel(RecorderRelativeLayout layout, int level) {
        layout.setVoiceLevel(level);
    }

    public static void updateCountdown(RecorderRelativeLayout layout, int countdown) {
        layout.showCountdown(countdown);
    }

    public RecorderRelativeLayout(Context context) {
        super(context);
    }

    public RecorderRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecorderRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public RecorderRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups run only after inflation, when the children exist; edit mode skips them, so
        // a layout preview neither casts nor registers listeners.
        if (!isInEditMode()) {
            bindViews();
        }
    }

    private void bindViews() {
        // The cast fails unless the view with this id is an AudioRecorderImageView.
        recorderImage = (AudioRecorderImageView) findViewById(R.id.btn_press_to_record);
        recorderImage.setStateChangedListener(new StateChangedListener(this));
        recorderImage.setVoiceLevelUpdateListener(new VoiceLevelListener(this));
        recorderImage.setLimitTimeListener(new LimitTimeListener(this));
        timeText = (TextView) findViewById(R.id.text_view_title);
        voiceLevelView = (VoiceLevelView) findViewById(R.id.voice_level_view);
    }

    private void showCountdown(int countdown) {
        // Shows the whole seconds left, so 5 puts 5 into the countdown text.
        timeText.setText(String.format("倒计时%d秒", countdown));
    }

    private void setVoiceLevel(int level) {
        voiceLevelView.setLevel(level);
    }

    /**
     * State 1 also sets the level meter to 0, states 2 and 3 change only the text, and any other
     * value is ignored.
     */
    private void setState(int state) {
        switch (state) {
            case 1:
                timeText.setText(R.string.str_recoder_normal);
                setVoiceLevel(0);
                break;
            case 2:
                timeText.setText(R.string.str_recoder_recoding);
                break;
            case 3:
                timeText.setText(R.string.str_recoder_want_cancel);
                break;
            default:
                break;
        }
    }
}
