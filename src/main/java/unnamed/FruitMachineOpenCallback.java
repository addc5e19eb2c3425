package unnamed;

import android.view.View;

import com.valnetec.common.fruitMachine.FruitSurfaceView;

/**
 * The fruit machine's open_interface reply: once its round and items are loaded, the machine, if
 * still open, shows them.
 */
public class FruitMachineOpenCallback extends ResultCallback3 {

    final FruitSurfaceView view;

    public FruitMachineOpenCallback(FruitSurfaceView view, Object owner) {
        super(owner);
        this.view = view;
    }

    @Override
    public void onResult(int code, String msg, Object result) {
        if (code == 0 && view.getVisibility() == View.VISIBLE) {
            view.show();
        }
    }
}
