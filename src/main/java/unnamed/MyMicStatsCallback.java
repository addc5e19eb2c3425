/*
 * Fills the given text view with the participation count and win rate from the stats response. On
 * a non-zero code the view keeps its current text.
 */
package unnamed;

import android.widget.TextView;

import com.valnetec.common.room.dialog.MyMicFragment;

import java.util.Map;

public class MyMicStatsCallback extends ResultCallback3 {
    final MyMicFragment fragment;

    final TextView statsView;

    public MyMicStatsCallback(final MyMicFragment fragment, final Object reference, final TextView statsView) {
        super(reference);
        this.fragment = fragment;
        this.statsView = statsView;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        showStats(code, msg, (Map) data);
    }

    public void showStats(int code, String msg, Map data) {
        if (code == 0) {
            int joins = MessageUtil.getInt(data, "join_times");
            float win = MessageUtil.getFloat(data, "win_rate");
            // The rate is multiplied by 100 and truncated to an int, so 0.456 shows as 45%.
            statsView.setText(String.format("参与场次：%s   胜率：%s", joins, (int) (win * 100) + "%"));
        }
    }
}
