/*
 * Reports the send started by SendDrawingClickListener. Result 0 toasts success and finishes the
 * dialog's activity; -1022 and -1021 give balance warnings, and -1021 also offers a recharge
 * dialog. Any other code toasts the message with its code.
 */
package unnamed;

class SendDrawingResultCallback extends ResultCallback3 {
	final SendDrawingClickListener owner;

	SendDrawingResultCallback(final SendDrawingClickListener owner,
			Object data) {
		super(data);
		this.owner = owner;
	}

	@Override
	public void onResult(int result, String msg, Object data) {
		if (result == 0) {
			ToastDialogUtil.showToast("发起成功");
			owner.gold.getActivity().finish();
		} else if (result == -1022) {
			ToastDialogUtil.showToast("金币余额不足");
		} else if (result == -1021) {
			ToastDialogUtil.showActionDialogWithTexts(
					owner.gold.getActivity(), "提示", "钻石余额不足",
					new RechargeDialogListener(this), "取消",
					"去充值");
		} else {
			// Only -105 replaces the server message with a fixed text.
			msg = result == -105 ? "发动游戏失败，房间正在进行其他游戏"
					: msg;
			ToastDialogUtil.showToastWithCode(msg,
					result);
		}
	}

}
