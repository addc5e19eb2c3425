/*
 * Abstract base that stores a reflective Type and a byte array for subclasses; it keeps the array
 * by reference and does not copy it.
 */
package unnamed;

import java.lang.reflect.Type;

public abstract class TypedPayload implements ObjectSupplier {

    protected Type type;

    protected byte[] data;

    public TypedPayload(Type type, byte[] data) {
        this.type = type;
        this.data = data;
    }
}
