/*
 * Event listener that casts each received payload to IndexedValue and then refreshes the settings
 * fragment's version information; the payload is never read.
 */
package unnamed;

import com.valnetec.coco.fragment.meset.SystemSetMainFragment;

public class LogoutEventListener implements EventListener {
    final SystemSetMainFragment fragment;

    public LogoutEventListener(SystemSetMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        this.onLogout(eventType, (IndexedValue) data);
    }

    public void onLogout(String eventType, IndexedValue value) {
        SystemSetMainFragment.refreshVersionInfo(this.fragment);
    }
}
