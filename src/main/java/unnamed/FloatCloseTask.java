/*
 * Tears down the float window in turn. It releases the dock and float controllers, removes the
 * float view, touch layer, root layout and drag container from the window manager, and resets the
 * slot selection. Each piece is nulled after it is handled, so a repeated run finds nothing and
 * skips every step.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valnetec.coco.floatwindow.FloatService;
import com.valnetec.coco.floatwindow.view.SoftInputDetectingFrameLayout;

public class FloatCloseTask implements Runnable {
    final FloatService service;

    public FloatCloseTask(FloatService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Logger2.debug("FloatService", "closeFloatServiceWindow floatBallViewController = " + FloatService.getDockController(service) + " floatView =  rootView = " + FloatService.getRootLayout(service));
        if (FloatService.getDockController(service) != null) {
            FloatService.getDockController(service).release();
            FloatService.setDockController(service, (UnreadBadgeController) null);
        }
        if (FloatService.getFloatController(service) != null) {
            FloatService.getFloatController(service).release();
            FloatService.setFloatController(service, (VoiceTeamEventRegistry) null);
        }

        // A view is removed only while it has a window token, that is, while attached; removing a
        // detached view makes the window manager throw.
        if (FloatService.getFloatView(service) != null && FloatService.getFloatView(service).getWindowToken() != null) {
            FloatService.getFloatView(service).setOnTouchListener(null);
            FloatService.getFloatView(service).setVisibility(View.GONE);
            FloatService.getWindowManager(service).removeView(FloatService.getFloatView(service));
        }
        FloatService.setFloatView(service, (View) null);

        if (FloatService.getTouchLayer(service) != null && FloatService.getTouchLayer(service).getWindowToken() != null) {
            FloatService.getTouchLayer(service).setVisibility(View.GONE);
            FloatService.getWindowManager(service).removeView(FloatService.getTouchLayer(service));
        }
        FloatService.setTouchLayer(service, (FrameLayout) null);

        // The float helper is released only when a root layout exists, and before that layout is
        // detached.
        if (FloatService.getRootLayout(service) != null) {
            FloatService.getFloatHelper(service).release();
            if (FloatService.getRootLayout(service).getWindowToken() != null) {
                FloatService.getRootLayout(service).setVisibility(View.GONE);
                FloatService.getWindowManager(service).removeView(FloatService.getRootLayout(service));
            }
            FloatService.setRootLayout(service, (SoftInputDetectingFrameLayout) null);
        }

        // Slot entries are cleared in place, keeping the array itself for later reuse.
        for (int i = 0; i < FloatService.getSlotViews(service).length; i++) {
            FloatService.getSlotViews(service)[i] = null;
        }
        // -1 marks that no slot is selected.
        FloatService.setSelectedSlot(service, -1);
        FloatService.setVisibleSlotCount(service, 0);

        if (FloatService.getDragContainer(service) != null) {
            FloatService.getDragContainer(service).removeAllViews();
            FloatService.getWindowManager(service).removeView(FloatService.getDragContainer(service));
            FloatService.setDragContainer(service, (ViewGroup) null);
        }
    }
}
