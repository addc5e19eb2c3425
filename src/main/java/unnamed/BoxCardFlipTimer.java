/*
 * Countdown timer for the card flip phase of the box grab fragment. Each tick shows the digit
 * image for the whole seconds left, and when time runs out the timer asks the fragment to lay out
 * the boxes.
 */
package unnamed;

import com.valnetec.common.R;

import android.os.CountDownTimer;

import com.valnetec.common.game.boss.BossGrabBoxFragment;

public class BoxCardFlipTimer extends CountDownTimer{

    final BossGrabBoxFragment fragment;

    public BoxCardFlipTimer(BossGrabBoxFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {
        // Integer division truncates: 2999 ms left gives 2 and shows the icon for 2, while
        // anything under one second gives 0, matches no case and leaves the last image in place.
        int second = (int)(l / 1000);
        // Only 1 to 9 have images, so if the timer starts above 9999 ms, nothing changes until
        // fewer than ten seconds remain.
        switch (second) {
            case 1:
                BossGrabBoxFragment.getTimerImage(this.fragment).setImageResource(R.drawable.icon_cards_01);
            break;
            case 2:
                BossGrabBoxFragment.getTimerImage(this.fragment).setImageResource(R.drawable.icon_cards_2);
                break;
            case 3:
                BossGrabBoxFragment.getTimerImage(this.fragment).setImageResource(R.drawable.icon_cards_3);
                break;
            case 4:
            BossGrabBoxFragment.getTimerImage(this.fragment).setImageResource(R.drawable.icon_cards_4);
                break;
            case 5:
            BossGrabBoxFragment.getTimerImage(this.fragment).setImageResource(R.drawable.icon_cards_5);
                break;
            case 6:
            BossGrabBoxFragment.getTimerImage(this.fragment).setImageResource(R.drawable.icon_cards_6);
                break;
            case 7:
            BossGrabBoxFragment.getTimerImage(this.fragment).setImageResource(R.drawable.icon_cards_7);
                break;
            case 8:
            BossGrabBoxFragment.getTimerImage(this.fragment).setImageResource(R.drawable.icon_cards_8);
                break;
            case 9:
            BossGrabBoxFragment.getTimerImage(this.fragment).setImageResource(R.drawable.icon_cards_9);
                break;
        }
    }

    @Override
    public void onFinish() {
        this.fragment.layoutBoxes();
    }
}
