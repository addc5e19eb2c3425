/*
 * Extends the level digit provider so that the '#' symbol maps to the fruit-machine lose icon.
 * Every other character falls back to the parent's digit drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.valnetec.common.R;

public class FruitDrawableProvider extends LevelDigitDrawableProvider {

    public FruitDrawableProvider(Context context) {
        super(context);
    }

    @Override
    public Drawable getDigitDrawable(char symbol) {
        Drawable drawable;
        switch (symbol) {
            case '#':
                drawable = loadDrawable(R.drawable.icon_fruitmachine_lose);
                break;
            default:
                drawable = super.getDigitDrawable(symbol);
                break;
        }
        return drawable;
    }

}
