package unnamed;

import com.valnetec.common.me.MyGameDetailActivity;

import java.util.Map;

/** Fills the boss fight record on the game record screen (GameStatsFormatter.bossLines); a failed call shows zeros. */
public class BossInfoCallback extends ResultCallback3<Map> {
    final MyGameDetailActivity activity;

    public BossInfoCallback(MyGameDetailActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Map data) {
        activity.hideLoading();
        GameStatsFormatter.fill(GameStatsFormatter.bossLines(code == 0 ? data : null),
                MyGameDetailActivity.getBossText1(activity), MyGameDetailActivity.getBossText2(activity), MyGameDetailActivity.getBossText3(activity));
    }
}
