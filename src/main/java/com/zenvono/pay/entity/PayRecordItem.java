package com.zenvono.pay.entity;

/**
 * One row of the pay or recharge record list.
 */
public class PayRecordItem {
	public OrderInfo orderInfo;
	public String payTime;

	public PayRecordItem(OrderInfo orderInfo, String payTime) {
		this.orderInfo = orderInfo;
		this.payTime = payTime;
	}
}
