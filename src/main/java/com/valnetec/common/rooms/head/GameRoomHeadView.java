/*
 * Game-room version of the room header. The base constructor inflates game_room_head. initViews
 * then binds the title bar, room number, member count, speak-mode label and five seat views, and
 * hands clicks to listener objects built with this view. RoomHeadView.showRoomDialog sets the
 * order: it creates a GameRoomPresenter, calls initViews, then setRoomParam, so every view field
 * and roomParam stays null until that call. updateSeats fills the text labels from the
 * VoiceRoomInfo and then lets the base class draw the seats.
 */
package com.valnetec.common.rooms.head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.rooms.widget.SeatView;

import java.util.List;

import unnamed.RoomBaseListener;
import unnamed.GameRoomPresenter;
import unnamed.GameRoomMenuClickListener;
import unnamed.GameRoomPresenterClickListener;
import unnamed.GameRoomMemberClickListener;
import unnamed.GameRoomSeatClickListener;
import unnamed.RoomMarkerInterface;
import unnamed.RoomViewMarker;
import unnamed.RoomPresenter;
import unnamed.SeatInfo;
import unnamed.VoiceRoomInfo;

public class GameRoomHeadView extends RoomHeadView implements RoomViewMarker {

    private View latestMember;
    private TextView titleText;
    private TextView memberCountText;
    private TextView speakTypeText;
    private TextView teamIdText;

    private View titleBar;
    private ImageView titleBarLeftImage;
    private ImageView titleBarLeftDivider;

    /**
     * Returns the live array instance, the same one getSeatViews returns, not a copy. Its entries
     * stay null until initViews has run.
     */
    public static SeatView[] getSeatViewArray(GameRoomHeadView gameRoomHead) {
        return gameRoomHead.seatViews;
    }

    private View voiceRoomHead;
    private RoomBaseListener roomParam;
    /**
     * showRoomDialog calls this once. It delegates to newPresenter, which subclasses may override
     * to supply another RoomMarkerInterface.
     */
    @Override
    protected RoomPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Five slots, matching the five head_radio_seat ids bound in initViews. The base updateSeats
     * stops at this length, so members past index 4 are never drawn.
     */
    private final SeatView[] seatViews = new SeatView[5];

    /**
     * Returns null until showRoomDialog has called setRoomParam.
     */
    public static RoomBaseListener getRoomParam(GameRoomHeadView gameRoomHead) {
        return gameRoomHead.roomParam;
    }

    public GameRoomHeadView(Context context) {
        this(context, null);
    }

    public GameRoomHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameRoomHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getHeadLayoutId() {
        return R.layout.game_room_head;
    }

    private ImageView blurImage;

    /**
     * Called from showRoomDialog after the presenter exists and before setRoomParam, so roomParam
     * is still null while these listeners are attached.
     */
    @Override
    protected void initViews() {
        blurImage = (ImageView) findViewById(R.id.room_head_blur_image);

        titleBarLeftImage = (ImageView) this.findViewById(R.id.title_bar_left_image);
        titleBarLeftDivider = (ImageView) this.findViewById(R.id.title_bar_left_image_divider);

        titleBar = findViewById(R.id.common_title_bar);
        // The bar gets a solid c5 colour, and its alpha is then forced to 0 so it starts fully
        // transparent. mutate() keeps the alpha change from spreading to other users of the same
        // drawable state.
        titleBar.setBackgroundColor(this.getResources().getColor(R.color.c5));
        titleBarLeftImage.setImageResource(R.drawable.icon2_left_white);
        titleBar.getBackground().mutate().setAlpha(0);
        titleBarLeftDivider.setBackgroundColor(this.getResources().getColor(R.color.new_c10));
        // 0x33 is 51 of 255 (about 20% opacity) for the divider, and 0x4C is 76 (about 30%) for
        // the back image's background.
        titleBarLeftDivider.getBackground().mutate().setAlpha(0x33);
        titleBarLeftImage.getBackground().mutate().setAlpha(0x4C);
        titleBarLeftImage.setOnClickListener(new GameRoomMenuClickListener(this));

        teamIdText = (TextView) findViewById(R.id.voice_team_id);
        findViewById(R.id.voice_team_menu_btn).setOnClickListener(new GameRoomPresenterClickListener(this));

        voiceRoomHead = findViewById(R.id.voice_room_head);
        // The title is looked up inside the title bar, not the whole header.
        titleText = (TextView) titleBar.findViewById(R.id.team_title);
        memberCountText = (TextView) findViewById(R.id.member_count);
        findViewById(R.id.member_click).setOnClickListener(new GameRoomMemberClickListener(this));
        latestMember = findViewById(R.id.latest_member);

        speakTypeText = (TextView) findViewById(R.id.speak_type);

        // Each of these ids must exist in the layout, because the loop below calls
        // setOnClickListener on every entry.
        seatViews[0] = (SeatView) findViewById(R.id.head_radio_seat_0);
        seatViews[1] = (SeatView) findViewById(R.id.head_radio_seat_1);
        seatViews[2] = (SeatView) findViewById(R.id.head_radio_seat_2);
        seatViews[3] = (SeatView) findViewById(R.id.head_radio_seat_3);
        seatViews[4] = (SeatView) findViewById(R.id.head_radio_seat_4);
        for (SeatView seatView : seatViews) {
            // seatClickListener is a field initialiser, so it is already set by the time
            // showRoomDialog reaches initViews after construction.
            seatView.setOnClickListener(seatClickListener);
        }
    }

    @Override
    public SeatView[] getSeatViews() {
        return seatViews;
    }


    /**
     * One listener instance is shared by all five seats and created once per view.
     */
    private View.OnClickListener seatClickListener = new GameRoomSeatClickListener(this);

    @Override
    protected void setRoomParam(RoomBaseListener roomParam) {
        this.roomParam = roomParam;
    }

    @Override
    public ImageView getBlurView() {
        return blurImage;
    }

    /**
     * This is the measured height, so it is 0 before the first measure pass. The base
     * resetHeadHeight copies it into the layout params.
     */
    @Override
    public int getHeadHeight() {
        return this.getMeasuredHeight();
    }

    /**
     * The activity was stored by showRoomDialog just before createPresenter ran, so it is set by
     * the time this is called.
     */
    protected RoomMarkerInterface newPresenter() {
        return new GameRoomPresenter(getActivity(), this);

    }

    /**
     * The cast depends on createPresenter returning newPresenter's result. A subclass that
     * overrides createPresenter with another presenter type would make it throw
     * ClassCastException.
     */
    @Override
    public RoomMarkerInterface getPresenter() {
        return (RoomMarkerInterface) super.getPresenter();
    }


    /**
     * The labels are set before delegating, and the base call then loads the header icon and
     * renders the seats. hostSpeakOnly 1 selects the host-and-admin-only text; any other value,
     * such as 0 or 2, selects the all-speak text.
     */
    @Override
    public void updateSeats(VoiceRoomInfo info, List<SeatInfo> members) {
        titleText.setText(info.getTitle());
        // For example, memberNum 12 and roomId 8 give "在线 12" and "房号 8".
        memberCountText.setText("在线 " + info.getMemberNum());
        teamIdText.setText("房号 " + info.getRoomId());

        if(info.getHostSpeakOnly() == 1){
            speakTypeText.setText("当前为:只允许房主与管理员说话");
        }else{
            speakTypeText.setText("当前为:所有人说话模式");
        }
        super.updateSeats(info, members);
    }

}
