/*
 * Event listener that unboxes the Integer payload and passes it to FruitStatusView.updateStatus,
 * ignoring the name. A null payload fails when it is unboxed.
 */
package unnamed;

import com.valnetec.common.fruitMachine.FruitStatusView;

public class FruitStatusEventHandler implements EventListener {

    final FruitStatusView view;

    public FruitStatusEventHandler(FruitStatusView view) {
        this.view = view;
    }

    @Override
    public void onEvent(String name, Object target) {
        onStatusEvent(name, (Integer) target);
    }

    public void onStatusEvent(String name, Integer status) {
        int i = status;
        view.updateStatus(i);
    }
}
