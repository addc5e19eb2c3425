package com.zenvono.pay.inter;

/**
 * The game's answer to {@code ZenvoNoPaySDK.anFanPay}.
 */
public interface PayCallback {

	/**
	 * @param orderId the SDK server's order number
	 */
	void onPaySuccess(String orderId);

	/**
	 * @param msg the game's order id of the failed order
	 */
	void onPayFailure(String msg);

	void onPayCancel();
}
