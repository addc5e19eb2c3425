/*
 * Holds one contact's profile (ids, names, avatar, gender, city, level and experience, followed
 * games, and vest and role keys derived from tags) and moves it between forms. It is filled from a
 * Map by parseMap or from a JSONObject by parseJSON, written to a Parcel and rebuilt through
 * ContactInfoCreator, Java-serialized with the game array carried as a string, and flattened to
 * ContentValues. Both parse paths end by calling the matching setTags overload, which sets tags,
 * mVestKey and roleLableKey together. Identity is the numeric uid alone, in both equals and
 * hashCode. The display helpers prefer a non-empty remark over the nickname.
 */
package unnamed;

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

/**
 * 好友信息
 */

public class ContactInfo implements Parcelable , Serializable{

    // 好友类型
    public static final int FRIEND_TYPE_ISFRIEND = 1; // 好友
    public static final int FRIEND_TYPE_STRANGER = 7;  // 陌生人
    // 服务号类型
    public static final int FRIEND_TYPE_CUSTOMER_SERVICE = 20;

    //好友推荐的来源
    public static final int RECOMMEND_FROM_ADDRESS_NUMBER = 1;
    public static final int RECOMMEND_FROM_MAY_KNOW = 2;

    /**
     * Keys for profile fields. parseJSON reads uid, city, nickname and id through these constants
     * but reads headimgurl, sex, sign, birthdate and phone_number as literals. PHONE_NUM and
     * LVLUPEXP also serve as ContentValues column names.
     */
    public static final String UID_FIELD_NAME = "uid";
    public static final String ID_FIELD_NAME = "id";
    public static final String NICKNAME_FIELD_NAME = "nickname";
    public static final String HEAD_IMG_URL_FIELD_NAME = "head_img_url";
    public static final String GENDER_FIELD_NAME = "gender";
    public static final String CITY_FIELD_NAME = "city";
    public static final String BIRTHDATE_FIELD_NAME = "birthdate";
    public static final String REMARK_FIELD_NAME = "remark";
    public static final String GAME_IDS = "games";
    public static final String FRIEND_TYPE_FIELD_NAME = "friend_type";
    public static final String BETIN_TIME_FIELD_NAME = "begin_time";
    public static final String SIGNATURE_FIELD_NAME = "signature";
    public static final String LEVEL_FIELD_NAME = "level";
    public static final String EXP_FIELD_NAME = "exp";
    public static final String SOURCE_FIELD_SOURCE = "source";
    public static final String LVLUPEXP = "lvl_up_exp";
    public static final String CHARM = "charm";
    public static final String NAME_FIELD_NAME = "name";
    public static final String PINGYING_FIELD_NAME = "py_name";
    public static final String PHONE_NUM = "phone_num";
    public static final String CUID_FIELD_NAME = "cuid";
    public static final String VEST_KEY_WEALTH_1 = "wealth_1";
    public static final String VEST_KEY_WEALTH_2 = "wealth_2";
    public static final String VEST_KEY_WEALTH_3 = "wealth_3";
    public static final String VEST_KEY_WEALTH_4 = "wealth_4";
    public static final String VEST_KEY_WEALTH_5 = "wealth_5";

    public static final String VEST_CHARM_1 = "charm_vest_1";
    public static final String VEST_CHARM_2 = "charm_vest_2";
    public static final String VEST_CHARM_3 = "charm_vest_3";
    public static final String VEST_CHARM_4 = "charm_vest_4";
    public static final String VEST_CHARM_5 = "charm_vest_5";

    public static final String VEST_KEY_INTIMACY_1 = "intimacy_1";
    public static final String VEST_KEY_INTIMACY_2 = "intimacy_2";
    public static final String VEST_KEY_INTIMACY_3 = "intimacy_3";
    public static final String VEST_KEY_INTIMACY_4 = "intimacy_4";
    public static final String VEST_KEY_INTIMACY_5 = "intimacy_5";

    public static final String VEST_WOLF_1 = "werewolf_1";
    public static final String VEST_WOLF_2 = "werewolf_2";
    public static final String VEST_WOLF_3 = "werewolf_3";

    public static final String VEST_BULL_FIGHT_1 = "bullfight_1";
    public static final String VEST_BULL_FIGHT_2 = "bullfight_2";
    public static final String VEST_BULL_FIGHT_3 = "bullfight_3";
    public static final String VEST_BULL_FIGHT_4 = "bullfight_4";
    public static final String VEST_BULL_FIGHT_5 = "bullfight_5";

    public static final String VEST_SUN_FLOWER_1 = "sunflower_1";
    public static final String VEST_SUN_FLOWER_2 = "sunflower_2";
    public static final String VEST_SUN_FLOWER_3 = "sunflower_3";
    public static final String VEST_SUN_FLOWER_4 = "sunflower_4";
    public static final String VEST_SUN_FLOWER_5 = "sunflower_5";
    public static final String VEST_SUN_FLOWER_6 = "sunflower_6";
    
    public static final String VEST_VOW_POOL_1 = "vow_pool_vest_1";
    public static final String VEST_VOW_POOL_2 = "vow_pool_vest_2";
    public static final String VEST_VOW_POOL_3 = "vow_pool_vest_3";
    public static final String VEST_VOW_POOL_4 = "vow_pool_vest_4";
    public static final String VEST_VOW_POOL_5 = "vow_pool_vest_5";

    /**
     * Keys inside the tags payload: role entries sit under TAGS_ROLE, vest entries under TAGS_VEST
     * and privilege ids under TAGS_PRIVILEGE. setTags reads these keys, and they also appear in
     * the JSON kept in tags.
     */
    public static final String TAGS_ROLE = "32";
    public static final String TAGS_VEST = "29";

    public static final String TAGS_PRIVILEGE = "41";
    public static final String TAG = "ContactInfo";

    /**
     * Android looks up this Creator by the field name CREATOR to rebuild instances from a Parcel
     * through the package-private Parcel constructor.
     */
    public static final Parcelable.Creator<ContactInfo> CREATOR = new ContactInfoCreator();

    public int getmLvlUpExp() {
        return mLvlUpExp;
    }

    public void setmLvlUpExp(int mLvlUpExp) {
        this.mLvlUpExp = mLvlUpExp;
    }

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
    /**
     * Marked transient so default serialization skips it; writeObject and readObject carry it
     * instead as its JSON text.
     */
    protected transient JSONArray mGameIDJsonArray;
    protected String mPhoneNum;
    protected String mGameNameIndex;
    protected String mGameHeadLogo;
    protected int mLvlUpExp;
    protected String mPhotoJson;
    protected int mPhotoNum;
    protected String mSdkUnion; //sdk的union_id
    protected String mSdkOpenId;  //openid
    /**
     * Set from parseJSON's "role" key, which defaults to -1 when absent; parseMap never touches
     * it.
     */
    protected int role;


    public ContactInfo() {
    }

    /**
     * Writes the default fields first and then the game array as JSON text, or null. readObject
     * must read them back in this same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(mGameIDJsonArray != null ? mGameIDJsonArray.toString() : null);
    }

    /**
     * Mirrors writeObject by reading the default fields and then the game text. A null string
     * leaves the array null, and text that fails to parse is logged and also leaves it null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String games = (String) in.readObject();
        if (games != null) {
            try {
                mGameIDJsonArray = new JSONArray(games);
            } catch (JSONException e) {
                Logger2.d(TAG, "解析json失败");
            }
        }
    }

    /**
     * Reads values in exactly the order and types that writeToParcel writes them. A new field must
     * be added at the same position in both methods, or every later value lands in the wrong
     * field.
     */
    ContactInfo(Parcel in) {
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
        // A parse failure is logged and leaves the game array null.
        try {
            mGameIDJsonArray = new JSONArray(in.readString());
        } catch (JSONException e) {
            Logger2.d(TAG, "解析json失败");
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
        // A null array is written as an empty array's text, so a contact with no games comes back
        // from the Parcel with an empty array instead of null.
        if (mGameIDJsonArray != null) {
            dest.writeString(mGameIDJsonArray.toString());
        } else {
            JSONArray jsonArray = new JSONArray();
            dest.writeString(jsonArray.toString());
        }
        dest.writeString(mPhoneNum);
        dest.writeString(mGameNameIndex);
        dest.writeInt(mLvlUpExp);
        // mCharm is declared further down but is written here, right after mLvlUpExp, to match the
        // read order in the Parcel constructor.
        dest.writeInt(mCharm);
        dest.writeString(mSdkUnion);
        dest.writeString(mSdkOpenId);

    }

    protected int mCharm;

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

    public void setNickname(String nickname) {
        this.mNickname = nickname;
    }

    public String getHeadImgUrl() {
        return mHeadImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.mHeadImgUrl = headImgUrl;
    }

    public String getBirthdate() {
        return mBirthdate;
    }

    public void setBirthdate(String birthdate) {
        this.mBirthdate = birthdate;
    }

    public int getGender() {
        return mGender;
    }

    public void setGender(int gender) {
        this.mGender = gender;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public String getSignature() {
        return mSignature;
    }

    public void setSignature(String signature) {
        this.mSignature = signature;
    }

    public int getFriendType() {
        return mFriendType;
    }

    public void setFriendType(int friendType) {
        this.mFriendType = friendType;
    }

    public String getBegintime() {
        return mBegintime;
    }

    public void setBegintime(String begintime) {
        this.mBegintime = begintime;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        this.mRemark = remark;
    }

    /**
     * Makes the same remark-over-nickname choice as getShowName. It takes the first letter through
     * StringUtils.firstLetterOrEmpty, turns that into pinyin initials and upper-cases the result.
     */
    public String getFirstLocationChar() {
        String firstMean = TextUtils.isEmpty(getRemark()) ? mNickname : getRemark();
        String firstChar = StringUtils.firstLetterOrEmpty(firstMean);
        return PinyinUtils.toPinyinInitials(firstChar).toUpperCase();
    }


    /**
     * Returns the remark when it is non-empty, otherwise the nickname. For example, a null remark
     * with nickname "Tom" gives "Tom", while remark "Boss" gives "Boss".
     */
    public String getShowName() {
        return TextUtils.isEmpty(getRemark()) ? getNickname() : getRemark();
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

    /**
     * Returns the stored array itself, so changes made through it alter this contact's games.
     */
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

    public int getCharm() {
        return mCharm;
    }

    public void setCharm(int charm) {
        this.mCharm = charm;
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

    /**
     * Lists every field, including role, vest key and tags text, but not roleLableKey.
     */
    @Override
    public String toString() {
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
     * Builds column values under its own names, such as "nickName", "friendType" and "game_ids",
     * which differ from the JSON key constants. The game array is stored as text, and as "[]" when
     * it is null.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("uid", mUid);
        values.put("friendType", mFriendType);
        values.put("remark", mRemark);
        values.put("headImgUrl", mHeadImgUrl);
        values.put("signature", mSignature);
        values.put("begintime", mBegintime);
        values.put("id", mId);
        values.put("nickName", mNickname);
        values.put("gender", mGender);
        values.put("city", mCity);
        values.put("level", mLevel);
        values.put("expValue", mExpValue);
        values.put("source", mSource);
        if (mGameIDJsonArray != null) {
            values.put("game_ids", mGameIDJsonArray.toString());
        } else {
            JSONArray jsonArray = new JSONArray();
            values.put("game_ids", jsonArray.toString());
        }
        values.put(PHONE_NUM, mPhoneNum);
        values.put(LVLUPEXP, mLvlUpExp);
        return values;
    }

    /**
     * Equality depends only on mUid, as does hashCode. Contacts with the same uid but different
     * names are therefore equal and collapse in sets and maps. Two contacts parsed from JSON
     * without a uid both get -1 and so are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ContactInfo)) {
            return false;
        }
        if (mUid == ((ContactInfo) other).mUid) {
            return true;
        } else {
            return false;
        }

    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    @Override
    public int hashCode() {
        return mUid;
    }

    /**
     * Copies ten scalar values from a message map onto an existing contact, with "sex" going to
     * gender, "sign" to signature and "headimgurl" to the avatar url. It then hands the nested
     * "tags" map to setTags(Map). Unlike parseJSON, it sets level and leaves role untouched. How
     * missing keys are defaulted is up to MessageUtil.
     */
    public static void parseMap(Map map, ContactInfo contactInfo) {
        int uid = MessageUtil.getInt(map, "uid");
        int sex = MessageUtil.getInt(map, "sex");
        int level = MessageUtil.getInt(map, "level");
        String city = MessageUtil.getString(map, "city");
        String headimgurl = MessageUtil.getString(map, "headimgurl");
        String birthdate = MessageUtil.getString(map, "birthdate");
        String sign = MessageUtil.getString(map, "sign");
        String nickname = MessageUtil.getString(map, "nickname");
        String id = MessageUtil.getString(map, "id");
        String phoneNumber = MessageUtil.getString(map, "phone_number");
        contactInfo.setUid(uid);
        contactInfo.setmPhoneNum(phoneNumber);
        contactInfo.setCity(city);
        contactInfo.setHeadImgUrl(headimgurl);
        contactInfo.setBirthdate(birthdate);
        contactInfo.setSignature(sign);
        contactInfo.setGender(sex);
        contactInfo.setNickname(nickname);
        contactInfo.setId(id);
        contactInfo.setLevel(level);

        Map tagsMap = MessageUtil.getMap(map, "tags");
        contactInfo.setTags(tagsMap);
    }


    /**
     * Fills an existing contact from a JSON object, with defaults of -1 for uid, 0 for sex and -1
     * for role when those keys are missing. Unlike parseMap, it does not read level. The nested
     * "tags" object goes to setTags(JSONObject), which handles tags differently from the Map
     * version.
     */
    public static void parseJSON(JSONObject jsonObject, ContactInfo contactInfo) {
        int uid = JsonUtils.getInt(jsonObject, UID_FIELD_NAME, -1);
        int sex = JsonUtils.getInt(jsonObject, "sex", 0);
        String city = JsonUtils.getString(jsonObject, CITY_FIELD_NAME);
        String headimgurl = JsonUtils.getString(jsonObject, "headimgurl");
        String birthdate = JsonUtils.getString(jsonObject, "birthdate");
        String sign = JsonUtils.getString(jsonObject, "sign");
        String nickname = JsonUtils.getString(jsonObject, NICKNAME_FIELD_NAME);
        String id = JsonUtils.getString(jsonObject, ID_FIELD_NAME);
        String phoneNumber = JsonUtils.getString(jsonObject, "phone_number");
        int role = JsonUtils.getInt(jsonObject, "role", -1);
        contactInfo.setUid(uid);
        contactInfo.setmPhoneNum(phoneNumber);
        contactInfo.setCity(city);
        contactInfo.setHeadImgUrl(headimgurl);
        contactInfo.setBirthdate(birthdate);
        contactInfo.setSignature(sign);
        contactInfo.setGender(sex);
        contactInfo.setNickname(nickname);
        contactInfo.setId(id);
        contactInfo.setRole(role);

        JSONObject tags = JsonUtils.getJSONObject(jsonObject, "tags");
        contactInfo.setTags(tags);
    }

    /**
     * Looks up the RecordStore service on every call and lets it turn the stored game id array,
     * which may still be null, into GameInfo entries.
     */
    public List<GameInfo> getFollowedGameList() {
        RecordStore recordStore = ServiceLocator2.getService(RecordStore.class);
        return recordStore.parseRecords(mGameIDJsonArray);
    }

    public String getRoleLableKey() {
        return roleLableKey;
    }

    public void setRoleLableKey(String roleLableKey) {
        this.roleLableKey = roleLableKey;
    }

    public String getVestKey() {
        return mVestKey;
    }

    public void setVestKey(String mVestKey) {
        this.mVestKey = mVestKey;
    }

    /**
     * Unlike most fields, these three are filled by the setTags overloads from tag data; tags
     * holds JSON text.
     */
    private String mVestKey;
    private String roleLableKey;
    private String tags;


    public String getTags() {
        return tags;
    }

    /**
     * Rebuilds a reduced tags JSON from the map: all privilege ids under TAGS_PRIVILEGE, only the
     * first vest under TAGS_VEST (also kept in mVestKey), and the one role name picked by
     * ResponseParser2.pickMinRankName under TAGS_ROLE (also kept in roleLableKey). Other map keys
     * are dropped; for example, vests ["a","b"] are stored as just ["a"]. A null map clears all
     * three fields. A non-null map that lacks vest or role entries leaves those two fields at
     * their earlier values, and tags becomes "{}" when nothing matched.
     */
    public void setTags(Map tagsMap) {
        if (tagsMap != null) {
            JSONObject jsonObject = new JSONObject();
            List<String> vestList = MessageUtil.getStringList(tagsMap, TAGS_VEST);
            List<Integer> privileges = MessageUtil.getTypedList(tagsMap, TAGS_PRIVILEGE);
            if (privileges != null && privileges.size() > 0) {
                JSONArray jsonArrayRole = new JSONArray();
                for (int role : privileges) {
                    jsonArrayRole.put(role);
                }
                JsonUtils.put(jsonObject, TAGS_PRIVILEGE, jsonArrayRole);
            }


            if (vestList != null && vestList.size() > 0) {
                mVestKey = vestList.get(0);
                JSONArray jsonArrayVest = new JSONArray();
                jsonArrayVest.put(mVestKey);
                JsonUtils.put(jsonObject, TAGS_VEST, jsonArrayVest);
            }

            List<String> roleList = MessageUtil.getStringList(tagsMap, TAGS_ROLE);
            if (roleList != null && roleList.size() > 0) {
                roleLableKey = ResponseParser2.pickMinRankName(roleList);

                JSONArray jsonArrayRole = new JSONArray();
                jsonArrayRole.put(roleLableKey);
                JsonUtils.put(jsonObject, TAGS_ROLE, jsonArrayRole);
            }

            tags = jsonObject.toString();
        } else {
            tags = null;
            mVestKey = null;
            roleLableKey = null;
        }
    }

    /**
     * Keeps the whole object's text in tags and takes only the first TAGS_VEST entry as mVestKey.
     * Unlike the Map version, it never sets roleLableKey, which keeps its previous value unless
     * the object is null, in which case all three fields are cleared. A failure reading the first
     * vest is logged and leaves mVestKey unchanged.
     */
    public void setTags(JSONObject tagsObj) {
        if (tagsObj != null) {
            JSONArray vestArray = JsonUtils.getJSONArray(tagsObj, TAGS_VEST );
            if (vestArray != null && vestArray.length () > 0) {
                try {
                    setVestKey(vestArray.getString (0));
                } catch (Exception e) {
                    Logger2.error(TAG, "parseJSON Exception", e);
                }
            }

            tags = tagsObj.toString();
        } else {
            tags = null;
            mVestKey = null;
            roleLableKey = null;
        }
    }
}
