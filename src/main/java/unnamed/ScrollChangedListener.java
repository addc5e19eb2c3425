/*
 * Serves two screens: the ClanSpaceActivity constructor leaves fragment null, the
 * FamilyMainFragment one leaves activity null, and onScrollChanged branches on which one is set.
 */
package unnamed;

import android.widget.ScrollView;

import com.valnetec.coco.clan.activity.ClanSpaceActivity;
import com.valnetec.coco.family.FamilyMainFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

/**
 * The clan space or family page scrolled: its title bar, transparent over the header image, fades
 * in over the first 300 pixels.
 */
public class ScrollChangedListener implements ScrollListener {
    static final int FADE_DISTANCE = 300;
    final ClanSpaceActivity activity;
    final FamilyMainFragment fragment;

    public ScrollChangedListener(ClanSpaceActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public ScrollChangedListener(FamilyMainFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(ScrollView view, int l, int t, int oldl, int oldt) {
        // Negative offsets count as 0 and the result is capped at 255: t = 150 gives 150*255/300 =
        // 127, and t = 300 or more gives 255.
        int alpha = Math.min(255, Math.max(0, t) * 255 / FADE_DISTANCE);
        CommonTitleBar titleBar;
        if (activity != null) {
            // Only the clan space stores the offset and fades a separate title background.
            ClanSpaceActivity.setScrollOffset(activity, t);
            ClanSpaceActivity.getTitleBackground(activity).getBackground().setAlpha(alpha);
            titleBar = ClanSpaceActivity.getTitleBar(activity);
        } else {
            titleBar = FamilyMainFragment.getTitleBar(fragment);
        }
        titleBar.setTitleAlpha(alpha);
        titleBar.setLeftDividerImageAlpha(alpha);
        // The left image never drops below 76: alpha 0 gives 76, and alpha 255 gives 76 + 179 =
        // 255.
        titleBar.setLeftImageAlpha(76 + alpha * 179 / 255);
    }
}
