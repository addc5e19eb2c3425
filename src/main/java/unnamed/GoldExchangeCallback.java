/*
 * Handles the gold-exchange reply. Code 0 closes the fragment with a success toast. Code 101 shows
 * a close/recharge dialog whose action opens the recharge page, then closes the fragment. Any
 * other code toasts the message with its code.
 */
package unnamed;

class GoldExchangeCallback extends ResultCallback3<Object> {

	final GoldChangeClickListener parent;
	
	GoldExchangeCallback(GoldChangeClickListener parent, Object context) {
		super(context);
		this.parent = parent;
	}
	@Override
	public void onResult(int code, String msg, Object result) {
		if (code == 0) {
			parent.fragment.dismiss();
			ToastDialogUtil.showToast("兑换成功");
		} else if (code == 101) {
			ToastDialogUtil.showActionDialogWithTexts(parent.fragment.getActivity(), "提示", "钻石余额不足,兑换失败",
					new GoldGiftClickListener(this), "关闭", "去充值");
			parent.fragment.dismiss();
		} else {
			ToastDialogUtil.showToastWithCode(msg, code);
		}
	}

	
}
