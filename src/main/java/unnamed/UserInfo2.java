/*
 * Holds a user's uid, avatar icon, nickname, coin count and bull count. fromMap is the filling
 * path and reads these five values from a message map.
 */
package unnamed;

import java.util.Map;

/**
 * 用户信息
 */

public class UserInfo2 {
    private int uid;    		    // 用户id
    private String icon;	        // 用户头像
    private String nickname;	    // 用户昵称
    private int coin;               // 金币数量
    private int bull;               // 金牛数量

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCoin() {
       return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getBull() {
        return bull;
    }

    public void setBull(int bull) {
        this.bull = bull;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Builds a fresh object from the keys "uid", "coin", "bull", "icon" and "nickname". Values for
     * absent keys come from MessageUtil's getters, so the defaults depend on them.
     */
    public static UserInfo2 fromMap(Map map) {
        UserInfo2 ui = new UserInfo2();
        ui.setUid(MessageUtil.getInt(map, "uid"));
        ui.setCoin(MessageUtil.getInt(map, "coin"));
        ui.setBull(MessageUtil.getInt(map, "bull"));
        ui.setIcon(MessageUtil.getString(map, "icon"));
        ui.setNickname(MessageUtil.getString(map, "nickname"));
        return ui;
    }
}
