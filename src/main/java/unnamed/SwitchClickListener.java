/*
 * Click handler that cancels the current match through the matching dialog fragment's cancelMatch
 * helper.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.platform.wolf.GameMatchingDialogFragment;

public class SwitchClickListener implements View.OnClickListener {
    final GameMatchingDialogFragment fragment;

    public SwitchClickListener(GameMatchingDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        GameMatchingDialogFragment.cancelMatch(fragment);
    }
}
