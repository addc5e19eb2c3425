/*
 * A clip path in a vector drawable, filled from XML attributes. inflate does nothing unless the
 * parser has a pathData attribute; otherwise it reads the VECTOR_PATH attribute set, applies it
 * and recycles the TypedArray. Index 0 supplies the name and index 1 the path string, which
 * PathNode.parse turns into children, and a null value keeps the current one.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

class VectorPath extends PathData {
    public VectorPath() {
    }

    public VectorPath(VectorPath path) {
        super(path);
    }

    @Override
    public boolean isClipPath() {
        return true;
    }

    public void inflate(Resources r, AttributeSet attrs, Resources.Theme theme, XmlPullParser parser) {
        if (!NamedAttributes.hasAttribute(parser, "pathData")) {
            return;
        }

        TypedArray a = NamedAttributes.obtainAttributes(r, theme, attrs,
                NamedAttributes.VECTOR_PATH);
        applyAttributes(a);
        // Recycled only after applyAttributes has read every value, since the array must not be
        // used after recycle.
        a.recycle();
    }

    private void applyAttributes(TypedArray a) {
        String name = a.getString(0);
        if (null != name) {
            this.name = name;
        }

        String pathData = a.getString(1);

        if (null != pathData) {
            children = PathNode.parse(pathData);
        }
    }

}
