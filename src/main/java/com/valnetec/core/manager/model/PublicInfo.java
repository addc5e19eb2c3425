/*
 * Contact subtype for a public account that adds a description and a type. It stores a reduced row
 * of uid, name, avatar, description and type, and treats two instances as equal when their uid
 * matches.
 */
package com.valnetec.core.manager.model;

import android.content.ContentValues;

public class PublicInfo extends ContactInfo {
	private String mDesc;
	private int mType;
	
	public int getmType() {
		return mType;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}

	public String getmDesc() {
		return mDesc;
	}

	public void setmDesc(String mDesc) {
		this.mDesc = mDesc;
	}
	
	@Override
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("uid", this.mUid);
		values.put("name", this.mNickname);
		values.put("headurl", this.mHeadImgUrl);
		values.put("desc", this.mDesc);
		values.put("publicType", this.mType);
		return values;
	}
	
	@Override  
    public boolean equals(Object obj) {
        PublicInfo info = (PublicInfo)obj;
        return this.mUid == info.mUid;
    }
	
	@Override  
    public int hashCode() {
          // The hash is the uid, matching equals.
          return mUid;
    }
}
