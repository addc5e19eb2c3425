package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.platform.wolf.GameMatchingDialogFragment;

import java.util.Map;

public class JoinRoomCallback2 extends ResultCallback3
{
  final GameMatchingDialogFragment fragment;

  public JoinRoomCallback2(GameMatchingDialogFragment paramGameMatchingDialogFragment, Object paramObject)
  {
    super(paramObject);
    this.fragment = paramGameMatchingDialogFragment;
  }

  @Override
  public void onResult(int paramInt, String paramString, Object paramObject)
  {
    onJoinResult(paramInt, paramString, (Map)paramObject);
  }

  public void onJoinResult(int paramInt, String paramString, Map<String, Object> paramMap)
  {
    if (paramInt != 0)
    {
      ToastDialogUtil.showToast(String.format("加入失败 原因 : %s", new Object[] { paramString }));
      this.fragment.dismiss();
      return;
    }
    String str = MessageUtil.getString(paramMap, "rid");
    if (!TextUtils.isEmpty(str))
      RoomJoinHelper2.joinPublicRoom(this.fragment.getActivity(), str, 0);
    this.fragment.dismiss();
  }
}
