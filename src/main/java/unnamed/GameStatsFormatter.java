package unnamed;

import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * The lines of the game record screen (common MyGameDetailActivity), one group per mini game, from
 * the answers of the games' statistics calls. A key the answer lacks reads as 0.
 * <ul>
 * <li>bull fight ("bullfight.get_user_bullfight_data"): join_times, win_rate (a fraction), max_win_coin
 * <li>boss fight ("boss.statistics"): join_num, total_hurt, best_rank
 * <li>drawing ("paint.user_counting"): paint_num, guess_num
 * <li>werewolf ("werewolf.get_integral_by_uid", as GameRoom reads it into an IntegralInfo): games,
 * score and one line per role (the first five)
 * </ul>
 */
public final class GameStatsFormatter {
    private GameStatsFormatter() {
    }

    static int num(Map data, String key) {
        return data == null ? 0 : Math.max(0, MessageUtil.getInt(data, key, 0));
    }

    /** Wins out of games as a whole percentage; 0 when no game was played. */
    public static int winRate(int wins, int games) {
        return games <= 0 ? 0 : Math.round(wins * 100f / games);
    }

    public static String[] bullLines(Map data) {
        // as the exit dialog and member card read it: join_times, and win_rate as a fraction
        int all = num(data, "join_times");
        float rate = data == null ? 0f : MessageUtil.getFloat(data, "win_rate", 0f);
        return new String[]{
                "总局数：" + all,
                "胜局：" + Math.round(rate * all),
                "胜率：" + (int) (rate * 100.0F) + "%",
                "最高赢取：" + num(data, "max_win_coin"),
        };
    }

    public static String[] bossLines(Map data) {
        return new String[]{
                "参与次数：" + num(data, "join_num"),
                "累计伤害：" + num(data, "total_hurt"),
                "最佳排名：" + (num(data, "best_rank") > 0 ? String.valueOf(num(data, "best_rank")) : "无"),
        };
    }

    public static String[] drawLines(Map data) {
        return new String[]{
                "作画次数：" + num(data, "paint_num"),
                "猜中次数：" + num(data, "guess_num"),
        };
    }

    public static String[] wolfLines(IntegralInfo data) {
        String[] lines = new String[7];
        lines[0] = "总局数：" + (data == null ? 0 : data.getTotalCount());
        lines[1] = "积分：" + (data == null ? 0 : data.getKillScore());
        List<RoleStat> roles = data == null ? null : data.getRoleStats();
        for (int i = 0; i < 5; i++) {
            if (roles != null && i < roles.size()) {
                RoleStat role = roles.get(i);
                int n = role.getTotalCount(), w = role.getWinNum();
                lines[2 + i] = role.getLabel() + "：" + w + "/" + n
                        + " (" + winRate(w, n) + "%)";
            } else {
                lines[2 + i] = "";
            }
        }
        return lines;
    }

    /** Puts lines into views, as many as both have. */
    public static void fill(String[] lines, TextView... views) {
        for (int i = 0; i < views.length && i < lines.length; i++) {
            if (views[i] != null) views[i].setText(lines[i]);
        }
    }
}
