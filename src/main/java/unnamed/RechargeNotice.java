/*
 * Holds one recharge notice: user profile, message text, order id, unread count, last update time
 * and extra data. It supports shallow copies, orders by update time, and maps to ContentValues for
 * storage. Sorting a list of these with Collections.sort puts the oldest notice first.
 */
package unnamed;

import android.content.ContentValues;

public class RechargeNotice implements Cloneable, Comparable {
    private int uid;
    private String nickName;
    private String headUrl;
    private String rechargeText;
    private String orderId;
    private int unreadNum;
    private long lastUpdateTime;
    private String extraData;

    /**
     * Widens Object.clone to public and leaves the checked exception handling to copy.
     */
    @Override public Object clone() {
        return copy();
    }

    @Override
    public int compareTo(Object obj) {
        return compareByTime((RechargeNotice) obj);
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getRechargeText() {
        return rechargeText;
    }

    public void setRechargeText(String rechargeText) {
        this.rechargeText = rechargeText;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    //按最后更新时间先后比较
    public int compareByTime(RechargeNotice another) {
        // Long.compare avoids the overflow a subtraction cast to int could give. For example, 1000
        // against 2000 returns a negative number, so the older notice comes first in ascending
        // order.
        return Long.compare(this.lastUpdateTime, another.lastUpdateTime);
    }

    /**
     * Object.clone makes a shallow field copy, which is enough here because all fields are
     * primitives or Strings. The catch cannot fire because the class implements Cloneable; if it
     * did, the same instance would be returned rather than a copy.
     */
    public RechargeNotice copy() {
        RechargeNotice temp;
        try {
            temp = (RechargeNotice) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            temp = this;
        }
        return temp;
    }

    public ContentValues toContentValues() {
        // extraData is not put, so this map does not store it. uid goes into the user_uid column.
        ContentValues contentValues = new ContentValues();
        contentValues.put("user_uid", uid);
        contentValues.put("nick_name", nickName);
        contentValues.put("head_url", headUrl);
        contentValues.put("recharge_text", rechargeText);
        contentValues.put("order_id", orderId);
        contentValues.put("unread_num", unreadNum);
        contentValues.put("last_update_time", lastUpdateTime);
        return contentValues;
    }
}
