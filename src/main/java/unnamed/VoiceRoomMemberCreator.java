package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnetec.core.manager.model.VoiceRoomMember;

/**
 * Builds members through VoiceRoomMember's Parcel constructor, which reads writeToParcel's order.
 */
public final class VoiceRoomMemberCreator implements Parcelable.Creator<VoiceRoomMember> {
	@Override
	public VoiceRoomMember createFromParcel(Parcel parcel) {
		return new VoiceRoomMember(parcel);
	}

	@Override
	public VoiceRoomMember[] newArray(int size) {
		return new VoiceRoomMember[size];
	}
}
