/*
 * Event listener that takes the event's Integer payload and sets it as the coin count on the
 * surface view's renderer, ignoring the event name.
 */
package unnamed;

import com.valnetec.common.fruitMachine.FruitSurfaceView;

public class FruitIndexEventHandler implements EventListener {

    final FruitSurfaceView view;

    public FruitIndexEventHandler(FruitSurfaceView view) {
        this.view = view;
    }

    @Override
    public void onEvent(String name, Object target) {
        onIndexEvent(name, (Integer) target);
    }

    public void onIndexEvent(String name, Integer count) {
        int i = count;
        FruitSurfaceView.getRenderer(view).setCoinCount(i);
    }
}
