/*
 * On every event, whatever its type or data, this calls MultiMessageSelectFragment.refreshItems
 * for the fragment it was built with.
 */
package unnamed;

import com.valnetec.common.room.dialog.MultiMessageSelectFragment;

/**
 * The invitation timer changed: the "+" menu redraws its items.
 */
public class MultiMessageSelectInviteTimeListener implements EventListener {
    final MultiMessageSelectFragment fragment;

    public MultiMessageSelectInviteTimeListener(MultiMessageSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        // The payload is not looked at, so any invite-time event triggers a full redraw.
        MultiMessageSelectFragment.refreshItems(fragment);
    }
}
