/*
 * Feeds the viewer's pager: for each position the pager asks for, a fresh page view is wired to
 * the activity's page callback, starts loading its URL and joins the container. When the pager
 * drops that position, the view is released and removed. The view itself is the page key, which is
 * why identity is enough to match them.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.activity.SlidableImageActivity;
import com.valnetec.coco.ui.wheelview.SlidableImageItemView;

import java.util.List;

/**
 * One page per image URL of the viewer; each page's view carries the id position + 10000, by which
 * the viewer finds it. An out-of-range start falls back to the first image.
 */
public class SlidableImagePagerAdapter extends PagerAdapter {
    final SlidableImageActivity activity;
    private final List<String> imageUrls;
    private final int currentPosition;

    public SlidableImagePagerAdapter(SlidableImageActivity activity, List<String> imageUrls, int currentPosition) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        // With three URLs, a start of 5 or -1 becomes 0; an empty list also leaves 0, which is
        // then not a valid index.
        this.currentPosition = currentPosition >= 0 && currentPosition < imageUrls.size() ? currentPosition : 0;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SlidableImageItemView itemView = new SlidableImageItemView(activity);
        itemView.setEventListener(SlidableImageActivity.getPageCallback(activity));
        itemView.setId(position + 10000);
        itemView.loadImage(imageUrls.get(position));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        SlidableImageItemView itemView = (SlidableImageItemView) object;
        itemView.release();
        container.removeView(itemView);
    }
}
