/*
 * Supplies the preview ViewPager with pages built on demand from the fragment's photo list: each
 * page is a full-size ZoomableImageView that loads the photo's local path as a file URL with a
 * colour placeholder, and the view itself is the key the pager tracks.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.chooseimg.PreviewImgFragment;
import com.valnetec.common.ui.widget.ZoomableImageView;

/**
 * One zoomable image view per preview page of the first-generation picker, loaded from the local
 * file.
 */
public class ChoosePreviewPagerAdapter extends PagerAdapter {
    final PreviewImgFragment fragment;

    public ChoosePreviewPagerAdapter(PreviewImgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The list is read through the fragment on every call, so a null list counts as zero pages
        // instead of failing.
        return PreviewImgFragment.getPhotos(fragment) == null ? 0 : PreviewImgFragment.getPhotos(fragment).size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view, so removing it from the container is all a page needs when the
        // pager drops it.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ZoomableImageView view = new ZoomableImageView(fragment.getActivity());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoadHelper.displayImageWithDefault(
                ImageLoadHelper.toFileUrl(PreviewImgFragment.getPhotos(fragment).get(position).getPath()), view,
                R.color.new_c12);
        ((ViewPager) container).addView(view);
        return view;
    }
}
