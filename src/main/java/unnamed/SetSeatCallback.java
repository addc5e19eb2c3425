/*
 * Reports a seat request's result for a MemberItemClickListener2. It always hides loading first.
 * When the data map flags isBullCallback, it hands the result to showJoinResultToast; otherwise it
 * maps the code to a toast itself.
 */
package unnamed;

import java.util.Map;

class SetSeatCallback extends ResultCallback3<Map> {

	final MemberItemClickListener2 adapterListener;

	SetSeatCallback(MemberItemClickListener2 adapterListener, Object tag) {
		super(tag);
		this.adapterListener = adapterListener;
	}
	@Override
	public void onResult(int code, String msg, Map object) {
		onSetSeatResult(code, msg, object);
	}
	public void onSetSeatResult(int code, String msg, Map dataMap) {
		ToastDialogUtil.dismissLoading();
		if (!MessageUtil.getBoolean(dataMap, "isBullCallback")) {
			// Code 0 leaves the screen without a toast. Codes 19, 16, 3 and 22 get fixed messages,
			// and any other code appends the server's msg to the failure prefix.
			if (code == 0) {
				adapterListener.fragment.getActivity()
						.onBackPressed();
			} else if (code == 19) {
				ToastDialogUtil.showToast("操作失败:房间当前只允许房主或管理员说话");
			} 
			else if (code == 16) {
				ToastDialogUtil.showToast("操作失败:该用户已离开房间");
			} 
			else if (code == 3) {
				ToastDialogUtil.showToast("操作失败:该位置已被管理员或房主上麦");
			} 
			else if(code == 22){
				ToastDialogUtil.showToast("操作失败:只有房主才能上此座位");
			}
			else {
				ToastDialogUtil.showToast("操作失败:" + msg);
			}
		} else {
			ToastDialogUtil.showJoinResultToast(adapterListener.fragment.getActivity(), code, msg, dataMap);
		} 
	}
}
