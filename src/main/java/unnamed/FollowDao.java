/*
 * Keeps the local follow_list table in step with a given follow list and reads it back, and also
 * parses followed-user and room maps. saveFollowList uses mark and sweep inside one transaction:
 * it clears every is_follow flag, writes the given rows, then deletes the rows still flagged 0.
 * loadFollowList reads every row through DbManager's database and maps the columns by position.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Map;

/**
 * 关注列表的数据库存储类
 */
public class FollowDao {

    public static void saveFollowList(SQLiteDatabase database, ArrayList<FollowConfig> configs) {
        // All steps share one transaction, so the table is never left with its flags cleared but
        // the stale rows not yet removed.
        database.beginTransaction();
        try{
            ContentValues values = new ContentValues(1);
            values.put("is_follow", 0);
            database.update("follow_list", values, null, null);
            if(configs != null && configs.isEmpty() == false) {
                for(FollowConfig config : configs) {
                    // replace overwrites any row that conflicts on a unique key. A written row
                    // survives the sweep only if its ContentValues set is_follow to a value other
                    // than 0.
                    database.replace("follow_list", null, config.toContentValues());
                }
            }

            // With null or empty configs, this sweep deletes every row.
            int deleteTag = 0;
            String whereClause = "is_follow=?";
            String[] args = new String[1];
            args[0] = String.valueOf(deleteTag);
            database.delete("follow_list", whereClause, args);
            // Any earlier exception skips this call, so endTransaction rolls the whole update
            // back. The exception is swallowed and the caller is not told.
            database.setTransactionSuccessful();
        } catch(Exception e) {

        } finally {
            database.endTransaction();
        }
    }

    public static ArrayList<FollowConfig> loadFollowList() {
        String sql = "SELECT * FROM follow_list";
        Cursor cursor =  DbManager.getAgent().getDatabase().rawQuery(sql, null);
        ArrayList<FollowConfig> followList;
        if(cursor != null && cursor.isClosed() == false){
            followList = new ArrayList<FollowConfig>();
            try {
                while(cursor.moveToNext()){
                    FollowConfig config = new FollowConfig();
                    // Columns are read by index from SELECT *, so the table's column order must be
                    // uid, time, then the follow flag.
                    config.setUid(cursor.getInt(0));
                    config.setTime(cursor.getString(1));
                    config.setFollow(cursor.getInt(2) == 1);
                    followList.add(config);
                }
            } catch (Exception e) {

            } finally {
                // Errors while reading are swallowed and the rows read so far are returned; the
                // cursor is closed in either case.
                cursor.close();
            }
        } else {
            followList = new ArrayList<FollowConfig>(0);
        }
        return followList;
    }


    /**
     * 解析关注用户字段
     */
    public static ContactInfo parseFollowedUser(Map dataMap) {
        ContactInfo mFrom = new ContactInfo();
        // User fields come from the nested uinfo map, and the level comes from the level_info map
        // inside uinfo.
        Map detailMap = MessageUtil.getMap(dataMap, "uinfo");
        String tempCity = MessageUtil.getString(detailMap, "city");
        mFrom.setCity(tempCity);

        String tempHeadUrl = MessageUtil.getString(detailMap, "headimgurl");
        mFrom.setHeadImgUrl(tempHeadUrl);

        int tempUid = MessageUtil.getInt(detailMap, "uid");
        mFrom.setUid(tempUid);

        int tempSex = MessageUtil.getInt(detailMap, "sex");
        mFrom.setGender(tempSex);

        String tempBirthdate = MessageUtil.getString(detailMap, "birthdate");
        mFrom.setBirthdate(tempBirthdate);

        String tempSign = MessageUtil.getString(detailMap, "sign");
        mFrom.setSignature(tempSign);

        String tempNickname = MessageUtil.getString(detailMap, "nickname");
        mFrom.setNickname(tempNickname);
        String tempId = MessageUtil.getString(detailMap, "id");
        mFrom.setId(tempId);

        Map levelMap = MessageUtil.getMap(detailMap, "level_info");
        int level = MessageUtil.getInt(levelMap, "level");
        mFrom.setLevel(level);
        return mFrom;
    }

    /**
     * 解析关注玩家所在房间
     */
    public static VoiceRoomInfo parseRoomInfo(Map dataMap) {
        VoiceRoomInfo room = new VoiceRoomInfo();
        Map roomInfoMap = MessageUtil.getMap(dataMap, "roominfo");

        String title = MessageUtil.getString(roomInfoMap, "title");
        room.setTitle(title);
        String headUrl = MessageUtil.getString(roomInfoMap, "headimgurl");
        room.setHeadImgUrl(headUrl);
        return room;
    }

}
