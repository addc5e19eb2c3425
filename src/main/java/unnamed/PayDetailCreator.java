/*
 * Rebuilds PayDetail objects from a Parcel for PayDetail.CREATOR, reading the fields in exactly
 * the order PayDetail.writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implements the raw Creator type, so the framework methods return Object and delegate to the
 * typed helpers below.
 */
final class PayDetailCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * 创建PayDetail对象
     */
    public PayDetail readFromParcel(Parcel source) {
        // mId is never written, so it is not read here and stays null on the new object.
        PayDetail pdm = new PayDetail();
        pdm.setOrderId(source.readString());
        pdm.setTotalDiamondCnt(source.readInt());
        pdm.setDeltaDiamondCnt(source.readInt());
        pdm.setTradeNo(source.readString());
        pdm.setFeeCash(source.readInt());
        pdm.setTimePay(source.readLong());
        pdm.setSendTime(source.readLong());
        pdm.setPromotionUrl(source.readString());
        return pdm;
    }

    /**
     * 创建PayDetail数组
     */
    public PayDetail[] createArray(int size) {
        // A negative size gives an empty array instead of a NegativeArraySizeException; for
        // example, -3 gives length 0.
        return new PayDetail[Math.max(size, 0)];
    }
}
