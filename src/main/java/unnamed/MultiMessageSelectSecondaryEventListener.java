/*
 * Passes each subscribed event's type and payload to the picker adapter's download-status handler.
 * A payload that is neither a String nor null makes the cast in onEvent throw ClassCastException.
 */
package unnamed;

import com.valnetec.common.room.dialog.MultiMessageSelectFragment;

public class MultiMessageSelectSecondaryEventListener implements EventListener {
    final MultiMessageSelectFragment fragment;

    public MultiMessageSelectSecondaryEventListener(final MultiMessageSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String eventType, Object eventObject) {
        onSecondaryEvent(eventType, (String) eventObject);
    }

    public void onSecondaryEvent(String eventType, String eventObject) {
        fragment.adapter.onDownloadStatusChanged(eventType, eventObject);
    }
}
