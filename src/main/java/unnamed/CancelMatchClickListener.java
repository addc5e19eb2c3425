/*
 * Click handler for the matching dialog that runs the fragment's requestMatch helper, calls
 * onAccept on the match callback when one is set, and then always dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.platform.wolf.GameMatchingDialogFragment;

/**
 * 匹配对话框触发器
 */

public class CancelMatchClickListener implements View.OnClickListener {
    final GameMatchingDialogFragment fragment;

    public CancelMatchClickListener(GameMatchingDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        GameMatchingDialogFragment.requestMatch(fragment);
        if (GameMatchingDialogFragment.getMatchInfo(fragment) != null) {
            GameMatchingDialogFragment.getMatchInfo(fragment).onAccept();
        }
        fragment.dismiss();
    }
}
