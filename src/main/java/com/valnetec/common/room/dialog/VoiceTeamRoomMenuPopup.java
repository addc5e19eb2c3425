/*
 * Builds the voice-room overflow menu and picks its rows from the viewer's role and the room's
 * kind. initMenu compares the signed-in uid with the room's uid, the leader uid from the
 * arguments, MainApi's tag set and UserManager's manager flag. It then adds logo, toggle, volume,
 * effect and action rows through the base popup's add methods. Each row's listener receives this
 * popup and reaches its activity, owner uid, and speaker or exit actions through the static
 * accessors. The share and exit rows are always added, and they come last.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.room.VoiceRoomActivity;
import com.valnetec.common.ui.dialog.CustomPopupFragment;
import com.valnetec.core.CocoCoreApplication;

import java.util.HashSet;

import unnamed.AnchorEchoClickListener;
import unnamed.AnnouncementClickListener2;
import unnamed.ImageChooserClickListener;
import unnamed.ImageLoadHelper;
import unnamed.InviteFriendClickListener;
import unnamed.Logger2;
import unnamed.MenuStaticActionClickListener;
import unnamed.MicSwitchCallback;
import unnamed.PreferenceStore;
import unnamed.RoomManageClickListener;
import unnamed.SeatApplyClickListener;
import unnamed.ServiceLocator2;
import unnamed.SpeakEffectClickListener;
import unnamed.SpeakerSwitchCallback;
import unnamed.SpeakerVolumeClickListener;
import unnamed.UserManager;
import unnamed.MainApi;
import unnamed.VoiceRoomInfo;

public class VoiceTeamRoomMenuPopup extends CustomPopupFragment {
    /**
     * Both are set in onCreate; initMenu inflates its rows with activity, so it relies on onCreate
     * having run first.
     */
    private VoiceRoomActivity roomActivity;
    private FragmentActivity activity;
    /**
     * Uid of the signed-in user, recorded by initMenu and read by row listeners through
     * getOwnerUid.
     */
    private int ownerUid;

    /** 供菜单项回调类访问本弹窗内部状态的辅助方法。 */
    public static VoiceRoomActivity getRoomActivity(VoiceTeamRoomMenuPopup popup) {
        return popup.roomActivity;
    }

    public static void requestOpenSpeaker(VoiceTeamRoomMenuPopup popup) {
        popup.openSpeaker();
    }

    public static void requestCloseSpeaker(VoiceTeamRoomMenuPopup popup) {
        popup.closeSpeaker();
    }

    public static FragmentActivity getHostActivity(VoiceTeamRoomMenuPopup popup) {
        return popup.activity;
    }

    public static int getOwnerUid(VoiceTeamRoomMenuPopup popup) {
        return popup.ownerUid;
    }

    public static void requestExitRoom(VoiceTeamRoomMenuPopup popup) {
        popup.showExitRoomDialog();
    }

    public static void triggerOpenSpeaker(VoiceTeamRoomMenuPopup popup) {
        popup.openSpeaker();
    }

    public static void triggerCloseSpeaker(VoiceTeamRoomMenuPopup popup) {
        popup.closeSpeaker();
    }

    public static void triggerShowExitRoom(VoiceTeamRoomMenuPopup popup) {
        popup.showExitRoomDialog();
    }

    public static FragmentActivity getFragmentActivity(VoiceTeamRoomMenuPopup popup) {
        return popup.activity;
    }

    /** Closes the menu (faded out). */
    public void dismissMenu() {
        hideWithAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        roomActivity = getBaseActivity(VoiceRoomActivity.class);
    }

    private int getRoomLeaderUid() {
        // Gives -1 when there are no arguments or no roomLeaderUid entry; because initMenu also
        // requires a positive uid, -1 never grants the leader role.
        return getArguments() != null ? getArguments().getInt("roomLeaderUid", -1) : -1;
    }

    @Override
    public void initMenu() {
        MainApi vga = ServiceLocator2.get(MainApi.class);
        HashSet<Integer> tagSet = vga.getTagSet();
        VoiceRoomInfo info = vga.getSettings();
        int roomId = info.getUid();
        boolean isRoomLeader;
        UserManager ma = ServiceLocator2.get(UserManager.class);
        ownerUid = ma.getAccountInfo().uid;
        if(ownerUid > 0 && ownerUid == getRoomLeaderUid()){
            isRoomLeader = true;
        }else{
            isRoomLeader = false;
        }

        // Logo row shown only to the room's own user or to a manager; tapping it goes to
        // ImageChooserClickListener.
        if (ownerUid == info.getUid() || ma.isManager()) {
            View setLogoView = LayoutInflater.from(activity).inflate(R.layout.wolf_room_icon_set_item, null);
            ImageView logo = (ImageView) setLogoView.findViewById(R.id.room_logo_iv);
            ImageLoadHelper.displayImage(info.getHeadImgUrl(), logo, R.drawable.btn_list_addphoto);
            setLogoView.setOnClickListener(new ImageChooserClickListener(this));
            addMenuView(setLogoView);
        }

        boolean callAble;
        // Only rooms of kind 0 get the speaker, music bar, speaking effect, echo and announcement
        // rows.
        if(info.getKind() == 0){
            callAble = true;
        }else{
            callAble = false;
        }

        if (callAble) {
            boolean on = isSpeakerEnabled();
            addToggleItem("扬声器", R.drawable.icon3_voice, on, new MicSwitchCallback(this));
        }

        if (callAble && isRoomLeader) {
            // The music bar toggle is offered only to the leader, and only when isQueued is true;
            // its starting state comes from isSyncing.
            if(vga.isQueued()){
                boolean speakerOn = vga.isSyncing();
                addToggleItem("音乐条", R.drawable.music_panel_music_note, speakerOn, new SpeakerSwitchCallback(this));
            }
        }

        // A debug_gain of 0 means automatic. Otherwise gain_level is shown as a share of 40, so
        // level 20 becomes 50 before percentFormat formats it.
        int volType = PreferenceStore.getInstance(CocoCoreApplication.getContext()).getInt("debug_gain", 0);
        int volLevel = PreferenceStore.getInstance(CocoCoreApplication.getContext()).getInt("gain_level", 0);

        View volumeView = LayoutInflater.from(activity).inflate(R.layout.room_menu_modify_volume, null);
        TextView volPerTxt = (TextView) volumeView.findViewById(R.id.volume_percent);
        if (volType == 0) {
            volPerTxt.setText("自动音量");
        } else {
            volPerTxt.setText("手动音量 " + ModifySpeakerVolume.percentFormat.format(volLevel / 40.0F * 100.0F) + " %");
        }
        volumeView.setOnClickListener(new SpeakerVolumeClickListener(this));
        addMenuView(volumeView);

        if (callAble) {
            // Reuses the volume row layout with a new icon and label. The value text is the label
            // of the RoomType that SpeakEffectDialog saves through setSession.
            View soundEffectView = LayoutInflater.from(activity).inflate(R.layout.room_menu_modify_volume, null);
            ImageView soundEffectImg = (ImageView) soundEffectView.findViewById(R.id.menu_img);
            soundEffectImg.setImageResource(R.drawable.icon3_yinxiaoshezhi);
            TextView volumeTxt = (TextView) soundEffectView.findViewById(R.id.volume_txt);
            volumeTxt.setText("说话音效");
            TextView volumePercent = (TextView) soundEffectView.findViewById(R.id.volume_percent);
            volumePercent.setText(ServiceLocator2.get(MainApi.class).getSession().getLabel());
            soundEffectView.setOnClickListener(new SpeakEffectClickListener(this));
            addMenuView(soundEffectView);
        }

        if (callAble && isRoomLeader) {
            addMenuItem("声音设置", R.drawable.icon3_shengyinshezhi, new AnchorEchoClickListener(this));
        }

        //当前用户和主播用户不是同一人才显示主播资料
        if (ownerUid != roomId && 0 < roomId) {
            addMenuItem("主播资料", R.drawable.icon3_zhuboziliao, new SeatApplyClickListener(this, roomId));
        }

        // 房间类型为0时才显示房间公告
        if (callAble) {
            addMenuItem("房间公告", R.drawable.icon3_recruiting, new AnnouncementClickListener2(this, info, tagSet));
        }

        // 当前用户是房间用户、在用户集合中或有管理权限时，才显示房间设置
        if (ownerUid == info.getUid() || ServiceLocator2.get(MainApi.class).getTagSet().contains(ownerUid) || ma.isManager()) {
            addMenuItem("房间设置", R.drawable.icon3_shezhi02, new RoomManageClickListener(this));
        }

        addMenuItem("分享房间", R.drawable.icon3_fenxiang02, new InviteFriendClickListener(this));

        addMenuItem("退出房间", R.drawable.icon3_exit, new MenuStaticActionClickListener(this));
    }

    private boolean isSpeakerEnabled() {
        return ServiceLocator2.get(MainApi.class).isExpanded();
    }

    private void openSpeaker() {
        // Failures are logged under this class name and not rethrown, so the calling listener
        // carries on.
        try {
            MainApi mediaApi = ServiceLocator2.get(MainApi.class);
            mediaApi.getViews();
        } catch (Exception e) {
            Logger2.error("VoiceTeamRoomMenuPopup", "open speaker failed: %s", e);
        }
    }

    private void closeSpeaker() {
        try {
            MainApi mediaApi = ServiceLocator2.get(MainApi.class);
            mediaApi.getWindows();
        } catch (Exception e) {
            Logger2.error("VoiceTeamRoomMenuPopup", "close speaker failed: %s", e);
        }
    }

    private void showExitRoomDialog() {
        // A new ExitRoomFragment is created for every request and shown with a fixed tag through
        // the host's support fragment manager.
        final ExitRoomFragment fragment = ExitRoomFragment.newInstance();
        fragment.show(activity.getSupportFragmentManager(), "ExitRoomFragment");
    }
}
