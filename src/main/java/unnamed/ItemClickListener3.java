package unnamed;

import com.valnetec.common.ui.widget.RectIndicator;

/**
 * Told when an item of a RectIndicator is tapped.
 */
public interface ItemClickListener3 {

    void onItemClick(RectIndicator indicator, int index, CharSequence text);
}
