/*
 * Extends ContactInfo with an account type and a description, maps the account to ContentValues
 * for storage, and bases identity on mUid alone.
 */
package unnamed;

import android.content.ContentValues;

public class PublicAccount extends ContactInfo {


    //公众号的类型属性
    private int mType;
    private String mDesc;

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

    //转换成ContentValues
    @Override
    public ContentValues toContentValues() {
        // Does not call the parent's version, so only these five columns are written, using the
        // inherited mUid, mNickname and mHeadImgUrl.
        ContentValues cv = new ContentValues();
        cv.put("uid", mUid);
        cv.put("name", mNickname);
        cv.put("headurl", mHeadImgUrl);
        cv.put("desc", mDesc);
        cv.put("publicType", mType);
        return cv;
    }


    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PublicAccount)) {
            return false;
        }
        PublicAccount oPublicAccount = (PublicAccount) other;
        // Two accounts with the same mUid are equal even if their name or type differ. hashCode
        // returns mUid, so equal objects share a hash, as HashMap and HashSet need.
        return this.mUid == oPublicAccount.mUid;
    }

    @Override
    public int hashCode() {
        return mUid;
    }
}
