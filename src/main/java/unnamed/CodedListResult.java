/*
 * Carries an index, a raw List value and an integer code.
 */
package unnamed;

import java.util.List;

public final class CodedListResult extends IndexedValue<List> {

  public int code;

  public CodedListResult(int index, int code, List value) {
    super(index, value);
    this.code = code;
  }
}
