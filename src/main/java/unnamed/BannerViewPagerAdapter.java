/*
 * Both the page count and the page views come from the layout's image view list, so each position
 * maps to the same view every time it is asked for.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnetec.coco.ui.VTBannerLayout;

/**
 * The pages of the first-generation banner are the layout's own image views; a tap on one goes to
 * the layout's banner listener.
 */
public class BannerViewPagerAdapter extends PagerAdapter {
    final VTBannerLayout layout;

    public BannerViewPagerAdapter(VTBannerLayout layout) {
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return VTBannerLayout.getImageViews(layout).size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = VTBannerLayout.getImageViews(layout).get(position);
        // The listener is set again each time the page is instantiated; it passes the tapped view
        // so the layout can tell which banner it was.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VTBannerLayout.onBannerClick(layout, v);
            }
        });
        // A view can have only one parent, so destroyItem's removeView must run before the same
        // view is added again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, so a changed image list is
        // picked up.
        return POSITION_NONE;
    }
}
