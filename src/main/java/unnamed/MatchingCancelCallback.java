package unnamed;

import com.valnetec.coco.platform.wolf.GameMatchingDialogFragment;

import java.util.Map;

public class MatchingCancelCallback extends ResultCallback3
{
  final GameMatchingDialogFragment fragment;

  public MatchingCancelCallback(GameMatchingDialogFragment paramGameMatchingDialogFragment, Object paramObject)
  {
    super(paramObject);
    this.fragment = paramGameMatchingDialogFragment;
  }

  @Override
  public void onResult(int paramInt, String paramString, Object paramObject)
  {
    onCancelResult(paramInt, paramString, (Map)paramObject);
  }

  public void onCancelResult(int paramInt, String paramString, Map<String, Object> paramMap)
  {
    if (paramInt == 0)
      return;
    ToastDialogUtil.showToast(String.format("取消失败 原因 : %s", new Object[] { paramString }));
  }
}
