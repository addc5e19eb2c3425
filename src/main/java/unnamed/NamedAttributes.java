package unnamed;

import android.content.res.TypedArray;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads a vector attribute only when the XML tag names it, so absent attributes keep the default.
 */
class NamedAttributes {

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
