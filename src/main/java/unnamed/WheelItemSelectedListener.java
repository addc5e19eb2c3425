package unnamed;

import android.view.View;

import com.valnetec.common.ui.wheelview.WheelView;

/**
 * Told when a wheel settles on an item: the wheel, the item's index and its view.
 */
public interface WheelItemSelectedListener {
    void onItemSelected(WheelView wheel, int index, View itemView);
}
