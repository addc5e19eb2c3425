/*
 * Pairs an index with one ExchangeRecord value through IndexedValue.
 */
package unnamed;

public final class ExchangeRecordResult extends IndexedValue<ExchangeRecord> {
  public ExchangeRecordResult(int index, ExchangeRecord value) {
    super(index, value);
  }
}
