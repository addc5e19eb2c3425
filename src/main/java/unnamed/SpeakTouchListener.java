package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.game.wolf.WolfActivity;

/**
 * Push to talk on the wolf room's speak button: pressing opens the mic when the player may speak,
 * releasing (or leaving the button) closes it again.
 */
public class SpeakTouchListener implements View.OnTouchListener {
    final WolfActivity activity;

    public SpeakTouchListener(WolfActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (WolfActivity.getGameController(activity).canSpeak()) {
                    WolfActivity.getSpeakBtn(activity).setImageResource(R.drawable.btn_wolf_speak_pressed);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                WolfActivity.doResetSpeakState(activity);
                return true;
            default:
                return true;
        }
    }
}
