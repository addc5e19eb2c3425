package unnamed;

import com.valnetec.common.room.widget.BullFightStatusView;

/**
 * Pushes each bull table update into the game status bar.
 */
public class BullFightSeatListener implements EventListener {
    final BullFightStatusView view;

    public BullFightSeatListener(BullFightStatusView view) {
        this.view = view;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (data instanceof BullFightInfo) {
            view.updateSeatState((BullFightInfo) data);
        }
    }
}
