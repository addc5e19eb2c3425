/*
 * Describes one role entry (tag, name, three icon strings, color and rank), built from a map by
 * fromMap. toInsertSql turns it into an SQLite insert-or-replace statement for the role_config
 * table. toInsertSql quotes every value after escapeSql doubles its apostrophes.
 */
package unnamed;

import java.util.Map;

public class RoleConfig {
    private String tag;
    private String name;
    private String iconL;
    private String iconS;
    private String icon;
    private String color;
    private String rank;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconL() {
        return iconL;
    }

    public void setIconL(String iconL) {
        this.iconL = iconL;
    }

    public String getIconS() {
        return iconS;
    }

    public void setIconS(String iconS) {
        this.iconS = iconS;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String toInsertSql() {
        // A value such as O'Neil becomes 'O''Neil' in the statement. A null field is concatenated
        // as the text null inside quotes, so the column receives the string 'null' rather than SQL
        // NULL. Insert or replace overwrites any row that clashes on the table's unique key.
        String insertSql = "insert or replace into role_config ( tag,name,icon_l,icon_s,icon,color,rank) VALUES('"
                + escapeSql(tag) + "','" + escapeSql(name) + "','" + escapeSql(iconL) + "','" + escapeSql(iconS)
                + "','" + escapeSql(icon) + "','" + escapeSql(color) + "','" + escapeSql(rank) + "');";
        return insertSql;
    }

    // 转义单引号，避免值破坏拼接的SQL语句
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Reads each field with MessageUtil.getString under a snake-case key. For example, icon_l
     * feeds iconL and icon_s feeds iconS.
     */
    public static RoleConfig fromMap(Map data) {
        RoleConfig item = new RoleConfig();
        item.setTag(MessageUtil.getString(data, "tag"));
        item.setName(MessageUtil.getString(data, "name"));
        item.setIconL(MessageUtil.getString(data, "icon_l"));
        item.setIconS(MessageUtil.getString(data, "icon_s"));
        item.setIcon(MessageUtil.getString(data, "icon"));
        item.setColor(MessageUtil.getString(data, "color"));
        item.setRank(MessageUtil.getString(data, "rank"));
        return item;
    }
}
