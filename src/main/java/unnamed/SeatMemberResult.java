/*
 * Pairs an index with one SeatMember value through IndexedValue.
 */
package unnamed;

public final class SeatMemberResult extends IndexedValue<SeatMember> {
  public SeatMemberResult(int index, SeatMember value) {
    super(index, value);
  }
}
