/*
 * Handles an Integer reply to a reject call from NewMessageDetailActivity. Success marks the
 * request rejected, shows the rejected status, posts a system message update event and refreshes
 * the actions; failure only shows the server message.
 */
package unnamed;

import com.valnetec.coco.activity.NewMessageDetailActivity;

public class RejectIntegerCallback extends ResultCallback3 {
    final NewMessageDetailActivity activity;

    public RejectIntegerCallback(NewMessageDetailActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String msg, Object data) {
        handleRejectResult(result, msg, (Integer) data);
    }

    public void handleRejectResult(int result, String msg, Integer num) {
        // Called before the branch so the loading dialog closes on every result.
        this.activity.hideLoading();
        if (result == 0) {
            // 2 is the rejected state, against 1 written by the agree callbacks and 3 by
            // SystemMessageHandledCallback.
            NewMessageDetailActivity.getRequest(this.activity).setHas_agreed(2);
            ServiceLocator2.get(CartApi.class).updateCartItem(NewMessageDetailActivity.getRequest(this.activity));
            NewMessageDetailActivity.showStatusFor(this.activity, "已拒绝");
            ToastDialogUtil.showToast("已拒绝");
            MessageEvent2 messageEvent = new MessageEvent2(0, NewMessageDetailActivity.getRequest(this.activity));
            EventManager.getInstance().post("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_ON_SYSTEM_MESSAGE_UPDATE", messageEvent);
            NewMessageDetailActivity.onRefreshActions(this.activity);
            return;
        }
        ToastDialogUtil.showToast(String.format("操作失败,%s", msg));
    }
}
