/*
 * Carries the details of one completed payment between Android components and into the database:
 * order and trade numbers, two diamond counts, cash fee, pay and send times, and a promotion link.
 * A Parcel holds no field names, so writeToParcel and PayDetailCreator.readFromParcel must handle
 * the same eight fields in the same order. toContentValues maps seven of those fields to table
 * columns.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用来保存用户支付详细消息, 采用Parcelable来做序列化
 */
public class PayDetail implements Parcelable{

    /**
     * Kept only in memory: it is neither parcelled nor put in ContentValues, so after a Parcel
     * round trip it is null.
     */
    private String mId;
    private String orderId;
    private int totalDiamondCnt;
    private int deltaDiamondCnt;
    private String tradeNo;
    private int feeCash;
    private long timePay;
    private long sendTime;
    private String promotionUrl;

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

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content-description bitmask is 0.
        return 0;
    }

    /**
     * 此处不考虑mId
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is a contract with PayDetailCreator.readFromParcel. Reordering, adding
        // or removing a line here without the same change there makes every later field read the
        // wrong bytes.
        dest.writeString(orderId);
        dest.writeInt(totalDiamondCnt);
        dest.writeInt(deltaDiamondCnt);
        dest.writeString(tradeNo);
        dest.writeInt(feeCash);
        dest.writeLong(timePay);
        dest.writeLong(sendTime);
        dest.writeString(promotionUrl);

    }

    /**
     * PayDetail的CREATOR，用来从Parcel中读出
     */
    public static final Creator<PayDetail> CREATOR = new PayDetailCreator();


    /**
     *
     * @return  PayDetail所转换的ContentValues, 不包含mId与promotionUrl
     */
    public ContentValues toContentValues() {
        // Keys are table column names and values keep their Java int or long types; a null orderId
        // or tradeNo is put as a null value.
        ContentValues contentValues = new ContentValues();
        contentValues.put("order_id", orderId);
        contentValues.put("total_diamond", totalDiamondCnt);
        contentValues.put("delta_diamond", deltaDiamondCnt);
        contentValues.put("trade_no", tradeNo);
        contentValues.put("fee_cash", feeCash);
        contentValues.put("time_pay", timePay);
        contentValues.put("send_time", sendTime);
        return contentValues;
    }

    @Override
    public String toString() {
        // The debug text uses the prefix PayDetailMessage rather than the class name, and unlike
        // the Parcel and ContentValues outputs it includes both mId and promotionUrl.
        return "PayDetailMessage{" +
                "mId='" + mId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", totalDiamondCnt=" + totalDiamondCnt +
                ", deltaDiamondCnt=" + deltaDiamondCnt +
                ", tradeNo='" + tradeNo + '\'' +
                ", feeCash=" + feeCash +
                ", timePay=" + timePay +
                ", sendTime=" + sendTime +
                ", promotionUrl='" + promotionUrl + '\'' +
                '}';
    }
}
