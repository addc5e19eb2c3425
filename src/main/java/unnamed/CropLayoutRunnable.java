/*
 * Deferred layout step for CropImageView. It copies the view's image matrix into its highlight
 * view, resyncs the crop rectangle, and recenters the view on that highlight.
 */
package unnamed;

import com.valnetec.coco.ui.CropImageView;

public class CropLayoutRunnable implements Runnable {
    final CropImageView view;

    public CropLayoutRunnable(CropImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Logger2.debug("CropImageView", "onLayout mOnLayoutRunnable run");
        view.highlightView.matrix.set(view.getImageMatrix());
        view.highlightView.syncCropRect();
        CropImageView.centerBasedOn(view, view.highlightView);
    }
}
