/*
 * Called with a RoomWebViewDialog once its web view is ready.
 */
package unnamed;

import com.valnetec.common.room.dialog.RoomWebViewDialog;

public interface RoomWebViewCallback {
    void onWebViewReady(RoomWebViewDialog dialog);
}
