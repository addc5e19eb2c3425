/*
 * Click handler that asks the followed-game fragment to show its game list action, just as
 * FirstButtonClickListener does.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.MyFollowedGameFragment;

public class SecondButtonClickListener implements View.OnClickListener {
    final MyFollowedGameFragment fragment;

    public SecondButtonClickListener(MyFollowedGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showGameListActionFor();
    }
}
