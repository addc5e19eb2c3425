/*
 * Fills the blessing panel of the main family fragment from the daily blessing stats and installs
 * the tap handler that starts a blessing. Level is the count used today and rank is the daily
 * limit, shown as "level/rank"; score is the cost, and its currency name is looked up by title.
 * The panel appears only on success with non-null stats; a failure shows a toast with the message
 * and code.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.family.FamilyMainFragment;

public class FamilyBlessInfoCallback extends ResultCallback3
{
    final FamilyMainFragment fragment;
    public FamilyBlessInfoCallback(FamilyMainFragment fragment, Object owner)
    {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object data)
    {
        onBlessInfo(code, message, (RoomStats)data);
    }

    public void onBlessInfo(int code, String message, RoomStats stats)
    {
        if (code == 0)
        {
            if (stats != null)
            {
                fragment.findViewById2(R.id.family_bless_layout).setVisibility(View.VISIBLE);
                FamilyMainFragment.setPendingAction(fragment, stats.getLevel());
                // For example, level 1 and rank 3 render as "1/3次".
                FamilyMainFragment.getLevelLabelText(fragment).setText(String.format("%d/%d次", stats.getLevel(), stats.getRank()));
                // The currency name also becomes the cost suffix in the confirmation dialog built
                // by the tap handler.
                String s = PayInfoParser.CURRENCY_NAMES.get(stats.getTitle());
                if (stats.getScore() > 0)
                    FamilyMainFragment.getLevelValueText(fragment).setText(String.format("%d%s", stats.getScore(), s));
                else
                    FamilyMainFragment.getLevelValueText(fragment).setText("免费");
                // Before any blessing today the animated banner and badge show; after the first
                // one, the static family icon background shows instead.
                if (stats.getLevel() == 0)
                {
                    FamilyMainFragment.getFamilyIconBackground(fragment).setVisibility(View.GONE);
                    FamilyMainFragment.getGifBanner(fragment).setVisibility(View.VISIBLE);
                    FamilyMainFragment.getLevelBadge(fragment).setVisibility(View.VISIBLE);
                }
                else
                {
                    FamilyMainFragment.getFamilyIconBackground(fragment).setVisibility(View.VISIBLE);
                    FamilyMainFragment.getGifBanner(fragment).setVisibility(View.GONE);
                    FamilyMainFragment.getLevelBadge(fragment).setVisibility(View.GONE);
                }
                // This is checked after the cost text is set, so a finished day overrides it.
                if (stats.getLevel() == stats.getRank())
                    FamilyMainFragment.getLevelValueText(fragment).setText("今天已完成");
                // A new listener capturing these stats is set on each load, so the dialog uses the
                // counts from the latest load.
                fragment.findViewById2(R.id.family_bless_layout).setOnClickListener(new BlessClickListener(this, stats, s));
            }
        }
        else
            ToastDialogUtil.showToast(String.format("加载祈福信息失败，原因：%s ;code = %d", message, code));
    }
}
