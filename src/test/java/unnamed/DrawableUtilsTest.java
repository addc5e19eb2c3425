/*
 * Checks that a known fruit name maps to a resource id that loads as a 24-pixel-wide bitmap. An
 * unknown name maps to 0, which loads as no drawable.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The fruit machine's icons come from src/main/res through aapt's R and the resources apk. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawableUtilsTest {

    @Test
    public void fruitNamesGiveTheirIconsAndUnknownNamesNone() {
        int id = DrawableUtils.getIconId("西瓜");
        // Masking off the low 16 bits keeps only the package and type part of the id, so the check
        // does not depend on which entry the icon got.
        assertEquals(0x7f020000, id & 0xffff0000);
        Drawable icon = DrawableUtils.getIconDrawable(RuntimeEnvironment.getApplication(), id);
        assertNotNull(icon);
        assertEquals(24, ((BitmapDrawable) icon).getBitmap().getWidth());

        assertEquals(0, DrawableUtils.getIconId("葡萄"));
        assertNull(DrawableUtils.getIconDrawable(RuntimeEnvironment.getApplication(), 0));
    }
}
