/*
 * Pairs each currency with a numeric code and a display label.
 */
package unnamed;

public enum CurrencyType {
    DIAMOND(103,"钻石"),
    GOLD(104,"金币");

    CurrencyType(int code,String label) {
        this.code = code;
        this.label = label;
    }
    public int code;
    public String label;
}
