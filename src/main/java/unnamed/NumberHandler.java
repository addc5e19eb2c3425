package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valnetec.common.ui.widget.BullGiftNumberAnimRelativeLayout;

/**
 * Message 1 plays the next queued number, if any, then comes back every 200 ms until the layout
 * leaves the window (which removes message 1).
 */
public class NumberHandler extends Handler {
    private static final long INTERVAL = 200;
    final BullGiftNumberAnimRelativeLayout layout;

    public NumberHandler(BullGiftNumberAnimRelativeLayout layout) {
        super(Looper.getMainLooper());
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        if (BullGiftNumberAnimRelativeLayout.hasNumbers(layout)) {
            BullGiftNumberAnimRelativeLayout.showNext(layout);
        }
        sendEmptyMessageDelayed(1, INTERVAL);
    }
}
