/*
 * Checks a shop item against its purchases left today and the family guard level, then asks the
 * user to confirm the purchase. On confirmation, BuyConfirmListener sends the order.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

class BuyClickListener implements View.OnClickListener {
    final ShopAdapter owner;
    final GoodsInfo item;
    final int myLevel;

    BuyClickListener(ShopAdapter owner, GoodsInfo item, int myLevel) {
        this.owner = owner;
        this.item = item;
        this.myLevel = myLevel;
    }

    public void onClick(View view) {
        // A score of zero means no purchases are left today; this check takes priority over the
        // level check.
        if(this.item.getScore() == 0) {
            ToastDialogUtil.showTextMessageDialog(this.owner.context, "提示", "今日购买次数已用完哦~");
        } else if(this.item.getRank() > this.myLevel) {
            String message = String.format("需要家族守护达到Lv.%d才能购买哦~", new Object[]{Integer.valueOf(this.item.getRank())});
            ToastDialogUtil.showTextMessageDialog(this.owner.context, "提示", message);
        } else {
            String message = String.format("花费 %d贡献 购买 %s？", new Object[]{Integer.valueOf(this.item.getLevel()), this.item.getName()});
            String cost = this.item.getLevel() + "贡献";
            SpannableString text = new SpannableString(message);
            // Colours the cost, which starts after two characters and a space, so the span begins
            // at index 3. For a price of 50, the cost text is four characters long, so indices 3
            // to 7 are coloured.
            text.setSpan(new ForegroundColorSpan(this.owner.context.getResources().getColor(2131361969)), 3,
                    cost.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ToastDialogUtil.showSpannableActionDialog(this.owner.context, "提示", text, new BuyConfirmListener(this));
        }

    }
}
