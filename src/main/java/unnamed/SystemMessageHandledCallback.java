/*
 * Completes a request in NewMessageDetailActivity without branching on the result:
 * FamilyJoinUtil.showApplyResult gets the stored request id, result and msg, and the screen then
 * shows the handled status, sets has_agreed to 3, passes the request to CartApi.updateCartItem,
 * posts the system message update event and refreshes the actions.
 */
package unnamed;

import com.valnetec.coco.activity.NewMessageDetailActivity;

public class SystemMessageHandledCallback extends ResultCallback3 {
    final NewMessageDetailActivity activity;
    /**
     * Id given at construction and passed unchanged to FamilyJoinUtil.showApplyResult.
     */
    final int requestId;

    public SystemMessageHandledCallback(NewMessageDetailActivity activity, Object owner, int i) {
        super(owner);
        this.activity = activity;
        this.requestId = i;
    }

    @Override
    public void onResult(int result, String msg, Object data) {
        this.activity.hideLoading();
        FamilyJoinUtil.showApplyResult(this.requestId, result, msg);
        NewMessageDetailActivity.showStatusFor(this.activity, "已处理");
        NewMessageDetailActivity.getRequest(this.activity).setHas_agreed(3);
        ServiceLocator2.get(CartApi.class).updateCartItem(NewMessageDetailActivity.getRequest(this.activity));
        MessageEvent2 messageEvent = new MessageEvent2(0, NewMessageDetailActivity.getRequest(this.activity));
        EventManager.getInstance().post("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_ON_SYSTEM_MESSAGE_UPDATE", messageEvent);
        NewMessageDetailActivity.onRefreshActions(this.activity);
    }
}
