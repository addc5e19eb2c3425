/*
 * Reports the outcome of a shop purchase. It first passes the code and message to the adapter's
 * StatusListener, then shows a dialog for success or for one of three known failure codes.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Map;

class BuyResultCallback extends ResultCallback3 {
    final BuyConfirmListener owner;

    BuyResultCallback(BuyConfirmListener owner, Object tag) {
        super(tag);
        this.owner = owner;
    }

    public void onResult(int code, String msg, Object result) {
        this.handleResult(code, msg, (Map)result);
    }

    public void handleResult(int code, String msg, Map result) {
        // The listener is notified for every code and before any dialog, so it hears of failures
        // as well as successes.
        this.owner.owner.owner.listener.onStatusChanged(code, msg);
        // Codes other than 0, -1, -2 and -3 show no dialog.
        if(code == 0) {
            String message = String.format("购买成功！获得 %s", new Object[]{this.owner.owner.item.getName()});
            SpannableString text = new SpannableString(message);
            // Index 8 is the length of the fixed prefix before the item name (seven characters
            // plus a space), so only the name is coloured.
            text.setSpan(new ForegroundColorSpan(this.owner.owner.owner.context.getResources().getColor(2131361969)),
                    8, message.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ToastDialogUtil.showSpannableMessageDialog(this.owner.owner.owner.context, "提示", text);
        } else if(code == -1) {
            ToastDialogUtil.showTextMessageDialog(this.owner.owner.owner.context, "提示", "购买失败！今日购买次数已用完~");
        } else if(code == -2) {
            ToastDialogUtil.showTextMessageDialog(this.owner.owner.owner.context, "提示", "购买失败！贡献值不够~");
        } else if(code == -3) {
            ToastDialogUtil.showTextMessageDialog(this.owner.owner.owner.context, "提示", "购买失败！家族守护等级不够~");
        }

    }
}
