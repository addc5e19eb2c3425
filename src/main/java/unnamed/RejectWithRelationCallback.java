/*
 * Handles a Map reply to a group reject from NewMessageDetailActivity. On success it marks the
 * request rejected with has_agreed 2, hands it to CartApi.updateCartItem, sets the group
 * relationship type to 100, shows the rejected status, refreshes the actions and posts the system
 * message update event; on failure it shows the reason.
 */
package unnamed;

import com.valnetec.coco.activity.NewMessageDetailActivity;

import java.util.Map;

public class RejectWithRelationCallback extends ResultCallback3 {
    final NewMessageDetailActivity activity;

    public RejectWithRelationCallback(NewMessageDetailActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String msg, Object data) {
        handleRejectResult(result, msg, (Map) data);
    }

    public void handleRejectResult(int result, String msg, Map map) {
        // First, so the loading dialog closes on success and failure alike.
        this.activity.hideLoading();
        if (result == 0) {
            NewMessageDetailActivity.getRequest(this.activity).setHas_agreed(2);
            ServiceLocator2.get(CartApi.class).updateCartItem(NewMessageDetailActivity.getRequest(this.activity));
            // The same relationship type 100 that ApplyGroupCallback writes on success, so
            // agreeing and rejecting leave the group relation in one state.
            NewMessageDetailActivity.getRequest(this.activity).getGroupInfo().setRelationshipType(100);
            NewMessageDetailActivity.showStatusFor(this.activity, "已拒绝");
            ToastDialogUtil.showToast("已拒绝");
            NewMessageDetailActivity.onRefreshActions(this.activity);
            MessageEvent2 messageEvent = new MessageEvent2(0, NewMessageDetailActivity.getRequest(this.activity));
            EventManager.getInstance().post("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_ON_SYSTEM_MESSAGE_UPDATE", messageEvent);
            return;
        }
        ToastDialogUtil.showToast(String.format("操作失败,原因%s", msg));
        // For -102 the stored request is deleted rather than updated.
        if (result == -102) {
            ServiceLocator2.get(CartApi.class).removeCartItem(NewMessageDetailActivity.getRequest(this.activity));
        }
    }
}
