/*
 * Result callback for the team-creation request sent by SubmitRoomClickListener; it reaches the
 * fragment through that listener. On code 0 it saves the recent game and title into the fragment
 * before the success toast, the back navigation and the room rejoin. Code 6 shows the room-limit
 * dialog, and other codes show the raw code and message.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.CreateVoiceTeamFragment1;
import com.valnetec.core.CocoCoreApplication;

class CreateVoiceTeamCallback extends ResultCallback3
{
  final SubmitRoomClickListener outer;

  CreateVoiceTeamCallback(SubmitRoomClickListener outer, Object owner)
  {
    super(owner);
    this.outer = outer;
  }

  public void onResult(int code, String msg, Object data)
  {
    handleCreateResult(code, msg, (VoiceRoomInfo)data);
  }

  public void handleCreateResult(int code, String msg, VoiceRoomInfo room)
  {
    ToastDialogUtil.dismissLoading();
    if (code == 0)
    {
      // Saving happens only on success, so a failed create leaves the stored title and recent game
      // untouched.
      CreateVoiceTeamFragment1.saveRecentGame(this.outer.fragment);
      CreateVoiceTeamFragment1.saveTitle(this.outer.fragment);
      Analytics.onEvent(CocoCoreApplication.getContext(), "38");
      ToastDialogUtil.showToast("创建房间成功");
      this.outer.fragment.getActivity().onBackPressed();
      RoomJoinHelper2.rejoinCurrentRoom(this.outer.fragment.getActivity());
      return;
    }
    if (code == 6)
    {
      ToastDialogUtil.showConfirmDialogWithNote(this.outer.fragment.getActivity(), "创建失败", "你已达房间创建上限，提高个人等级可创建更多房间", null, "");
      return;
    }
    ToastDialogUtil.showConfirmDialogWithNote(this.outer.fragment.getActivity(), "创建失败", "code=" + code + ",msg=" + msg, null, "");
  }
}
