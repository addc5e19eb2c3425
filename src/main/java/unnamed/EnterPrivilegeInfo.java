/*
 * Plain data holder for one user's entry privilege: a uid, a remote and a local resource URL, a
 * nickname, a head image URL and an icon URL. It is not Parcelable, and toString prints every
 * field.
 */
package unnamed;

public class EnterPrivilegeInfo {
    private int uid;
    private String resUrl;
    private String localResUrl;
    private String nickName;
    private String headImgUrl;
    /**
     * Has a setter but no getter, so outside code can write it but only toString ever reads it
     * back.
     */
    private String iconUrl;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    /**
     * The local copy of the resource is kept apart from resUrl; nothing here keeps the two in
     * step.
     */
    public String getLocalResUrl() {
        return localResUrl;
    }

    public void setLocalResUrl(String localResUrl) {
        this.localResUrl = localResUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String toString() {
        return "EnterPrivilegeInfo{" +
                "uid=" + uid +
                ", resUrl='" + resUrl + '\'' +
                ", localResUrl='" + localResUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }
}
