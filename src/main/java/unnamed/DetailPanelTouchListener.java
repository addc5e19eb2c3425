package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valnetec.coco.welfare.LevelRewardActivity;

/** The coco level reward detail panel takes every touch, so the grid under it gets none. */
public class DetailPanelTouchListener implements View.OnTouchListener {
    final LevelRewardActivity activity;

    public DetailPanelTouchListener(LevelRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
