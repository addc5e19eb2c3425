package unnamed;

import com.valnetec.common.me.MyGameDetailActivity;

import java.util.Map;

/** Fills the bull fight record on the game record screen (GameStatsFormatter.bullLines); a failed call shows zeros. */
public class GameInfoCallback extends ResultCallback3<Map> {
    final MyGameDetailActivity activity;

    public GameInfoCallback(MyGameDetailActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Map data) {
        activity.hideLoading();
        GameStatsFormatter.fill(GameStatsFormatter.bullLines(code == 0 ? data : null),
                MyGameDetailActivity.getBullText1(activity), MyGameDetailActivity.getBullText2(activity), MyGameDetailActivity.getBullText3(activity), MyGameDetailActivity.getBullText4(activity));
    }
}
