/*
 * Supplies image pages for the slidable image viewer on top of InfinitePagerAdapter, one page per
 * URL. The constructor normalizes its input so there is always at least one page and a valid start
 * index. Each page view is built on demand, given the activity's image listener and loaded from
 * its URL, and is released and removed when the pager destroys it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.photo.SlidableImageActivity;
import com.valnetec.common.ui.widget.SlidableImageItemView;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends InfinitePagerAdapter {
    private List<String> imageUrls;
    private final int initialIndex;
    final SlidableImageActivity activity;

    public ImagePagerAdapter(SlidableImageActivity activity, List<String> imageUrls, int initialIndex) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        // A null list is replaced with a new one, so the later steps never see null.
        if (this.imageUrls == null) {
            Logger2.error("ImagePagerAdapter", "查看大图传入的图片路径列表参数为null");
            this.imageUrls = new ArrayList(1);
        }

        // An empty list gets one empty URL so that getRealCount is never 0. If the caller passed a
        // list, the caller's own list receives this entry.
        if (this.imageUrls.isEmpty()) {
            Logger2.error("ImagePagerAdapter", "查看大图传入的图片路径列表数量为0");
            this.imageUrls.add("");
        }

        // An out-of-range index falls back to 0. For example, with 3 URLs both -1 and 3 start at
        // the first image.
        if (initialIndex < 0 || initialIndex >= this.imageUrls.size()) {
            Logger2.error("ImagePagerAdapter", "查看大图传入的初始索引超出列表范围");
            initialIndex = 0;
        }

        this.initialIndex = initialIndex;
    }

    @Override
    public int getRealCount() {
        return this.imageUrls.size();
    }

    @Override
    public int getStartOffset() {
        return this.initialIndex;
    }

    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        SlidableImageItemView itemView = new SlidableImageItemView(this.activity.getContext());
        itemView.setEventListener(SlidableImageActivity.getImageListener(this.activity));
        // Ids are the pager position plus 10000, so position 3 gets id 10003; the destroy log
        // reports the same id.
        itemView.setId(position + 10000);
        // getRealPosition maps the pager's position to an index in the URL list.
        String imageUrl = imageUrls.get(this.getRealPosition(position));
        Logger2.info("ImagePagerAdapter", "实例化一个ItemView，id = " + itemView.getId() + ",imageUrl = " + imageUrl);
        itemView.loadImage(imageUrl);
        container.addView(itemView);
        return itemView;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        SlidableImageItemView itemView = (SlidableImageItemView) object;
        itemView.release();
        container.removeView(itemView);
        Logger2.info("ImagePagerAdapter", "销毁一个ItemView，id = " + itemView.getId());
    }
}
