/*
 * Holds one follow setting for a user id and a time string, keeping the follow flag as an int so
 * it can go straight into ContentValues.
 */
package unnamed;

import android.content.ContentValues;

public class FollowConfig {
	private int uid;
	private String time;
	private int isFollow;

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

	public void setFollow(boolean b) {
		// True is stored as 1 and false as 0.
		isFollow=b? 1 : 0;
	}

	public ContentValues toContentValues(){
		// Initial capacity 3 matches the three keys put below: uid, time and is_follow.
		ContentValues cv=new ContentValues(3);
		cv.put("uid", uid);
		cv.put("time", time);
		cv.put("is_follow", isFollow);
		return cv;
	}

	@Override
	public String toString() {
		return "FollowConfig{" +
				"uid=" + uid +
				", time='" + time + '\'' +
				", isFollow=" + isFollow +
				'}';
	}
}
