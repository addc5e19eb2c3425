/*
 * Rebuilds a PayDetailMessage from a parcel by reading each field in turn with its matching typed
 * read, so the order of reads is the format it shares with writeToParcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnetec.core.manager.model.PayDetailMessage;

/**
 * Reads fields in exactly the order PayDetailMessage.writeToParcel writes them (mId is not
 * parcelled).
 */
public final class PayDetailMessageCreator implements Parcelable.Creator<PayDetailMessage> {
	@Override
	public PayDetailMessage createFromParcel(Parcel parcel) {
		PayDetailMessage message = new PayDetailMessage();
		// A parcel carries no field names, so reading a field out of order or with the wrong type
		// shifts every read after it.
		message.setOrderId(parcel.readString());
		message.setTotalDiamondCnt(parcel.readInt());
		message.setDeltaDiamondCnt(parcel.readInt());
		message.setTradeNo(parcel.readString());
		message.setFeeCash(parcel.readInt());
		message.setTimePay(parcel.readLong());
		message.setSendTime(parcel.readLong());
		return message;
	}

	@Override
	public PayDetailMessage[] newArray(int size) {
		return new PayDetailMessage[size];
	}
}
