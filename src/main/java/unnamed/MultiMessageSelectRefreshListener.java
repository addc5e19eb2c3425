/*
 * Makes the picker adapter refresh its invite state on each subscribed event. The payload must be
 * a ConversationEvent or null, or the cast throws, and its contents are not read.
 */
package unnamed;

import com.valnetec.common.room.dialog.MultiMessageSelectFragment;

public class MultiMessageSelectRefreshListener implements EventListener {
    final MultiMessageSelectFragment fragment;

    public MultiMessageSelectRefreshListener(final MultiMessageSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String eventType, Object eventObject) {
        onRefresh(eventType, (ConversationEvent) eventObject);
    }

    public void onRefresh(String eventType, ConversationEvent event) {
        fragment.adapter.refreshInviteState();
    }
}
