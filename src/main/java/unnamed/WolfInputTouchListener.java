package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valnetec.common.game.wolf.WolfActivity;

/**
 * Touching the wolf room's chat field or chat button opens the text input (chat or barrage).
 */
public class WolfInputTouchListener implements View.OnTouchListener {
    final WolfActivity activity;

    public WolfInputTouchListener(WolfActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            WolfActivity.getGameController(activity).showMenu();
        }
        return true;
    }
}
