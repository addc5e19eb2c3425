/*
 * Builds the room menu popup for a voice room, adding rows based on the room type and on whether
 * the current user leads the room. onViewInflated reads the admin uids, room info and current user
 * through the service locator. It then adds the speaker and music-bar toggles, a volume row, a
 * speak-effect row, a notice row and an exit row, in that order. The static call and get methods
 * let the separate listener classes reach private speaker, exit-dialog and host state.
 * hostActivity and hostUid are filled only in onViewInflated, so before it runs they are null and
 * 0.
 */
package com.valnetec.coco.voice.ui;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.CustomPopupFragment;
import com.valnetec.coco.voice.activity.VoiceRoomActivity;
import com.valnetec.coco.voice.fragment.ExitRoomFragment;
import com.valnetec.core.CocoCoreApplication;
import unnamed.VoiceRoomInfo;

import java.util.HashSet;

import unnamed.AccountManager;
import unnamed.AppLogger;
import unnamed.ExitRoomClickListener;
import unnamed.MusicBarSwitchListener;
import unnamed.PreferenceHelper;
import unnamed.RoomNoticeClickListener;
import unnamed.ServiceLocator;
import unnamed.SpeakEffectItemClickListener;
import unnamed.SpeakerSwitchListener;
import unnamed.VoiceRoomService;
import unnamed.VolumeItemClickListener;

public class VoiceTeamRoomMenuPopup extends CustomPopupFragment {

    /**
     * Cached from getActivity(); used to inflate rows and to get the fragment manager for the exit
     * dialog.
     */
    private FragmentActivity hostActivity;
    /**
     * Holds the signed-in account's uid, compared against the roomLeaderUid argument.
     */
    private int hostUid;

    // Accessors for the listener classes that work on this popup.
    public static void callOpenSpeaker(VoiceTeamRoomMenuPopup popup) {
        popup.openSpeaker();
    }

    public static void callCloseSpeaker(VoiceTeamRoomMenuPopup popup) {
        popup.closeSpeaker();
    }

    public static FragmentActivity getHostActivity(VoiceTeamRoomMenuPopup popup) {
        return popup.hostActivity;
    }

    public static int getHostUid(VoiceTeamRoomMenuPopup popup) {
        return popup.hostUid;
    }

    public static void callShowExitDialog(VoiceTeamRoomMenuPopup popup) {
        popup.showExitDialog();
    }

    @Override
    public void onViewInflated() {
        hostActivity = getActivity();
        HashSet<Integer> uidSet = ServiceLocator.get(VoiceRoomService.class).getAdminUids();
        VoiceRoomInfo info = ServiceLocator.get(VoiceRoomService.class).getRoomInfo();
        hostUid = ServiceLocator.get(AccountManager.class).getCurrentUser().uid;
        // The positive-uid check means a missing leader argument (-1) can never match; e.g. uid
        // 1001 with roomLeaderUid 1001 gives true.
        final boolean isRoomHost = (hostUid > 0 && hostUid == getRoomLeaderUid());
        // When this is false, only the volume row and the exit row are added.
        final boolean voiceTeamRoom = hostActivity instanceof VoiceRoomActivity
                && ((VoiceRoomActivity) hostActivity).isRadioRoom();

        if (voiceTeamRoom) {
            addToggleItem("扬声器", R.drawable.ic_voice_team_room_speaker, isSpeakerOn(), new SpeakerSwitchListener(this));
        }
        // The music-bar toggle needs all three: a radio room, the current user as leader and the
        // service reporting the bar available.
        if (voiceTeamRoom && isRoomHost && ServiceLocator.get(VoiceRoomService.class).isMusicBarAvailable()) {
            addToggleItem("音乐条", R.drawable.ic_voice_team_room_music,
                    ServiceLocator.get(VoiceRoomService.class).isMusicBarOn(),
                    new MusicBarSwitchListener(this));
        }

        // Both preferences default to 0, so with nothing stored the gainType == 0 label is shown.
        int gainType = PreferenceHelper.getInstance(CocoCoreApplication.getInstance()).getInt("debug_gain", 0);
        int gainLevel = PreferenceHelper.getInstance(CocoCoreApplication.getInstance()).getInt("gain_level", 0);
        // Inflated without a parent, so the row is attached only through addContentView.
        View itemView = LayoutInflater.from(hostActivity).inflate(R.layout.item_popup_menu, null);
        TextView subTitle = (TextView) itemView.findViewById(R.id.gain_type);
        if (gainType == 0) {
            subTitle.setText("自动音量");
        } else {
            // The level is scaled against 40 into a percentage, e.g. level 20 gives 20 / 40 * 100
            // = 50, which percentFormat then formats.
            subTitle.setText("手动音量 " + ModifySpeakerVolume.percentFormat.format(gainLevel / 40f * 100) + " %");
        }
        itemView.setOnClickListener(new VolumeItemClickListener(this));
        addContentView(itemView);
        if (voiceTeamRoom) {
            // Reuses the volume row layout, but sets its icon and title, and the gain_type view
            // shows the effect's display name.
            itemView = LayoutInflater.from(hostActivity).inflate(R.layout.item_popup_menu, null);
            ImageView mIcon = (ImageView) itemView.findViewById(R.id.icon);
            mIcon.setImageResource(R.drawable.ic_render_effect);
            subTitle = (TextView) itemView.findViewById(R.id.title);
            subTitle.setText("说话音效");

            TextView subStyle = (TextView) itemView.findViewById(R.id.gain_type);
            subStyle.setText(ServiceLocator.get(VoiceRoomService.class).getSpeakEffect().getDisplayName());
            itemView.setOnClickListener(new SpeakEffectItemClickListener(this));
            addContentView(itemView);
        }

        if (voiceTeamRoom) {
            // The notice listener receives the room info and admin uid set read at the start of
            // this method.
            addItem("房间公告", R.drawable.ic_room_notice_btn, new RoomNoticeClickListener(this, info, uidSet));
        }
        // Added in every room type, and always as the last row.
        addItem("退出房间", R.drawable.ic_exit_room_btn, new ExitRoomClickListener(this));
    }

    private boolean isSpeakerOn() {
        return ServiceLocator.get(VoiceRoomService.class).isSpeakerOn();
    }

    /**
     * Exceptions from the service are logged and not rethrown, so a toggle tap does not crash
     * through the listener.
     */
    private void openSpeaker() {
        try {
            ServiceLocator.get(VoiceRoomService.class).openSpeaker();
        } catch (Exception e) {
            AppLogger.log("VoiceTeamRoomMenuPopup", "open speaker failed: %s", e);
        }
    }

    private void closeSpeaker() {
        try {
            ServiceLocator.get(VoiceRoomService.class).closeSpeaker();
        } catch (Exception e) {
            AppLogger.log("VoiceTeamRoomMenuPopup", "close speaker failed: %s", e);
        }
    }

    private void showExitDialog() {
        // Relies on hostActivity, which is set only once onViewInflated has run.
        ExitRoomFragment.newInstance().show(hostActivity.getSupportFragmentManager(), "ExitRoomFragment");
    }
    
    /**
     * Returns -1 when there are no arguments or no roomLeaderUid key.
     */
    private int getRoomLeaderUid() {
        if (getArguments() != null) {
            return getArguments().getInt("roomLeaderUid", -1);
        }
        return -1;
    }
}
