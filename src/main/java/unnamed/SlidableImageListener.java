package unnamed;

import com.valnetec.common.ui.widget.SlidableImageItemView;

/**
 * Told by the pages of the full-screen image viewer: a tap asks to leave, and the save and share
 * buttons may only work while the page's image is loaded.
 */
public interface SlidableImageListener {

    void onExit(SlidableImageItemView item);

    void onButtonsEnabledChanged(SlidableImageItemView item, boolean enabled);
}
