/*
 * Mutable record of the signed-in user's profile, login credentials, privacy settings and level
 * progress. The values live in public fields, so callers may assign them directly or go through
 * the setters; ChatMessage.createMessage, for instance, reads uid, nickname and headImgUrl
 * straight from the fields. The getters near the end are second names for the same fields, so a
 * write through any setter is seen by every getter over that field. No setter checks or changes
 * the value it is given.
 */
package unnamed;

public class AccountInfo {

    /**
     * Starts at -1 rather than 0 and keeps that value until setUid or a direct assignment replaces
     * it; getUid, getUserId and getAccountUid all return this same value.
     */
    public int uid = -1; // 我的本地id

    public String id; // 我的id

    public String nickname; // 昵称

    public String headImgUrl;

    public String city;

    public String sign;

    public int sex;

    public String phoneNumber;

    public String publicToken; // 公有token

    /**
     * setPublicToken leaves this unchanged, so a new token keeps the old timestamp until
     * setPublicTokenTs is also called.
     */
    public long publicTokenTs;

    public String birthdate;

    public String selfDesc;

    public String status;

    public String ldListStr;

    public String loginSign;

    public long loginTs;

    public String autoLoginToken; // 自动登录token

    public String unique; // 登录Unique

    /**
     * Has a setter but no getter, so code that needs the value reads the public field.
     */
    public int loginProtected;

    public int verifyForAdded;

    public int stealthForNearby;

    public int stealthForGameZone;

    public int barPermission;

    public int topicPermission;

    // 等级
    public int currentLevel;

    /**
     * Changed only through setCurrentExp or the field itself; nothing here resets it when
     * currentLevel changes.
     */
    public int currentExp;

    public int needUpExp;

    /**
     * Like loginProtected, this has a setter only and is read through the public field.
     */
    public int charm;

    @Override
    public String toString() {
        // The labels use their own spellings (headimgurl, phone_number, mCurrentLevel and so on)
        // rather than the field names, so search log output by those labels.
        return "MyAccountInfo{" + "uid=" + uid + ", id='" + id + '\''
                + ", nickname='" + nickname + '\'' + ", headimgurl='"
                + headImgUrl + '\'' + ", city='" + city + '\'' + ", sign='"
                + sign + '\'' + ", sex=" + sex + ", phone_number='"
                + phoneNumber + '\'' + ", public_token='" + publicToken + '\''
                + ", public_token_ts=" + publicTokenTs + ", birthdate='"
                + birthdate + '\'' + ", selfDesc='" + selfDesc + '\''
                + ", status='" + status + '\'' + ", ldListStr='" + ldListStr
                + '\'' + ", login_sign='" + loginSign + '\'' + ", login_ts="
                + loginTs + ", auto_login_token='" + autoLoginToken + '\''
                + ", unique='" + unique + '\'' + ", loginProtected="
                + loginProtected + ", verifyForAdded=" + verifyForAdded
                + ", stealthForNearby=" + stealthForNearby
                + ", stealthForGameZone=" + stealthForGameZone
                + ", barPermission=" + barPermission + ", topicPermisson="
                + topicPermission + ", mCurrentLevel=" + currentLevel
                + ", mCurrentExp=" + currentExp + ", mNeedUpExp=" + needUpExp
                + ", mCharm=" + charm + '}';
    }

    public String getUnique() {
        return unique;
    }

    public long getLoginTs() {
        return loginTs;
    }

    public String getLoginSign() {
        return loginSign;
    }

    public String getLdListStr() {
        return ldListStr;
    }

    /**
     * status and birthdate have setters only; readers use the public fields.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public long getPublicTokenTs() {
        return publicTokenTs;
    }

    public void setPublicTokenTs(long publicTokenTs) {
        this.publicTokenTs = publicTokenTs;
    }

    public String getPublicToken() {
        return publicToken;
    }

    public void setPublicToken(String publicToken) {
        this.publicToken = publicToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setLoginProtected(int loginprotected) {
        loginProtected = loginprotected;
    }

    public int getVerifyForAdded() {
        return verifyForAdded;
    }

    public void setVerifyForAdded(int verifyfroradded) {
        verifyForAdded = verifyfroradded;
    }

    public int getStealthForGameZone() {
        return stealthForGameZone;
    }

    public void setStealthForGameZone(int stealthforgamezone) {
        stealthForGameZone = stealthforgamezone;
    }

    public int getStealthForNearby() {
        return stealthForNearby;
    }

    public void setStealthForNearby(int stealthfornearby) {
        stealthForNearby = stealthfornearby;
    }

    public int getBarPermission() {
        return barPermission;
    }

    public void setBarPermission(int barPermission) {
        this.barPermission = barPermission;
    }

    public int getTopicPermission() {
        return topicPermission;
    }

    public void setTopicPermission(int topicPermission) {
        this.topicPermission = topicPermission;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public int getCurrentExp() {
        return currentExp;
    }

    public void setCurrentExp(int exp) {
        currentExp = exp;
    }

    public int getNeedUpExp() {
        return needUpExp;
    }

    public void setNeedUpExp(int exp) {
        needUpExp = exp;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    // The other names screens read these fields by.

    public int getUserId() {
        // Same value as getUid and getAccountUid, including the initial -1.
        return uid;
    }

    public int getAccountUid() {
        return uid;
    }

    /**
     * getAccountId and getNumber both return id, so setId changes what either one reports.
     */
    public String getAccountId() {
        return id;
    }

    /** The account number users see (the public id). */
    public String getNumber() {
        return id;
    }

    /**
     * getName and getNickName both return nickname, which is null until something sets it because
     * it has no default.
     */
    public String getName() {
        return nickname;
    }

    public String getNickName() {
        return nickname;
    }

    /**
     * getHeadUrl and getAvatarUrl both return headImgUrl, which is written through setHeadImgUrl.
     */
    public String getHeadUrl() {
        return headImgUrl;
    }

    public String getAvatarUrl() {
        return headImgUrl;
    }

    /**
     * Returns phoneNumber, the same value as getPhoneNumber.
     */
    public String getPhone() {
        return phoneNumber;
    }

    /**
     * Returns currentLevel, which is written through setCurrentLevel.
     */
    public int getLevel() {
        return currentLevel;
    }

    /** Prestige is the experience in the current level, out of getPrestigeTarget(). */
    public int getPrestige() {
        return currentExp;
    }

    /**
     * Returns needUpExp; with currentExp 30 and needUpExp 100, getPrestige and this getter read as
     * 30 of 100.
     */
    public int getPrestigeTarget() {
        return needUpExp;
    }

    /** 1 when the user hides from the nearby list. */
    public int getStealthMode() {
        // Reads stealthForNearby, so setStealthForNearby changes the result; stealthForGameZone is
        // a separate flag and has no effect here.
        return stealthForNearby;
    }

}
