package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;

/**
 * Voice rooms of a family (MODE_MANAGER: the rooms bound to the family, "解除" unbinds one) or of
 * its members (MODE_MEMBER: "绑定" binds one to the family). Binding and unbinding are asked of
 * the family service for the signed-in member's room; the rows update once it answers.
 */
public class FamilyRoomAdapter extends BaseListAdapter<FamilyRoomInfo> implements View.OnClickListener {
    public static final int MODE_MANAGER = 1;
    public static final int MODE_MEMBER = 2;

    final int familyUid;
    final int mode;

    public FamilyRoomAdapter(Context context, int familyUid, int mode) {
        super(context);
        this.familyUid = familyUid;
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_team_user_row, parent, false);
            convertView.findViewById(R.id.user_row_action).setOnClickListener(this);
        }
        FamilyRoomInfo room = getItem(position);
        ImageLoadHelper.displayThumbnail(room.getHeadUrl(), (ImageView) convertView.findViewById(R.id.user_row_avatar),
                R.drawable.default_family_room_head);
        ((TextView) convertView.findViewById(R.id.user_row_name)).setText(room.getTitle() + " (" + room.getMemberNum() + ")");
        TextView action = (TextView) convertView.findViewById(R.id.user_row_action);
        action.setText(mode == MODE_MANAGER ? "解除" : "绑定");
        action.setTag(room);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        FamilyRoomInfo room = (FamilyRoomInfo) v.getTag();
        int myUid = ServiceLocator2.get(UserManager.class).getUid();
        ItemApi api = ServiceLocator2.get(ItemApi.class);
        if (mode == MODE_MANAGER) {
            api.removeItemByName(familyUid, myUid, room.getRoomId(), new FamilyRoomChangeCallback(this, room));
        } else {
            api.fetchItemPage(familyUid, myUid, room.getRoomId(), new FamilyRoomChangeCallback(this, room));
        }
    }

    /** A room was bound or unbound: it leaves this list; a refusal is told. */
    static class FamilyRoomChangeCallback extends ResultCallback3<Object> {
        final FamilyRoomAdapter adapter;
        final FamilyRoomInfo room;

        FamilyRoomChangeCallback(FamilyRoomAdapter adapter, FamilyRoomInfo room) {
            super(adapter.getContext());
            this.adapter = adapter;
            this.room = room;
        }

        @Override
        public void onResult(int code, String msg, Object data) {
            if (code == 0) {
                adapter.removeItem(room);
                adapter.notifyDataSetChanged();
            } else {
                ToastDialogUtil.showToastWithCode(msg, code);
            }
        }
    }
}
