/*
 * Records one diamond top-up: order and trade numbers, the diamonds added, the resulting total,
 * the price, the payment time and a send time. It moves between components as a Parcel and is
 * stored as a ContentValues row. mId appears in neither, only in toString.
 */
package com.valnetec.core.manager.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PayDetailMessageCreator;

public class PayDetailMessage implements Parcelable {
	private String mId;
	
	private String orderId;// 订单接口传过来的orderID

	private int totalDiamondCnt;// 当前钻石总数
	
	private int deltaDiamondCnt;// 本次充值钻石数
	
	private String tradeNo;
	
	private int feeCash;// 钻石售价
	
	/**
	 * Both times are longs, written with writeLong and stored as long column values, so their full
	 * width is kept.
	 */
	private long timePay;
	
	private long sendTime;

	public String getmId() {
		return mId;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getDeltaDiamondCnt() {
		return deltaDiamondCnt;
	}

	public void setDeltaDiamondCnt(int deltaDiamondCnt) {
		this.deltaDiamondCnt = deltaDiamondCnt;
	}

	public int getTotalDiamondCnt() {
		return totalDiamondCnt;
	}

	public void setTotalDiamondCnt(int totalDiamondCnt) {
		this.totalDiamondCnt = totalDiamondCnt;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public int getFeeCash() {
		return feeCash;
	}

	public void setFeeCash(int feeCash) {
		this.feeCash = feeCash;
	}

	public long getTimePay() {
		return timePay;
	}

	public void setTimePay(long timePay) {
		this.timePay = timePay;
	}

	public long getSendTime() {
		return sendTime;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Wire order is orderId, totalDiamondCnt, deltaDiamondCnt, tradeNo, feeCash, timePay,
		// sendTime. The creator has to read them back in this order, including the two longs at
		// the end.
		dest.writeString(orderId);
		dest.writeInt(totalDiamondCnt);
		dest.writeInt(deltaDiamondCnt);
		dest.writeString(tradeNo);
		dest.writeInt(feeCash);
		dest.writeLong(timePay);
		dest.writeLong(sendTime);
	}
	
	public static final Parcelable.Creator<PayDetailMessage> CREATOR = new PayDetailMessageCreator();
	
	public ContentValues toContentValues() {
		// Column names differ from the field names; for example, totalDiamondCnt goes to
		// total_diamond and deltaDiamondCnt goes to delta_diamond.
		ContentValues values = new ContentValues();
		values.put("order_id", this.getOrderId());// 订单接口传过来的orderID
		values.put("total_diamond", this.getTotalDiamondCnt());// 当前钻石总数
		values.put("delta_diamond", this.getDeltaDiamondCnt());// 本次充值钻石数
		values.put("trade_no", this.getTradeNo());
		values.put("fee_cash", this.getFeeCash());// 钻石售价
		values.put("time_pay", this.getTimePay());
		values.put("send_time", this.getSendTime());
		return values;
	}
	
	@Override
	public String toString() {
		return "PayDetailMessage{" + 
				"mId=" + mId +
				",orderId=" + orderId +
				",totalDiamondCnt=" + totalDiamondCnt+
				",deltaDiamondCnt=" + deltaDiamondCnt+
				",tradeNo=" + tradeNo+
				",feeCash=" + feeCash+
				",timePay=" + timePay+
				",sendTime=" + sendTime+
				"}";
	}
}
