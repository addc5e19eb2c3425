/*
 * Callback pair that reports an amount added to, or removed from, a named counter.
 */
package unnamed;

public interface CounterListener {
    public void onAdded(String counter, int added);

    public void onRemoved(String counter, int removed);
}
