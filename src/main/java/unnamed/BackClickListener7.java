/*
 * Click handler that closes the rank achievement screen by finishing the activity it was built
 * with.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.rank.activity.RankAchievementActivity;

/**
 * 返回
 */
public class BackClickListener7 implements View.OnClickListener {
    final RankAchievementActivity activity;

    public BackClickListener7(RankAchievementActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
