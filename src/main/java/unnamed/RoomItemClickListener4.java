/*
 * When clicked, joins the room named by the RoomInfo bound at construction, using the fragment's
 * activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.RoomMainFragment;

public class RoomItemClickListener4 implements View.OnClickListener {
    final RoomMainFragment fragment;
    final RoomInfo item;

    public RoomItemClickListener4(RoomMainFragment roomMainFragment, RoomInfo roomInfo) {
        this.fragment = roomMainFragment;
        this.item = roomInfo;
    }

    @Override
    public void onClick(View view) {
        RoomJoinHelper2.joinRoom(this.fragment.getActivity(), this.item.getName());
    }
}
