/*
 * Handles the reply to cancelling a match: success is silent, and any nonzero code toasts the
 * server message. Unlike the start and join callbacks, it never dismisses the dialog.
 */
package unnamed;

import com.valnetec.coco.platform.wolf.GameMatchingDialogFragment;

import java.util.Map;

public class MatchingCancelCallback extends ResultCallback3
{
  final GameMatchingDialogFragment fragment;

  public MatchingCancelCallback(GameMatchingDialogFragment fragment, Object owner)
  {
    super(owner);
    this.fragment = fragment;
  }

  @Override
  public void onResult(int code, String msg, Object data)
  {
    onCancelResult(code, msg, (Map)data);
  }

  public void onCancelResult(int code, String msg, Map<String, Object> data)
  {
    if (code == 0)
      return;
    ToastDialogUtil.showToast(String.format("取消失败 原因 : %s", new Object[] { msg }));
  }
}
