/*
 * Backs an expandable list of room groups. groupTypes gives the kind (0, 1 or 2) at each group
 * position, and childrenByGroup maps each kind to its children. getChildType turns the kind into a
 * view type. getChildView then uses that type to choose both the cast of the child and the click
 * listener; every branch binds a RoomViewHolder. Group headers show the clear-history button only
 * for kind 2. The setters swap references without notifying, so callers must refresh the list view
 * themselves.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class RoomListAdapter extends BaseExpandableListAdapter {
    /**
     * Entry i is the kind of group i. A null list gives zero groups in getGroupCount, but the
     * other lookups would throw.
     */
    private List<Integer> groupTypes;
    /**
     * Keyed by group kind, not position. Every kind in groupTypes needs a non-null list here, or
     * getChildrenCount throws NullPointerException. Kind 2 lists must hold TeamRecord, and kinds 0
     * and 1 VoiceRoomInfo.
     */
    private HashMap<Integer, List<Object>> childrenByGroup;
    /**
     * The view-type values equal the group kinds, so they must stay below getChildTypeCount's 3.
     */
    private static int TYPE_MY_ROOM = 0;
    private static int TYPE_MANAGED_ROOM = 1;
    private static int TYPE_RECENT_ROOM = 2;
    private Context context;

    public RoomListAdapter(Context context, List<Integer> groupTypes,
                           HashMap<Integer, List<Object>> childrenByGroup) {
        super();
        this.context = context;
        this.groupTypes = groupTypes;
        this.childrenByGroup = childrenByGroup;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the Integer kind, not a title.
        return getGroupKind(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupTypes == null ? 0 : groupTypes.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public Integer getGroupKind(int groupPosition) {
        return groupTypes.get(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        String groupStr = null;
        Integer groupType = getGroupKind(groupPosition);
        // Header rows are inflated without a parent and shared across kinds, so each branch below
        // sets the button's visibility again. For a kind outside 0 to 2, the title is set to null
        // and the button keeps the recycled view's state.
        if (convertView == null) {
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.list_item_room_list_group, null);
        }
        // equals compares the boxed kind by value. Kind 2 also gets a fresh
        // ClearHistoryClickListener each bind, replacing the one on the recycled view.
        if(groupType.equals(0)) {
            (convertView.findViewById(R.id.btnClearHistory)).setVisibility(View.GONE);
            groupStr = "我的房间";
        } else if(groupType.equals(1)) {
            (convertView.findViewById(R.id.btnClearHistory)).setVisibility(View.GONE);
            groupStr = "我管理的房间";
        } else if(groupType.equals(2)) {
            (convertView.findViewById(R.id.btnClearHistory)).setVisibility(View.VISIBLE);
            (convertView.findViewById(R.id.btnClearHistory)).setOnClickListener(new ClearHistoryClickListener(this));
            groupStr = "最近加入";
        }
        ((TextView) convertView.findViewById(R.id.group_name)).setText(groupStr);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: groupTypes [0, 2] and childrenByGroup {0: [r1], 2: [t1, t2]} give group 1 a
        // count of 2.
        return childrenByGroup.get(groupTypes.get(groupPosition)).size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenByGroup.get(groupTypes.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are unique only within a group, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // The view type picks both the layout branch and the cast of the child; type 2 children
        // must be TeamRecord and the others VoiceRoomInfo.
        int childType = getChildType(groupPosition, childPosition);
        // The own-room and managed-room branches bind identically and differ only in the listener
        // class.
        if(childType == TYPE_MY_ROOM) {
            RoomViewHolder holder;
            // All three branches use the same layout and holder, so a recycled view's tag is
            // always a RoomViewHolder.
            if (convertView == null) {
                holder = new RoomViewHolder(this);
                convertView = View.inflate(context, R.layout.list_item_room_info, null);
                holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
                holder.titleText = (TextView) convertView.findViewById(R.id.titleText);
                holder.nickNameText = (TextView) convertView.findViewById(R.id.nickNameText);
                holder.badgeIcon = (ImageView) convertView.findViewById(R.id.sexIcon);
                holder.levelText = (TextView) convertView.findViewById(R.id.levelText);
                holder.memberCountText = (TextView) convertView.findViewById(R.id.memberCountText);
                holder.roomNumberText = (TextView) convertView.findViewById(R.id.roomNumText);
                holder.activeText = (TextView) convertView.findViewById(R.id.activeText);
                holder.passwordIcon = (ImageView) convertView.findViewById(R.id.passwordIcon);
                holder.gameIcon1 = (ImageView) convertView.findViewById(R.id.placeholderIcon);
                holder.gameIcon2 = (ImageView) convertView.findViewById(R.id.placeholderIcon2);
                holder.gameIcon3 = (ImageView) convertView.findViewById(R.id.placeholderIcon3);
                convertView.setTag(holder);
            } else {
                holder = (RoomViewHolder)convertView.getTag();
            }

            // Casts to VoiceRoomInfo, so a child of another type in this kind's list throws
            // ClassCastException.
            final VoiceRoomInfo roomInfo = (VoiceRoomInfo) childrenByGroup.get(groupTypes.get(groupPosition))
                    .get(childPosition);
            ImageLoadHelper.displayHeadImage(roomInfo.getHeadImgUrl(), holder.avatar,
                    R.drawable.avatar_default);
            holder.titleText.setText(roomInfo.getTitle());
            holder.nickNameText.setText(roomInfo.getNickName());
            holder.memberCountText.setText(String.format("%d", roomInfo.getMemberNum()));
            holder.levelText.setText("LV" + roomInfo.getLevel());
            holder.roomNumberText.setText(String.format("房间号%d", roomInfo.getRoomId()));
            // Only exactly 1 shows the active text; any other value hides it.
            if (roomInfo.getActiveFlag() == 1) {
                holder.activeText.setVisibility(View.VISIBLE);
            } else {
                holder.activeText.setVisibility(View.GONE);
            }
            if (roomInfo.getHasPwd() == 1) {
                holder.passwordIcon.setVisibility(View.VISIBLE);
            } else {
                holder.passwordIcon.setVisibility(View.GONE);
            }
            // Reset first because recycled rows may still show earlier icons. loadGameLogo turns
            // one back on only when the game record exists. INVISIBLE keeps the icons' space in
            // the layout.
            holder.gameIcon1.setVisibility(View.INVISIBLE);
            holder.gameIcon2.setVisibility(View.INVISIBLE);
            holder.gameIcon3.setVisibility(View.INVISIBLE);
            // Example: gameIds [7, 9] fills icon2 from 9 and icon1 from 7, and icon3 stays
            // invisible. Ids after the third are ignored.
            List<Integer> gameIds = roomInfo.getGameIds();
            if (gameIds != null) {
                if (gameIds.size() >= 3) {
                    loadGameLogo(gameIds.get(2), holder.gameIcon3);
                }
                if (gameIds.size() >= 2) {
                    loadGameLogo(gameIds.get(1), holder.gameIcon2);
                }
                if (gameIds.size() >= 1) {
                    loadGameLogo(gameIds.get(0), holder.gameIcon1);
                }
            }
            // A new listener is created each bind so it captures this row's room, not one from an
            // earlier binding of the recycled view.
            convertView.setOnClickListener(new OwnRoomClickListener(this, roomInfo));
        } else if(childType == TYPE_MANAGED_ROOM) {
            // Managed rooms use the same binding as own rooms; the listener is the only
            // difference.
            RoomViewHolder holder;
            if (convertView == null) {
                holder = new RoomViewHolder(this);
                convertView = View.inflate(context, R.layout.list_item_room_info, null);
                holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
                holder.titleText = (TextView) convertView.findViewById(R.id.titleText);
                holder.nickNameText = (TextView) convertView.findViewById(R.id.nickNameText);
                holder.badgeIcon = (ImageView) convertView.findViewById(R.id.sexIcon);
                holder.levelText = (TextView) convertView.findViewById(R.id.levelText);
                holder.memberCountText = (TextView) convertView.findViewById(R.id.memberCountText);
                holder.roomNumberText = (TextView) convertView.findViewById(R.id.roomNumText);
                holder.activeText = (TextView) convertView.findViewById(R.id.activeText);
                holder.passwordIcon = (ImageView) convertView.findViewById(R.id.passwordIcon);
                holder.gameIcon1 = (ImageView) convertView.findViewById(R.id.placeholderIcon);
                holder.gameIcon2 = (ImageView) convertView.findViewById(R.id.placeholderIcon2);
                holder.gameIcon3 = (ImageView) convertView.findViewById(R.id.placeholderIcon3);
                convertView.setTag(holder);
            } else {
                holder = (RoomViewHolder)convertView.getTag();
            }

            final VoiceRoomInfo roomInfo = (VoiceRoomInfo) childrenByGroup.get(groupTypes.get(groupPosition))
                    .get(childPosition);
            ImageLoadHelper.displayHeadImage(roomInfo.getHeadImgUrl(), holder.avatar,
                    R.drawable.avatar_default);
            holder.titleText.setText(roomInfo.getTitle());
            holder.nickNameText.setText(roomInfo.getNickName());
            holder.memberCountText.setText(String.format("%d", roomInfo.getMemberNum()));
            holder.levelText.setText("LV" + roomInfo.getLevel());
            holder.roomNumberText.setText(String.format("房间号%d", roomInfo.getRoomId()));
            if (roomInfo.getActiveFlag() == 1) {
                holder.activeText.setVisibility(View.VISIBLE);
            } else {
                holder.activeText.setVisibility(View.GONE);
            }
            if (roomInfo.getHasPwd() == 1) {
                holder.passwordIcon.setVisibility(View.VISIBLE);
            } else {
                holder.passwordIcon.setVisibility(View.GONE);
            }
            holder.gameIcon1.setVisibility(View.INVISIBLE);
            holder.gameIcon2.setVisibility(View.INVISIBLE);
            holder.gameIcon3.setVisibility(View.INVISIBLE);
            List<Integer> gameIds = roomInfo.getGameIds();
            if (gameIds != null) {
                if (gameIds.size() >= 3) {
                    loadGameLogo(gameIds.get(2), holder.gameIcon3);
                }
                if (gameIds.size() >= 2) {
                    loadGameLogo(gameIds.get(1), holder.gameIcon2);
                }
                if (gameIds.size() >= 1) {
                    loadGameLogo(gameIds.get(0), holder.gameIcon1);
                }
            }
            convertView.setOnClickListener(new ManagedRoomClickListener(this, roomInfo));
        } else if(childType == TYPE_RECENT_ROOM) {
            // Recent rooms bind from TeamRecord getters instead of VoiceRoomInfo.
            RoomViewHolder holder;
            if (convertView == null) {
                holder = new RoomViewHolder(this);
                convertView = View.inflate(context, R.layout.list_item_room_info, null);
                holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
                holder.titleText = (TextView) convertView.findViewById(R.id.titleText);
                holder.nickNameText = (TextView) convertView.findViewById(R.id.nickNameText);
                holder.badgeIcon = (ImageView) convertView.findViewById(R.id.sexIcon);
                holder.levelText = (TextView) convertView.findViewById(R.id.levelText);
                holder.memberCountText = (TextView) convertView.findViewById(R.id.memberCountText);
                holder.roomNumberText = (TextView) convertView.findViewById(R.id.roomNumText);
                holder.activeText = (TextView) convertView.findViewById(R.id.activeText);
                holder.passwordIcon = (ImageView) convertView.findViewById(R.id.passwordIcon);
                holder.gameIcon1 = (ImageView) convertView.findViewById(R.id.placeholderIcon);
                holder.gameIcon2 = (ImageView) convertView.findViewById(R.id.placeholderIcon2);
                holder.gameIcon3 = (ImageView) convertView.findViewById(R.id.placeholderIcon3);
                convertView.setTag(holder);
            } else {
                holder = (RoomViewHolder)convertView.getTag();
            }

            // Casts to TeamRecord, so kind 2 lists must hold only that type.
            final TeamRecord roomInfo = (TeamRecord) childrenByGroup.get(groupTypes.get(groupPosition))
                    .get(childPosition);
            ImageLoadHelper.displayHeadImage(roomInfo.getTeamLeaderImgUrl(), holder.avatar,
                    R.drawable.avatar_default);
            holder.titleText.setText(roomInfo.getTitleName());
            holder.nickNameText.setText(roomInfo.getTeamLeaderNickname());
            // The team's online count fills the member-count field.
            holder.memberCountText.setText(String.format("%d", roomInfo.getOnlineNum()));
            holder.levelText.setText("LV" + roomInfo.getLevel());
            holder.roomNumberText.setText(String.format("房间号%d", roomInfo.getRoomId()));
            if (roomInfo.getHasPwd() == 1) {
                holder.passwordIcon.setVisibility(View.VISIBLE);
            } else {
                holder.passwordIcon.setVisibility(View.GONE);
            }
            holder.gameIcon1.setVisibility(View.INVISIBLE);
            holder.gameIcon2.setVisibility(View.INVISIBLE);
            holder.gameIcon3.setVisibility(View.INVISIBLE);
            List<Integer> gameIds = roomInfo.getGameIds();
            if (gameIds != null) {
                if (gameIds.size() >= 3) {
                    loadGameLogo(gameIds.get(2), holder.gameIcon3);
                }
                if (gameIds.size() >= 2) {
                    loadGameLogo(gameIds.get(1), holder.gameIcon2);
                }
                if (gameIds.size() >= 1) {
                    loadGameLogo(gameIds.get(0), holder.gameIcon1);
                }
            }
            // The listener opens the room by voice team id.
            convertView.setOnClickListener(new RecentRoomClickListener(this, roomInfo));
        }

        // getChildType maps any unknown kind to type 0, so every child runs one of the three
        // branches above.
        return convertView;
    }

    /**
     * Looks the game up through ServiceLocator2 rather than ServiceLocator. A missing record
     * leaves the view invisible. When a record exists, its logo loads with the launcher icon as
     * placeholder and rounded options.
     */
    private void loadGameLogo(int gameId, ImageView imageView) {
        GameService gameService = ServiceLocator2.getService(GameService.class);
        GameInfo info = gameService.getRecord(gameId);
        if (info != null) {
            ImageLoadHelper.displayImageWithOptions(info.getmLogoURL(), imageView,
                    R.drawable.ic_launcher, ImageLoadHelper.roundedOptions4);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean hasStableIds() {
        // False because group and child ids are positions that shift when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // True so rows can be selected; the click itself is handled by the listener set on each
        // row view.
        return true;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition){
        // Example: kind 2 gives TYPE_RECENT_ROOM (2), and kind 5 falls to 0, the own-room branch
        // with a VoiceRoomInfo cast.
        Integer groupType = groupTypes.get(groupPosition);
        if(groupType.equals(0)) {
            return TYPE_MY_ROOM;
        } else if(groupType.equals(1)) {
            return TYPE_MANAGED_ROOM;
        } else if(groupType.equals(2)) {
            return TYPE_RECENT_ROOM;
        } else {
            return 0;
        }
    }

    @Override
    public int getChildTypeCount() {
        // Must stay above the largest type getChildType returns, which is 2.
        return 3;
    }

    /**
     * Replaces the map without notifying. It must agree with groupTypes, since counts come from
     * groupTypes and children from this map.
     */
    public void setChildrenByGroup(HashMap<Integer, List<Object>> childrenByGroup) {
        this.childrenByGroup = childrenByGroup;
    }

    /**
     * Replaces the group list without notifying; call notifyDataSetChanged after updating both
     * this list and the map.
     */
    public void setGroupTypes(List<Integer> groupTypes) {
        this.groupTypes = groupTypes;
    }
}
