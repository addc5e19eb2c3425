/*
 * Event listener that invalidates the fruit surface view on any event, ignoring the name and the
 * payload.
 */
package unnamed;

import com.valnetec.common.fruitMachine.FruitSurfaceView;

public class FruitRedrawListener implements EventListener {

    final FruitSurfaceView view;

    public FruitRedrawListener(FruitSurfaceView view) {
        this.view = view;
    }

    @Override
    public void onEvent(String name, Object target) {
        view.invalidate();
    }
}
