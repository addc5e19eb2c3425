/*
 * Receives one int; MainApi has add and remove calls for it.
 */
package unnamed;

public interface IntCallback {
    void accept(int value);
}
