/*
 * Result callback for the exit dialog's statistics. On code 0 it reads the join count and win rate
 * from the result map and writes both into the dialog's win-rate text; any other code changes
 * nothing.
 */
package unnamed;

import android.widget.TextView;

import com.valnetec.common.room.dialog.ExitBullfightDialog;

import java.util.Map;

public class BullfightStatsCallback extends ResultCallback3 {
    final ExitBullfightDialog dialog;

    public BullfightStatsCallback(ExitBullfightDialog dialog, Object cb) {
        super(cb);
        this.dialog = dialog;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleStatsResult(code, msg, (Map) data);
    }

    public void handleStatsResult(int code, String msg, Map map) {
        if (code == 0) {
            int joinTimes = MessageUtil.getInt(map, "join_times");
            float winRate = MessageUtil.getFloat(map, "win_rate");
            // The win rate is a fraction that is scaled and truncated to a whole percent; for
            // example, 0.657 gives 65 and is shown as "65%".
            int winRatePercent = (int) (winRate * 100.0F);
            TextView textView = ExitBullfightDialog.getWinRateText(dialog);
            textView.setText(String.format("参与场次：%s    胜率：%s", Integer.valueOf(joinTimes), winRatePercent + "%"));
        }
    }
}
