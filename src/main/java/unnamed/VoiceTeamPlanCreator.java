/*
 * Builds a VoiceTeamPlan from a Parcel by reusing the base reader and then reading one more int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnetec.core.manager.model.VoiceTeamPlan;

/**
 * Reads the VoiceTeamBase fields, then mTotalNum, as VoiceTeamPlan.writeToParcel writes them.
 */
public final class VoiceTeamPlanCreator implements Parcelable.Creator<VoiceTeamPlan> {
	@Override
	public VoiceTeamPlan createFromParcel(Parcel parcel) {
		VoiceTeamPlan plan = new VoiceTeamPlan();
		// This has to run before the mTotalNum read, because that count comes after all the base
		// fields in the parcel.
		VoiceTeamBaseCreator.readBase(plan, parcel);
		plan.setmTotalNum(parcel.readInt());
		return plan;
	}

	@Override
	public VoiceTeamPlan[] newArray(int size) {
		return new VoiceTeamPlan[size];
	}
}
