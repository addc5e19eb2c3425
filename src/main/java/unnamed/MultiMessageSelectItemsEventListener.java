/*
 * Rebuilds the picker adapter's entries from the fragment each time the subscribed event fires.
 * The payload is cast to IndexedValue, so any other non-null type throws ClassCastException, but
 * its contents are never read.
 */
package unnamed;

import com.valnetec.common.room.dialog.MultiMessageSelectFragment;

public class MultiMessageSelectItemsEventListener implements EventListener {
    final MultiMessageSelectFragment fragment;

    public MultiMessageSelectItemsEventListener(final MultiMessageSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String eventType, Object eventObject) {
        onItemsEvent(eventType, (IndexedValue) eventObject);
    }

    public void onItemsEvent(String eventType, IndexedValue eventObject) {
        fragment.adapter.setEntries(MultiMessageSelectFragment.getMessageItems(fragment));
    }
}
