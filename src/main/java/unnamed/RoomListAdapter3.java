/*
 * Shows a flat list of voice rooms, binding each VoiceRoomInfo into a row cached by
 * RoomViewHolder2. sourceType chooses between the in-app and floating-window row layouts, which
 * are read through the same view ids. Integer flags on each room drive the icons: subKind and kind
 * pick a category icon, activeFlag shows a badge and hasPwd shows a password icon.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class RoomListAdapter3 extends BaseAdapter {
    /**
     * items starts null, so setItems must run before the list queries the adapter. setItems only
     * swaps the reference, so callers refresh the view themselves.
     */
    private List<VoiceRoomInfo> items = null;
    /**
     * Expected to be FROM_APP or FROM_FLOAT_WINDOW. It picks the row layout only when a row is
     * first inflated.
     */
    private String sourceType = "";
    private Context context;

    public RoomListAdapter3(Context context, String sourceType) {
        this.sourceType = sourceType;
        this.context = context;
    }

    public void setItems(List<VoiceRoomInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewgroup) {
        RoomViewHolder2 holder;
        View itemView = null;
        VoiceRoomInfo item = items.get(i);
        // A new row is inflated and its views are looked up once. A recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            if (sourceType.equals("FROM_APP")) {
                itemView = View.inflate(context, R.layout.voice_room_list_item, null);
            } else if (sourceType.equals("FROM_FLOAT_WINDOW")) {
                itemView = View.inflate(context, R.layout.float_voice_room_list_item, null);
            }

            holder = new RoomViewHolder2(this);
            holder.avatar = (ImageView) itemView.findViewById(R.id.avatar);
            holder.titleText = (TextView) itemView.findViewById(R.id.room_title);
            holder.subtitleText = (TextView) itemView.findViewById(R.id.subtitle);
            holder.descText = (TextView) itemView.findViewById(R.id.desc);
            holder.nicknameText = (TextView) itemView.findViewById(R.id.nickname);
            holder.levelText = (TextView) itemView.findViewById(R.id.level);
            holder.roomIdText = (TextView) itemView.findViewById(R.id.room_id);
            holder.memberCountText = (TextView) itemView.findViewById(R.id.member_num);
            holder.activeBadge = (TextView) itemView.findViewById(R.id.big_badge);
            holder.kindIcon = (ImageView) itemView.findViewById(R.id.kind);
            holder.passwordIcon = (ImageView) itemView.findViewById(R.id.password_icon);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (RoomViewHolder2) itemView.getTag();
        }

        // subKind is checked before kind. A room with subKind 1 or 2 shows that icon even when
        // kind is 0.
        if (item.getSubKind() == 1) {
            holder.kindIcon.setVisibility(View.VISIBLE);
            holder.kindIcon.setImageResource(R.drawable.voice_room_kind_emcee);
        } else if (item.getSubKind() == 2) {
            holder.kindIcon.setVisibility(View.VISIBLE);
            holder.kindIcon.setImageResource(R.drawable.voice_room_kind_image);
        } else if (item.getKind() == 0) {
            holder.kindIcon.setVisibility(View.VISIBLE);
            holder.kindIcon.setImageResource(R.drawable.voice_room_kind_game);
        } else {
            holder.kindIcon.setVisibility(View.GONE);
        }
        ImageLoadHelper.displayHeadImage(item.getHeadImgUrl(), holder.avatar, R.drawable.chat_head_default);
        // A non-empty description shows the subtitle and desc views. An empty or null description
        // hides both and clears the text, since TextUtils.isEmpty treats null as empty; this also
        // resets a recycled row.
        if(!TextUtils.isEmpty(item.getDesc())) {
            holder.titleText.setText(item.getTitle());
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText(item.getDesc());
        } else {
            holder.titleText.setText(item.getTitle());
            holder.subtitleText.setVisibility(View.GONE);
            holder.descText.setVisibility(View.GONE);
            holder.descText.setText("");
        }

        holder.nicknameText.setText(item.getNickName());
        // The level gets a fixed prefix; for example, level 12 shows LV12.
        holder.levelText.setText("LV" + item.getLevel());
        // Only a flag value of 1 shows the badge or the password icon. Every other value hides it,
        // which also clears whatever a recycled row showed.
        if (item.getActiveFlag() == 1) {
            holder.activeBadge.setVisibility(View.VISIBLE);
        } else {
            holder.activeBadge.setVisibility(View.GONE);
        }
        if (item.getHasPwd() == 1) {
            holder.passwordIcon.setVisibility(View.VISIBLE);
        } else {
            holder.passwordIcon.setVisibility(View.GONE);
        }
        holder.roomIdText.setText("房间号" + item.getRoomId());
        // The member count gets a fixed suffix; for example, 35 shows 35人在线.
        holder.memberCountText.setText(String.valueOf(item.getMemberNum()) + "人在线");
        return itemView;
    }
}
