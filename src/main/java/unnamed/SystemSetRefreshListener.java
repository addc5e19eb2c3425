/*
 * Refreshes the settings screen's views on any event it receives.
 */
package unnamed;

import com.valnetec.coco.fragment.meset.SystemSetMainFragment;

public class SystemSetRefreshListener implements EventListener {

    final SystemSetMainFragment owner;

    public SystemSetRefreshListener(SystemSetMainFragment that) {
        this.owner = that;
    }

    @Override
    public void onEvent(final String type, final Object event) {
        handleEvent(type, (EventData2) event);
    }

    /**
     * The event type and data are not read. The cast above fails for any payload that is not an
     * EventData2.
     */
    public void handleEvent(String type, EventData2 event) {
        SystemSetMainFragment.refreshViews(owner);
    }

}
