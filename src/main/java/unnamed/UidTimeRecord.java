/*
 * Pairs a user id with a time string and converts them into Android ContentValues under the keys
 * uid and time, for use in database writes.
 */
package unnamed;

import android.content.ContentValues;

public class UidTimeRecord {

    private int uid;
    private String time;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("time", time);
        return values;
    }
}
