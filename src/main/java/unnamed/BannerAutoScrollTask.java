/*
 * Each run hands one tick to VTBannerLayout.autoScroll for this layout; the task does not repost
 * itself.
 */
package unnamed;

import com.valnetec.coco.ui.VTBannerLayout;

/**
 * The auto-play tick of the first-generation banner.
 */
public class BannerAutoScrollTask implements Runnable {
    final VTBannerLayout layout;

    public BannerAutoScrollTask(VTBannerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        VTBannerLayout.autoScroll(layout);
    }
}
