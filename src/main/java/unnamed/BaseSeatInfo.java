/*
 * Mutable seat record holding a user id, a lock flag, a nickname and two image URLs. A seat starts
 * with uid -1, and reset() puts every field back to that starting state, so one instance can be
 * reused for a new occupant without building a new object.
 */
package unnamed;

public class BaseSeatInfo {

    /**
     * -1 is the starting value and also the value reset() restores; code that compares against it
     * depends on the two staying the same.
     */
    private int uid = -1;
    private boolean locked;
    private CharSequence nickName;
    private String iconUrl;

    private String headBoxUrl;

    public void reset() {
        uid = -1;
        locked = false;
        nickName = null;
        iconUrl = null;
        headBoxUrl = null;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public CharSequence getNickName() {
        return nickName;
    }

    public void setNickName(CharSequence nickName) {
        this.nickName = nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getHeadBoxUrl() {
        return headBoxUrl;
    }

    public void setHeadBoxUrl(String headBoxUrl) {
        this.headBoxUrl = headBoxUrl;
    }

    @Override
    public String toString() {
        return "BaseSeatInfo{" +
                "uid=" + uid +
                ", locked=" + locked +
                ", nickName=" + nickName +
                ", iconUrl='" + iconUrl + '\'' +
                ", headBoxUrl='" + headBoxUrl + '\'' +
                '}';
    }
}
