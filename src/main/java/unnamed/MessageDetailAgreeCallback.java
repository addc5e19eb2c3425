/*
 * Finishes the agree request sent by MessageDetailAgreeClickListener. It hides the loading
 * indicator first. On status 0 it marks the request agreed, saves and refreshes it and broadcasts
 * the update; on any other status it shows the reason.
 */
package unnamed;

import com.valnetec.coco.activity.NewMessageDetailActivity;

import java.util.Map;

class MessageDetailAgreeCallback extends ResultCallback3 {
	
	final MessageDetailAgreeClickListener owner;

	MessageDetailAgreeCallback(MessageDetailAgreeClickListener owner, Object token) {
		super(token);
		this.owner = owner;
	}

	@Override
	public void onResult(int status, String desc, Object result) {
		handleAgreeResult(status, desc, (Map) result);
	}

	public void handleAgreeResult(int status, String desc, Map map) {
		owner.activity.hideLoading();
		// has_agreed is set to 1 before the request is saved, the actions are refreshed and the
		// MessageEvent2 is posted, so each of those steps sees the agreed state.
		if (status == 0) {
			NewMessageDetailActivity.showStatusFor(owner.activity, "已同意");
			ToastDialogUtil.showToast("已同意");
			NewMessageDetailActivity.getRequest(owner.activity).setHas_agreed(1);
			ServiceLocator2.getService(CartApi.class).updateCartItem(NewMessageDetailActivity.getRequest(owner.activity));
			NewMessageDetailActivity.onRefreshActions(owner.activity);
			MessageEvent2 messageEvent = new MessageEvent2(0, NewMessageDetailActivity.getRequest(owner.activity));
			EventManager.getInstance().post("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_ON_SYSTEM_MESSAGE_UPDATE", messageEvent);
			return;
		}
		ToastDialogUtil.showToast(String.format("操作失败,原因%s", desc));
		// Status -102 deletes the stored request instead of updating it.
		if (status == -102) {
			ServiceLocator2.getService(CartApi.class).removeCartItem(NewMessageDetailActivity.getRequest(owner.activity));
		}
	}

}
