/*
 * Holds one user or friend record and moves it between four forms: server data through parseMap or
 * parseJSON, an Android Parcel through the Parcel constructor and writeToParcel, Java
 * serialization through writeObject and readObject, and a database row through toContentValues.
 * The two parsers fill an existing instance and finish by passing the tags object to setTags,
 * which also extracts the vest key, so tags and vest key are always updated together. Identity is
 * the numeric uid alone, which equals and hashCode both use. The display helpers prefer the remark
 * over the nickname.
 */
package com.valnetec.core.manager.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.ContactInfoCreator;
import unnamed.FirstLetterUtils;
import unnamed.RecordStore;
import unnamed.JsonUtils;
import unnamed.MapReader;
import unnamed.PinyinUtils;
import unnamed.ServiceLocator;

public class ContactInfo implements Parcelable, Serializable {

    public static final String TAG = "ContactInfo";

    /**
     * Key names for this record's fields; the parsers and toContentValues use their own literal
     * keys and do not reference these constants.
     */
    public static final String ID_FIELD_NAME = "id";
    public static final String UID_FIELD_NAME = "uid";
    // 拼音名
    public static final String PINGYING_FIELD_NAME = "py_name";
    // 用户账号
    public static final String NAME_FIELD_NAME = "name";
    // 昵称
    public static final String NICKNAME_FIELD_NAME = "nickname";
    public static final String CUID_FIELD_NAME = "cuid";
    public static final String HEAD_IMG_URL_FIELD_NAME = "head_img_url";
    public static final String BIRTHDATE_FIELD_NAME = "birthdate";
    // 性别
    public static final String GENDER_FIELD_NAME = "gender";
    public static final String CITY_FIELD_NAME = "city";
    public static final String SIGNATURE_FIELD_NAME = "signature";
    // 好友关联类型
    public static final String FRIEND_TYPE_FIELD_NAME = "friend_type";
    // 备注名
    public static final String REMARK_FIELD_NAME = "remark";
    // 添加好友的开始时间
    public static final String BETIN_TIME_FIELD_NAME = "begin_time";
    public static final String LEVEL_FIELD_NAME = "level";
    public static final String EXP_FIELD_NAME = "exp";
    public static final String SOURCE_FIELD_SOURCE ="source";
    // 游戏id
    public static final String GAME_IDS = "games";
    public static final String PHONE_NUM = "phone_num";
    // 等级经验值
    public static final String LVLUPEXP = "lvl_up_exp";

    /**
     * Named values for mFriendType; only 1 and 7 are defined here.
     */
    public static final int FRIEND_TYPE_ISFRIEND = 1;

    //陌生人
    public static final int FRIEND_TYPE_STRANGER = 7;
    // 魅力值
    public static final String CHARM = "charm";

    public static final int RECOMMEND_FROM_ADDRESS_NUMBER = 1;
    public static final int RECOMMEND_FROM_MAY_KNOW = 2;

    /** vests */
    public static final String TAGS_VEST = "29";
    public static final String VEST_KEY_INTIMACY_1 = "intimacy_1";
    public static final String VEST_KEY_INTIMACY_2 = "intimacy_2";
    public static final String VEST_KEY_INTIMACY_3 = "intimacy_3";
    public static final String VEST_KEY_INTIMACY_4 = "intimacy_4";
    public static final String VEST_KEY_INTIMACY_5 = "intimacy_5";
    public static final String VEST_KEY_WEALTH_1 = "wealth_1";
    public static final String VEST_KEY_WEALTH_2 = "wealth_2";
    public static final String VEST_KEY_WEALTH_3 = "wealth_3";
    public static final String VEST_KEY_WEALTH_4 = "wealth_4";
    public static final String VEST_KEY_WEALTH_5 = "wealth_5";

    /**
     * The contact's only identity: equals and hashCode compare this value and nothing else. A
     * fresh instance has 0, while parseJSON sets -1 when the uid key is missing.
     */
    protected int mUid;

    protected String mId;
    protected String mName;
    protected String mNickname;
    protected String mHeadImgUrl;

    protected String mBirthdate;
    protected int mGender;
    protected String mCity;
    protected String mSignature;
    protected int mFriendType;
    protected String mRemark;
    protected String mBegintime;
    protected int mLevel;
    protected int mExpValue;
    protected int mSource;
    //好友喜欢的游戏
    protected transient JSONArray mGameIDJsonArray;
    protected String mPhoneNum;
    protected int mLvlUpExp;
    protected int role;
    // 索引对应游戏名
    protected String mGameNameIndex;
    // 索引对应游戏头像
    protected String mGameHeadLogo;
    // 照片
    protected String mPhotoJson;
    // 相册数量
    protected int mPhotoNum;
    // 魅力值
    protected int mCharm;
    protected String mSdkUnion;
    protected String mSdkOpenId;

    public ContactInfo() {

    }

    @SuppressWarnings("WeakerAccess")
    public ContactInfo(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them. A field added to one method
        // must be added at the same position in the other, or every later read picks up the wrong
        // value.
        mUid = in.readInt();
        mId = in.readString();
        mName = in.readString();
        mNickname = in.readString();
        mHeadImgUrl = in.readString();
        mBirthdate = in.readString();
        mGender = in.readInt();
        mCity = in.readString();
        mSignature = in.readString();
        mFriendType = in.readInt();
        mRemark = in.readString();
        mBegintime = in.readString();
        mLevel = in.readInt();
        mExpValue = in.readInt();
        mSource = in.readInt();
        try {
            // writeToParcel always writes JSON array text, "[]" for a null array, so this normally
            // parses. On JSONException the array stays null and only a debug log is written.
            mGameIDJsonArray = new JSONArray(in.readString());
        } catch (JSONException e) {
            AppLogger.d(TAG, "解析json失败");
        }
        mPhoneNum = in.readString();
        mGameNameIndex = in.readString();
        mLvlUpExp = in.readInt();
        mCharm = in.readInt();
        mSdkUnion = in.readString();
        mSdkOpenId = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // role, mGameHeadLogo, mPhotoJson, mPhotoNum, tags and mVestKey are not written, so the
        // Parcel constructor leaves them at their default values.
        dest.writeInt(mUid);
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mNickname);
        dest.writeString(mHeadImgUrl);
        dest.writeString(mBirthdate);
        dest.writeInt(mGender);
        dest.writeString(mCity);
        dest.writeString(mSignature);
        dest.writeInt(mFriendType);
        dest.writeString(mRemark);
        dest.writeString(mBegintime);
        dest.writeInt(mLevel);
        dest.writeInt(mExpValue);
        dest.writeInt(mSource);
        // A null array is written as empty array text so that the reading side always finds a
        // string it can parse.
        if(mGameIDJsonArray!=null){
            dest.writeString(mGameIDJsonArray.toString());
        }else{
            dest.writeString(new JSONArray().toString());
        }
        dest.writeString(mPhoneNum);
        dest.writeString(mGameNameIndex);
        dest.writeInt(mLvlUpExp);
        dest.writeInt(mCharm);
        dest.writeString(mSdkUnion);
        dest.writeString(mSdkOpenId);
    }

    public int getUid() {
        return mUid;
    }

    public void setUid(int mUid) {
        this.mUid = mUid;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getNickname() {
        return mNickname;
    }

    public void setNickname(String mNickname) {
        this.mNickname = mNickname;
    }

    public String getHeadImgUrl() {
        return mHeadImgUrl;
    }

    public void setHeadImgUrl(String mHeadImgUrl) {
        this.mHeadImgUrl = mHeadImgUrl;
    }

    public String getBirthdate() {
        return mBirthdate;
    }

    public void setBirthdate(String mBirthdate) {
        this.mBirthdate = mBirthdate;
    }

    public int getGender() {
        return mGender;
    }

    public void setGender(int mGender) {
        this.mGender = mGender;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    public String getSignature() {
        return mSignature;
    }

    public void setSignature(String mSignature) {
        this.mSignature = mSignature;
    }

    public int getFriendType() {
        return mFriendType;
    }

    public void setFriendType(int mFriendType) {
        this.mFriendType = mFriendType;
    }

    public String getBegintime() {
        return mBegintime;
    }

    public void setBegintime(String mBegintime) {
        this.mBegintime = mBegintime;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String mRemark) {
        this.mRemark = mRemark;
    }

    /**
     * Takes the remark, or the nickname when the remark is null or empty, converts it to pinyin
     * initials, keeps the first letter and upper-cases it. It uses the same remark-or-nickname
     * choice as getShowName, so a change to that rule should be made in both places.
     */
    public String getFirstLocationChar() {
        String result;
        if (TextUtils.isEmpty(getRemark())) {
            result = mNickname;
        } else {
            result = getRemark();
        }
        result = PinyinUtils.toPinyinInitials(result);
        result = FirstLetterUtils.getFirstLetter(result);
        return result.toUpperCase();
    }

    /**
     * Returns the remark when it is non-empty, otherwise the nickname, which may itself be null.
     */
    public String getShowName() {
        String result;
        if (TextUtils.isEmpty(getRemark())) {
            result = getNickname();
        } else {
            result = getRemark();
        }
        return result;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int mLevel) {
        this.mLevel = mLevel;
    }

    public int getExpValue() {
        return mExpValue;
    }

    public void setExpValue(int mExpValue) {
        this.mExpValue = mExpValue;
    }

    public int getmSource() {
        return mSource;
    }

    public void setmSource(int mSource) {
        this.mSource = mSource;
    }

    public JSONArray getmGameIDJsonArray() {
        return mGameIDJsonArray;
    }

    public void setmGameIDJsonArray(JSONArray mGameIDJsonArray) {
        this.mGameIDJsonArray = mGameIDJsonArray;
    }

    public String getmGameNameIndex() {
        return mGameNameIndex;
    }

    public void setmGameNameIndex(String mGameNameIndex) {
        this.mGameNameIndex = mGameNameIndex;
    }

    public String getmGameHeadLogo() {
        return mGameHeadLogo;
    }

    public void setmGameHeadLogo(String mGameHeadLogo) {
        this.mGameHeadLogo = mGameHeadLogo;
    }

    public String getmPhoneNum() {
        return mPhoneNum;
    }

    public void setmPhoneNum(String mPhoneNum) {
        this.mPhoneNum = mPhoneNum;
    }

    public int getmLvlUpExp() {
        return mLvlUpExp;
    }

    public void setmLvlUpExp(int mLvlUpExp) {
        this.mLvlUpExp = mLvlUpExp;
    }

    public String getmPhotoJson() {
        return mPhotoJson;
    }

    public void setmPhotoJson(String mPhotoJson) {
        this.mPhotoJson = mPhotoJson;
    }

    public int getmPhotoNum() {
        return mPhotoNum;
    }

    public void setmPhotoNum(int mPhotoNum) {
        this.mPhotoNum = mPhotoNum;
    }

    /**
     * Android finds this public static field by name to rebuild instances from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<ContactInfo> CREATOR = new
            ContactInfoCreator();

    public int getCharm() {
        return mCharm;
    }

    public void setCharm(int mCharm) {
        this.mCharm = mCharm;
    }

    public String getmSdkUnion() {
        return mSdkUnion;
    }

    public void setmSdkUnion(String mSdkUnion) {
        this.mSdkUnion = mSdkUnion;
    }

    public String getmSdkOpenId() {
        return mSdkOpenId;
    }

    public void setmSdkOpenId(String mSdkOpenId) {
        this.mSdkOpenId = mSdkOpenId;
    }

    @Override
    public String toString() {
        // Includes tags and the vest key, and also the fields that writeToParcel leaves out.
        return "ContactInfo{" +
                "mUid=" + mUid +
                ", mId='" + mId + '\'' +
                ", mName='" + mName + '\'' +
                ", mNickname='" + mNickname + '\'' +
                ", mHeadImgUrl='" + mHeadImgUrl + '\'' +
                ", mBirthdate='" + mBirthdate + '\'' +
                ", mGender=" + mGender +
                ", mCity='" + mCity + '\'' +
                ", mSignature='" + mSignature + '\'' +
                ", mFriendType=" + mFriendType +
                ", mRemark='" + mRemark + '\'' +
                ", mBegintime='" + mBegintime + '\'' +
                ", mLevel=" + mLevel +
                ", mExpValue=" + mExpValue +
                ", mSource=" + mSource +
                ", mGameIDJsonArray=" + mGameIDJsonArray +
                ", mPhoneNum='" + mPhoneNum + '\'' +
                ", mLvlUpExp=" + mLvlUpExp +
                ", role=" + role +
                ", mGameNameIndex='" + mGameNameIndex + '\'' +
                ", mGameHeadLogo='" + mGameHeadLogo + '\'' +
                ", mPhotoJson='" + mPhotoJson + '\'' +
                ", mPhotoNum=" + mPhotoNum +
                ", mCharm=" + mCharm +
                ", mSdkUnion='" + mSdkUnion + '\'' +
                ", mSdkOpenId='" + mSdkOpenId + '\'' +
                ", mVestKey='" + mVestKey + '\'' +
                ", tags='" + tags + '\'' +
                '}';
    }

    /**
     * Column names here differ in style from the *_FIELD_NAME constants, for example "friendType"
     * rather than "friend_type". Name, birthdate, charm, role, tags, vest key, game name index,
     * game head logo, photo and SDK fields are not written to this row.
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("uid", mUid);
        cv.put("friendType", mFriendType);
        cv.put("remark", mRemark);
        cv.put("headImgUrl", mHeadImgUrl);
        cv.put("signature", mSignature);
        cv.put("begintime", mBegintime);
        cv.put("id", mId);
        cv.put("nickName", mNickname);
        cv.put("gender", mGender);
        cv.put("city", mCity);
        cv.put("level", mLevel);
        cv.put("expValue", mExpValue);
        cv.put("source", mSource);
        // game_ids always holds JSON array text, "[]" when no array is set.
        if(mGameIDJsonArray!=null){
            cv.put("game_ids", mGameIDJsonArray.toString());
        }else{
            cv.put("game_ids", new JSONArray().toString());
        }
        cv.put("phone_num", mPhoneNum);
        cv.put("lvl_up_exp", mLvlUpExp);
        return cv;
    }

    /**
     * Two contacts are equal when their uids match, whatever their other fields hold. A null
     * argument fails the instanceof test and gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ContactInfo)) {
            return false;
        }
        ContactInfo user = (ContactInfo) o;
        return this.mUid == user.mUid;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Returns the uid itself, which keeps hashing consistent with equals; contacts whose uid was
     * never set all share hash 0.
     */
    @Override
    public int hashCode() {
        return mUid;
    }

    /**
     * Overwrites an existing contact from a map that uses server key names ("sex", "sign",
     * "headimgurl", "phone_number"). Every listed field is set even when its key is absent, taking
     * whatever MapReader returns for a missing key. Unlike parseJSON, it does not set role, and it
     * ends by passing the "tags" sub-map to setTags(Map).
     */
    public static void parseMap(Map map,ContactInfo contact){
        int useId = MapReader.getInt(map, "uid");
        int sex =  MapReader.getInt(map, "sex");
        String city =  MapReader.getString(map, "city");
        String headImgUrl = MapReader.getString(map, "headimgurl");
        String birthDate =  MapReader.getString(map, "birthdate");
        String  signature =  MapReader.getString(map, "sign");
        String nickname =  MapReader.getString(map, "nickname");
        String id =  MapReader.getString(map, "id");
        String phoneNumber =  MapReader.getString(map, "phone_number");
        contact.setUid(useId);
        contact.setmPhoneNum(phoneNumber);
        contact.setCity(city);
        contact.setHeadImgUrl(headImgUrl);
        contact.setBirthdate(birthDate);
        contact.setSignature(signature);
        contact.setGender(sex);
        contact.setNickname(nickname);
        contact.setId(id);
        contact.setTags(MapReader.getMap(map, "tags"));
    }

    /**
     * JSON counterpart of parseMap with explicit defaults: a missing uid gives -1, a missing sex
     * gives 0 and a missing role gives -1. The "tags" object goes to setTags(JSONObject), which
     * keeps its full text, whereas parseMap's route keeps only the vest entry.
     */
    public static void parseJSON(JSONObject json,ContactInfo contact){
        int useId = JsonUtils.getInt(json, "uid", -1);
        int sex = JsonUtils.getInt(json, "sex", 0);
        String city = JsonUtils.getString(json, "city");
        String headImgUrl = JsonUtils.getString(json, "headimgurl");
        String birthDate = JsonUtils.getString(json, "birthdate");
        String signature = JsonUtils.getString(json, "sign");
        String nickname = JsonUtils.getString(json, "nickname");
        String id = JsonUtils.getString(json, "id");
        String phoneNumber = JsonUtils.getString(json, "phone_number");
        contact.setUid(useId);
        contact.setmPhoneNum(phoneNumber);
        contact.setCity(city);
        contact.setHeadImgUrl(headImgUrl);
        contact.setBirthdate(birthDate);
        contact.setSignature(signature);
        contact.setGender(sex);
        contact.setNickname(nickname);
        contact.setId(id);
        int role = JsonUtils.getInt(json, "role", -1);
        contact.setRole(role);
        JSONObject tags = JsonUtils.getJSONObject(json, "tags");
        contact.setTags(tags);
    }

    /**
     * Looks up the RecordStore through ServiceLocator on each call and has it turn the stored game
     * id array into GameInfo objects. The array may be null if none was set or if parsing failed.
     */
    public List<unnamed.GameInfo> getFollowedGameList() {
        RecordStore gameService = ServiceLocator.get(RecordStore.class);
        return gameService.parseRecords(mGameIDJsonArray);
    }

    public String getVestKey() {
        return mVestKey;
    }

    public void setVestKey(String vestKey) {
        mVestKey = vestKey;
    }

    public String getTags() {
        return tags;
    }

    /**
     * Builds tags as a new JSON object holding only the TAGS_VEST key, so any other keys in the
     * map are dropped. The first element of that list must be a String, or the cast throws
     * ClassCastException; it becomes mVestKey and is stored as a one-element array. Example:
     * {"29": ["a", "b"]} gives mVestKey "a" and tags {"29":["a"]}. An absent or empty list gives
     * tags "{}" and leaves mVestKey unchanged. A null map clears both.
     */
    public void setTags(Map tagsMap) {
        if (null != tagsMap) {
            JSONObject tagsObj = new JSONObject();
            List values = MapReader.getList(tagsMap, TAGS_VEST);
            if (null != values && values.size() > 0) {
                mVestKey = (String) values.get(0);
                JSONArray array = new JSONArray();
                array.put(mVestKey);
                JsonUtils.put(tagsObj, TAGS_VEST, array);
            }
            tags = tagsObj.toString();
        } else {
            tags = null;
            mVestKey = null;
        }
    }

    /**
     * Unlike the Map overload, keeps the whole JSON text in tags, and takes the first element of
     * the TAGS_VEST array as the vest key. An absent or empty array, or an error reading element
     * 0, leaves the previous vest key in place; such an error is only logged. A null object clears
     * both tags and vest key.
     */
    public void setTags(JSONObject json) {
        if (null != json) {
            JSONArray array = JsonUtils.getJSONArray(json, TAGS_VEST);
            if (null != array && array.length() > 0) {
                try {
                    String vest = array.getString(0);
                    setVestKey(vest);
                } catch (Exception e) {
                    AppLogger.error(TAG, "parseJSON Exception", e);
                }
            }
            tags = json.toString();
        } else {
            tags = null;
            mVestKey = null;
        }
    }

    /**
     * tags holds JSON text or null, and mVestKey holds the first vest entry taken from it. Default
     * serialization writes both, but writeToParcel writes neither.
     */
    private String tags;
    private String mVestKey;

    /**
     * The game id array is transient, so default serialization skips it. It is appended here as
     * its text, or null, after the default fields, and readObject must read it back at the same
     * point.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(mGameIDJsonArray != null ? mGameIDJsonArray.toString() : null);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Reads the text written by writeObject. Null means no array was set, and text that fails
        // to parse leaves the field null with a debug log.
        String games = (String) in.readObject();
        if (games != null) {
            try {
                mGameIDJsonArray = new JSONArray(games);
            } catch (JSONException e) {
                AppLogger.d(TAG, "解析json失败");
            }
        }
    }
}
