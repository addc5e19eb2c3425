package unnamed;

import com.valnetec.common.game.wolf.WolfActivity;

/**
 * Flies a player's avatar to his seat once the announcement bar has been laid out.
 */
public class AvatarSeatRunnable implements Runnable {
    final WolfActivity activity;
    final int seatNo;
    final String avatarUrl;

    public AvatarSeatRunnable(WolfActivity activity, int seatNo, String avatarUrl) {
        this.activity = activity;
        this.seatNo = seatNo;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void run() {
        WolfActivity.doFlyAvatarToSeat(activity, seatNo, avatarUrl);
    }
}
