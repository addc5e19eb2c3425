/*
 * Event listener that passes the Integer payload to FruitSurfaceView.dispatchStateMessage,
 * ignoring the event name.
 */
package unnamed;

import com.valnetec.common.fruitMachine.FruitSurfaceView;

public class FruitSurfaceEventHandler implements EventListener {

    final FruitSurfaceView view;

    public FruitSurfaceEventHandler(FruitSurfaceView view) {
        this.view = view;
    }

    @Override
    public void onEvent(String name, Object target) {
        onStateEvent(name, (Integer) target);
    }

    public void onStateEvent(String name, Integer state) {
        FruitSurfaceView.dispatchStateMessage(view, state);
    }
}
