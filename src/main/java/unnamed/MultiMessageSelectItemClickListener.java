/*
 * Handles a tap in the multi-message picker. It matches the tapped row id against the keys of the
 * fragment's fixed items, starts the matching send or open action on the room activity, and then
 * closes the picker.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.common.room.RoomSingleChatFragment;
import com.valnetec.common.room.dialog.MultiMessageSelectFragment;

public class MultiMessageSelectItemClickListener implements AdapterView.OnItemClickListener {
    final MultiMessageSelectFragment fragment;

    public MultiMessageSelectItemClickListener(final MultiMessageSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // With no room activity no action runs, but the fragment is still dismissed at the end.
        if (MultiMessageSelectFragment.getRoomActivity(fragment) != null) {
            // The row id picks the action, not the position, so the adapter must report each
            // item's key as its id. An id that matches no key does nothing.
            if (id == MultiMessageSelectFragment.imageItem.getKey()) {
                MultiMessageSelectFragment.getRoomActivity(fragment).sendImage();
            } else if (id == MultiMessageSelectFragment.redPacketItem.getKey()) {
                MultiMessageSelectFragment.getRoomActivity(fragment).sendRedPacket();
            } else if (id == MultiMessageSelectFragment.diceItem.getKey()) {
                MultiMessageSelectFragment.getRoomActivity(fragment).sendShaiZi(v);
            } else if (id == MultiMessageSelectFragment.myMessageItem.getKey()) {
                new RoomSingleChatFragment().show(MultiMessageSelectFragment.getRoomActivity(fragment).getSupportFragmentManager(), "RoomSingleChatFragment");
            } else if (id == MultiMessageSelectFragment.nameCardItem.getKey()) {
                // The share card is skipped on the SDK platform, and the picker still closes.
                if (!PlatformUtils.isSdkPlatform())
                    DifferenceHandler.getHandler(DifferenceActionModule.class).openShareCard(fragment.getActivity());
            } else if (id == MultiMessageSelectFragment.broadcastItem.getKey()) {
                MultiMessageSelectFragment.getRoomActivity(fragment).sendInviteNotify(v);
            }
        }
        fragment.dismiss();
    }
}
