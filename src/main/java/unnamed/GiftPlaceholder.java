/*
 * An empty class with no fields or behaviour beyond the constructor.
 */
package unnamed;

class GiftPlaceholder {
    GiftPlaceholder() {
    }
}
