/*
 * Handles the reply to starting a match, clearing the loading indicator first. A success starts
 * the dialog's countdown from the server's time_out value; a failure toasts the message and closes
 * the dialog.
 */
package unnamed;

import com.valnetec.coco.platform.wolf.GameMatchingDialogFragment;

import java.util.Map;

public class MatchingStartCallback extends ResultCallback3
{
  final GameMatchingDialogFragment fragment;

  public MatchingStartCallback(GameMatchingDialogFragment fragment, Object owner)
  {
    super(owner);
    this.fragment = fragment;
  }

  @Override
  public void onResult(int code, String msg, Object data)
  {
    onMatchingResult(code, msg, (Map)data);
  }

  public void onMatchingResult(int code, String msg, Map<String, Object> data)
  {
    ToastDialogUtil.dismissLoading();
    if (code == 0)
    {
      // time_out is passed to startCountdown unchanged.
      int i = MessageUtil.getInt(data, "time_out");
      GameMatchingDialogFragment.startCountdown(this.fragment, i);
      return;
    }
    ToastDialogUtil.showToast(String.format("匹配失败 原因 : %s", new Object[] { msg }));
    this.fragment.dismiss();
  }
}
