/*
 * Receives the reply to the check of whether a tapped proxy recharge order was already handled. It
 * hides the loading shown by ProxyRechargeItemClickListener, then either marks the row read and
 * refreshes the list or opens a chat with the order's user.
 */
package unnamed;

import com.valnetec.coco.activity.SingletonChatActivity;
import com.valnetec.coco.payment.activity.ProxyRechargeListActivity;

class ProxyRechargeCheckCallback extends ResultCallback3 {

    final RechargeNotice order;

    final ProxyRechargeItemClickListener parent;

    ProxyRechargeCheckCallback(ProxyRechargeItemClickListener parent, Object object, RechargeNotice order) {
        super(object);
        this.parent = parent;
        this.order = order;
    }

    @Override
    public void onResult(int code, String message, Object object) {
        onCheckResult(code, message, (Boolean) object);
    }

    public void onCheckResult(int code, String message, Boolean isFinished) {
        parent.activity.hideLoading();
        // Only the Boolean payload picks the branch; the code and message are not read.
        if (isFinished) {
            ToastDialogUtil.showToast("该代理充值订单已被其他代理用户处理");
            order.setUnreadNum(0);
            ProxyRechargeListActivity.getAdapter(parent.activity).notifyDataSetChanged();
        } else {
            // 跳转聊天窗口
            SingletonChatActivity.startChatWithSource(parent.activity.getContext(), order.getUid(), "代理充值");
        }
        // Runs in both branches, after the toast or the chat start.
        ServiceLocator2.get(AccountApi.class).setAccountLevel(order.getOrderId(), 0);
    }
}
