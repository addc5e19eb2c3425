/*
 * Handles the coin-exchange reply. Code 0 closes the fragment and shows a success toast. Code 101
 * shows a close/recharge dialog whose action opens the recharge page, then closes the fragment.
 * Any other code toasts the message with its code.
 */
package unnamed;

import java.util.Map;

class CoinExchangeCallback extends ResultCallback3<Map> {

	final CoinChangeClickListener2 parent;
	
	CoinExchangeCallback(CoinChangeClickListener2 parent, Object context) {
		super(context);
		this.parent = parent;
	}
	@Override
	public void onResult(int code, String msg, Map result) {
		if (code == 0) {
			parent.fragment.dismiss();
			ToastDialogUtil.showToast("兑换成功");
		} else if (code == 101) {
			ToastDialogUtil.showActionDialogWithTexts(parent.fragment.getActivity(), "提示", "钻石余额不足,兑换失败",
					new CoinGiftClickListener(this), "关闭", "去充值");
			parent.fragment.dismiss();
		} else {
			ToastDialogUtil.showToastWithCode(msg, code);
		}
	}

	
}
