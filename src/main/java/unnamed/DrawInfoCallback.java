package unnamed;

import com.valnetec.common.me.MyGameDetailActivity;

import java.util.Map;

/** Fills the drawing game record on the game record screen (GameStatsFormatter.drawLines); a failed call shows zeros. */
public class DrawInfoCallback extends ResultCallback3<Map> {
    final MyGameDetailActivity activity;

    public DrawInfoCallback(MyGameDetailActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Map data) {
        activity.hideLoading();
        GameStatsFormatter.fill(GameStatsFormatter.drawLines(code == 0 ? data : null),
                MyGameDetailActivity.getDrawText1(activity), MyGameDetailActivity.getDrawText2(activity));
    }
}
