/*
 * Extends the game model with display data for a hot game or radio entry: voice rooms, a team
 * plan, colour and banner strings, a planned team size, a room total and a kind code. Parcelling
 * appends this class's own fields after GameInfo's. Equality is keyed on the game id, plus the
 * kind when both objects are this class.
 */
package com.valnetec.core.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.HotGameOrRadioInfoCreator;

public class HotGameOrRadioInfo extends GameInfo {
	private List<VoiceRoomInfo> voiceRooms;
	private int kind;
	private VoiceTeamPlan voiceTeamPlan;
	private String mColor;
	private String mBanner;
	private int mPlanTeamPeopleNum;
	private int mTotalRooms;
	
	public String getmColor() {
		return mColor;
	}

	public void setmColor(String mColor) {
		this.mColor = mColor;
	}

	public String getmBanner() {
		return mBanner;
	}

	public void setmBanner(String mBanner) {
		this.mBanner = mBanner;
	}

	public HotGameOrRadioInfo(){};

	public void setVoiceTeamPlan(VoiceTeamPlan voiceTeamPlan) {
		this.voiceTeamPlan = voiceTeamPlan;
	}

	public VoiceTeamPlan getVoiceTeamPlan() {
		return voiceTeamPlan;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public int getmTotalRooms() {
		return mTotalRooms;
	}

	public void setmTotalRooms(int mTotalRooms) {
		this.mTotalRooms = mTotalRooms;
	}

	public void setVoiceRooms(List<VoiceRoomInfo> voiceRooms) {
		this.voiceRooms = voiceRooms;
	}
	
	public List<VoiceRoomInfo> getVoiceRooms() {
		return voiceRooms;
	}
	
	@Override
	public void writeToParcel(Parcel output, int flag) {
		// Superclass fields go first; the reader must then take mPlanTeamPeopleNum, mColor,
		// mBanner and kind in this order. voiceRooms, voiceTeamPlan and mTotalRooms are not
		// written.
		super.writeToParcel(output, flag);
		
		output.writeInt(mPlanTeamPeopleNum);
		output.writeString(mColor);
		output.writeString(mBanner);
		output.writeInt(kind);
	}
	
	public static final Parcelable.Creator<HotGameOrRadioInfo> CREATOR = new HotGameOrRadioInfoCreator();

	public int getmPlanTeamPeopleNum() {
		return mPlanTeamPeopleNum;
	}

	public void setmPlanTeamPeopleNum(int mPlanTeamPeopleNum) {
		this.mPlanTeamPeopleNum = mPlanTeamPeopleNum;
	}
	
	@Override  
    public boolean equals(Object obj) {
		boolean flag = false;
		if (obj != null && obj instanceof HotGameOrRadioInfo) {
			HotGameOrRadioInfo info = (HotGameOrRadioInfo)obj;
			// Between two entries of this class, id and kind must both match. So the same game
			// listed under two kinds, for example id 5 with kind 1 and kind 2, is not equal; a
			// plain GameInfo is compared by id alone.
			if(this.getmID() == info.getmID() && this.getKind() == info.getKind()) {
				flag = true;
			}
		} else if(obj != null && obj instanceof GameInfo) {
			GameInfo info = (GameInfo)obj;
			if(this.getmID() == info.getmID()) {
				flag = true;
			}
		}
		return flag;
    }
}
