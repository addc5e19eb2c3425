/*
 * Builds the game-room header: a five-seat row with a title bar, an online count, a speaking-mode
 * line and a panel that expands and collapses. onCreateView lets the base class build its view,
 * then inflates the game header into the seat container. It binds the title bar and each seat's
 * views into the base class's arrays and fills them through updateSeats. showOverlay and
 * hideOverlay switch the panel and resize the background and header image between full height and
 * title-bar-only height. Seat clicks go to this fragment and on to the base class.
 */
package com.valnetec.coco.voice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.CommonTitleBar;
import unnamed.VoiceRoomInfo;

import unnamed.DensityUtils;
import unnamed.GameHeadBackListener;
import unnamed.GameHeadExpandListener;
import unnamed.GameHeadInviteListener;
import unnamed.GameHeadSeatListener;
import unnamed.GameHeadSettingsListener;

public class RoomGameHeadFragment extends RoomHeadBaseFragment {
    /** Bridge for the expand button: whether the online panel is open. */
    public static boolean isPanelExpanded(RoomGameHeadFragment fragment) {
        return fragment.expandView.getVisibility() == View.VISIBLE;
    }


    private View gameHeadView;
    private TextView onlineCountView;
    private View expandView;
    private TextView speakModeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initSeatViews must run before updateSeats, which writes to the online-count and
        // speaking-mode views that initSeatViews binds.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initSeatViews();
        updateSeats();
        return view;
    }

    @Override
    protected int getSeatCount() {
        // Matches the five seat ids and info ids bound in initSeats.
        return 5;
    }

    private void initSeatViews() {
        gameHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.room_game_head_view, null);
        attachSeatListener();
        seatContainer.addView(gameHeadView);
    }

    private void attachSeatListener() {
        titleBar = (CommonTitleBar) gameHeadView.findViewById(R.id.common_title_bar);
        titleBar.setTitleBackgroudColor(R.color.game_room_title_bg);
        // The title is fully transparent. The 0x33 and 0x4c alphas leave the left divider at about
        // 20% and the back icon at about 30% opacity.
        titleBar.setTitleAlpha(0);
        titleBar.findViewById(R.id.title_line)
                .setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setLeftDividerImageAlpha(0x33);
        titleBar.setLeftImageAlpha(0x4c);
        titleBar.setLeftImageClickListener(new GameHeadBackListener(this));
        View titleContent = LayoutInflater.from(getActivity())
                .inflate(R.layout.room_head_person_id, titleBar, false);
        roomIdText = (TextView) titleContent.findViewById(R.id.room_id_text);
        titleBar.addCenterView(titleContent, true);
        // One inflated layout holds the manage, invite and settings buttons. Each button gets a
        // listener holding this fragment, and the whole block sits on the right of the title bar.
        View manageActions = LayoutInflater.from(getActivity())
                .inflate(R.layout.room_head_more, titleBar, false);
        manageView = manageActions.findViewById(R.id.open_manage);
        manageView.setOnClickListener(new GameHeadSeatListener(this));
        View inviteView = manageActions.findViewById(R.id.invite_user);
        inviteView.setOnClickListener(new GameHeadInviteListener(this));
        titleBar.addRightView(manageActions, true);
        View settingView = manageActions.findViewById(R.id.open_settings);
        settingView.setOnClickListener(new GameHeadSettingsListener(this));
        overlayView = gameHeadView.findViewById(R.id.voice_room_overlay);
        titleText = (TextView) titleBar.findViewById(R.id.center_title);
        onlineCountView = (TextView) gameHeadView.findViewById(R.id.user_count_text);
        View expandBtn = gameHeadView.findViewById(R.id.expand_online_panel);
        expandBtn.setOnClickListener(new GameHeadExpandListener(this));
        expandView = gameHeadView.findViewById(R.id.expanded_panel);
        speakModeView = (TextView) gameHeadView.findViewById(R.id.speak_mode_text);

        initSeats();
    }

    @Override
    public void showOverlay() {
        // The panel is shown and the header grown before the base class handles the overlay.
        expandView.setVisibility(View.VISIBLE);
        detachSeatListener();
        super.showOverlay();
    }

    @Override
    public void hideOverlay() {
        expandView.setVisibility(View.GONE);
        // Shrinks back to the 48 dp title-bar height.
        collapseHeight();
        super.hideOverlay();
    }

    // grows the header to fit the title bar, the seat row and the expanded panel
    private void detachSeatListener() {
        roomBackground.getLayoutParams().height = DensityUtils.dp2px(48.0f) + itemSize + DensityUtils.dp2px(35.0f) + DensityUtils.dp2px(40.0f);
        headerImage.getLayoutParams().height = DensityUtils.dp2px(48.0f) + itemSize + DensityUtils.dp2px(35.0f) + DensityUtils.dp2px(40.0f);
    }

    private void collapseHeight() {
        roomBackground.getLayoutParams().height = DensityUtils.dp2px(48.0f);
        headerImage.getLayoutParams().height = DensityUtils.dp2px(48.0f);
    }

    private int itemSize;

    private void initSeats() {
        // Seat side in pixels: the screen width less 140 dp, split five ways with integer
        // division. On a 1080 px screen at density 3, (1080 - 420) / 5 = 132 px. The overlay is
        // then 132 + 105 = 237 px, and the full header is 144 + 132 + 105 + 120 = 501 px.
        itemSize = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(140.0f)) / 5;
        int[] seatIds = {R.id.seat_1, R.id.seat_2, R.id.seat_3, R.id.seat_4, R.id.seat_5};
        int[] seatTextIds = {R.id.seat_1_info, R.id.seat_2_info, R.id.seat_3_info, R.id.seat_4_info, R.id.seat_5_info};
        overlayView.getLayoutParams().height = itemSize + DensityUtils.dp2px(35.0f);
        // The header starts at full height; hideOverlay later shrinks it.
        detachSeatListener();
        // Runs seatCount times over the five-entry id arrays, filling the base class's per-seat
        // arrays at the same index.
        for (int i = 0; i < seatCount; i++) {
            View seatView = gameHeadView.findViewById(seatIds[i]);
            seatView.getLayoutParams().height = itemSize;
            seatView.getLayoutParams().width = itemSize;
            speakingViews[i] = seatView.findViewById(R.id.avatar_speaking_overlay);
            avatarViews[i] = (ImageView) seatView.findViewById(R.id.user_avatar);
            seatInfoTexts[i] = (TextView) seatView.findViewById(R.id.seat_info);
            ownerTags[i] = (TextView) seatView.findViewById(R.id.user_is_owner);
            adminTags[i] = (TextView) seatView.findViewById(R.id.user_is_admin);
            vestIcons[i] = (ImageView) seatView.findViewById(R.id.group_seat_vest);
            mutedIcons[i] = seatView.findViewById(R.id.mic_mute_icon);
            lockedViews[i] = seatView.findViewById(R.id.position_locked);
            applyViews[i] = seatView.findViewById(R.id.apply_position);
            // Each seat sends its clicks to onClick, which passes them on to the base class.
            seatView.setOnClickListener(this);
            // This second assignment replaces the seat's own seat_info view with the header's
            // matching seat_N_info text, so the array keeps the header text.
            seatInfoTexts[i] = (TextView) gameHeadView.findViewById(seatTextIds[i]);
        }

    }

    @Override
    public void updateSeats() {
        VoiceRoomInfo roomInfo = getRoomInfo();
        onlineCountView.setText("在线 " + roomInfo.getMemberNum());
        roomIdText.setText("房号 " + roomInfo.getRoomId());
        // A value of 1 shows "only the owner and admins may speak"; any other value shows
        // "everyone may speak".
        if (roomInfo.getHostSpeakOnly() == 1) {
            speakModeView.setText("当前为:只允许房主与管理员说话");
        } else {
            speakModeView.setText("当前为:所有人说话模式");
        }
        // The header texts are set before the base class updates the seats.
        super.updateSeats();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
