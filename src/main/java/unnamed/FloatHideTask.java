/*
 * Hides the expanded float UI. It empties the bottom bar, hides the root layout and notifies the
 * float helper, then shows the ball again when the service is in the foreground, and collapses the
 * slots while a drag container exists.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.floatwindow.FloatService;

public class FloatHideTask implements Runnable {
    final FloatService service;

    public FloatHideTask(FloatService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (FloatService.getRootLayout(service) != null) {
            FloatService.getBottomBar(service).removeAllViews();
            FloatService.getRootLayout(service).setVisibility(View.GONE);
            FloatService.getFloatHelper(service).onHidden();
        }
        if (FloatService.getDockController(service) != null && FloatService.isServiceForeground()) {
            FloatService.getDockController(service).setBallVisible(true);
        }
        if (FloatService.getDragContainer(service) != null) {
            FloatService.collapseSlotsOf(service);
        }
    }
}
