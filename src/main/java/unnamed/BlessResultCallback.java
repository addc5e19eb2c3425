/*
 * Reports the outcome of a blessing request. On success it toasts the family and personal
 * contributions gained and refreshes the family info; codes -1 and -2 get fixed failure reasons.
 */
package unnamed;

import com.valnetec.coco.family.FamilyMainFragment;

public class BlessResultCallback extends ResultCallback3
{
    final FamilyMainFragment fragment;
    public BlessResultCallback(FamilyMainFragment fragment, Object owner)
    {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object data)
    {
        RoomStats info = (RoomStats)data;
        onBlessResult(code, message, info);
    }

    public void onBlessResult(int code, String message, RoomStats info)
    {
        if (code == 0)
        {
            // On success info must be non-null, because its coins and gems are read without a
            // check.
            ToastDialogUtil.showToast("家族贡献+" + info.getCoins() + "，个人贡献+" + info.getGems());
            FamilyMainFragment.refreshFamilyInfo(fragment);
        }
        else if (code == -1)
            ToastDialogUtil.showToast("祈福失败，原因：今天的祈福次数已经用完");
        else if (code == -2)
            ToastDialogUtil.showToast("祈福失败，原因：祈福所需的道具不足");
        else
            ToastDialogUtil.showToast("祈福失败，原因：" + message + " code = " + code);
    }
}
