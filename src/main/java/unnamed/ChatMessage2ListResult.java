/*
 * Pairs an index with a list of ChatMessage2 values through IndexedValue.
 */
package unnamed;

import java.util.List;

public final class ChatMessage2ListResult extends IndexedValue<List<ChatMessage2>> {
  public ChatMessage2ListResult(int index, List<ChatMessage2> value) {
    super(index, value);
  }
}
