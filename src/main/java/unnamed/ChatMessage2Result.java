/*
 * Pairs an index with one ChatMessage2 value through IndexedValue's constructor.
 */
package unnamed;

public final class ChatMessage2Result extends IndexedValue<ChatMessage2> {
  public ChatMessage2Result(int index, ChatMessage2 value) {
    super(index, value);
  }
}
