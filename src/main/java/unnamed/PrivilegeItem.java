/*
 * Holds one privilege entry and turns it into an SQLite insert-or-replace statement. buildData
 * rewrites data as JSON from a map and picks the keys by tag, so setTag must be called before
 * buildData. toInsertSql wraps every value in quotes and passes text values through escapeSql,
 * which doubles their single quotes.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivilegeItem {
    private static final String TAG = PrivilegeItem.class.getSimpleName();
    private int sid;
    private String tag;
    private String sname;
    private String data;
    private String icon;
    private int updateTime;
    //    每个特权的描述
    private String descStr;

        /**
     * 非SQl，不需要
     */
    private String privilegeItemData;

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * A null or empty map leaves data unchanged. For the tag color, every key is copied with a #
     * prefix and empty values are skipped, so {bg: ff0000} becomes {"bg":"#ff0000"}. Any tag not
     * matched below produces {}.
     */
    public void buildData(Map map){
        if(map!=null && map.size()>0) {
            Set keySet = map.keySet();
            try {
                JSONObject jsonObject = new JSONObject();
                Iterator iterator = keySet.iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    if ("color".equals(tag)) {
                        String value = MessageUtil.getString(map, key);
                        if (!TextUtils.isEmpty(value)) {
                            jsonObject.put(key, "#" + value);
                        }
                    } else if ("chat_box".equals(tag)) {
                        jsonObject.put("left_box", MessageUtil.getString(map, "left_box"));
                        jsonObject.put("left_card_box", MessageUtil.getString(map, "left_card_box"));
                        jsonObject.put("right_box", MessageUtil.getString(map, "right_box"));
                        jsonObject.put("right_card_box", MessageUtil.getString(map, "right_card_box"));
                    }else if("enter_room".equals(tag)){
                        jsonObject.put("res_url", MessageUtil.getString(map, "res_url"));
                    }else if("headimg_box".equals(tag)){
                        jsonObject.put("headimg_box_url", MessageUtil.getString(map, "headimg_box_url"));
                    }
                }
                data = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public int getSid() {
        return sid;
    }

    public String getData() {
        return data;
    }

    public String getTag() {
        return tag;
    }


    public void setDescStr(String descStr) {
        this.descStr = descStr;
    }
    public String getIcon() {
        return icon;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }


    @Override
    public String toString() {
        return "PrivilegeItem{" +
                "sid=" + sid +
                ", sname='" + sname + '\'' +
                ", tag='" + tag + '\'' +
                ", data='" + data + '\'' +
                ", updateTime=" + updateTime +
                ", descStr='" + descStr + '\'' +
                ", icon='" + icon + '\'' +
                ", privilegeItemData='" + privilegeItemData + '\'' +
                '}';
    }

    public String toInsertSql(){
        // The numbers sid and updateTime are quoted like the text fields. A null text field is
        // concatenated as the word null inside quotes. An sname of it's is written as 'it''s'.
        return "insert or replace into privilege_item ( sid,sname,data,tag,update_time,desc_str,icon) VALUES('"+sid+"','"+ escapeSql(sname) +"','"+escapeSql(data)+"','"+ escapeSql(tag) +"','"+updateTime+"','"+ escapeSql(descStr) + "','" + escapeSql(icon) +"');";
    }

    // 转义单引号, 防止值中的引号破坏SQL语句
    private static String escapeSql(String value) {
        // A null value passes through as null. Doubling a quote is how SQL writes a quote inside a
        // literal, e.g. a'b becomes a''b.
        return value == null ? null : value.replace("'", "''");
    }
}
