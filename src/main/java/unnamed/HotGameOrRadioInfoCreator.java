package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnetec.core.manager.model.HotGameOrRadioInfo;

/**
 * Reads a HotGameOrRadioInfo in the order its writeToParcel writes: the GameInfo fields, then
 * plan team size, colour, banner and kind.
 */
public final class HotGameOrRadioInfoCreator implements Parcelable.Creator<HotGameOrRadioInfo> {
	@Override
	public HotGameOrRadioInfo createFromParcel(Parcel parcel) {
		HotGameOrRadioInfo info = new HotGameOrRadioInfo();
		info.setmID(parcel.readInt());
		info.setmLogoURL(parcel.readString());
		info.setmName(parcel.readString());
		info.setmANDROIDID(parcel.readString());
		info.setmIOSID(parcel.readString());
		info.setmAlpha(parcel.readString());
		info.setmDownLoadUrl(parcel.readString());
		info.setmOfficeDownLoadUrl(parcel.readString());
		info.setmGameDescription(parcel.readString());
		info.setmTags(parcel.readString());
		info.setAndroidIdExt(parcel.readString());
		info.setMd5(parcel.readString());
		info.setmPlanTeamPeopleNum(parcel.readInt());
		info.setmColor(parcel.readString());
		info.setmBanner(parcel.readString());
		info.setKind(parcel.readInt());
		return info;
	}

	@Override
	public HotGameOrRadioInfo[] newArray(int size) {
		return new HotGameOrRadioInfo[size];
	}
}
