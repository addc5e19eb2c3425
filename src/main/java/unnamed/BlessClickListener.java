/*
 * Handles a tap on the blessing panel. Users with no bound phone are offered the binding screen,
 * users who have used up today's blessings get a notice, and everyone else sees a confirmation
 * listing the contributions gained and any cost.
 */
package unnamed;

import android.view.View;

// 祈福点击事件
class BlessClickListener implements View.OnClickListener
{
    final FamilyBlessInfoCallback parent;
    final RoomStats info;
    final String suffix;

    BlessClickListener(FamilyBlessInfoCallback parent,RoomStats info, String suffix)
    {
        this.parent = parent;
        this.info = info;
        this.suffix = suffix;
    }

    @Override
    public void onClick(View view)
    {
        if (ServiceLocator2.get(UserManager.class).isPhoneBound())
        {
            // getRank holds the daily limit and getLevel the count already used, as the panel's
            // "level/rank" label shows; when they are equal, none are left.
            if (info.getRank() == info.getLevel())
            {
                ToastDialogUtil.showConfirmDialogWithNote(parent.fragment.getActivity(), "提示", "今天祈福次数已用完", null, "确定");
                return;
            }
            String s;
            // A zero score means the blessing is free, so the cost clause is dropped; otherwise a
            // score of 10 is printed as "10" followed by the currency name held in suffix.
            if (info.getScore() == 0)
                s = "本次祈福将会获得家族贡献" + info.getCoins() + "，个人贡献" + info.getGems();
            else
                s = "本次祈福将会获得家族贡献" + info.getCoins() + "，个人贡献" + info.getGems() + "，需花费" + String.format("%d%s", info.getScore(), suffix);
           ToastDialogUtil.showActionDialogWithTexts(parent.fragment.getActivity(), "提示", s, new BlessConfirmListener(this), "取消", "确定");
            return;
        }
        ToastDialogUtil.showActionDialogWithTexts(parent.fragment.getActivity(), "提示", "你还没绑定手机号，绑定之后才能祈福", new BindPhoneListener(this), "取消", "去绑定");
    }
}
