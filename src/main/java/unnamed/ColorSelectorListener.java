/*
 * Callback that ColorSelectorClickListener notifies when a color is confirmed, picked from a
 * swatch, or cancelled.
 */
package unnamed;

import com.valnetec.coco.drawingboard.view.ColorSelector;

public interface ColorSelectorListener {
    abstract public void onColorConfirmed(ColorSelector selector);

    abstract public void onColorPicked(ColorSelector selector);

    abstract public void onColorCancelled(ColorSelector selector);
}// end ColorSelectorListener
