/*
 * Result callback for BullFightRoomActivity that casts the reply data to a Map before handing it
 * to handleMapResult.
 */
package unnamed;

import com.valnetec.common.room.BullFightRoomActivity;

import java.util.Map;

public class MapResultCallback extends ResultCallback3 {

    final BullFightRoomActivity activity;

    public MapResultCallback(BullFightRoomActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String errMsg, Object data) {
        // A payload that is not a Map throws ClassCastException here; null passes through.
        handleMapResult(result, errMsg, (Map) data);
    }

    public void handleMapResult(int result, String errMsg, Map data) {

    }
}
