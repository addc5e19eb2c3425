/*
 * Holds one buff's id, name, type, icon, duration and an extra value. fromMap fills it from a
 * message map, and toString prints it. fromMap reads five keys through MessageUtil and sets the
 * matching fields. extraValue is not among them, so on a map-built object it stays 0 until
 * setExtraValue is called.
 */
package unnamed;

import java.util.Map;

public class BuffInfo {

    private int buffId;
    private String buffName; // 名称
    private int buffType; // 类型
    private String buffIcon; // ICON
    private int duringTime; // 秒
    private int extraValue; // 额外数值

    public int getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(int extraValue) {
        this.extraValue = extraValue;
    }

    public int getBuffId() {
        return buffId;
    }

    public void setBuffId(int buffId) {
        this.buffId = buffId;
    }

    public void setBuffName(String buffName) {
        this.buffName = buffName;
    }

    public void setBuffType(int buffType) {
        this.buffType = buffType;
    }

    public String getBuffIcon() {
        return buffIcon;
    }

    public void setBuffIcon(String buffIcon) {
        this.buffIcon = buffIcon;
    }

    public int getDuringTime() {
        return duringTime;
    }

    public void setDuringTime(int duringTime) {
        this.duringTime = duringTime;
    }

    /**
     * Builds a new object on every call. The keys buff_icon, buff_id, buff_name, buff_type and
     * during_time map onto icon, id, name, type and duration, and MessageUtil's getString and
     * getInt do the conversion.
     */
    public static BuffInfo fromMap(Map map) {
        BuffInfo info = new BuffInfo();
        info.setBuffIcon(MessageUtil.getString(map,"buff_icon"));
        info.setBuffId(MessageUtil.getInt(map, "buff_id"));
        info.setBuffName(MessageUtil.getString(map,"buff_name"));
        info.setBuffType(MessageUtil.getInt(map,"buff_type"));
        info.setDuringTime(MessageUtil.getInt(map,"during_time"));
        return info;
    }

    @Override
    public String toString() {
        return "BuffInfo{" +
                "buff_id=" + buffId +
                ", buff_name='" + buffName + '\'' +
                ", buff_type=" + buffType +
                ", buff_icon='" + buffIcon + '\'' +
                ", during_time=" + duringTime +
                '}';
    }
}
