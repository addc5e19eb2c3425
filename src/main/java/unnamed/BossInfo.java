/*
 * Boss description built from a server map by fromMap: level, max and current HP, name, a time
 * value and exactly seven image URLs. fromMap reads the scalar fields from the nested boss_info
 * map and the images from a top-level list, placing each URL by its behavior number. getImageUrls
 * fills seven empty strings when nothing was set.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class BossInfo {
    private int bossLevel;
    private int bossHp;
    private String bossName;
    private int lastTime;
    private String[] imageUrls;
    private int curHp;

    public int getBossLevel() {
        return bossLevel;
    }

    public void setBossLevel(int bossLevel) {
        this.bossLevel = bossLevel;
    }

    public int getBossHp() {
        return bossHp;
    }

    public void setBossHp(int bossHp) {
        this.bossHp = bossHp;
    }

    public String getBossName() {
        return bossName;
    }

    public void setBossName(String bossName) {
        this.bossName = bossName;
    }

    public int getLastTime() {
        return lastTime;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public String[] getImageUrls() {
        // The default array is stored in the field, so later calls return the same seven-slot
        // array.
        if (imageUrls == null) {
            imageUrls = new String[7];
            Arrays.fill(imageUrls, "");
        }
        return imageUrls;
    }

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public int getCurHp() {
        return curHp;
    }

    public void setCurHp(int curHp) {
        this.curHp = curHp;
    }

    public static BossInfo fromMap(Map params) {
        BossInfo info = new BossInfo();
        Map bossInfoMap = MapReader.getMap(params, (Object) "boss_info");
        info.setBossHp(MapReader.getInt(bossInfoMap, "boss_hp"));
        info.setBossLevel(MapReader.getInt(bossInfoMap, "boss_lv"));
        info.setBossName(MapReader.getString(bossInfoMap, "boss_name"));
        info.setLastTime(MapReader.getInt(bossInfoMap, "last_time"));
        info.setCurHp(MapReader.getInt(bossInfoMap, "cur_hp"));
        List imgList = MapReader.getList(params, "boss_imageurl");
        // The count is checked before any slot is filled, so a wrong count throws and no BossInfo
        // is returned.
        if (imgList == null || imgList.size() != 7) {
            throw new IllegalArgumentException("Boss形象图片数量应该为7,当前为："
                    + (imgList == null ? "null" : imgList.size()));
        }
        String[] imgUrls = new String[7];
        for (int i = 0; i < imgList.size(); i++) {
            Map imgMap = (Map) imgList.get(i);
            // behavior is 1-based: behavior 1 lands in slot 0 and behavior 7 in slot 6. A value
            // outside 1 to 7 throws ArrayIndexOutOfBoundsException, and two entries with the same
            // behavior overwrite one slot and leave another null.
            int index = MapReader.getInt(imgMap, "behavior") - 1;
            String url = MapReader.getString(imgMap, "imageurl");
            imgUrls[index] = url;
        }
        info.setImageUrls(imgUrls);
        return info;
    }
}
