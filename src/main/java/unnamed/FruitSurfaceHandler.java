/*
 * Handler tied to a FruitSurfaceView through WeakHandler that renders frames on its looper.
 * MSG_DRAW renders one frame. MSG_IDLE renders a frame and reposts itself every 16 ms while the
 * TableModel's row count is not 1, so the loop stops on the first tick where it is 1. The static
 * helpers let other classes post messages without reaching the private senders.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import com.valnetec.common.fruitMachine.FruitSurfaceView;

public class FruitSurfaceHandler extends WeakHandler<FruitSurfaceView> {
    private static final int MSG_DRAW = 1;

    private static final int MSG_IDLE = 2;


    public static void postDraw(FruitSurfaceHandler handler) {
        handler.sendDraw();
    }

    /**
     * Any msg value is sent, but only MSG_DRAW and MSG_IDLE are acted on; other values reach only
     * the super call.
     */
    public static void postMessage(FruitSurfaceHandler handler, int msg, long delay) {
        handler.sendDelayed(msg, delay);
    }

    public static void postDrawDelayed(FruitSurfaceHandler handler, long delay) {
        handler.sendDraw(delay);
    }

    public FruitSurfaceHandler(FruitSurfaceView view, Looper looper) {
        super(view, looper);
    }

    private void sendDraw() {
        Message msg = obtainMessage(MSG_DRAW);
        msg.sendToTarget();
    }

    private void sendDraw(long delay) {
        sendEmptyMessageDelayed(MSG_DRAW, delay);
    }

    private void sendDelayed(int msgType, long delay) {
        sendEmptyMessageDelayed(msgType, delay);
    }

    @Override
    protected void onMessage(FruitSurfaceView object, Message msg) {
        super.onMessage(object, msg);
        switch (msg.what) {
            case MSG_DRAW:
                FruitSurfaceView.renderFrame(object);
                break;
            case MSG_IDLE:
                TableModel entity = ServiceLocator2.get(TableModel.class);
                // The TableModel is looked up afresh on every tick, so a change in row count ends
                // the loop at the next tick.
                if (entity.getRowCount() != 1) {
                    FruitSurfaceView.renderFrame(object);
                    // A 16 ms delay gives about 62 frames a second.
                    sendDelayed(MSG_IDLE, 16);
                }
                break;
        }
    }

}
