/*
 * Touch listener that returns true for every event, so the view it is set on consumes all touches.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener
{
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return true;
    }
}
