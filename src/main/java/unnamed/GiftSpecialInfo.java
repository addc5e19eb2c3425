/*
 * Holds five values, num, pauseTime, pathUrl, duration and loopCount, which are assigned only in
 * the constructor since there are no setters; getters expose all of them except num.
 */
package unnamed;

public class GiftSpecialInfo {

    private int num;

    private int pauseTime;

    private String pathUrl;

    private int duration;

    private int loopCount;

    public GiftSpecialInfo(int num, int pauseTime, String pathUrl, int duration, int loopCount) {
        this.num = num;
        this.pauseTime = pauseTime;
        this.pathUrl = pathUrl;
        this.duration = duration;
        this.loopCount = loopCount;
    }

    public int getDuration()
    {
        return duration;
    }

    public int getPauseTime() {
        return pauseTime;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public int getLoopCount() {
        return loopCount;
    }

    @Override
    public String toString() {
        // The output leaves out duration and loopCount, so two instances that differ only in those
        // print alike.
        return "GiftSpecialInfo{" +
                "num=" + num +
                ", pauseTime=" + pauseTime +
                ", pathUrl='" + pathUrl + '\'' +
                '}';
    }
}
