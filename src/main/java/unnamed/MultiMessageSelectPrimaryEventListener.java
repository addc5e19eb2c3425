/*
 * Passes each subscribed event's type and payload to the picker adapter's download-progress
 * handler. The payload must be a String or null, because the cast in onEvent throws
 * ClassCastException for any other type.
 */
package unnamed;

import com.valnetec.common.room.dialog.MultiMessageSelectFragment;

public class MultiMessageSelectPrimaryEventListener implements EventListener {
    final MultiMessageSelectFragment fragment;

    public MultiMessageSelectPrimaryEventListener(final MultiMessageSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String eventType, Object eventObject) {
        onPrimaryEvent(eventType, (String) eventObject);
    }

    public void onPrimaryEvent(String eventType, String eventObject) {
        fragment.adapter.onDownloadProgress(eventType, eventObject);
    }
}
