/*
 * Fills the user info dialog with the game score and one win rate per role from an integral
 * lookup. On a nonzero code or a null result, nothing changes.
 */
package unnamed;

import com.valnetec.common.game.wolf.WolfUserInfoDialog;

public class KillScoreCallback extends ResultCallback3 {
    final WolfUserInfoDialog dialog;

    public KillScoreCallback(WolfUserInfoDialog dialog, Object owner) {
        super(owner);
        this.dialog = dialog;
    }

    @Override
    public void onResult(int code, String message, Object result) {
        showKillScores(code, message, (IntegralInfo) result);
    }

    public void showKillScores(int code, String message, IntegralInfo info) {
        if (code == 0 && info != null) {
            WolfUserInfoDialog.getGameScoreText(this.dialog).setText(String.format("狼人杀积分：%s", new Object[]{Integer.valueOf(info.getKillScore())}));
            for (RoleStat roleStat : info.getRoleStats()) {
                float win = 0.0f;
                if (roleStat.getTotalCount() > 0) {
                    // The rate is wins over total games; a total of 0 leaves it at 0, so no
                    // division by zero happens.
                    win = ((float) roleStat.getWinCount()) * 1.0f / ((float) roleStat.getTotalCount());
                }
                // The value is truncated, not rounded: 7 wins of 9 gives 0.777…, then 77.7, then
                // "77".
                String rate = String.valueOf((int) (100.0f * win));
                // Role codes outside these five are skipped, and a role absent from the list keeps
                // its previous text.
                if (roleStat.getRoleCode() == WolfRole.WOLF.getCode()) {
                    WolfUserInfoDialog.getWolfRateText(this.dialog).setText(rate + "%");
                } else if (roleStat.getRoleCode() == WolfRole.VILLAGER.getCode()) {
                    WolfUserInfoDialog.getVillagerRateText(this.dialog).setText(rate + "%");
                } else if (roleStat.getRoleCode() == WolfRole.PROPHET.getCode()) {
                    WolfUserInfoDialog.getProphetRateText(this.dialog).setText(rate + "%");
                } else if (roleStat.getRoleCode() == WolfRole.WITCH.getCode()) {
                    WolfUserInfoDialog.getWitchRateText(this.dialog).setText(rate + "%");
                } else if (roleStat.getRoleCode() == WolfRole.HUNTER.getCode()) {
                    WolfUserInfoDialog.getHunterRateText(this.dialog).setText(rate + "%");
                }
            }
        }
    }
}
