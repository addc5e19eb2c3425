/*
 * Holds one entry of a nearby-users list: uid, public id, nickname, avatar, gender, signature,
 * city, last login time, distance and a JSON array of tags. The values are set one at a time
 * through setters; id and city have no getters and appear only in toString.
 */
package unnamed;

import org.json.JSONArray;

public class NearbyContact {
    private int uid;
    private String headLogo;
    private int distance;
    private String id;
    private int gender;
    private String sign;
    private String nickName;
    private String lastLoginTime;
    private String city;
    private JSONArray tags;

    public int getUid() {
        return uid;
    }

    public void setUid(int muid) {
        uid = muid;
    }

    public String getHeadLogo() {
        return headLogo;
    }

    public void setHeadLogo(String mheadlogo) {
        headLogo = mheadlogo;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int mdistance) {
        distance = mdistance;
    }

    public void setId(String mId) {
        id = mId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int mgender) {
        gender = mgender;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String msign) {
        sign = msign;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String mnickName) {
        nickName = mnickName;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setCity(String mcity) {
        city = mcity;
    }

    public JSONArray getTags() {
        return tags;
    }

    /**
     * Keeps the given JSONArray itself rather than a copy, so changes made to it elsewhere show
     * through getTags.
     */
    public void setTags(JSONArray tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        // The labels carry an m prefix, such as mUid and mCity, that the fields do not, so search
        // log output by those labels.
        return "NearbyGameContact{" + "mUid=" + uid + ",mHeadLogo="
                + headLogo + ",mDistance="
                + distance + ",mId=" + id + ",mGender="
                + gender + ",mSign=" + sign + ",mNickName="
                + nickName + ",mLastLoginTime="
                + lastLoginTime + ",mCity="
                + city + "}";
    }
}
