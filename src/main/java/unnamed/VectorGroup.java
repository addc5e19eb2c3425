/*
 * Node of a vector drawing tree that holds one group's transform and its ordered children, which
 * are nested groups and paths. inflate reads the group's attributes and rebuilds localMatrix from
 * them. The copy constructor deep-copies a whole subtree and registers every named group and path
 * in targetsMap, so named nodes can later be found by name.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

class VectorGroup {

    final Matrix globalMatrix = new Matrix();

    // The local matrix.
    final Matrix localMatrix = new Matrix();

    // The set of children. This is for building up the tree.
    final ArrayList<Object> children = new ArrayList<Object>();

    // Local property.
    private int[] themeAttributes;
    private float rotation = 0;
    private float pivotX = 0;
    private float pivotY = 0;
    /**
     * Scales default to 1, so a group without attributes keeps the identity transform.
     */
    private float scaleX = 1;
    private float scaleY = 1;
    private float translateX = 0;
    private float translateY = 0;

    private String name = null;
    /**
     * Copied by the copy constructor; not otherwise set in this class.
     */
    int changingConfigurations;

    public VectorGroup() {
    }

    public VectorGroup(VectorGroup copy, ArrayMap<String, Object> targetsMap) {
        // Copy properties.
        rotation = copy.rotation;
        pivotX = copy.pivotX;
        pivotY = copy.pivotY;
        scaleX = copy.scaleX;
        scaleY = copy.scaleY;
        translateX = copy.translateX;
        translateY = copy.translateY;
        // Shares the array reference rather than copying the array.
        themeAttributes = copy.themeAttributes;
        name = copy.name;
        changingConfigurations = copy.changingConfigurations;
        if (name != null) {
            // Parents are registered before their children, so when names repeat, ArrayMap.put
            // keeps the node visited last.
            targetsMap.put(name, this);
        }

        // Copied directly instead of being recomputed from the properties, which hold the same
        // values.
        localMatrix.set(copy.localMatrix);

        // Then go through all its children.
        final ArrayList<Object> children = copy.children;
        for (int i = 0; i < children.size(); ++i) {
            final Object copyChild = children.get(i);
            if (copyChild instanceof VectorGroup) {
                final VectorGroup copyGroup = (VectorGroup) copyChild;
                // Recursion deep-copies each subgroup and registers its named nodes in the same
                // map.
                this.children.add(new VectorGroup(copyGroup, targetsMap));
            } else {
                PathData newPath;
                if (copyChild instanceof FullPath) {
                    newPath = new FullPath((FullPath) copyChild);
                } else if (copyChild instanceof VectorPath) {
                    newPath = new VectorPath((VectorPath) copyChild);
                } else {
                    // Children must be VectorGroup, FullPath or VectorPath; any other object
                    // aborts the copy.
                    throw new IllegalStateException("Unknown object in the tree!");
                }
                this.children.add(newPath);
                if (newPath.name != null) {
                    targetsMap.put(newPath.name, newPath);
                }
            }
        }
    }

    public String getName() {
        return name;
    }

    public void inflate(Resources res, AttributeSet attrs, Resources.Theme theme, XmlPullParser parser) {
        final TypedArray a = NamedAttributes.obtainAttributes(res, theme, attrs, NamedAttributes.VECTOR_GROUP);
        updateStateFromTypedArray(a, parser);
        // Recycled only after all values have been read; the TypedArray must not be used after
        // this.
        a.recycle();
    }

    private void updateStateFromTypedArray(TypedArray a, XmlPullParser parser) {
        themeAttributes = null;

        // Each read falls back to the field's current value, so a missing attribute keeps the
        // default.
        rotation = NamedAttributes.getNamedFloat(a, parser, "rotation", 5, rotation);
        pivotX = a.getFloat(1, pivotX);
        pivotY = a.getFloat(2, pivotY);
        scaleX = NamedAttributes.getNamedFloat(a, parser, "scaleX", 3, scaleX);
        scaleY = NamedAttributes.getNamedFloat(a, parser, "scaleY", 4, scaleY);
        translateX = NamedAttributes.getNamedFloat(a, parser, "translateX", 6, translateX);
        translateY = NamedAttributes.getNamedFloat(a, parser, "translateY", 7, translateY);

        final String groupName = a.getString(0);
        // The name is replaced only when the attribute is present.
        if (groupName != null) {
            name = groupName;
        }

        updateLocalMatrix();
    }

    private void updateLocalMatrix() {
        // Order: move the pivot to the origin, scale, rotate, then move back and translate. With
        // pivot (10,10), scale 2 and no rotation or translation, point (20,10) goes to (10,0),
        // then (20,0), then (30,10).
        localMatrix.reset();
        localMatrix.postTranslate(-pivotX, -pivotY);
        localMatrix.postScale(scaleX, scaleY);
        localMatrix.postRotate(rotation, 0, 0);
        localMatrix.postTranslate(translateX + pivotX, translateY + pivotY);
    }
}
