/*
 * Handles the team fragment's submit button, branching on the fragment's mode string. An empty
 * trimmed title only shows a toast. In "update_vt" mode it either closes at once when nothing
 * changed, or saves the profile through MainApi with the fragment's callback. In "create_vt" or
 * "special_game_create" it runs a second title test and an online-state test, then sends the
 * create request with a CreateVoiceTeamCallback. Any other mode does nothing.
 */
package unnamed;

import com.valnetec.coco.R;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.voice.fragment.CreateVoiceTeamFragment1;

public class SubmitRoomClickListener implements View.OnClickListener {
    final CreateVoiceTeamFragment1 fragment;

    public SubmitRoomClickListener(CreateVoiceTeamFragment1 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if ((TextUtils.isEmpty(CreateVoiceTeamFragment1.getTitleInput(fragment).getText().toString().trim()))) {
            ToastDialogUtil.showToast("未输入房间名称,请输入!");
        } else if ((!CreateVoiceTeamFragment1.getFromWhere(fragment).equals("create_vt")) && (!CreateVoiceTeamFragment1.getFromWhere(fragment).equals("special_game_create"))) {
            if (CreateVoiceTeamFragment1.getFromWhere(fragment).equals("update_vt")) {
                // With no user change the success toast is shown and the screen closes without any
                // request.
                if (!CreateVoiceTeamFragment1.isUserChanged(fragment)) {
                    Logger2.info("CreateVoiceTeamFragment1", "没有内容更新，不用保存");
                    ToastDialogUtil.showToast("修改房间信息成功");
                    fragment.getActivity().onBackPressed();
                } else {
                    ToastDialogUtil.showLoadingWithText("", fragment.getActivity());
                    // The saved team supplies rid, visibility and the host-speak setting, while
                    // the title, seat mode, game kind, game and password come from the fragment's
                    // current state. A game must already be set, since its id and name are read
                    // directly.
                    ServiceLocator2.getService(MainApi.class).saveProfile(CreateVoiceTeamFragment1.getVoiceTeam(fragment), CreateVoiceTeamFragment1.getVoiceTeam(fragment).getRid(), CreateVoiceTeamFragment1.getTitleInput(fragment).getText().toString().trim(), "", CreateVoiceTeamFragment1.getVoiceTeam(fragment).getVisible(), CreateVoiceTeamFragment1.getSeatMode(fragment), CreateVoiceTeamFragment1.getVoiceTeam(fragment).getHostSpeakOnly(), CreateVoiceTeamFragment1.getGameKind(fragment), CreateVoiceTeamFragment1.getGame(fragment).getmID(), CreateVoiceTeamFragment1.getGame(fragment).getmName(), CreateVoiceTeamFragment1.getPassword(fragment), CreateVoiceTeamFragment1.getCallback(fragment));
                }
            }
        } else if (TextUtils.isEmpty(CreateVoiceTeamFragment1.getTitleInput(fragment).getText().toString().trim())) {
            ToastDialogUtil.showToastRes(R.string.battle_input_team_name_toast);
        } else if (ServiceLocator2.getService(MainApi.class).isOnline()) {
            ToastDialogUtil.showTextMessageDialog(fragment.getActivity(), fragment.getString(R.string.ktv_creat_team_offline), fragment.getString(R.string.ktv_creat_team_offline_info));
        } else {
            ToastDialogUtil.showLoadingWithText("", fragment.getActivity());
            // The callback receives this listener and reads the fragment through it after the
            // server answers. As with the update call, a game must already be selected.
            ServiceLocator2.getService(MainApi.class).fetchNamedRecords(CreateVoiceTeamFragment1.getTitleInput(fragment).getText().toString().trim(), "", CreateVoiceTeamFragment1.getVisible(fragment), CreateVoiceTeamFragment1.getSeatMode(fragment), CreateVoiceTeamFragment1.getGameKind(fragment), CreateVoiceTeamFragment1.getGame(fragment).getmID(), CreateVoiceTeamFragment1.getGame(fragment).getmName(), CreateVoiceTeamFragment1.getPassword(fragment), 0, new CreateVoiceTeamCallback(this, fragment));
        }
    }
}
