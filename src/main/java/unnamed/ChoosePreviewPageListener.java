package unnamed;

import android.support.v4.view.ViewPager;

import com.valnetec.coco.fragment.chooseimg.PreviewImgFragment;

/**
 * The preview moved to another image: its tick, original control and position title show.
 */
public class ChoosePreviewPageListener implements ViewPager.OnPageChangeListener {
    final PreviewImgFragment fragment;

    public ChoosePreviewPageListener(PreviewImgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        PreviewImgFragment.showPhoto(fragment, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
