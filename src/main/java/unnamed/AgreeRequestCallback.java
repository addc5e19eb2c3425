/*
 * Receives the reply to the agree call started by AgreeClickListener3 and reaches the activity
 * through that listener's activity field. On success it marks the request agreed, refreshes the
 * contact and the screen, and posts a system message update event; on failure it only shows the
 * server message.
 */
package unnamed;

import com.valnetec.coco.activity.NewMessageDetailActivity;

class AgreeRequestCallback extends ResultCallback3 {
    final AgreeClickListener3 owner;

    AgreeRequestCallback(AgreeClickListener3 agreeClickListener3, Object tag) {
        super(tag);
        this.owner = agreeClickListener3;
    }

    @Override
    public void onResult(int result, String msg, Object data) {
        handleAgreeResult(result, msg, (Integer) data);
    }

    public void handleAgreeResult(int result, String msg, Integer num) {
        // Hidden first so the loading dialog opened by the click goes away on both success and
        // failure.
        this.owner.activity.hideLoading();
        if (result == 0) {
            // 1 is the agreed state; the reject callbacks write 2 into the same field.
            NewMessageDetailActivity.getRequest(this.owner.activity).setHas_agreed(1);
            ServiceLocator2.get(CartApi.class).updateCartItem(NewMessageDetailActivity.getRequest(this.owner.activity));
            ServiceLocator2.get(ContactService.class).refreshContact(NewMessageDetailActivity.getRequest(this.owner.activity).getUserInfo().getUid());
            NewMessageDetailActivity.showStatusFor(this.owner.activity, "已同意");
            ToastDialogUtil.showToast("已同意");
            MessageEvent2 messageEvent = new MessageEvent2(0, NewMessageDetailActivity.getRequest(this.owner.activity));
            EventManager.getInstance().post("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_ON_SYSTEM_MESSAGE_UPDATE", messageEvent);
            NewMessageDetailActivity.onRefreshActions(this.owner.activity);
            return;
        }
        ToastDialogUtil.showToast(String.format("操作失败,%s", msg));
    }
}
