/*
 * Holds one order and carries it between screens as a Parcelable. The parcel holds the four
 * constructor fields and then generateOrderId, and createFromParcel reads them back in that same
 * order. Any change to the fields has to be made in both places.
 */
package com.zenvono.pay.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One purchase: the game's order id, the amount in yuan ("6.00") and the goods. The SDK server's
 * own order number (generateOrderId) is set once the order is created there.
 */
public class OrderInfo implements Parcelable {

	private final String orderId;
	private final String payAmount;
	private final String goodsName;
	private final String goodsDesc;
	/**
	 * Stays null until the server creates the order; writeString and readString carry that null
	 * through the parcel.
	 */
	private String generateOrderId;

	public OrderInfo(String orderId, String payAmount, String goodsName, String goodsDesc) {
		this.orderId = orderId;
		this.payAmount = payAmount;
		this.goodsName = goodsName;
		this.goodsDesc = goodsDesc;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public String getGenerateOrderId() {
		return generateOrderId;
	}

	public void setGenerateOrderId(String generateOrderId) {
		this.generateOrderId = generateOrderId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(orderId);
		dest.writeString(payAmount);
		dest.writeString(goodsName);
		dest.writeString(goodsDesc);
		dest.writeString(generateOrderId);
	}

	public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
		@Override
		public OrderInfo createFromParcel(Parcel in) {
			// Java evaluates the arguments left to right, so the four reads match the write order.
			OrderInfo info = new OrderInfo(in.readString(), in.readString(), in.readString(), in.readString());
			info.generateOrderId = in.readString();
			return info;
		}

		@Override
		public OrderInfo[] newArray(int size) {
			return new OrderInfo[size];
		}
	};
}
