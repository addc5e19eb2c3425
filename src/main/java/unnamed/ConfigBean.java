/*
 * Holds room display settings; the string getters pass each field through StringUtil.safeString,
 * while rid is returned as stored.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ConfigBean {

    /**
     * rid,房间号
     * extras,扩展参数
     */
    private String status, name, avatar, cover, title, rid, roomType, extra;
    private Map<String, String> extras;

    public final String getName() {
        return StringUtil.safeString(name);
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public final String getAvatar() {
        return StringUtil.safeString(avatar);
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final String getCover() {
        return StringUtil.safeString(cover);
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final String getTitle() {
        return StringUtil.safeString(title);
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * When no extras were set, this returns a fresh empty map that is not stored, so entries put
     * into it are lost. When extras were set, that same map is returned, so changes to it change
     * the bean.
     */
    public final Map<String, String> getExtrasMap() {
        return extras == null ? new HashMap<String, String>() : extras;
    }

    public final void setRid(String rid) {
        this.rid = rid;
    }

    /**
     * Unlike the other getters, this returns rid unfiltered, so it can be null.
     */
    public final String getRid() {
        return rid;
    }

    public final void setRoomType(String roomType) {
        this.roomType = roomType;
    }


    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

}
