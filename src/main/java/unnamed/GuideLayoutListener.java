/*
 * One-shot layout listener. Once two label views are laid out, it measures them, schedules the
 * two-step guide with those sizes after two seconds, then detaches itself and removes the labels
 * from their container.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.valnetec.coco.app.CocoApplication;
import com.valnetec.coco.family.FamilyMainFragment;

public class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final FamilyMainFragment fragment;
    final TextView levelView;
    final TextView rankView;
    final ViewGroup container;
    public GuideLayoutListener(FamilyMainFragment fragment, TextView levelView, TextView rankView, ViewGroup container)
    {
        this.fragment = fragment;
        this.levelView = levelView;
        this.rankView = rankView;
        this.container = container;
    }

    @Override
    public void onGlobalLayout()
    {
        // Sizes are read here because measured sizes exist only after layout; the views are
        // removed right after, so the guide keeps only these numbers.
        int levelWidth = levelView.getMeasuredWidth();
        int levelHeight = levelView.getMeasuredHeight();
        int rankWidth = rankView.getMeasuredWidth();
        int rankHeight = rankView.getMeasuredHeight();
        CocoApplication.getInstance().postDelayed(new GuideRunnable(this, levelWidth, levelHeight, rankWidth, rankHeight), 2000);
        // Unregistering stops the guide from being scheduled again on later layout passes.
        levelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        container.removeView(levelView);
        container.removeView(rankView);
    }
}
