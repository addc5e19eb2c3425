/*
 * Shows voice rooms in a list. The adapter keeps its own list, which setRooms replaces and
 * addRooms extends, and each call then refreshes the view. Each row shows the host's avatar and
 * name, the room title, level, member count and room number. It also shows an active tag and a
 * lock icon chosen by flags, and up to three game icons whose logos come from game records in a
 * RecordStore service.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;

public class RoomListAdapter5 extends BaseAdapter
{
    private Context context;
    private List<VoiceRoomInfo> rooms;

    @Override
    public Object getItem(int position)
    {
        return getRoom(position);
    }

    public RoomListAdapter5(Context mContext)
    {
        this.context = mContext;
        // The adapter owns this list, so callers' lists are copied in. A null argument leaves the
        // list empty in setRooms and unchanged in addRooms.
        this.rooms = new ArrayList<VoiceRoomInfo>();
    }

    public void setRooms(List<VoiceRoomInfo> rooms)
    {
        this.rooms.clear();
        if(rooms != null)
            this.rooms.addAll(rooms);
        notifyDataSetChanged();
    }

    public void addRooms(List<VoiceRoomInfo> rooms)
    {
        if(rooms != null)
            this.rooms.addAll(rooms);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return rooms.size();
    }

    public VoiceRoomInfo getRoom(int position)
    {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        RoomViewHolder3 holder;
        // Views are found once per inflated row and kept in a RoomViewHolder3 tag, and a reused
        // row is fully bound again below.
        if (convertView == null)
        {
            holder = new RoomViewHolder3();
            convertView = View.inflate(context, R.layout.item_room, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.nickName = (TextView) convertView.findViewById(R.id.name);
            holder.badgeIcon = (ImageView) convertView.findViewById(R.id.icon_enthusiastic);
            holder.level = (TextView) convertView.findViewById(R.id.level);
            holder.memberCount = (TextView) convertView.findViewById(R.id.member_count);
            holder.roomNumber = (TextView) convertView.findViewById(R.id.room_number);
            holder.activeTag = (TextView) convertView.findViewById(R.id.active_tag);
            holder.passwordIcon = (ImageView) convertView.findViewById(R.id.icon_password);
            holder.gameIcon1 = (ImageView) convertView.findViewById(R.id.icon1);
            holder.gameIcon2 = (ImageView) convertView.findViewById(R.id.icon2);
            holder.gameIcon3 = (ImageView) convertView.findViewById(R.id.icon3);
            convertView.setTag(holder);
        }
        else
            holder = (RoomViewHolder3) convertView.getTag();

        VoiceRoomInfo voiceRoomInfo = getRoom(position);
        ImageLoadHelper.displayHeadImage(voiceRoomInfo.getHeadImgUrl(), holder.avatar, R.drawable.default_male_account);
        holder.title.setText(voiceRoomInfo.getTitle());
        holder.nickName.setText(voiceRoomInfo.getNickName());
        // Numbers are formatted with %d, so room 1024 shows as 房间号1024 (room number 1024), and the
        // level reads LV followed by its value.
        holder.memberCount.setText(String.format("%d", voiceRoomInfo.getMemberNum()));
        holder.level.setText("LV" + voiceRoomInfo.getLevel());
        holder.roomNumber.setText(String.format("房间号%d", voiceRoomInfo.getRoomId()));

        // Only a flag of exactly 1 shows the tag, and any other value hides it with GONE; the
        // password icon follows the same rule.
        if (voiceRoomInfo.getActiveFlag() == 1)
            holder.activeTag.setVisibility(View.VISIBLE);
        else
            holder.activeTag.setVisibility(View.GONE);

        if (voiceRoomInfo.getHasPwd() == 1)
            holder.passwordIcon.setVisibility(View.VISIBLE);
        else
            holder.passwordIcon.setVisibility(View.GONE);

        // All three game icons are reset first because a recycled row may still show icons from
        // another room, and loadGameIcon makes an icon visible again only when its record exists.
        holder.gameIcon1.setVisibility(View.INVISIBLE);
        holder.gameIcon2.setVisibility(View.INVISIBLE);
        holder.gameIcon3.setVisibility(View.INVISIBLE);

        List<Integer>  list = voiceRoomInfo.getGameIds();
        // Only the first three game ids are used. For example, two ids fill icon2 and icon1 while
        // icon3 stays hidden, and any ids past the third are ignored.
        if(list != null)
        {
            if(list.size() >= 3)
            {
                loadGameIcon(list.get(2), holder.gameIcon3);
            }
            if(list.size() >= 2)
            {
                loadGameIcon(list.get(1), holder.gameIcon2);
            }
            if(list.size() >= 1)
            {
                loadGameIcon(list.get(0), holder.gameIcon1);
            }
        }

        return convertView;
    }

    /**
     * Looks up the game record on every call, and when there is no record the icon keeps the
     * INVISIBLE state set in getView. A null id in the list throws when it is unboxed at the call.
     */
    private void loadGameIcon(int gameId, ImageView imageView)
    {
        RecordStore gameRecordDb = ServiceLocator2.getService(RecordStore.class);
        GameInfo record = gameRecordDb
				.getRecord(gameId);
        if(record != null)
        {
            // Loads the record's logo with rounded display options and passes the default play
            // background as the fallback drawable.
            ImageLoadHelper.displayImageWithOptions(record.getmLogoURL(), imageView, R.drawable.ic_play_def_bg, ImageLoadHelper.roundedOptions4);
            imageView.setVisibility(View.VISIBLE);
        }
    }

}
