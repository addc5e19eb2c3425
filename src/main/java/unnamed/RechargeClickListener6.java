/*
 * Starts a recharge. When the message content holds a product id, it shows loading and asks
 * UserManager for a recharge URL; RechargeResultCallback then handles the reply.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.ui.chat.widget.ChatProxyRechargeItemView;

public class RechargeClickListener6 implements View.OnClickListener {

    final ChatProxyRechargeItemView view;
    final ChatMessage               message;

    public RechargeClickListener6(ChatProxyRechargeItemView view, ChatMessage message) {
        this.view    = view;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        final String rechargeProductId = message.getContent();
        // A null or empty product id skips both the loading dialog and the request.
        if (!TextUtils.isEmpty(rechargeProductId)) {
            ToastDialogUtil.showLoading((Context) view.getActivityContext());

            final UserManager userMgr = ServiceLocator2.getService(UserManager.class);
            // This listener is passed twice, as the callback's parent and as its cancellation
            // signal.
            userMgr.getRechargeUrl(rechargeProductId, new RechargeResultCallback(this, this));
        }
    }

}
