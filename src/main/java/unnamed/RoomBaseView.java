/*
 * Room contract adding data fetches, room config and show, hide and close callbacks.
 */
package unnamed;

import java.util.Map;

public interface RoomBaseView extends RoomPresenter {
    void fetchData(int i, String key, ResultCallbackBase<Map> resultCallbackBase);

    ActivityManager2 getRoomConfig();

    void onClose();

    void onHide();

    void onShow();
}
