/*
 * Handles a Map reply to a reject call for the request shown in NewMessageDetailActivity. Success
 * shows the rejected status, sets has_agreed to 2, passes the request to CartApi.updateCartItem,
 * refreshes the actions and then posts the system message update event; failure shows the reason.
 */
package unnamed;

import com.valnetec.coco.activity.NewMessageDetailActivity;

import java.util.Map;

public class RejectMessageCallback extends ResultCallback3 {
    final NewMessageDetailActivity activity;

    public RejectMessageCallback(NewMessageDetailActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String msg, Object data) {
        handleRejectResult(result, msg, (Map) data);
    }

    public void handleRejectResult(int result, String msg, Map map) {
        this.activity.hideLoading();
        if (result == 0) {
            // Unlike RejectIntegerCallback, the status text is set before has_agreed changes, and
            // the actions are refreshed before the event is posted.
            NewMessageDetailActivity.showStatusFor(this.activity, "已拒绝");
            ToastDialogUtil.showToast("已拒绝");
            NewMessageDetailActivity.getRequest(this.activity).setHas_agreed(2);
            ServiceLocator2.get(CartApi.class).updateCartItem(NewMessageDetailActivity.getRequest(this.activity));
            NewMessageDetailActivity.onRefreshActions(this.activity);
            MessageEvent2 messageEvent = new MessageEvent2(0, NewMessageDetailActivity.getRequest(this.activity));
            EventManager.getInstance().post("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_ON_SYSTEM_MESSAGE_UPDATE", messageEvent);
            return;
        }
        // String.format prints a null msg as the text null.
        ToastDialogUtil.showToast(String.format("操作失败,原因%s", msg));
        // For -102 the stored request is deleted instead of left as is.
        if (result == -102) {
            ServiceLocator2.get(CartApi.class).removeCartItem(NewMessageDetailActivity.getRequest(this.activity));
        }
    }
}
