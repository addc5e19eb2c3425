/*
 * Writes a member's game stats into the given TextView once the request succeeds; on failure the
 * view keeps its current text.
 */
package unnamed;

import android.widget.TextView;

import com.valnetec.common.room.dialog.RoomMemberOpreate;

import java.util.Map;

public class MemberStatsCallback extends ResultCallback3 {
    final RoomMemberOpreate owner;
    final TextView view;

    public MemberStatsCallback(RoomMemberOpreate owner, Object delegate, TextView view) {
        super(delegate);
        this.owner = owner;
        this.view = view;
    }

    @Override public void onResult(int result, String message, Object response) {
        onStatsLoaded(result, message, (Map) response);
    }

    public void onStatsLoaded(int result, String message, Map data) {

        if (result == 0) {
            int playCount = MessageUtil.getInt(data, "join_times");
            // win_rate is read as a fraction, scaled to a percent and truncated: 0.678 becomes 67,
            // which is shown as 67%.
            int winRate = (int) (MessageUtil.getFloat(data, "win_rate") * 100.0F);
            view.setText(String.format("参与场次：%s   胜率：%s", playCount, winRate + "%"));
        }
    }
}
