/*
 * Handles the reply to a join request from the matching dialog. A failure toasts the server
 * message; a success joins the public room named by the returned rid, if there is one. The dialog
 * is dismissed in every case.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.platform.wolf.GameMatchingDialogFragment;

import java.util.Map;

public class JoinRoomCallback2 extends ResultCallback3
{
  final GameMatchingDialogFragment fragment;

  public JoinRoomCallback2(GameMatchingDialogFragment fragment, Object owner)
  {
    super(owner);
    this.fragment = fragment;
  }

  @Override
  public void onResult(int code, String msg, Object data)
  {
    onJoinResult(code, msg, (Map)data);
  }

  public void onJoinResult(int code, String msg, Map<String, Object> data)
  {
    if (code != 0)
    {
      ToastDialogUtil.showToast(String.format("加入失败 原因 : %s", new Object[] { msg }));
      this.fragment.dismiss();
      return;
    }
    String rid = MessageUtil.getString(data, "rid");
    // A missing or empty rid is skipped, so a success without a room only closes the dialog.
    if (!TextUtils.isEmpty(rid))
      RoomJoinHelper2.joinPublicRoom(this.fragment.getActivity(), rid, 0);
    this.fragment.dismiss();
  }
}
