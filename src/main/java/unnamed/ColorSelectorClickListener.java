/*
 * Handles clicks inside a ColorSelector. The selector keeps two colors: a pen color that swatch
 * clicks change, and a selected color that confirm commits. The confirm and cancel buttons hide
 * the selector and sync one color into the other. Any other clicked view sets the pen color from
 * its Integer tag. Each branch then notifies the selector's callback, if one is set.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.drawingboard.view.ColorSelector;

public class ColorSelectorClickListener implements View.OnClickListener {
    final ColorSelector selector;

    public ColorSelectorClickListener(ColorSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        // Views are told apart only by their numeric id. Every id other than the two button ids
        // falls to the swatch branch.
        switch (view.getId()) {
            // confirm button
            case 16: {
                selector.setVisibility(View.GONE);
                // The pen color becomes the committed color, so a later cancel rolls back to this
                // value.
                ColorSelector.writeSelectedColor(selector,
                        ColorSelector.readPenColor(selector));

                if (ColorSelector.readCallback(selector) != null) {
                    ColorSelector.readCallback(selector).onColorConfirmed(selector);
                }// end if
                break;
            }// end case

            // cancel button
            case 32: {
                selector.setVisibility(View.GONE);
                // Rolls the pen color back to the last confirmed color, undoing every swatch pick
                // made since then.
                ColorSelector.writePenColor(selector,
                        ColorSelector.readSelectedColor(selector));

                if (ColorSelector.readCallback(selector) != null) {
                    ColorSelector.readCallback(selector).onColorCancelled(selector);
                }// end if
                break;
            }// end case

            default: {
                // A view without an Integer tag leaves the pen color unchanged, but onColorPicked
                // still fires below.
                Object tag = view.getTag();
                if (tag != null && tag instanceof Integer) {
                    int color = (Integer)tag;
                    ColorSelector.writePenColor(selector, color);
                }// end if

                if (ColorSelector.readCallback(selector) != null) {
                    ColorSelector.readCallback(selector).onColorPicked(selector);
                }// end if
                break;
            }// end default
        }// end switch
    }// end onClick
}
