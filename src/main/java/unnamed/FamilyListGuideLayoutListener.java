package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.valnetec.coco.family.FamilyListFragment;

/**
 * The join guide over the family list was laid out: it shows, and a tap on it takes it away.
 */
public class FamilyListGuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {
    final FamilyListFragment fragment;
    final View guide;
    final ViewGroup root;

    public FamilyListGuideLayoutListener(FamilyListFragment fragment, View guide, ViewGroup root) {
        this.fragment = fragment;
        this.guide = guide;
        this.root = root;
    }

    @Override
    public void onGlobalLayout() {
        guide.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        guide.setVisibility(View.VISIBLE);
        guide.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        root.removeView(guide);
    }
}
