/*
 * Extends a contact with a team-lead count, a sign-up time and an online flag, and treats two
 * members as equal when their inherited mUid matches, with hashCode returning that uid.
 */
package com.valnetec.core.manager.model;

import unnamed.AccountManager;
import unnamed.ServiceLocator;

public class GameMemberInfo extends ContactInfo {
	private int leadNum;// 带队次数
	private long signUpTime;// 报名时间
	private int mOnLine;//是否在线，1=在线，0=不在线

	public int getmOnLine() {
		return mOnLine;
	}

	public void setmOnLine(int mOnLine) {
		this.mOnLine = mOnLine;
	}

	public int getLeadNum() {
		return leadNum;
	}

	public void setLeadNum(int leadNum) {
		this.leadNum = leadNum;
	}

	public long getSignUpTime() {
		return signUpTime;
	}

	public void setSignUpTime(long signUpTime) {
		this.signUpTime = signUpTime;
	}

	/**
	 * Returns false when compared with null or with an object that is not a GameMemberInfo.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof GameMemberInfo)) {
			return false;
		}
		GameMemberInfo member = (GameMemberInfo) o;
		return this.mUid == member.mUid;
	}

	@Override
	public int hashCode() {
		return this.mUid;
	}

	public boolean isMyself()
	{
		// Looks up the logged-in user through ServiceLocator on each call and compares uids, so
		// the answer follows whichever account is current.
		return mUid == ServiceLocator.get(AccountManager.class).getUser().getUid();
	}
}
