/*
 * Hands a loaded member list to the room head's seat adapter, but only on code 0 and while the
 * fragment is still added. Data may arrive as a PagedResult, whose items are used, or as a plain
 * list.
 */
package unnamed;

import java.util.List;

import com.valnetec.coco.voice.fragment.RoomRadioHeadFragment;

/**
 * The room's members arrived: the head's member row shows them.
 */
public class LoadSeatsCallback extends ResultCallback3 {
    final RoomRadioHeadFragment fragment;

    public LoadSeatsCallback(RoomRadioHeadFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // isAdded skips an answer that arrives after the fragment has left its activity.
        if (code == 0 && fragment.isAdded()) {
            List<SeatMember> members = data instanceof PagedResult ? ((PagedResult<SeatMember>) data).getItems() : (List<SeatMember>) data;
            RoomRadioHeadFragment.getSeatAdapter(fragment).setMembers(members);
        }
    }
}
