/*
 * Handles the reply to the group request sent by ApplyGroupClickListener. Success marks the
 * request agreed with has_agreed 1, sets the group relationship type to 100, shows the agreed
 * status, posts a system message update event and refreshes the actions; failure shows the reason.
 */
package unnamed;

import com.valnetec.coco.activity.NewMessageDetailActivity;

import java.util.Map;

class ApplyGroupCallback extends ResultCallback3 {
    final ApplyGroupClickListener owner;

    ApplyGroupCallback(ApplyGroupClickListener applyGroupClickListener, Object tag) {
        super(tag);
        this.owner = applyGroupClickListener;
    }

    @Override
    public void onResult(int result, String msg, Object data) {
        handleApplyResult(result, msg, (Map) data);
    }

    public void handleApplyResult(int result, String msg, Map map) {
        // Runs before the branch so the loading dialog from the click is closed whatever the
        // result.
        this.owner.activity.hideLoading();
        if (result == 0) {
            NewMessageDetailActivity.getRequest(this.owner.activity).setHas_agreed(1);
            ServiceLocator2.get(CartApi.class).updateCartItem(NewMessageDetailActivity.getRequest(this.owner.activity));
            NewMessageDetailActivity.getRequest(this.owner.activity).getGroupInfo().setRelationshipType(100);
            NewMessageDetailActivity.showStatusFor(this.owner.activity, "已同意");
            ToastDialogUtil.showToast("已同意");
            MessageEvent2 messageEvent = new MessageEvent2(0, NewMessageDetailActivity.getRequest(this.owner.activity));
            EventManager.getInstance().post("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_ON_SYSTEM_MESSAGE_UPDATE", messageEvent);
            NewMessageDetailActivity.onRefreshActions(this.owner.activity);
            return;
        }
        // msg is inserted as is; String.format prints a null msg as the text null.
        ToastDialogUtil.showToast(String.format("操作失败,原因%s", msg));
        // For -102 the stored request is deleted; other failures only show the toast.
        if (result == -102) {
            ServiceLocator2.get(CartApi.class).removeCartItem(NewMessageDetailActivity.getRequest(this.owner.activity));
        }
    }
}
