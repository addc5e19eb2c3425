/*
 * Lists voice room groups as rows with logo, name, an online-people count and a room count, and
 * opens GameRoomListActivity for the tapped group. It keeps its own copy of the rooms set through
 * setRooms and uses the held activity both to inflate rows and to start the next screen.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间适配器
 */
public class GameRoomAdapter extends BaseAdapter {

    private List<VoiceRoomGroup> rooms;
    /**
     * Package-visible so GameRoomClickListener can pass it to GameRoomListActivity.start.
     */
    BaseActivity activity;

    public GameRoomAdapter(BaseActivity activity) {
        this.activity = activity;
        rooms = new ArrayList<>();
    }

    public void setRooms(List<VoiceRoomGroup> rooms) {
        // A null list is ignored: the old rows stay and no redraw happens, while an empty list
        // clears them.
        if (rooms != null) {
            this.rooms.clear();
            this.rooms.addAll(rooms);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GameRoomViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.game_room_item, null);
            holder = new GameRoomViewHolder(this);
            holder.logoView = (ImageView) convertView
                    .findViewById(R.id.roomGameLogoImageView);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.roomGameNameTextView);
            holder.onlineCountText = (TextView) convertView
                    .findViewById(R.id.gameRoomOnlineCountTextView);
            holder.roomCountText = (TextView) convertView
                    .findViewById(R.id.gameRoomCountTextView);
            convertView.setTag(holder);
        } else {
            holder = (GameRoomViewHolder) convertView.getTag();
        }

        // This room is also captured by a new click listener at the end of the method, replacing
        // the one a recycled row carried for the room it showed before.
        VoiceRoomGroup room = rooms.get(position);
        ImageLoadHelper.displayHeadImage(room.getmLogoURL(), holder.logoView,
                R.color.thumb_default_image_bg);
        holder.nameText.setText(room.getmName());
        holder.onlineCountText.setText(String.format("当前%d人在线",
                room.getmPlanTeamPeopleNum()));

        // The room count line appears only for a positive total, e.g. 3 gives "3个房间" while 0 hides
        // the line.
        if (room.getmTotalRooms() > 0) {
            holder.roomCountText.setVisibility(View.VISIBLE);
            holder.roomCountText.setText(String.format("%d个房间",
                    room.getmTotalRooms()));
        } else {
            holder.roomCountText.setVisibility(View.GONE);
        }

        //设置点击监听
        convertView.setOnClickListener(new GameRoomClickListener(this, room));
        return convertView;
    }
}
