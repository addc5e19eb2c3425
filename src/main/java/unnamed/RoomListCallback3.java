/*
 * On a zero code, passes the roomlist list from the response map to the fragment's top-users
 * rendering. Any other code is ignored and shows no message.
 */
package unnamed;

import com.valnetec.coco.fragment.RoomMainFragment;

import java.util.Map;

public class RoomListCallback3 extends ResultCallback3 {
    final RoomMainFragment fragment;

    public RoomListCallback3(RoomMainFragment roomMainFragment, Object owner) {
        super(owner);
        this.fragment = roomMainFragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // The payload is cast to a raw Map without a check.
        handleRoomList(code, msg, (Map) data);
    }

    public void handleRoomList(int code, String msg, Map map) {
        if (code == 0) {
            RoomMainFragment.callRenderTopUsers(this.fragment, MessageUtil.getList(map, "roomlist"));
        }
    }
}
