package unnamed;

import com.valnetec.coco.platform.wolf.GameMatchingDialogFragment;

import java.util.Map;

public class MatchingStartCallback extends ResultCallback3
{
  final GameMatchingDialogFragment fragment;

  public MatchingStartCallback(GameMatchingDialogFragment paramGameMatchingDialogFragment, Object paramObject)
  {
    super(paramObject);
    this.fragment = paramGameMatchingDialogFragment;
  }

  @Override
  public void onResult(int paramInt, String paramString, Object paramObject)
  {
    onMatchingResult(paramInt, paramString, (Map)paramObject);
  }

  public void onMatchingResult(int paramInt, String paramString, Map<String, Object> paramMap)
  {
    ToastDialogUtil.dismissLoading();
    if (paramInt == 0)
    {
      int i = MessageUtil.getInt(paramMap, "time_out");
      GameMatchingDialogFragment.startCountdown(this.fragment, i);
      return;
    }
    ToastDialogUtil.showToast(String.format("匹配失败 原因 : %s", new Object[] { paramString }));
    this.fragment.dismiss();
  }
}
