/*
 * Runnable that reads the hidden-bull channel flag and requests the "homepage_config" common
 * config, passing the flag into HomepageConfigCallback so the reply is filtered by it.
 */
package unnamed;

import com.valnetec.coco.fragment.RoomMainFragment;

public class HomepageConfigLoader implements Runnable {
    final RoomMainFragment fragment;

    public HomepageConfigLoader(RoomMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean skipBull = ChannelGate.isHiddenFightBull2();
        ServiceLocator2.get(ChargeActionManager.class).getCommonConfig("homepage_config", new HomepageConfigCallback(this, this, skipBull));
    }
}
