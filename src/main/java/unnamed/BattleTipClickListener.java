/*
 * Hides the battle tip of the room's radio head when it is tapped.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.RoomRadioHeadFragment;

/**
 * Closes the battle tip.
 */
public class BattleTipClickListener implements View.OnClickListener {
    final RoomRadioHeadFragment fragment;

    public BattleTipClickListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // GONE also frees the tip's space in the layout.
        RoomRadioHeadFragment.getBattleTipView(fragment).setVisibility(View.GONE);
    }
}
