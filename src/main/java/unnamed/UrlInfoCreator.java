/*
 * Parcelable creator that rebuilds a GameSlice from two strings, URL then md5, so whatever writes
 * a GameSlice must put them in that order; the untyped methods forward here.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class UrlInfoCreator implements Parcelable.Creator {
	public Object[] newArray(int size) {
		return newUrlInfoArray(size);
	}

	public Object createFromParcel(Parcel parcel) {
		return createUrlInfo(parcel);
	}

	public GameSlice createUrlInfo(Parcel parcel) {
		GameSlice urlInfo = new GameSlice();
		urlInfo.setUrl(parcel.readString());
		urlInfo.setMd5(parcel.readString());
		return urlInfo;
	}

	public GameSlice[] newUrlInfoArray(int size) {
		return new GameSlice[size];
	}
}
