/*
 * Builds the werewolf room's popup menu in initMenu, adding entries in a fixed order: room icon,
 * volume, speech effect, host profile, rename and rules. Which entries appear depends on comparing
 * the current user's uid, held in hostUid, with the room uid from MainApi settings, and on premium
 * status. Each entry's click goes to a listener class that gets this popup, and the host profile
 * listener also gets the room uid.
 */
package com.valnetec.common.game.wolf;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.ModifySpeakerVolume;
import com.valnetec.common.ui.dialog.CustomPopupFragment;
import com.valnetec.core.CocoCoreApplication;

import unnamed.ImageLoadHelper;
import unnamed.MainApi;
import unnamed.PreferenceStore;
import unnamed.ServiceLocator2;
import unnamed.UserManager;
import unnamed.VoiceRoomInfo;
import unnamed.WolfMenuHeadClickListener;
import unnamed.WolfMenuHostProfileListener;
import unnamed.WolfMenuRenameListener;
import unnamed.WolfMenuRuleListener;
import unnamed.WolfMenuSpeechClickListener;
import unnamed.WolfMenuVolumeClickListener;

/**
 * 狼人杀房间菜单布局
 */
public class WolfMenuPop extends CustomPopupFragment {
    private FragmentActivity activity;

    /**
     * Holds the current user's uid, not the room's; it is set in initMenu.
     */
    private int hostUid;

    @Override
    public void initMenu() {
        activity = getActivity();
        VoiceRoomInfo settings = ServiceLocator2.get(MainApi.class).getSettings();
        int roomUid = settings.getUid();
        hostUid = ServiceLocator2.get(UserManager.class).getCurrentUser().uid;
        // Owner means a positive current uid equal to the room uid, so a uid of 0 on both sides
        // does not count.
        boolean isOwner = hostUid > 0 && hostUid == roomUid;
        //音量控制
        View volumeView = LayoutInflater.from(activity).inflate(R.layout.room_menu_modify_volume, null);
        TextView percentView = (TextView) volumeView.findViewById(R.id.volume_percent);
        // Unlike isOwner, this check has no positive-uid test, and premium users see the room icon
        // entry even when they are not the owner.
        if (hostUid == settings.getUid() || ServiceLocator2.get(UserManager.class).isPremium()) {
            View modifyRoomIcon = LayoutInflater.from(activity).inflate(R.layout.wolf_room_icon_set_item, null);
            ImageView headView = (ImageView) modifyRoomIcon.findViewById(R.id.room_logo_iv);
            ImageLoadHelper.displayHeadImage(settings.getHeadImgUrl(), headView, R.drawable.btn_list_addphoto);
            modifyRoomIcon.setOnClickListener(new WolfMenuHeadClickListener(this));//房间logo
            addMenuView(modifyRoomIcon);
        }
        // A debug_gain of 0 means automatic volume. Any other value shows the stored gain_level as
        // a share of 40, formatted by percentFormat: for example, gain_level 20 gives 20 / 40 *
        // 100 = 50.
        int openGain = PreferenceStore.of(CocoCoreApplication.getAppContext()).getInt("debug_gain", 0);
        int gainValue = PreferenceStore.of(CocoCoreApplication.getAppContext()).getInt("gain_level", 0);
        if (openGain == 0) {
            percentView.setText("自动音量");
        } else {
            percentView.setText("手动音量 " + ModifySpeakerVolume.percentFormat.format(gainValue / 40f * 100f) + " %");
        }
        volumeView.setOnClickListener(new WolfMenuVolumeClickListener(this));//调节音量
        addMenuView(volumeView);

        // Reuses the volume row layout for the speech effect row, swapping its icon, title and
        // right-hand text, which shows the session's label.
        View speakEffect = LayoutInflater.from(activity).inflate(R.layout.room_menu_modify_volume, null);
        ImageView effectImg = (ImageView) speakEffect.findViewById(R.id.menu_img);
        effectImg.setImageResource(R.drawable.icon3_yinxiaoshezhi);
        TextView effectTxt = (TextView) speakEffect.findViewById(R.id.volume_txt);
        effectTxt.setText("说话音效");
        TextView effectTxt2 = (TextView) speakEffect.findViewById(R.id.volume_percent);
        effectTxt2.setText(ServiceLocator2.get(MainApi.class).getSession().getLabel());
        speakEffect.setOnClickListener(new WolfMenuSpeechClickListener(this));//说话音效
        addMenuView(speakEffect);

        // Shown only to users whose uid differs from the room uid, and only when the room uid is
        // positive.
        if (hostUid != roomUid && roomUid > 0) {
            //房主个人资料
            addMenuItem("房主个人资料", R.drawable.icon3_zhuboziliao, new WolfMenuHostProfileListener(this, roomUid));
        }

        if (isOwner) {
            //房主修改房间名称
            addMenuItem("修改房间名称", R.drawable.icon3_xiugaifangjianming, new WolfMenuRenameListener(this));
        }

        //游戏规则
        addMenuItem("狼人杀规则说明", R.drawable.icon3_langrenshashuoming, new WolfMenuRuleListener(this));

    }
}
