/*
 * Supplies an untyped value on demand through a single method.
 */
package unnamed;

public interface ObjectSupplier {
    Object getValue();
}
