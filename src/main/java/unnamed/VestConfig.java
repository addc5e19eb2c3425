/*
 * Describes a vest as a key and two image strings. fromMap reads it from a map, and toInsertSql
 * writes it as an insert-or-replace into vest_config.
 */
package unnamed;

import java.util.Map;

public class VestConfig {
    private String vestKey;
    private String vestImg;
    private String vestBigImg;

    public void setVestKey(String vestKey) {
        this.vestKey = vestKey;
    }

    public String getVestImg() {
        return vestImg;
    }

    public void setVestImg(String vestImg) {
        this.vestImg = vestImg;
    }

    public String getVestBigImg() {
        return vestBigImg;
    }

    public void setVestBigImg(String vestBigImg) {
        this.vestBigImg = vestBigImg;
    }

    @Override
    public String toString() {
        return "VestConfig{" +
                "vestKey='" + vestKey + '\'' +
                ", vestImg='" + vestImg + '\'' +
                ", vestBigImg='" + vestBigImg + '\'' +
                '}';
    }

    public String toInsertSql() {
        // Each value is escaped and single-quoted. A null becomes the quoted text 'null', and an
        // existing row with the same unique key is overwritten.
        String insertSql = "insert or replace into vest_config ( vest_key,vest_img,vest_big_img) VALUES('"
                + escapeSql(vestKey) + "','" + escapeSql(vestImg) + "','" + escapeSql(vestBigImg) + "');";
        return insertSql;
    }

    // 转义单引号，避免值破坏拼接的SQL语句
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * The key comes from the map's tag entry, and the two images from img_show and img_board.
     */
    public static VestConfig fromMap(Map data) {
        VestConfig vestConfig = new VestConfig();
        vestConfig.setVestKey(MessageUtil.getString(data, "tag"));
        vestConfig.setVestImg(MessageUtil.getString(data, "img_show"));
        vestConfig.setVestBigImg(MessageUtil.getString(data, "img_board"));
        return vestConfig;
    }
}
