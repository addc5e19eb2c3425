/*
 * Callback adapter that casts the reply data to a Map and forwards the code, message and map
 * unchanged to the wrapped callback.
 */
package unnamed;

import java.util.Map;

class MapResultCallback2 extends ResultCallback3 {
    final RoomHeadPresenter room;
    final ResultCallbackBase callback;

    MapResultCallback2(RoomHeadPresenter roomHeadPresenter, Object owner, ResultCallbackBase goneCallback) {
        super(owner);
        this.room = roomHeadPresenter;
        this.callback = goneCallback;
    }

    public void handleResult(int resultCode, String errorInfo, Map map) {
        this.callback.onResult(resultCode, errorInfo, map);
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // Non-Map data throws here before it reaches the wrapped callback.
        handleResult(code, msg, (Map) data);
    }
}
