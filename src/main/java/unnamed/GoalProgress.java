/*
 * Carries a small goal's progress as three target/current int pairs (sunshine, seed and time) plus
 * a url, and moves it between Android components as a Parcelable. writeToParcel writes the six
 * ints and then the url. The protected Parcel constructor, reached through CREATOR, reads them
 * back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 小目标状态信息
 */
public class GoalProgress implements Parcelable {

    private int goalSunshine;
    private int curSunshine;
    private int goalSeed;
    private int curSeed;
    private int goalTime;
    private int curTime;    //目前累积时间
    private String url;


    public GoalProgress() {

    }

    /**
     * Reads must mirror writeToParcel field for field. A new field must go in the same position in
     * both methods, or every later value shifts.
     */
    protected GoalProgress(Parcel in) {
        goalSunshine = in.readInt();
        curSunshine = in.readInt();
        goalSeed = in.readInt();
        curSeed = in.readInt();
        goalTime = in.readInt();
        curTime = in.readInt();
        url = in.readString();
    }

    public void setCurSeed(int curSeed) {
        this.curSeed = curSeed;
    }

    public void setCurSunshine(int curSunshine) {
        this.curSunshine = curSunshine;
    }

    public void setCurTime(int curTime) {
        this.curTime = curTime;
    }

    public void setGoalSeed(int goalSeed) {
        this.goalSeed = goalSeed;
    }

    public void setGoalSunshine(int goalSunshine) {
        this.goalSunshine = goalSunshine;
    }

    public void setGoalTime(int goalTime) {
        this.goalTime = goalTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCurSeed() {
        return curSeed;
    }

    public int getCurSunshine() {
        return curSunshine;
    }

    public int getCurTime() {
        return curTime;
    }

    public int getGoalSeed() {
        return goalSeed;
    }

    public int getGoalSunshine() {
        return goalSunshine;
    }

    public int getGoalTime() {
        return goalTime;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Parcelable requires this public static CREATOR to rebuild instances; it delegates to
     * GoalProgressCreator.
     */
    public static final Creator<GoalProgress> CREATOR = new GoalProgressCreator();

    @Override
    public int describeContents() {
        // 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(goalSunshine);
        dest.writeInt(curSunshine);
        dest.writeInt(goalSeed);
        dest.writeInt(curSeed);
        dest.writeInt(goalTime);
        dest.writeInt(curTime);
        dest.writeString(url);
    }
}
