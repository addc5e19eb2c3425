/*
 * On a reward event, adds up the count of every entry in the payload's reward list and shows the
 * total in three ways: "+count" or '#' as pending text on the renderer, a toast, and, for a win,
 * twenty staggered coin animations. The pending text slides through FruitRewardUpdateListener and
 * is cleared by FruitRewardEndListener, while each coin is driven by the reel update and end
 * listeners.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.valnetec.common.fruitMachine.FruitSurfaceView;

import java.util.List;
import java.util.Map;

public class FruitRewardEventHandler implements EventListener {

    final FruitSurfaceView view;

    public FruitRewardEventHandler(FruitSurfaceView view) {
        this.view = view;
    }

    @Override
    public void onEvent(String name, Object target) {
        onRewardEvent(name, (Map) target);
    }

    public void onRewardEvent(String name, Map data) {
        Map map = data;
        int count = 0;
        // A null payload does nothing: no text, toast or animation.
        if (map != null) {
            List list = MessageUtil.getList(map, "reward");
            if (list != null) {
                for (int j = 0; j < list.size(); j++) {
                    Map rewardMap = (Map) list.get(j);
                    if (rewardMap != null) {
                        // Entries that are null or have no count add 0, so counts of 3 and 5 give
                        // "+8".
                        count += MessageUtil.getInt(rewardMap, "count", 0);
                    }
                }
            }

            String text;
            if (count <= 0) {
                text = String.valueOf('#');
            } else {
                text = "+" + count;
            }
            FruitSurfaceView.getRenderer(view).setPendingText(text);

            // The text offset runs from 0 to 60 dp in pixels over 500 ms, starting after a 2000 ms
            // delay.
            ValueAnimator animator2 = ValueAnimator.ofInt(0, DensityUtil.dip2px(60.0f));
            animator2.setDuration(500);
            animator2.addUpdateListener(new FruitRewardUpdateListener(this));
            animator2.addListener(new FruitRewardEndListener(this, animator2));

            animator2.setStartDelay(2000);
            animator2.start();

            if (count > 0) {
                ToastDialogUtil.showToast("+" + String.valueOf(count));
            } else {
                ToastDialogUtil.showToast("很遗憾本轮未中奖，下一轮再接再厉");
            }
            if (count > 0) {
                for (int i = 0; i < 20; i++) {
                    ValueAnimator animator = AnimatorHelper.createAnimator(800L, new AccelerateDecelerateInterpolator(), new FruitReelUpdateListener(this, i), new FruitReelEndListener(this, i), 0.0f, 1.0f);
                    // Coin i starts 1000 + 100 * i ms after this call, so the last coin, i = 19,
                    // starts at 2900 ms.
                    animator.setStartDelay(1000 + i * 100);
                    animator.start();
                }

                // The scroll offset is reset at once, before any coin animation starts.
                FruitSurfaceView.getRenderer(view).setScrollOffset(0);
            }
        }
    }
}
