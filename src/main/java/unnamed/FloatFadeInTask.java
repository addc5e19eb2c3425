/*
 * Reattaches the slot views, then reselects the already selected slot so its selected state
 * applies to the freshly attached views.
 */
package unnamed;

import com.valnetec.coco.floatwindow.FloatService;

class FloatFadeInTask implements Runnable {
    final FloatFadeInListener owner;

    FloatFadeInTask(FloatFadeInListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FloatService.attachSlotViewsOf(owner.service);
        FloatService.selectSlotOf(owner.service, FloatService.getSelectedSlot(owner.service));
    }
}
