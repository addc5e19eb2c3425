/*
 * Pager adapter that inflates a fresh page layout for each position, adds it to the container and
 * then passes it to bindItemView, an empty hook that subclasses override to fill the page. The
 * inflated view itself is returned as the page key, which matches the identity test in
 * ListPagerAdapter.isViewFromObject and is what destroyItem removes.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.activity.GuideActivity;

public class InflatingPagerAdapter extends ListPagerAdapter {
    final GuideActivity activity;

    public InflatingPagerAdapter(GuideActivity guideActivity,
                                 Context context) {
        super(context);
        this.activity = guideActivity;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View pageView = View.inflate(getContext(), R.layout.view_layer_page, null);
        viewGroup.addView(pageView);
        bindItemView(viewGroup, position, pageView);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    protected void bindItemView(ViewGroup viewGroup, int i, View view) {
    }
}
