/*
 * Drives a boss GIF view through behaviors 0 to 7, tracking the current and previous behavior and
 * loading the matching GIF from a URL array indexed by behavior minus one. updateBehavior applies
 * different transition rules for each behavior. Behavior 2 posts a BehaviorResetTask on the view
 * to fall back to 1 after three seconds, and behaviors 3, 4, 6 and 7 cancel that pending reset.
 */
package unnamed;

import com.valnetec.common.R;

import pl.droidsonroids.gif.GifImageView;

public class BossBehaviorOperator {
    private final GifImageView imageView;
    /**
     * Entry 0 holds behavior 1's URL, so the array needs at least seven entries for
     * loadBehaviorImage.
     */
    private final String[] behaviorUrls;

    int prevBehavior = 0;
    int currBehavior = 0;
    private final Runnable resetRunnable = new BehaviorResetTask(this);

    public BossBehaviorOperator(GifImageView imageView, String[] behaviorUrls) {
        this.imageView = imageView;
        this.behaviorUrls = behaviorUrls;
    }

    public void updateBehavior(int behavior) {
        Logger2.d("BossBehaviorOperator", "updateBossBehavior,behavior = " + behavior + ",mCurrBehavior = " + currBehavior + ",mPrevBehavior = "
                + prevBehavior);
        // Values outside 0 to 7 are ignored completely and leave both state fields unchanged.
        if (behavior >= 0 && behavior < 8) {
            if (behavior == 1) {
                // Behavior 1 is entered only from 0 or 6; e.g. a request for 1 while in 3 does
                // nothing.
                if (currBehavior != 1 && (currBehavior == 6 || currBehavior == 0)) {
                    prevBehavior = currBehavior;
                    currBehavior = behavior;
                    loadBehaviorImage(behavior);
                }
            } else if (behavior == 2) {
                // Accepted only from 0, 1 or 2; a repeated 2 skips reloading the GIF but restarts
                // the three-second reset.
                if (currBehavior <= 2) {
                    if (currBehavior != 2) {
                        loadBehaviorImage(2);
                    }
                    // The previous behavior is forced to 1, whatever the actual prior behavior
                    // was.
                    prevBehavior = 1;
                    currBehavior = 2;
                    // 3秒后恢复为行为1
                    imageView.removeCallbacks(resetRunnable);
                    imageView.postDelayed(resetRunnable, 3000L);
                }
            } else {
                if (behavior == 6 || behavior == 3 || behavior == 4 || behavior == 7) {
                    imageView.removeCallbacks(resetRunnable);
                }
                // Behaviors 0 and 3 to 7 reload only when they change; behavior 5 leaves any
                // pending reset in place.
                if (behavior != currBehavior) {
                    prevBehavior = currBehavior;
                    currBehavior = behavior;
                    loadBehaviorImage(behavior);
                }
            }
        }
    }

    public int getCurrBehavior() {
        return currBehavior;
    }

    public boolean isBehaving() {
        return currBehavior == 1 || currBehavior == 2 || currBehavior == 3
        || currBehavior == 4;
    }

    final void loadBehaviorImage(int behavior) {
        // Behavior 0 and any other value outside 1 to 7 fall through to the transparent color.
        if (behavior > 0 && behavior < 8) {// 有有效行为
            GifEngine.getInstance().display(imageView, behaviorUrls[behavior - 1], new BehaviorImageCallback(this));
        } else { // 行为无效，用透明色代替
            imageView.setImageResource(R.color.transparent);
        }
    }
}
