/*
 * Head section of a game voice room with five member seats. onCreateView lets the base fragment
 * build its view first, then inflates this header and styles its title bar. It sizes each seat
 * from the screen width, stores every seat's child views into the inherited per-seat arrays, and
 * adds the header to contentView. refreshAllSeats then writes the online count, room number and
 * speaking mode before handing the per-seat work to the base class.
 */
package com.valnetec.common.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.RoomHeadBackClickListener;
import unnamed.RoomGameRefreshClickListener;
import unnamed.RoomMemberOpenClickListener;
import unnamed.VoiceRoomInfo;
import unnamed.DensityUtil;

public class RoomGameHeadFragment extends RoomHeadBaseFragment {

    private View headView;

    private CommonTitleBar headTitleBar;

    private TextView memberCountText;

    private TextView speakTypeText;

    private View latestMemberView;
    private int memberSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // refreshAllSeats runs only after initSeatArrays, so the text views it writes already
        // exist.
        View v = super.onCreateView(inflater, parent, savedInstanceState);
        initSeatArrays();
        refreshAllSeats();
        return v;
    }

    @Override
    protected int getSeatCount() {
        return 5;
    }

    private void initSeatArrays() {
        // Inflated without a parent and then added to contentView, which supplies its layout
        // params.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_room_game_head, null);
        attachRoomListener();
        contentView.addView(headView);
    }

    private void attachRoomListener() {
        headTitleBar = (CommonTitleBar) headView.findViewById(R.id.common_title_bar);
        headTitleBar.setLeftImageResource(R.drawable.icon2_left_white);
        headTitleBar.setTitleBackgroudColor(R.color.c5);
        headTitleBar.setTitleAlpha(0);
        headTitleBar.findViewById(R.id.title_bar_left_image_divider).setBackgroundColor(getResources().getColor(R.color.new_c10));
        headTitleBar.setLeftDividerImageAlpha(0x33);
        headTitleBar.setLeftImageAlpha(0x4c);
        headTitleBar.setLeftImageClickListener(new RoomHeadBackClickListener(this));
        View titleView = LayoutInflater.from(getActivity()).inflate(R.layout.voice_team_room_radio_title_bar_middle,
                headTitleBar, false);
        // subtitleText is an inherited field; refreshAllSeats later puts the room number in it.
        subtitleText = (TextView) titleView.findViewById(R.id.voice_team_id);
        headTitleBar.setMiddleView(titleView, true);
        View rightView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_voice_team_room_title_bar_right, headTitleBar, false);
        headTitleBar.setRightView(rightView, true);
        rightView.findViewById(R.id.voice_team_menu_btn).setOnClickListener(new RoomGameRefreshClickListener(this));

        footerView = headView.findViewById(R.id.voice_room_head);
        titleText = (TextView) (headTitleBar).findViewById(R.id.team_title);
        memberCountText = (TextView) headView.findViewById(R.id.member_count);
        headView.findViewById(R.id.member_click).setOnClickListener(new RoomMemberOpenClickListener(this));
        latestMemberView = headView.findViewById(R.id.latest_member);
        speakTypeText = (TextView) headView.findViewById(R.id.speak_type);
        initMemberSlots();
    }

    private void detachRoomListener() {
        // Header height is 48dp + one seat + 35dp + 40dp. For example, with memberSize 132 and
        // dp2px returning 144, 105 and 120, the background and task images get 501 px.
        backgroundImage.getLayoutParams().height = DensityUtil.dp2px(48f) + memberSize+ DensityUtil.dp2px(35f) + DensityUtil.dp2px(40f);
        taskImage.getLayoutParams().height = DensityUtil.dp2px(48f) + memberSize+ DensityUtil.dp2px(35f) + DensityUtil.dp2px(40f);
    }

    private void initMemberSlots() {
        // Five seats share the width left after 140dp. With a 1080 px screen and dp2px(140f) =
        // 420, this gives (1080 - 420) / 5 = 132 px, and integer division drops any remainder.
        // This must run before detachRoomListener, which reads memberSize.
        memberSize = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(140f)) / 5;
        int[]seatIds ={R.id.member1,R.id.member2,R.id.member3,R.id.member4,R.id.member5};
        int[]nameIds ={R.id.member_nickname1,R.id.member_nickname2,R.id.member_nickname3,R.id.member_nickname4,R.id.member_nickname5};
        // Seat row height is one square seat plus 35dp.
        footerView.getLayoutParams().height = memberSize+ DensityUtil.dp2px(35f);
        detachRoomListener();
        for (int i = 0; i < seatCount; i++) {
            View it = headView.findViewById(seatIds[i]);
            it.getLayoutParams().height = memberSize;
            it.getLayoutParams().width = memberSize;
            speakingViews[i] = it.findViewById(R.id.member_head_frame);
            seatFrames[i] = (ImageView) it.findViewById(R.id.member_head);
            tagViews[i] = (TextView) it.findViewById(R.id.is_leader);
            subtitleViews[i] = (TextView) it.findViewById(R.id.is_admin);
            vestViews[i] = (ImageView) it.findViewById(R.id.has_vest);
            muteViews[i] = it.findViewById(R.id.disable_speaker);
            handViews[i] = it.findViewById(R.id.mute_me);
            lockedViews[i] = it.findViewById(R.id.member_locked);
            takenViews[i] = it.findViewById(R.id.member_available);
            // Seat clicks go to this fragment, whose onClick defers to the base class.
            it.setOnClickListener(this);
            // Nickname views are looked up in the whole header, not inside the seat view.
            nameViews[i] = (TextView) headView.findViewById(nameIds[i]);
        }
    }

    @Override
    public void refreshAllSeats() {
        VoiceRoomInfo r = getRoomInfo();
        memberCountText.setText("在线 " + r.getMemberNum());
        subtitleText.setText("房号 " + r.getRoomId());
        // Only the value 1 selects host-and-admin-only speaking; any other value shows the
        // everyone-speaks text.
        if(r.getHostSpeakOnly() == 1){
            speakTypeText.setText("当前为:只允许房主与管理员说话");
        }else {
            speakTypeText.setText("当前为:所有人说话模式");
        }
        // Per-seat refresh is left to the base implementation, after the header texts are set.
        super.refreshAllSeats();
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
