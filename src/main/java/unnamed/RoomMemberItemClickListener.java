package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.voice.fragment.VoiceRoomMemberFragment;

/**
 * A tap on a member row: in pick mode (adding managers or vests) it ticks or unticks the member;
 * otherwise it opens the member's contact page. The header row shifts positions by one.
 */
public class RoomMemberItemClickListener implements AdapterView.OnItemClickListener {
    final VoiceRoomMemberFragment fragment;

    public RoomMemberItemClickListener(VoiceRoomMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VoiceRoomMemberAdapter adapter = VoiceRoomMemberFragment.getAdapter(fragment);
        int index = position - VoiceRoomMemberFragment.getListView(fragment).getmListView().getHeaderViewsCount();
        if (adapter == null || index < 0 || index >= adapter.getCount()) {
            return;
        }
        SeatMember member = adapter.getMember(index);
        if (member == null) {
            return;
        }
        if (VoiceRoomMemberFragment.isPickMode(fragment)) {
            adapter.toggleSelect(member.getUid());
            adapter.notifyDataSetChanged();
        } else {
            DifferenceHandler.getHandler(NavigatorModule.class).openContactDetail(fragment.getActivity(), member.getUid());
        }
    }
}
