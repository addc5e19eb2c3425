/*
 * List adapter that lays out voice rooms two per row as cards and fills each card from a
 * VoiceRoomInfo. setRooms replaces the rooms and appendRooms adds to them; both refresh the list.
 * getView maps row i to rooms 2i and 2i+1 and hides any card that has no room. bindRoomCard sets
 * the avatar, heat, owner name, title, password lock, join click, anchor indicator, role badge,
 * game overlay and event tag icon. It asks the MainApi service from ServiceLocator2 for profile
 * validity and the role count.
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

import java.util.ArrayList;
import java.util.List;

public class RoomGridAdapter extends BaseAdapter {
    /**
     * Width of one card in pixels: half of the screen width left after 10dp is subtracted, fixed
     * at construction.
     */
    private int cardWidth;
    private Context context;
    private List<VoiceRoomInfo> rooms;

    public RoomGridAdapter(Context context) {
        this.context = context;
        this.rooms = new ArrayList();
        // Example: a 1080px screen where dp2px(10) returns 30 gives (1080 - 30) / 2 = 525px.
        // Integer division drops an odd pixel.
        this.cardWidth = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(10.0f)) / 2;
    }

    /**
     * Does nothing for a null room. Otherwise every looked-up id must exist in the card, because
     * each view is used without a null check.
     */
    public static void bindRoomCard(Context context, View view, VoiceRoomInfo voiceRoomInfo) {
        if (voiceRoomInfo != null) {
            String roomId;
            ImageView imageView = (ImageView) view.findViewById(R.id.room_grid_image_view);
            View findViewById = view.findViewById(R.id.room_grid_find_view_by_id);
            TextView textView = (TextView) view.findViewById(R.id.room_grid_text_view);
            TextView textView2 = (TextView) view.findViewById(R.id.room_grid_text_view2);
            TextView textView3 = (TextView) view.findViewById(R.id.room_grid_text_view3);
            TextView textView4 = (TextView) view.findViewById(R.id.room_main_ace);
            ImageView imageView2 = (ImageView) view.findViewById(R.id.room_grid_image_view2);
            TextView textView5 = (TextView) view.findViewById(R.id.room_grid_text_view5);
            ImageView imageView3 = (ImageView) view.findViewById(R.id.room_grid_image_view3);
            View findViewById2 = view.findViewById(R.id.room_grid_find_view_by_id2);
            ImageView imageView4 = (ImageView) view.findViewById(R.id.room_grid_image_view4);
            ImageView imageView5 = (ImageView) view.findViewById(R.id.room_main_overlay_img2);
            View findViewById3 = view.findViewById(R.id.room_main_placeholder);
            TextView textView6 = (TextView) view.findViewById(R.id.room_main_overlay2);
            ImageView imageView6 = (ImageView) view.findViewById(R.id.room_main_b2f);
            ImageLoadHelper.displayHeadImage(voiceRoomInfo.getHeadImgUrl(), imageView, 2130838329);
            // Heat is turned into a String by concatenation, so setText does not treat the int as
            // a resource id.
            textView.setText("" + voiceRoomInfo.getHeat());
            textView4.setText(voiceRoomInfo.getNickName());
            textView5.setText(voiceRoomInfo.getTitle());
            if (voiceRoomInfo.getHasPwd() == 1) {
                imageView3.setVisibility(View.VISIBLE);
            } else {
                imageView3.setVisibility(View.GONE);
            }
            roomId = voiceRoomInfo.getRid();
            int hasPwd = voiceRoomInfo.getHasPwd();
            // The listener captures the room id and password flag at bind time, so a recycled card
            // joins the room it was bound to most recently.
            findViewById.setOnClickListener(new RoomJoinClickListener(context, roomId, hasPwd));
            // The anchor indicator shows when the owner is seated. Otherwise it shows only when
            // MainApi judges the room's profile valid and an anchor name is set.
            if (voiceRoomInfo.getOwnerInSeat() == 1) {
                findViewById2.setVisibility(View.VISIBLE);
            } else if (ServiceLocator2.getService(MainApi.class).isProfileValid(voiceRoomInfo)) {
                if (TextUtils.isEmpty(voiceRoomInfo.getAnchorName())) {
                    findViewById2.setVisibility(View.GONE);
                } else {
                    findViewById2.setVisibility(View.VISIBLE);
                }
            } else {
                findViewById2.setVisibility(View.GONE);
            }
            setRoleBadge(imageView4, voiceRoomInfo.getUid());
            // Three layouts follow. With no game names and a subKind other than 2, the card is
            // plain and shows only the heat. With a subKind of 2, or a first game name that is not
            // a bull-fight tag, the game branch runs. With a first game name that is a bull-fight
            // tag, the base-bet text is shown.
            if ((voiceRoomInfo.getGamingNames() == null || voiceRoomInfo.getGamingNames().size() <= 0) && voiceRoomInfo.getSubKind() != 2) {
                textView6.setVisibility(View.GONE);
                imageView6.setVisibility(View.GONE);
                findViewById3.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
            } else if (voiceRoomInfo.getGamingNames() == null || voiceRoomInfo.getGamingNames().size() <= 0 || !ThumbnailHelper.isBullFightTag(voiceRoomInfo.getGamingNames().get(0))) {
                if (voiceRoomInfo.getSubKind() == 2) {
                    textView6.setVisibility(View.GONE);
                    imageView6.setVisibility(View.GONE);
                    imageView5.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                    // The player count (seated/seats) is shown only when the seat count is above 0, and a game
                    // state above 1 counts as playing.
                    if (voiceRoomInfo.getRoomGameInfo() != null && voiceRoomInfo.getRoomGameInfo().getRound() > 0) {
                        textView2.setVisibility(View.VISIBLE);
                        // Example: a duration of 3 and a round of 6 show the label followed by
                        // 3/6.
                        textView2.setText(String.format("人数 %d/%d", new Object[]{Integer.valueOf(voiceRoomInfo.getRoomGameInfo().getDuration()), Integer.valueOf(voiceRoomInfo.getRoomGameInfo().getRound())}));
                        findViewById3.setVisibility(View.VISIBLE);
                        if (voiceRoomInfo.getRoomGameInfo().getStatus() > 1) {
                            textView3.setText("游戏中");
                            textView3.setTextColor(context.getResources().getColor(2131361970));
                            findViewById3.setBackgroundResource(2130838298);
                        } else {
                            textView3.setText("准备中");
                            textView3.setTextColor(context.getResources().getColor(2131362002));
                            findViewById3.setBackgroundResource(2130838294);
                        }
                    } else {
                        textView2.setVisibility(View.GONE);
                        findViewById3.setVisibility(View.GONE);
                    }
                } else {
                    // This branch is reached only with a non-empty game name list, because subKind
                    // is not 2 here, so get(0) below has an element.
                    textView.setVisibility(View.VISIBLE);
                    textView6.setVisibility(View.GONE);
                    imageView6.setVisibility(View.GONE);
                    findViewById3.setVisibility(View.VISIBLE);
                    textView3.setText("游戏中");
                    textView3.setTextColor(context.getResources().getColor(2131361970));
                    findViewById3.setBackgroundResource(2130838298);
                    ThumbnailHelper.setThumbnail(imageView5, voiceRoomInfo.getGamingNames().get(0));
                    textView2.setVisibility(View.GONE);
                }
            } else {
                // Only this branch hides the role badge set above; the other branches keep
                // whatever setRoleBadge chose.
                imageView4.setVisibility(View.GONE);
                findViewById3.setVisibility(View.GONE);
                imageView6.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                ThumbnailHelper.setBaseBetText(textView6, voiceRoomInfo.getGamingNames().get(0));
            }
            // A room tagged year_ceremony gets the extra icon. Otherwise the drawable is cleared
            // as well as hidden, so a recycled card does not keep the previous room's icon.
            if (containsItem(voiceRoomInfo.getActivityTags(), "year_ceremony")) {
                imageView2.setImageResource(2130839804);
                imageView2.setVisibility(View.VISIBLE);
                return;
            }
            imageView2.setImageDrawable(null);
            imageView2.setVisibility(View.GONE);
        }
    }

    /**
     * Maps MainApi's job count for the user to a badge. A count of 0 hides it, and 1, 2 and 3 each
     * pick their own drawable. Any other value, negative or above 3, reuses the drawable used for
     * 1.
     */
    private static void setRoleBadge(ImageView imageView, int i) {
        switch (ServiceLocator2.getService(MainApi.class).getJobCount(i)) {
            case 0:
                imageView.setVisibility(View.GONE);
                return;
            case 1:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(2130839583);
                return;
            case 2:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(2130839584);
                return;
            case 3:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(2130839585);
                return;
            default:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(2130839583);
                return;
        }
    }

    /**
     * Membership test that accepts nulls: a null or empty list, or a null item, gives false
     * instead of throwing.
     */
    private static <T> boolean containsItem(List<T> list, T t) {
        if (list == null || list.isEmpty() || t == null) {
            return false;
        }
        return list.contains(t);
    }

    /**
     * Counts rooms, whereas getCount counts rows of two.
     */
    public int getDataSize() {
        return this.rooms.size();
    }

    public void setRooms(List<VoiceRoomInfo> list) {
        this.rooms.clear();
        if (list != null) {
            this.rooms.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds to the end without clearing; a null list only triggers a refresh.
     */
    public void appendRooms(List<VoiceRoomInfo> list) {
        if (list != null) {
            this.rooms.addAll(list);
        }
        notifyDataSetChanged();
    }

    // Each row shows two rooms side by side
    @Override
    public int getCount() {
        // Rounds up so an odd last room still gets a row: 5 rooms give (5 + 1) / 2 = 3 rows, and 0
        // rooms give 0.
        return (this.rooms.size() + 1) / 2;
    }

    @Override
    public Object getItem(int position) {
        return this.rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RoomGridViewHolder roomGridViewHolder;
        VoiceRoomInfo secondRoom;
        if (view == null) {
            roomGridViewHolder = new RoomGridViewHolder(this);
            view = View.inflate(this.context, 2130903725, null);
            roomGridViewHolder.leftCard = view.findViewById(R.id.room_grid_left_card);
            roomGridViewHolder.rightCard = view.findViewById(R.id.room_grid_right_card);
            view.setTag(roomGridViewHolder);
        } else {
            roomGridViewHolder = (RoomGridViewHolder) view.getTag();
        }
        // Card sizes are applied on every bind, whether the row is new or recycled: cardWidth wide
        // and cardWidth plus 30dp tall.
        ViewGroup.LayoutParams layoutParams = roomGridViewHolder.leftCard.getLayoutParams();
        layoutParams.width = this.cardWidth;
        layoutParams.height = this.cardWidth + DensityUtil.dp2px(30.0f);
        roomGridViewHolder.leftCard.setLayoutParams(layoutParams);
        layoutParams = roomGridViewHolder.rightCard.getLayoutParams();
        layoutParams.width = this.cardWidth;
        layoutParams.height = this.cardWidth + DensityUtil.dp2px(30.0f);
        roomGridViewHolder.rightCard.setLayoutParams(layoutParams);
        // Row i takes rooms 2i and 2i+1. Example: with 5 rooms, row 2 gets room 4 on the left and
        // null on the right, so the right card is hidden.
        VoiceRoomInfo voiceRoomInfo = (i * 2 >= this.rooms.size() || i * 2 >= this.rooms.size()) ? null : this.rooms.get(i * 2);
        secondRoom = (i * 2) + 1 < this.rooms.size() ? this.rooms.get((i * 2) + 1) : null;
        if (voiceRoomInfo != null) {
            roomGridViewHolder.leftCard.setVisibility(View.VISIBLE);
            bindRoomCard(this.context, roomGridViewHolder.leftCard, voiceRoomInfo);
        } else {
            roomGridViewHolder.leftCard.setVisibility(View.GONE);
        }
        if (secondRoom != null) {
            roomGridViewHolder.rightCard.setVisibility(View.VISIBLE);
            bindRoomCard(this.context, roomGridViewHolder.rightCard, secondRoom);
        } else {
            roomGridViewHolder.rightCard.setVisibility(View.GONE);
        }
        return view;
    }
}
