/*
 * Lays out rooms two per row: getView fills the left and right cells from rooms 2·position and
 * 2·position+1 and hides a cell that has no room. setRooms replaces and appendRooms extends the
 * room list, each then refreshing the view. Every bound cell gets a new click listener holding
 * that room's id and password flag, which joins the room through RoomJoinHelper2 with the
 * adapter's context.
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

/**
 * SDK直播间列表Adapter
 *
 */
public class RoomListAdapter4 extends BaseAdapter {
    /**
     * Used for inflating rows and read by the click listeners when joining a room.
     */
    Context context;
    private List<VoiceRoomInfo> rooms;
    private int itemWidth;

    public RoomListAdapter4(Context context) {
        this.context = context;
        this.rooms = new ArrayList<>();
        // Each cell gets half the screen width left after a 24 dp margin; if dip2px(24) gave 72 on
        // a 1080 px screen, a cell is (1080 - 72) / 2 = 504 px.
        int margin = DensityUtil.dip2px(24);
        itemWidth = (DensityUtil.getScreenWidth() - margin) / columnCount;
    }

    /**
     * Returns the number of rooms, whereas getCount returns the number of rows.
     */
    public int getRowCount() {
        return rooms.size();
    }

    public void setRooms(List<VoiceRoomInfo> rooms){
        // The adapter's own list is cleared and refilled, so a null argument just empties it.
        this.rooms.clear();
        if (rooms != null) this.rooms.addAll(rooms);
        notifyDataSetChanged();
    }

    public void appendRooms(List<VoiceRoomInfo> rooms){
        if (rooms != null) this.rooms.addAll(rooms);
        notifyDataSetChanged();
    }

    /**
     * Static, so it is set at class load, before the constructor reads it.
     */
    private static int columnCount = 2;

    @Override
    public int getCount() {
        // Rounds up: 5 rooms give (5 + 2 - 1) / 2 = 3 rows, the last with only a left cell; 0
        // rooms give 0 rows.
        return (rooms.size() + columnCount - 1) / columnCount;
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
        RoomViewHolder4 holder = null;
        // A new row inflates item_sdk_rooms and caches its two cells in a RoomViewHolder4 tag;
        // recycled rows reuse them.
        if(convertView == null){
            holder = new RoomViewHolder4(this);
            convertView = View.inflate(context, R.layout.item_sdk_rooms, null);
            holder.firstRoom = convertView.findViewById(R.id.first_room);
            holder.secondRoom = convertView.findViewById(R.id.second_room);
            convertView.setTag(holder);
        }else{
            holder = (RoomViewHolder4)convertView.getTag();
        }
        // Widths are set on every bind, so recycled rows also get the computed cell width.
        final ViewGroup.LayoutParams firstRoomLayoutParams = holder.firstRoom.getLayoutParams();
        firstRoomLayoutParams.width = itemWidth;
        holder.firstRoom.setLayoutParams(firstRoomLayoutParams);
        final ViewGroup.LayoutParams secondRoomLayoutParams = holder.secondRoom.getLayoutParams();
        secondRoomLayoutParams.width = itemWidth;
        holder.secondRoom.setLayoutParams(secondRoomLayoutParams);

        // Row 2 reads rooms 4 and 5; with 5 rooms index 5 is out of range, so secondRoom is null
        // and that cell is hidden below.
        VoiceRoomInfo firstRoom = columnCount * position < rooms.size() ? rooms.get(columnCount * position) : null;
        VoiceRoomInfo secondRoom = columnCount * position + 1 < rooms.size() ? rooms.get(columnCount * position + 1) : null;
        if(firstRoom != null){
            holder.firstRoom.setVisibility(View.VISIBLE);
            ImageView hostHead = (ImageView) holder.firstRoom.findViewById(R.id.iv_host_head);
            ImageView foregroundHeadView = (ImageView) holder.firstRoom.findViewById(R.id.foregroud_host_head);
            ImageLoadHelper.displayHeadImage(firstRoom.getHeadImgUrl(), hostHead, R.drawable.head_contact);
            ((TextView)holder.firstRoom.findViewById(R.id.tv_room_host_name)).setText(firstRoom.getNickName());
            ((TextView)holder.firstRoom.findViewById(R.id.tv_room_desc)).setText(firstRoom.getTitle());

            ImageView roomPassWord = holder.firstRoom.findViewById(R.id.tag_room_pwd);
            // The lock icon shows only when hasPwd is exactly 1.
            if (1 == firstRoom.getHasPwd()){
                roomPassWord.setVisibility(View.VISIBLE);
            }else {
                roomPassWord.setVisibility(View.GONE);
            }

            ((TextView)holder.firstRoom.findViewById(R.id.ktv_room_num)).setText(String.valueOf(firstRoom.getHeat()));

            ImageView roomIsShowing = holder.firstRoom.findViewById(R.id.tag_room_is_showing);
            // The showing tag appears only when getOwnerInSeat returns 1.
            if (1 == firstRoom.getOwnerInSeat()){
                roomIsShowing.setVisibility(View.VISIBLE);
            }else {
                roomIsShowing.setVisibility(View.GONE);
            }
            // The id and password flag are copied into the listener now, because this row view is
            // later rebound to other rooms.
            final String firstRoomNumber = firstRoom.getRid();
            final int firstRoomHasPwd = firstRoom.getHasPwd();
            foregroundHeadView.setOnClickListener(new FirstRoomClickListener(this,firstRoomNumber,firstRoomHasPwd));

            ImageView iconFlowing = holder.firstRoom.findViewById(R.id.iv_flowering);
            bindFlowerIcon(iconFlowing,firstRoom.getUid());

            ImageView gameTag = holder.firstRoom.findViewById(R.id.game_tag);
            TextView betBox = holder.firstRoom.findViewById(R.id.bull_fight_seat_bet_text);
            // Only the first gaming name drives the thumbnail and base bet text; with no names
            // both views are hidden.
            if(firstRoom.getGamingNames() != null && firstRoom.getGamingNames().size()> 0) {
                    ThumbnailHelper.setThumbnail(gameTag, firstRoom.getGamingNames().get(0));
                    ThumbnailHelper.setBaseBetText(betBox, firstRoom.getGamingNames().get(0));
            }else {
                gameTag.setVisibility(View.GONE);
                betBox.setVisibility(View.GONE);
            }
        }else {
            holder.firstRoom.setVisibility(View.GONE);
        }

        // The right cell repeats the left cell's binding, with SecondRoomClickListener for clicks.
        if(secondRoom != null){
            holder.secondRoom.setVisibility(View.VISIBLE);
            final ImageView hostHead = (ImageView) holder.secondRoom.findViewById(R.id.iv_host_head);
            ImageView foregroundHeadView = (ImageView) holder.secondRoom.findViewById(R.id.foregroud_host_head);
            ImageLoadHelper.displayHeadImage(secondRoom.getHeadImgUrl(), hostHead, R.drawable.head_contact);
            ((TextView)holder.secondRoom.findViewById(R.id.tv_room_host_name)).setText(secondRoom.getNickName());
            ((TextView)holder.secondRoom.findViewById(R.id.tv_room_desc)).setText(secondRoom.getTitle());

            ImageView roomPassWord = holder.secondRoom.findViewById(R.id.tag_room_pwd);
            if (1 == secondRoom.getHasPwd()){
                roomPassWord.setVisibility(View.VISIBLE);
            }else {
                roomPassWord.setVisibility(View.GONE);
            }

            ((TextView)holder.secondRoom.findViewById(R.id.ktv_room_num)).setText(String.valueOf(secondRoom.getHeat()));

            ImageView roomIsShowing = holder.secondRoom.findViewById(R.id.tag_room_is_showing);
            if (1 == secondRoom.getOwnerInSeat()){
                roomIsShowing.setVisibility(View.VISIBLE);
            }else {
                roomIsShowing.setVisibility(View.GONE);
            }

            final String secondRoomNumber = secondRoom.getRid();
            final int secondRoomHasPawd = secondRoom.getHasPwd();
            foregroundHeadView.setOnClickListener(new SecondRoomClickListener(this,secondRoomNumber,secondRoomHasPawd));

            ImageView iconFlowing = holder.secondRoom.findViewById(R.id.iv_flowering);
            bindFlowerIcon(iconFlowing,secondRoom.getUid());

            ImageView gameTag = holder.secondRoom.findViewById(R.id.game_tag);
            TextView betBox = holder.secondRoom.findViewById(R.id.bull_fight_seat_bet_text);
            if (secondRoom.getGamingNames() != null && secondRoom.getGamingNames().size() > 0){
                ThumbnailHelper.setThumbnail(gameTag, secondRoom.getGamingNames().get(0));
                ThumbnailHelper.setBaseBetText(betBox, secondRoom.getGamingNames().get(0));
            }else {
                gameTag.setVisibility(View.GONE);
                betBox.setVisibility(View.GONE);
            }
        }else {
            holder.secondRoom.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Chooses the flower badge from MainApi.getJobCount for the host uid: 0 hides it, 2 and 3 have
     * their own drawables, and any other value, such as 1 or 5, shows the flower bud.
     */
    private static void bindFlowerIcon(ImageView iconFlowing,int uid){
        int placingVal = ServiceLocator2.getService(MainApi.class).getJobCount(uid);
        if(placingVal == 0){
            iconFlowing.setVisibility(View.GONE);
        }else {
            iconFlowing.setVisibility(View.VISIBLE);
            switch (placingVal){
                case 2:
                    iconFlowing.setImageResource(R.drawable.icon_sunflower_42x54);
                    break;
                case 3:
                    iconFlowing.setImageResource(R.drawable.icon_flowersea_42x54);
                    break;
                default:
                    iconFlowing.setImageResource(R.drawable.icon_flowerbud_42x54);
                    break;
            }
        }
    }
}
