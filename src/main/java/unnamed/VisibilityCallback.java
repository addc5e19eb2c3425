/*
 * Result callback that shows or hides the main fragment's title from the returned state: 0 shows
 * it, and 1 removes it from layout with GONE.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.platform.wolf.RadioWolfMainFragment;

/**
 * 显示/不显示 主面板标题的监听器
 */

public class VisibilityCallback extends ResultCallback3 {
    final RadioWolfMainFragment fragment;

    public VisibilityCallback(RadioWolfMainFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    public void onResult(int code, String message, Object value) {
        handleVisibilityResult(code, message, (Integer) value);
    }

    public void handleVisibilityResult(int code, String message, Integer state)
    {
        if (code == 0)
        {
            // Other states and any non-zero code leave visibility as it was. State must be
            // non-null when the code is 0.
            if (state.intValue() == 0) {
                RadioWolfMainFragment.getTitleView(fragment).setVisibility(View.VISIBLE);
            }
            else if (state.intValue() == 1) {
                RadioWolfMainFragment.getTitleView(fragment).setVisibility(View.GONE);
            }
        }
    }
}
