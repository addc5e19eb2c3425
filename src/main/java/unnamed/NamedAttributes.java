package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads a vector attribute only when the XML tag names it, so absent attributes keep the default.
 */
class NamedAttributes {

    /** A clip path's attributes: name, pathData. */
    static final int[] VECTOR_PATH = {android.R.attr.name, android.R.attr.pathData};

    /** A group's attributes: name, pivotX, pivotY, scaleX, scaleY, rotation, translateX, translateY. */
    static final int[] VECTOR_GROUP = {android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
            android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation,
            android.R.attr.translateX, android.R.attr.translateY};

    /** Reads attrs from the XML set, through the theme when there is one. */
    static TypedArray obtainAttributes(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
        if (theme == null) {
            return res.obtainAttributes(set, attrs);
        }
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    static boolean hasAttribute(XmlPullParser parser, String name) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null;
    }

    static float getNamedFloat(TypedArray a, XmlPullParser parser, String name, int index, float defaultValue) {
        if (!hasAttribute(parser, name)) {
            return defaultValue;
        }
        return a.getFloat(index, defaultValue);
    }
}
