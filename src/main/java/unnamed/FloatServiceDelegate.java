/*
 * Forwards float listener callbacks to the float service's slot and window operations. Expanding
 * marks the service as expanded and not in the foreground, then closes the float window. Collapse,
 * drag, reset and back each map to a single service call.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;

import com.valnetec.coco.floatwindow.FloatService;

public class FloatServiceDelegate implements FloatListener {
    final FloatService service;

    public FloatServiceDelegate(FloatService service) {
        this.service = service;
    }

    @Override
    public void onExpand() {
        FloatService.setExpanded(service, true);
        FloatService.setServiceForegroundOf(service, false);
        FloatService.closeFloatServiceWindowOf(service);
    }

    @Override
    public void onCollapse() {
        FloatService.removeFirstSlotOf(service);
    }

    @Override
    public void onDrag(int x, int y, int handle) {
        FloatService.placeSlotOf(service, x, y, handle);
    }

    @Override
    public void onReset() {
        FloatService.selectSlotOf(service, 0);
    }

    @Override
    public void onBackPressed() {
        FloatService.postSetupOf(service);
    }

    @Override
    public void refreshBadge() {
        // The update badge applies only when the first slot carries handle type -2, the value the
        // avatar listener also uses. It is shown while an update is pending and hidden otherwise.
        if (FloatService.getSlotViews(service)[0] != null && FloatService.getSlotViews(service)[0].getTag(R.id.tag_handle_type) != null) {
            switch ((Integer) FloatService.getSlotViews(service)[0].getTag(R.id.tag_handle_type)) {
                case -2:
                    if (ServiceLocator2.getService(MainApi.class).hasUpdate()) {
                        FloatService.getSlotViews(service)[0].findViewById(R.id.iv_update).setVisibility(View.VISIBLE);
                    } else {
                        FloatService.getSlotViews(service)[0].findViewById(R.id.iv_update).setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }
}
