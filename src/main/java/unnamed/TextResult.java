/*
 * Pairs an index with one String value through IndexedValue.
 */
package unnamed;

public final class TextResult extends IndexedValue<String> {
  public TextResult(int index, String value) {
    super(index, value);
  }
}
