package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Gives the drawable that CharGroupView draws for one character.
 */
public interface CharDrawableProvider {

    Drawable getDigitDrawable(char c);
}
