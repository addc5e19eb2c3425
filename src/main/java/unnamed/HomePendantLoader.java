/*
 * Runnable that requests the "activity_home_pendant" common config; HomePendantCallback handles
 * the reply and reads this loader's fragment field.
 */
package unnamed;

import com.valnetec.coco.fragment.RoomMainFragment;

public class HomePendantLoader implements Runnable {
    final RoomMainFragment fragment;

    public HomePendantLoader(RoomMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ServiceLocator2.get(ChargeActionManager.class).getCommonConfig("activity_home_pendant", new HomePendantCallback(this, this));
    }
}
