/*
 * Fills the game record screen's seven werewolf text views from an IntegralInfo reply, and hides
 * the loading indicator first on every outcome.
 */
package unnamed;

import com.valnetec.common.me.MyGameDetailActivity;

/** Fills the werewolf record on the game record screen (GameStatsFormatter.wolfLines); a failed call shows zeros. */
public class WolfInfoCallback extends ResultCallback3<IntegralInfo> {
    final MyGameDetailActivity activity;

    public WolfInfoCallback(MyGameDetailActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, IntegralInfo data) {
        activity.hideLoading();
        // Data is used only when code is 0, and null goes to wolfLines otherwise. The seven lines
        // fill the views in order, getWolfText1 through getWolfText7.
        GameStatsFormatter.fill(GameStatsFormatter.wolfLines(code == 0 ? data : null),
                MyGameDetailActivity.getWolfText1(activity), MyGameDetailActivity.getWolfText2(activity), MyGameDetailActivity.getWolfText3(activity), MyGameDetailActivity.getWolfText4(activity), MyGameDetailActivity.getWolfText5(activity), MyGameDetailActivity.getWolfText6(activity), MyGameDetailActivity.getWolfText7(activity));
    }
}
