package unnamed;

import com.valnetec.common.ui.wheelview.WheelView;

/**
 * Told when the user starts dragging a wheel and when the drag ends (the wheel has then settled
 * on its current item).
 */
public interface WheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
