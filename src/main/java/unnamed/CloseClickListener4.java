/*
 * Closes the treasure screen on click by finishing the activity it was built with.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.MyWolfTreasureActivity;

public class CloseClickListener4 implements View.OnClickListener {
    final MyWolfTreasureActivity activity;

    public CloseClickListener4(MyWolfTreasureActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
