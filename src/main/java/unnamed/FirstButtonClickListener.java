/*
 * Click handler that asks the followed-game fragment to show its game list action;
 * SecondButtonClickListener does exactly the same.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.MyFollowedGameFragment;

public class FirstButtonClickListener implements View.OnClickListener {
    final MyFollowedGameFragment fragment;

    public FirstButtonClickListener(MyFollowedGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showGameListActionFor();
    }
}
